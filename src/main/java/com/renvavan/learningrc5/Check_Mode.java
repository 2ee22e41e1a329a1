/*
 * Shows one test question at a time for review: its four answers are read-only, the answer stored
 * under the testN.id keys is shown in bold blue, the user's saved choice is checked, and a
 * bookmark toggle and a web page of comments are shown. onCreate reads the type and starting
 * position from the intent, then runs setupAds, loadDatabase, loadQuestions and setupViews in that
 * order. loadQuestions needs the database opened by loadDatabase, and setupViews needs the
 * questions list and prefs. The question order comes from the static
 * Vocabulary_Test_Mode.shuffledOrder and questionCount, which must already be filled. showQuestion
 * redraws the same views for another index, reading the same SharedPreferences keys.
 */
package com.renvavan.learningrc5;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viet_talent.study.toeic_rc5.R;
import com.quiz.data.QuestionDatabase;
import com.quiz.data.Question;
import ad.delivery.AdBanner;
import dictionary.DebugLog;
import dictionary.WordLinkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class Check_Mode extends Activity {
	/**
	 * Every question of the current type, in the order the database returns them; questions picks
	 * from it by shuffled index.
	 */
	ArrayList questionPool;
	/**
	 * The questions in display order: entry i is questionPool[shuffledOrder[i]], so position and
	 * showQuestion's index both index into this list.
	 */
	ArrayList questions;

	Button backButton;
	Button nextButton;
	TextView positionText;
	ScrollView questionScroll;
	TextView questionText;
	RadioButton answer1Radio;
	TextView answer1Text;
	RadioButton answer2Radio;
	TextView answer2Text;
	RadioButton answer3Radio;
	TextView answer3Text;
	RadioButton answer4Radio;
	TextView answer4Text;

	Button shareButton;
	Button collectionButton;
	/**
	 * Bookmark state of the question on screen, read from the collect_typeN_pos key of its pool
	 * index.
	 */
	Boolean collected;

	/**
	 * Index into questions of the first question shown, taken from the intent; showQuestion does
	 * not update it.
	 */
	int position;
	/**
	 * Question type from the intent, default 1; 1 and 2 have their own preference keys, and any
	 * other value uses the type3 keys.
	 */
	int type;

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	QuestionDatabase vocabularyDb;

	int questionCount;
	/**
	 * One entry per displayed question, each set to -1.0f when the questions are loaded.
	 */
	ArrayList answerStates;

	RelativeLayout practiceLayout;
	RelativeLayout.LayoutParams layoutParams;

	private AdBanner nativeAd = null;
	private AdView adView = null;
	
	private float density;
	private WebView commentView;

	/**
	 * Display height in pixels; setupViews replaces the 800 default before any text size is
	 * computed from it.
	 */
	private int screenHeight = 800;

	/**
	 * When set, showQuestion cancels it so a toast still on screen is dismissed before the next
	 * question is drawn.
	 */
	Toast toast = null;

	ArrayList typeQuestions;

	/**
	 * Adds a banner pinned to the bottom of the layout, 50 dp tall converted to pixels (100 px at
	 * density 2.0). If the default locale's country is Japan, it adds an AdBanner and starts it at
	 * once; otherwise it adds an AdMob AdView that loads a standard banner. At most one of
	 * nativeAd and adView is non-null, so the lifecycle methods check each one for null.
	 */
	private void setupAds() {
		final String country = Locale.getDefault().getCountry();
		practiceLayout = (RelativeLayout) findViewById(R.id.pratice_mode_layout);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		layoutParams.height = (int) (50 * scale);
		if (country.equalsIgnoreCase(Locale.JAPAN.getCountry())) {
			nativeAd = AdBanner.create(this, 54129, 102550);
			nativeAd.start();
			practiceLayout.addView(nativeAd, layoutParams);
		} else {
			// Create the adView
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setAdSize(AdSize.BANNER);
			adView.loadAd(new AdRequest.Builder().build());
			practiceLayout.addView(adView, layoutParams);
		}
	}

	/**
	 * Takes the first Vocabulary_Test_Mode.questionCount entries of the static shuffledOrder and
	 * uses each as an index into this type's pool. For example, a shuffledOrder starting [3, 0]
	 * makes the first two questions pool items 3 and 0. vocabularyDb must be open, and
	 * shuffledOrder must hold at least questionCount valid pool indices, or get throws.
	 */
	private void loadQuestions() {
		questionPool = new ArrayList(questionCount);
		questionPool = vocabularyDb.getQuestions(type);
		Question q;
		questions = new ArrayList(Vocabulary_Test_Mode.questionCount);
		answerStates = new ArrayList(Vocabulary_Test_Mode.questionCount);
		for (int i = 0; i < Vocabulary_Test_Mode.questionCount; i++) {
			q = (Question) questionPool.get((Integer) Vocabulary_Test_Mode.shuffledOrder.get(i));
			questions.add(q);
			answerStates.add(-1.0f);
		}
	}

	/**
	 * For a type other than 1 or 2, questionCount stays 0 and typeQuestions stays null. An
	 * IOException is only printed, and onCreate carries on.
	 */
	private void loadDatabase() {
		// Question database
		vocabularyDb = new QuestionDatabase(this);
		// If open throws, neither query runs and vocabularyDb stays unopened.
		try {
			vocabularyDb.open();
			if (type == 1) {
				questionCount = vocabularyDb.getQuestionCount(1);
				typeQuestions =  vocabularyDb.getQuestions(1);
			} else if (type == 2) {
				questionCount = vocabularyDb.getQuestionCount(2);
				typeQuestions =  vocabularyDb.getQuestions(2);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds and sizes every view from the display size in pixels, then fills them for position
	 * using the same preference lookups that showQuestion repeats. Unlike showQuestion, it also
	 * runs WordLinkUtils.linkifyWords on the question and answer texts, installs the click
	 * listeners, and loads or hides the comment page.
	 */
	@SuppressWarnings("deprecation")
	private void setupViews() {
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		
		int questionBoxHeight = 0;

		positionText = (TextView) findViewById(R.id.vocabulary_test_mode_position);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				display.getWidth() / 3, display.getHeight() / 12);
		params.leftMargin = display.getWidth() / 3;
		params.topMargin = 5;
		positionText.setText((position + 1) + "/"
				+ Vocabulary_Test_Mode.questionCount);
		positionText.setLayoutParams(params);
		positionText.setTypeface(null, Typeface.BOLD);
		positionText.setGravity(Gravity.CENTER);
		positionText.setTextColor(Color.WHITE);
		// screenHeight * 30 / 800 is integer arithmetic done before the float division. A 1600 px
		// tall screen at density 2.0 gives 60 / 2.0 = 30 sp, so the size scales with screen
		// height.
		positionText.setTextSize(screenHeight * 30 / 800 / density);
		positionText.setBackgroundColor(Color.GRAY);
		
		shareButton = (Button) findViewById(R.id.icon_share);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				display.getHeight() / 10, display.getHeight() / 10);
		// The share button is a square a tenth of the height on a side, placed at about 83% of the
		// width (2.4 / 2.9).
		params2.leftMargin = (int) (display.getWidth() * 2.4 / 2.9);
		shareButton.setLayoutParams(params2);
		shareButton.setOnClickListener(new CheckShareListener(this));
		
		
		collectionButton = (Button) findViewById(R.id.icon_collection);
		RelativeLayout.LayoutParams params22 = new RelativeLayout.LayoutParams(
				display.getHeight() / 12, display.getHeight() / 12);
		params22.leftMargin = display.getWidth() / 25;
		params22.topMargin = display.getWidth() / 80;
		collectionButton.setLayoutParams(params22);
		collectionButton.setTextSize(screenHeight * 30 / 800 / density);
		// Bookmark keys use the pool index from shuffledOrder, not the display position, so a
		// bookmark stays with its question whatever the shuffle; Collection scans the same keys.
		if (type == 1) {
			collected = prefs.getBoolean(
					"collect_type1_pos"
							+ Vocabulary_Test_Mode.shuffledOrder.get(position),
					false);
		} else if (type == 2) {
			collected = prefs.getBoolean(
					"collect_type2_pos"
							+ Vocabulary_Test_Mode.shuffledOrder.get(position),
					false);
		} else {
			collected = prefs.getBoolean(
					"collect_type3_pos"
							+ Vocabulary_Test_Mode.shuffledOrder.get(position),
					false);
		}
		if (collected) {
			collectionButton.setBackgroundResource(R.drawable.checked_button);
		} else {
			collectionButton.setBackgroundResource(R.drawable.unchecked_button);
		}
		collectionButton.setText("");
		collectionButton.setOnClickListener(new CheckCollectListener(this));
		
		
		
		
		

		questionScroll = (ScrollView) findViewById(R.id.Question);

		// The question box fills 95.5% of the height minus 74 dp, the button row (height / 14) and
		// 17 px. At 1600 px and density 2.0 that is 1528 - 148 - 114 - 17 = 1249 px.
		questionBoxHeight = (int) (display.getHeight() * 9.55 / 10.0f - 74 * density
				- display.getHeight() / 14 - 17);

		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				display.getWidth(), questionBoxHeight);
		params3.leftMargin = 0;
		params3.topMargin = 5;
		questionScroll.setLayoutParams(params3);

		questionText = (TextView) findViewById(R.id.TextQuestion);

		questionText.setText(((Question) questions.get(position)).getQuestion());
		WordLinkUtils.linkifyWords(this, questionText);

		answer1Radio = (RadioButton) findViewById(R.id.answers01);
		// The radios are disabled, so tapping them does nothing; they only display the saved
		// choice.
		answer1Radio.setEnabled(false);
		answer1Radio.setText("");
		answer1Text = (TextView) findViewById(R.id.text_answers01);
		answer1Text.setText(((Question) questions.get(position)).getAnswer1());
		WordLinkUtils.linkifyWords(this, answer1Text);

		answer2Radio = (RadioButton) findViewById(R.id.answers02);
		answer2Radio.setEnabled(false);
		answer2Radio.setText("");
		answer2Text = (TextView) findViewById(R.id.text_answers02);
		answer2Text.setText(((Question) questions.get(position)).getAnswer2());
		WordLinkUtils.linkifyWords(this, answer2Text);

		answer3Radio = (RadioButton) findViewById(R.id.answers03);
		answer3Radio.setEnabled(false);
		answer3Radio.setText("");
		answer3Text = (TextView) findViewById(R.id.text_answers03);
		answer3Text.setText(((Question) questions.get(position)).getAnswer3());
		WordLinkUtils.linkifyWords(this, answer3Text);

		answer4Radio = (RadioButton) findViewById(R.id.answers04);
		answer4Radio.setEnabled(false);
		answer4Radio.setText("");
		answer4Text = (TextView) findViewById(R.id.text_answers04);
		answer4Text.setText(((Question) questions.get(position)).getAnswer4());
		WordLinkUtils.linkifyWords(this, answer4Text);
		
		//reset color & bold
		answer1Text.setTextColor(getResources().getColor(R.color.Black));
		answer1Text.setTypeface(null, Typeface.NORMAL);
		answer2Text.setTextColor(getResources().getColor(R.color.Black));
		answer2Text.setTypeface(null, Typeface.NORMAL);
		answer3Text.setTextColor(getResources().getColor(R.color.Black));
		answer3Text.setTypeface(null, Typeface.NORMAL);
		answer4Text.setTextColor(getResources().getColor(R.color.Black));
		answer4Text.setTypeface(null, Typeface.NORMAL);
		
		// This local variable shadows the prefs field; both come from the default shared
		// preferences.
		final SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(getApplicationContext());
		// Unlike the bookmark keys, the testN.id and useranswer_typeN keys are indexed by display
		// position. A stored 1 to 4 makes that answer bold blue; the default 0, or any other
		// value, highlights none.
		int t = 0;
		if (type==1) {
			t= prefs.getInt("test1.id" + position, 0);
		} else if (type==2) {
			t= prefs.getInt("test2.id" + position, 0);
		} else {
			t= prefs.getInt("test3.id" + position, 0);
		}
		DebugLog.info("Check_Mode", "t = "+ t);
		if (t==1) {
			answer1Text.setTextColor(getResources().getColor(R.color.blue));
			answer1Text.setTypeface(null, Typeface.BOLD);
		} else if (t==2) {
			answer2Text.setTextColor(getResources().getColor(R.color.blue));
			answer2Text.setTypeface(null, Typeface.BOLD);
		} else if (t==3) {
			answer3Text.setTextColor(getResources().getColor(R.color.blue));
			answer3Text.setTypeface(null, Typeface.BOLD);
		} else if (t==4) {
			answer4Text.setTextColor(getResources().getColor(R.color.blue));
			answer4Text.setTypeface(null, Typeface.BOLD);
		}
		
		// Stays -1 when no choice was saved, which leaves every radio unchecked.
		int useranswer = -1;
		if (type==1) {
			useranswer = prefs.getInt("useranswer_type1" + position, -1);
		} else if (type==2) {
			useranswer = prefs.getInt("useranswer_type2" + position, -1);
		} else {
			useranswer = prefs.getInt("useranswer_type3" + position, -1);
		}
		
		if (useranswer==1) {
			answer1Radio.setChecked(true);
		} else 	if (useranswer==2) {
			answer2Radio.setChecked(true);
		} else 	if (useranswer==3) {
			answer3Radio.setChecked(true);
		} else 	if (useranswer==4) {
			answer4Radio.setChecked(true);
		}

		backButton = (Button) findViewById(R.id.Back);

		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 14);
		params5.leftMargin = 5;
		backButton.setLayoutParams(params5);

		if (position == 0) {
			backButton.setVisibility(View.INVISIBLE);
		}
		backButton.setOnClickListener(new CheckPreviousListener(this));

		nextButton = (Button) findViewById(R.id.Next);

		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 14);
		// Next is a quarter of the width wide, with its right edge 5 px from the screen edge.
		params4.leftMargin = display.getWidth() - display.getWidth() / 4 - 5;
		nextButton.setLayoutParams(params4);

		nextButton.setOnClickListener(new CheckNextListener(this));
		commentView = (WebView) findViewById(R.id.webview_comment);
		commentView.getSettings().setLoadsImagesAutomatically(true);
		commentView.setWebViewClient(new CommentWebViewClient(this));
		commentView.getSettings().setJavaScriptEnabled(true);
		commentView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The comment page address ends with the question's pool index plus one; pool index 4
		// gives q5comment. Without a network, the view is hidden instead.
		if (WordLinkUtils.isNetworkAvailable(this)) {
			this.commentView.loadUrl("http://comments.example/q"
					+ Integer
							.toString(((Integer) Vocabulary_Test_Mode.shuffledOrder
									.get(position)) + 1) + "comment");
		} else {
			this.commentView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Redraws the screen for questions.get(index) with the same keys as setupViews: the bookmark
	 * by pool index, the saved and highlighted answers by display index, and the label as index +
	 * 1 over the total. It does not change position, the back button's visibility, the comment
	 * page or the word links. index must lie within questions, or get throws.
	 */
	protected void showQuestion(int index) {
		if (toast != null) {
			toast.cancel();
		}
		// All radios are cleared first; otherwise a radio checked for the previous question would
		// stay checked when the new one has no saved answer.
		answer1Radio.setChecked(false);
		answer2Radio.setChecked(false);
		answer3Radio.setChecked(false);
		answer4Radio.setChecked(false);
		
		//get collected
		final SharedPreferences mySharedPreferences = PreferenceManager
		.getDefaultSharedPreferences(getApplicationContext());
		if (type==1) {
			collected = mySharedPreferences.getBoolean(
					"collect_type1_pos"
							+ Vocabulary_Test_Mode.shuffledOrder
									.get(index), false);
		} else if (type==2) {
			collected = mySharedPreferences.getBoolean(
					"collect_type2_pos"
							+ Vocabulary_Test_Mode.shuffledOrder
									.get(index), false);
		} else {
			collected = mySharedPreferences.getBoolean(
					"collect_type3_pos"
							+ Vocabulary_Test_Mode.shuffledOrder
									.get(index), false);
		}
		if (collected) {
			collectionButton.setBackgroundResource(R.drawable.checked_button);
		} else {
			collectionButton.setBackgroundResource(R.drawable.unchecked_button);
		}
		
		int useranswer = -1;
		if (type==1) {
			useranswer = mySharedPreferences.getInt("useranswer_type1" + index, -1);
		} else if (type==2) {
			useranswer = mySharedPreferences.getInt("useranswer_type2" + index, -1);
		} else {
			useranswer = mySharedPreferences.getInt("useranswer_type3" + index, -1);
		}
		
		DebugLog.info("Check_Mode", "useranswer====" + useranswer);

		questionText.setText(((Question) questions.get(index)).getQuestion());
		answer1Text.setText(((Question) questions.get(index)).getAnswer1());
		answer2Text.setText(((Question) questions.get(index)).getAnswer2());
		answer3Text.setText(((Question) questions.get(index)).getAnswer3());
		answer4Text.setText(((Question) questions.get(index)).getAnswer4());
		
		//reset color & bold
		answer1Text.setTextColor(getResources().getColor(R.color.Black));
		answer1Text.setTypeface(null, Typeface.NORMAL);
		answer2Text.setTextColor(getResources().getColor(R.color.Black));
		answer2Text.setTypeface(null, Typeface.NORMAL);
		answer3Text.setTextColor(getResources().getColor(R.color.Black));
		answer3Text.setTypeface(null, Typeface.NORMAL);
		answer4Text.setTextColor(getResources().getColor(R.color.Black));
		answer4Text.setTypeface(null, Typeface.NORMAL);

		int t = 0;
		if (type==1) {
			t= mySharedPreferences.getInt("test1.id" + index, 0);
		} else if (type==2) {
			t= mySharedPreferences.getInt("test2.id" + index, 0);
		} else {
			t= mySharedPreferences.getInt("test3.id" + index, 0);
		}
		DebugLog.info("Check_Mode", "t = "+ t);
		if (t==1) {
			answer1Text.setTextColor(getResources().getColor(R.color.blue));
			answer1Text.setTypeface(null, Typeface.BOLD);
		} else if (t==2) {
			answer2Text.setTextColor(getResources().getColor(R.color.blue));
			answer2Text.setTypeface(null, Typeface.BOLD);
		} else if (t==3) {
			answer3Text.setTextColor(getResources().getColor(R.color.blue));
			answer3Text.setTypeface(null, Typeface.BOLD);
		} else if (t==4) {
			answer4Text.setTextColor(getResources().getColor(R.color.blue));
			answer4Text.setTypeface(null, Typeface.BOLD);
		}

		if (useranswer==1) {
			answer1Radio.setChecked(true);
		} else 	if (useranswer==2) {
			answer2Radio.setChecked(true);
		} else 	if (useranswer==3) {
			answer3Radio.setChecked(true);
		} else 	if (useranswer==4) {
			answer4Radio.setChecked(true);
		}

		positionText.setText((index + 1) + "/"
				+ Vocabulary_Test_Mode.questionCount);
	}

	/**
	 * type defaults to 1 and position to 0 when the intent lacks them, and only type 1 gets the
	 * vocabulary title. prefs must be set before setupViews, which reads it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		position = intent.getIntExtra("position", 0);
		DebugLog.info("Check_Mode", "pos = "+ position);

		if (type == 1) {
			setTitle(getString(R.string.title_activity_vocabulary_test_check));
		} else {
			setTitle(getString(R.string.title_activity_grammar_test_check));
		}

		setContentView(R.layout.practice_mode_layout);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();

		setupAds();
		loadDatabase();
		loadQuestions();
		setupViews();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		vocabularyDb.close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && commentView.canGoBack()) {
			commentView.goBack();
			ret = true;
		}
		if (!ret) {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		if (nativeAd != null) {
			nativeAd.stop();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
		if (nativeAd != null) {
			nativeAd.start();
		}
		super.onResume();
	}
}
