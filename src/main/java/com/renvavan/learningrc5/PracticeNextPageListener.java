package com.renvavan.learningrc5;

import android.view.View;
import android.widget.TextView;

import dictionary.DebugLog;

/**
 * Moves the grid forward one page.
 */
final class PracticeNextPageListener implements View.OnClickListener {
    final Practice practice;

    PracticeNextPageListener(Practice practice) {
        this.practice = practice;
    }

    @Override
    public void onClick(View v) {
        // The last page is (totalCount - 1) / 24 + 1 in integer division, so 50 questions give 3
        // pages and 48 give 2.
        if (practice.currentPage < ((practice.totalCount - 1) / 24 + 1)) {
            DebugLog.info("Practice", "max=" + ((practice.totalCount - 1) / 24 + 1) + " page" + practice.currentPage);
            practice.currentPage++;
            practice.updatePage(practice.currentPage);
            ((TextView) practice.pageSpinner.getChildAt(0)).setText(" " + practice.currentPage);
        }
    }
}
