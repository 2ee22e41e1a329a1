/*
 * Advances the Practice grid one page when a page remains. It redraws through updatePage and
 * writes the new page number into the spinner's first child view.
 */
package com.renvavan.learningrc5;

import android.view.View;
import android.widget.TextView;

import dictionary.DebugLog;

final class PracticeNextPageListener implements View.OnClickListener {
    final Practice practice;

    PracticeNextPageListener(Practice practice) {
        this.practice = practice;
    }

    @Override
    public void onClick(View v) {
        // The last page is pageCount: 50 questions give 3 pages and 48 give 2.
        if (practice.currentPage < practice.pageCount()) {
            DebugLog.info("Practice", "max=" + practice.pageCount() + " page" + practice.currentPage);
            // currentPage counts from 1, and a tap on the last page changes nothing.
            practice.currentPage++;
            practice.updatePage(practice.currentPage);
            ((TextView) practice.pageSpinner.getChildAt(0)).setText(" " + practice.currentPage);
        }
    }
}
