/*
 * Dialog button handler that closes the whole test activity by finishing it, whatever button index
 * it is attached to.
 */
package com.renvavan.learningrc5;

import android.content.DialogInterface;

final class VocabularyTestExitListener implements DialogInterface.OnClickListener {
    final Vocabulary_Test_Mode test;

    VocabularyTestExitListener(Vocabulary_Test_Mode test) {
        this.test = test;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        test.finish();
    }
}
