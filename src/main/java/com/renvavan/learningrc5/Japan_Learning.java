/*
 * Start screen with two buttons that open question set 1 and set 2, and a question database kept
 * open from onCreate until onDestroy closes it.
 */
package com.renvavan.learningrc5;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quiz.data.QuestionDatabase;
import com.viet_talent.study.toeic_rc5.R;

import java.io.IOException;

public class Japan_Learning extends Activity {

	private Button vocabularyButton;
	private Button grammarButton;
	private QuestionDatabase db;
	
	/**
	 * Opens the database on the application context; an IOException only prints a trace, and
	 * onDestroy still calls close.
	 */
	private void openDatabase(){
		db = new QuestionDatabase(getApplicationContext());
		try {
			db.open();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	@SuppressWarnings("deprecation")
	private void setupButtons()
	{
		Display display = getWindowManager().getDefaultDisplay();
		
		this.vocabularyButton = (Button) findViewById(R.id.vocabulary);
		this.grammarButton = (Button) findViewById(R.id.gramma);
		
		// Each button is width / 1.3 wide, e.g. 1080 / 1.3 = 830.8 truncated to 830, and a tenth
		// of the height tall, centered horizontally.
		RelativeLayout.LayoutParams parBtVocabulary = new RelativeLayout.LayoutParams((int)(display.getWidth() / 1.3), display.getHeight() / 10);
		// Top margins of 2/10 and 5/10 of the height stack the two buttons with a gap between
		// them.
		parBtVocabulary.topMargin = display.getHeight() * 2 / 10;
		parBtVocabulary.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		this.vocabularyButton.setLayoutParams(parBtVocabulary);
		this.vocabularyButton.setOnClickListener(new JapanOpenType1Listener(this));
		
		RelativeLayout.LayoutParams parBtGrammar = new RelativeLayout.LayoutParams((int)(display.getWidth() / 1.3), display.getHeight() / 10);
		parBtGrammar.topMargin = display.getHeight() * 5 / 10;
		parBtGrammar.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		this.grammarButton.setLayoutParams(parBtGrammar);
		this.grammarButton.setOnClickListener(new JapanOpenType2Listener(this));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_japan_learning);

		setupButtons();
		openDatabase();
		
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

}
