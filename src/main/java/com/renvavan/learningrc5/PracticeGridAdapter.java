/*
 * Feeds the Practice grid with one button per question label. Each cell reads a completion flag
 * from default shared preferences, keyed by type and absolute question index, to choose a right or
 * wrong drawable. Its button opens the question through PracticeQuestionClickListener. Labels hold
 * zero-based question numbers that are shown plus one, and labels past questionCount are shown
 * blank.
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

/**
 * Custom Adapter Class for GridView in Practice
 */
class PracticeGridAdapter extends BaseAdapter {
    final Practice practice;
    /**
     * Zero-based question numbers as strings, copied in order from the constructor array.
     */
    private ArrayList labels;
    private Context context;

    /**
     * Default Constructor
     *
     * @param context - Context of the calling activity
     * @param values  - Array of Strings with the question numbers to be shown in the grid
     */
    public PracticeGridAdapter(Practice practice, Context context, String[] values) {
        super();
        this.practice = practice;
        this.context = context;
        // Capacity is preset to the array length; an empty array gives a grid with no cells.
        labels = new ArrayList(values.length);

        for (int i = 0; i < values.length; i++)
            labels.add(values[i]);
    }

    String getLabel(int index) {
        return (String) labels.get(index);
    }

    /**
     * After clear, getCount is 0, so the grid shows nothing until a new adapter is installed.
     */
    public void clear() {
        labels.clear();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /** Creates a single item view :- Button containing the question number in the grid */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = new View(context);
        SharedPreferences collection = PreferenceManager.getDefaultSharedPreferences(practice.getApplicationContext());
        // Preference prefix per type: 2 and 3 get their own prefixes, and every other value uses
        // type1_pra.
        String sType = "type1_pra.";
        if (practice.type == 2)
            sType = "type2_pra.";
        if (practice.type == 3)
            sType = "type3_pra.";
        // The absolute index is (currentPage - 1) * 24 + position, e.g. page 2, cell 5 reads
        // type1_pra.29. A missing key counts as not completed.
        boolean test = collection.getBoolean(sType + ((practice.currentPage - 1) * 24 + position), false);
        view = li.inflate(R.layout.question_adapter, null);
        Button button = (Button) view.findViewById(R.id.inter_question);

        // Shows label + 1. With questionCount 50, label 49 shows 50, and label 50 would show 51,
        // so the next check blanks it.
        button.setText(((Integer.parseInt(practice.adapter.getLabel(position)) + 1) + ""));
        if (Integer.parseInt(practice.adapter.getLabel(position)) + 1 > practice.questionCount) {
            button.setText("");
        }
        if (!test) {// Question not yet marked as completed
            DebugLog.info("J.DOE AA", "Pos =" + ((practice.currentPage - 1) * 24 + position));
            view.setBackgroundResource(R.drawable.xml_wrong_answer_button);
            button.setTextColor(Color.BLACK);
            button.setBackgroundResource(R.drawable.xml_wrong_answer_button);
        } else {
            view.setBackgroundResource(R.drawable.xml_right_answer_button);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.xml_right_answer_button);
        }

        // Each cell is a quarter of the display width and a fourteenth of its height; e.g. 480x800
        // gives 120x57.
        view.setLayoutParams(new AbsListView.LayoutParams(practice.display.getWidth() / 4, practice.display.getHeight() / 14));

        int pos = Integer.parseInt(practice.adapter.getLabel(position));

        // The listener receives the label value, not the cell position, so on later pages it still
        // gets the question's own index.
        button.setOnClickListener(new PracticeQuestionClickListener(this, pos));

        return view;
    }
}
