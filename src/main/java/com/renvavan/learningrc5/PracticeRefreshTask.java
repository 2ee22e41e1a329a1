/*
 * Rebuilds the Practice grid. It empties the old adapter, builds a new one from questionNumbers
 * and installs it on gridView, so every cell rereads its stored completion flag.
 */
package com.renvavan.learningrc5;

class PracticeRefreshTask implements Runnable {
    final Practice practice;

    PracticeRefreshTask(Practice practice) {
        this.practice = practice;
    }

    @Override
    public void run() {
        practice.adapter.clear();
        practice.adapter = new PracticeGridAdapter(practice, practice.getApplicationContext(), practice.questionNumbers);
        practice.adapter.notifyDataSetChanged();
        practice.gridView.setAdapter(practice.adapter);
    }
}
