/*
 * Opens Check_Mode at the tapped result cell's zero-based position and passes the result screen's
 * testType as the type extra.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

import dictionary.DebugLog;

class VocabularyResultItemClickListener implements View.OnClickListener {
    final VocabularyResultGridAdapter adapter;
    private final int position;

    VocabularyResultItemClickListener(VocabularyResultGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent questionsIntent = new Intent(this.adapter.result, Check_Mode.class);
        DebugLog.info("Vocabulary_Test_Result", "positon+" + this.position);
        // This is the same index the grid used for its preference key, so the cell labelled 1
        // opens position 0.
        questionsIntent.putExtra("position", this.position);
        questionsIntent.putExtra("type", this.adapter.result.testType);
        this.adapter.result.startActivity(questionsIntent);
    }
}
