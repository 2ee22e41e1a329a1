/*
 * Turns a radio choice in the test-type dialog into a test launch. Each of the three radio ids
 * shows the no-dictionary toast and starts Vocabulary_Test_Mode with the vocabulary type and
 * question_type 1, 2 or 3. It then dismisses the dialog. Any other checked id does nothing and
 * leaves the dialog open.
 */
package com.renvavan.learningrc5;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.viet_talent.study.toeic_rc5.R;

final class VocabularyTestTypeListener implements RadioGroup.OnCheckedChangeListener {
    final Vocabulary_Activity vocabulary;
    private final Dialog dialog;

    VocabularyTestTypeListener(Vocabulary_Activity vocabularyActivity, Dialog dialog) {
        this.vocabulary = vocabularyActivity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.select_radio_1:
                Toast.makeText(vocabulary, "NO DICTIONARY FUNCTION IN THIS SCREEN", Toast.LENGTH_LONG).show();
                Intent i1 = new Intent(vocabulary, Vocabulary_Test_Mode.class);
                i1.putExtra("type", vocabulary.type);
                i1.putExtra("question_type", 1);
                vocabulary.startActivity(i1);
                // Dismiss runs after startActivity, so the dialog closes as the test opens;
                // dismiss, unlike cancel, does not fire the dialog's cancel listener.
                dialog.dismiss();
                break;
            case R.id.select_radio_2:
                Toast.makeText(vocabulary, "NO DICTIONARY FUNCTION IN THIS SCREEN", Toast.LENGTH_LONG).show();
                Intent i2 = new Intent(vocabulary, Vocabulary_Test_Mode.class);
                i2.putExtra("type", vocabulary.type);
                i2.putExtra("question_type", 2);
                vocabulary.startActivity(i2);
                dialog.dismiss();
                break;
            case R.id.select_radio_3:
                Toast.makeText(vocabulary, "NO DICTIONARY FUNCTION IN THIS SCREEN", Toast.LENGTH_LONG).show();
                Intent i3 = new Intent(vocabulary, Vocabulary_Test_Mode.class);
                i3.putExtra("type", vocabulary.type);
                i3.putExtra("question_type", 3);
                vocabulary.startActivity(i3);
                dialog.dismiss();
                break;
            // Ids outside the three radios land here, including -1 when the check is cleared.
            default:
                break;
        }
    }
}
