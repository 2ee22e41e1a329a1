/*
 * Fixed-size array of chosen options, indexed from 0; the constructor fills it with -1 and
 * setAnswer stores any value without a range check.
 */
package scoring;

import java.util.Arrays;

/**
 * The option chosen for each question of a test, 1 to 4. An unanswered question holds -1, which
 * matches no option.
 */
public class AnswerSheet {
    private final int[] answers;

    public AnswerSheet(int size) {
        answers = new int[size];
        Arrays.fill(answers, -1);
    }

    public void setAnswer(int index, int option) {
        answers[index] = option;
    }

    public int getAnswer(int index) {
        return answers[index];
    }
}
