/*
 * Handles a page picked in the Practice spinner. The selected item's text is parsed as the page
 * number and stored in currentPage. The number is shown bold and black in the spinner's first
 * child, and updatePage then redraws the grid.
 */
package com.renvavan.learningrc5;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class PracticeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Practice practice;
    private final Display display;
    private final float scale;

    PracticeSpinnerListener(Practice practice, Display display, float scale) {
        this.practice = practice;
        this.display = display;
        this.scale = scale;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item text must be a plain integer, or parseInt throws.
        practice.currentPage = Integer.parseInt(parent.getItemAtPosition(position).toString());
        ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
        ((TextView) parent.getChildAt(0)).setText(" " + practice.currentPage);
        ((TextView) parent.getChildAt(0)).setTypeface(null, Typeface.BOLD);
        ((TextView) parent.getChildAt(0)).setTextSize((display.getHeight() * 30 / 800) / this.scale);

        practice.updatePage(practice.currentPage);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
