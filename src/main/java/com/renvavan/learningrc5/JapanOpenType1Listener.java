/*
 * Opens Vocabulary_Activity with the integer extra type set to 1. The Japan_Learning activity is
 * not finished, so Back returns to it.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

final class JapanOpenType1Listener implements View.OnClickListener {
    final Japan_Learning japan;

    JapanOpenType1Listener(Japan_Learning japanLearning) {
        this.japan = japanLearning;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(japan, Vocabulary_Activity.class);
        i.putExtra("type", 1);
        japan.startActivity(i);
    }
}
