package com.renvavan.learningrc5;

import android.view.View;
import android.widget.TextView;

import dictionary.DebugLog;

/**
 * Steps forward one page up to the collection's pageCount. With totalCount 50 the limit is page 3,
 * with 48 it is page 2, and with 0 page 1.
 */
class CollectionNextPageListener implements View.OnClickListener {
    final Collection collection;

    CollectionNextPageListener(Collection collection) {
        this.collection = collection;
    }

    public void onClick(View v) {
        if (this.collection.currentPage < this.collection.pageCount()) {
            DebugLog.info("Collection", "max=" + this.collection.pageCount() + " page" + this.collection.currentPage);
            this.collection.currentPage++;
            this.collection.showPage(this.collection.currentPage);
            ((TextView) this.collection.pageSpinner.getChildAt(0)).setText(" " + this.collection.currentPage);
        }
    }
}
