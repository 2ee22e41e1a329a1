/*
 * Immutable value object read from the question bank: the constructor stores all six values as
 * given and the getters only return them.
 */
package com.quiz.data;

/**
 * One multiple-choice question of the bank: its text, four answers and the correct option, 1 to 4.
 */
public class Question {
    private final String question;
    private final String answer1;
    private final String answer2;
    private final String answer3;
    private final String answer4;
    /**
     * ChallengeTest clicks RADIOS[correct - 1] with this value, so 1 pairs with answer1; the
     * constructor checks no range.
     */
    private final int correctAnswer;

    public Question(String question, String answer1, String answer2, String answer3, String answer4,
            int correctAnswer) {
        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.correctAnswer = correctAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }
}
