/*
 * Opens Collection_Mode for a tapped collection cell. For a blank cell past the collected
 * questions it shows a long toast ending in collectedCount instead.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.viet_talent.study.toeic_rc5.R;

class CollectionItemClickListener implements View.OnClickListener {
    final CollectionGridAdapter adapter;
    private final int index;
    private final int position;

    /**
     * position is the absolute index, used for the bounds check. partition is the in-page index,
     * from which onClick rebuilds the absolute index using the current page.
     */
    CollectionItemClickListener(CollectionGridAdapter adapter, int position, int partition) {
        this.adapter = adapter;
        this.position = position;
        this.index = partition;
    }

    public void onClick(View v) {
        // With collectedCount 30, any absolute index of 30 or more is rejected.
        if (this.position > this.adapter.collection.collectedCount - 1) {
            Toast.makeText(this.adapter.collection.getApplicationContext(), this.adapter.collection.getString(R.string.toast_max_question) + this.adapter.collection.collectedCount, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this.adapter.collection, Collection_Mode.class);
        // This equals the absolute index only while currentPage matches the page the cell was
        // built for.
        intent.putExtra("position", this.index + ((this.adapter.collection.currentPage - 1) * 24));
        intent.putExtra("type", this.adapter.collection.type);
        this.adapter.collection.startActivity(intent);
    }
}
