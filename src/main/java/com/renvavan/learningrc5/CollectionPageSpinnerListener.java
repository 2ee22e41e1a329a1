/*
 * When a page is picked in the spinner, parses the selected item as the page number and stores it
 * in currentPage. It then restyles the spinner's displayed text and redraws the grid through
 * showPage.
 */
package com.renvavan.learningrc5;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CollectionPageSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Collection collection;
    private final Display display;
    private final float scale;

    CollectionPageSpinnerListener(Collection collection, Display display, float scale) {
        this.collection = collection;
        this.display = display;
        this.scale = scale;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Spinner items must be numeric strings; any other item makes parseInt throw
        // NumberFormatException.
        this.collection.currentPage = Integer.parseInt(adapterView.getItemAtPosition(position).toString());
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
        ((TextView) adapterView.getChildAt(0)).setText(" " + this.collection.currentPage);
        ((TextView) adapterView.getChildAt(0)).setTypeface(null, Typeface.BOLD);
        ((TextView) adapterView.getChildAt(0)).setTextSize((this.display.getHeight() * 30 / 800) / this.scale);
        this.collection.showPage(this.collection.currentPage);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
