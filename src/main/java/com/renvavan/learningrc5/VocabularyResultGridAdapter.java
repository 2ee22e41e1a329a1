/*
 * Draws the test result grid with one numbered button per entry in scores, six cells across. Each
 * cell is colored by the per-question result stored in the default preferences. Each cell gets a
 * VocabularyResultItemClickListener with its zero-based position.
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

class VocabularyResultGridAdapter extends BaseAdapter {
    final Vocabulary_Test_Result result;
    private Context context;
    /**
     * Only the length is used, to set the cell count. The results themselves come from
     * preferences, not from this array.
     */
    private final int[] scores;

    public VocabularyResultGridAdapter(Vocabulary_Test_Result result, Context context, int[] scores) {
        this.result = result;
        this.context = context;
        this.scores = scores;
    }

    public int getCount() {
        return this.scores.length;
    }

    /**
     * Items are not exposed; each cell is built in getView.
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
        // Labels are one-based while the preference keys are zero-based: position 0 shows 1 and,
        // for type 1, reads test1.0.
        int questionIndex = position + 1;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.result.getApplicationContext());
        int questionStatus = 0;
        // Types 1 and 2 have their own prefixes, and any other type reads test3 keys. A missing
        // key reads as 0 and is drawn as wrong.
        if (this.result.testType == 1) {
            questionStatus = prefs.getInt("test1." + position, 0);
        } else if (this.result.testType == 2) {
            questionStatus = prefs.getInt("test2." + position, 0);
        } else {
            questionStatus = prefs.getInt("test3." + position, 0);
        }
        buttons = inflater.inflate(R.layout.question_adapter, null);
        Button gridButton = (Button) buttons.findViewById(R.id.inter_question);
        gridButton.setText("" + questionIndex);
        // A 720 by 1280 display gives cells 120 by 91 pixels wide and high.
        buttons.setLayoutParams(new AbsListView.LayoutParams(this.result.display.getWidth() / 6, this.result.display.getHeight() / 14));
        // Only a stored 0 is drawn as wrong; any other value is drawn as right.
        if (questionStatus == 0) {
            buttons.setBackgroundResource(R.drawable.xml_wrong_answer_button);
            gridButton.setTextColor(Color.BLACK);
            gridButton.setBackgroundResource(R.drawable.xml_wrong_answer_button);
        } else {
            buttons.setBackgroundResource(R.drawable.xml_right_answer_button);
            gridButton.setTextColor(Color.WHITE);
            gridButton.setBackgroundResource(R.drawable.xml_right_answer_button);
        }
        gridButton.setOnClickListener(new VocabularyResultItemClickListener(this, position));
        return buttons;
    }
}
