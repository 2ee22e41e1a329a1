/*
 * Supplies one button per cell of the collection grid, with 24 cells per page. A cell's absolute
 * index is (currentPage - 1) * 24 + position. Cells below collectedCount show that entry of
 * Collection.collectedPositions, and later cells are blank. Each cell is sized to a quarter of the
 * display width and a fourteenth of its height. It is wired to a CollectionItemClickListener that
 * carries both its absolute and its in-page index.
 */
package com.renvavan.learningrc5;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.viet_talent.study.toeic_rc5.R;

import dictionary.DebugLog;

import java.util.ArrayList;

class CollectionGridAdapter extends BaseAdapter {
    final Collection collection;
    private Context context;
    /**
     * Only the size of this list matters: getCount returns it, and getView never reads the labels.
     */
    private ArrayList items;

    public CollectionGridAdapter(Collection collection, Context context, String[] labels) {
        this.collection = collection;
        this.context = context;
        this.items = new ArrayList(labels.length);
        for (int i = 0; i < labels.length; i++) {
            this.items.add(labels[i]);
            DebugLog.info("J.DOE TEST", "i = " + labels[i]);
        }
    }

    /**
     * Empties items so getCount returns 0. CollectionRefreshTask calls this before replacing the
     * adapter.
     */
    public void clear() {
        this.items.clear();
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Items are not exposed; each cell is built from Collection state in getView.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a fresh cell.
        View buttons = new View(this.context);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.collection.getApplicationContext());
        String type = "type1_pra.";
        if (this.collection.type == 2) {
            type = "type2_pra.";
        }
        if (this.collection.type == 3) {
            type = "type3_pra.";
        }
        // Reads the practised flag for the absolute index using the same type prefixes as the
        // challenge screen, with any type other than 2 or 3 reading type1. For example, page 2,
        // position 5 of type 1 reads type1_pra.29.
        boolean questionStatus = prefs.getBoolean(type + (((this.collection.currentPage - 1) * 24) + position), false);
        buttons = inflater.inflate(R.layout.question_adapter, null);
        Button buttonQuestion = (Button) buttons.findViewById(R.id.inter_question);
        // With collectedCount 30, page 2 labels cells 0 to 5 (absolute 24 to 29) and blanks cells
        // 6 onward.
        if (((this.collection.currentPage - 1) * 24) + position < this.collection.collectedCount) {
            buttonQuestion.setText("" + Collection.collectedPositions.get(((this.collection.currentPage - 1) * 24) + position));
        }
        if (((this.collection.currentPage - 1) * 24) + position >= this.collection.collectedCount) {
            buttonQuestion.setText("");
        }
        if (!questionStatus) {
            DebugLog.info("J.DOE AA", "Pos =" + (((this.collection.currentPage - 1) * 24) + position));
            buttons.setBackgroundResource(R.drawable.xml_wrong_answer_button);
            buttonQuestion.setTextColor(Color.BLACK);
            buttonQuestion.setBackgroundResource(R.drawable.xml_wrong_answer_button);
        } else {
            DebugLog.info("J.DOE BB", "Pos =" + (((this.collection.currentPage - 1) * 24) + position));
            buttons.setBackgroundResource(R.drawable.xml_wrong_answer_button);
            buttonQuestion.setTextColor(Color.BLACK);
            buttonQuestion.setBackgroundResource(R.drawable.xml_wrong_answer_button);
        }
        // Integer division sizes the cell, so a 720 by 1280 display gives 180 by 91 pixels.
        buttons.setLayoutParams(new AbsListView.LayoutParams(this.collection.display.getWidth() / 4, this.collection.display.getHeight() / 14));
        buttonQuestion.setOnClickListener(new CollectionItemClickListener(this, ((this.collection.currentPage - 1) * 24) + position, position));
        return buttons;
    }
}
