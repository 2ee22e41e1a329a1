/*
 * Steps the Practice grid back one page, stopping at page 1 because pages count from 1. It calls
 * updatePage and writes the new number into the spinner's visible text.
 */
package com.renvavan.learningrc5;

import android.view.View;
import android.widget.TextView;

final class PracticePrevPageListener implements View.OnClickListener {
    final Practice practice;

    PracticePrevPageListener(Practice practice) {
        this.practice = practice;
    }

    @Override
    public void onClick(View v) {
        if (practice.currentPage > 1) {
            practice.currentPage--;
            practice.updatePage(practice.currentPage);
            ((TextView) practice.pageSpinner.getChildAt(0)).setText(" " + practice.currentPage);
        }
    }
}
