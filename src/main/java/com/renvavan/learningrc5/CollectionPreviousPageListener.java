/*
 * Steps the collection back one page, stopping at page 1. It redraws the grid and writes the new
 * page number into the spinner's displayed text with the same leading space the spinner uses.
 */
package com.renvavan.learningrc5;

import android.view.View;
import android.widget.TextView;

class CollectionPreviousPageListener implements View.OnClickListener {
    final Collection collection;

    CollectionPreviousPageListener(Collection collection) {
        this.collection = collection;
    }

    public void onClick(View v) {
        if (this.collection.currentPage > 1) {
            this.collection.currentPage--;
            this.collection.showPage(this.collection.currentPage);
            ((TextView) this.collection.pageSpinner.getChildAt(0)).setText(" " + this.collection.currentPage);
        }
    }
}
