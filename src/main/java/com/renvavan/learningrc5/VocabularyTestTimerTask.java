/*
 * Ticks the vocabulary test clock once a second, reposting itself on the test's handler only while
 * onTimerTick returns true.
 */
package com.renvavan.learningrc5;

/** Timer */
class VocabularyTestTimerTask implements Runnable {
    final Vocabulary_Test_Mode test;

    VocabularyTestTimerTask(Vocabulary_Test_Mode test) {
        this.test = test;
    }

    @Override
    public void run() {
        if (this.test.onTimerTick()) {
            this.test.handler.postDelayed(this, 1000);
        }
    }
}
