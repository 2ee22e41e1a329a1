/*
 * Shows the user's collected quiz questions one at a time, with four answer choices, a collect
 * toggle, share, back and next buttons, a comment web page and a bottom ad banner. onCreate must
 * run setupAd, loadQuestions, loadPositions and setupViews in that order, because the question
 * list and the collected-id array must both exist before the views are filled. Collected ids come
 * from Collection.collectedPositions and are one-based, so each is reduced by one to index
 * questions and to build preference keys. After setup, showQuestion and checkAnswer redraw and
 * grade using the views, toast and currentPosition that setupViews prepared.
 */
package com.renvavan.learningrc5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viet_talent.study.toeic_rc5.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class Collection_Mode extends Activity {

	/**
	 * Index into the collected-id list, not a question id; seeded from the intent in onCreate and
	 * saved per type in onPause.
	 */
	int currentPosition = 1;
	/**
	 * Zero-based index into questions for the question built in setupViews, derived as
	 * positions[currentPosition] - 1.
	 */
	int currentIndex = 1;
	/**
	 * Question objects indexed by question id minus one, filled by loadQuestions with the whole
	 * set of the current type.
	 */
	ArrayList questions = new ArrayList(); // list of all questions
	Button collectionButton;
	private SharedPreferences prefs;
	Button shareButton;
	int selectedIndex = 0;
	Handler handler = new Handler();
	/**
	 * Replaced by the real display height in setupViews; text sizes scale it against an 800 pixel
	 * baseline.
	 */
	private int screenHeight = 800;
	/**
	 * Last toast shown, kept so the next answer or redraw can cancel it before another appears.
	 */
	Toast toast = null;
	private float density;
	TextView positionText;
	RadioButton answer1Radio;
	TextView answer1Text;
	TextView answer2Text;
	TextView answer3Text;
	TextView answer4Text;
	ScrollView questionScroll;
	/**
	 * One-based collected question ids copied by loadPositions, in the order back and next walk
	 * them.
	 */
	int[] positions;
	TextView questionText;
	Button backButton;
	Button nextButton;
	com.quiz.data.QuestionDatabase db;
	Boolean isCollected;
	RadioButton answer2Radio;
	RadioButton answer3Radio;
	RadioButton answer4Radio;
	/**
	 * 1 selects the vocabulary title and any other value the grammar title; collect keys treat
	 * values other than 1 and 2 as 3, while onPause treats values other than 2 and 3 as 1.
	 */
	int type;
	/**
	 * loadQuestions sets this and questionCount to the whole set size, then loadPositions replaces
	 * both with the number of collected ids.
	 */
	int totalCount = 0;
	int questionCount;
	private com.google.android.gms.ads.AdView adView;
	RelativeLayout adContainer;
	RelativeLayout.LayoutParams adLayoutParams;
	private ad.delivery.AdBanner adBanner = null;
	SharedPreferences.Editor prefsEditor;
	private WebView commentWebView;
	
	/**
	 * Redraws the existing views for the collected entry at index without rebuilding layout or
	 * listeners, so setupViews must already have run.
	 */
	final void showQuestion(int index) {
		// Cancels a pending right or wrong toast so it does not outlive the question it was about.
		if (toast != null) {
			toast.cancel();
		}

		// Clears any choice left from the previous question.
		answer1Radio.setChecked(false);
		answer2Radio.setChecked(false);
		answer3Radio.setChecked(false);
		answer4Radio.setChecked(false);

		// Example: positions[index] = 7 gives questionPosition 6, which indexes questions and
		// builds the key collect_type1_pos6 for type 1.
		int questionPosition = positions[index] - 1;

		if (type == 1) {
			isCollected = prefs.getBoolean("collect_type1_pos"
					+ questionPosition, false);
		} else if (type == 2) {
			isCollected = prefs.getBoolean("collect_type2_pos"
					+ questionPosition, false);
		} else {
			isCollected = prefs.getBoolean("collect_type3_pos"
					+ questionPosition, false);
		}
		if (isCollected) {
			collectionButton.setBackgroundResource(R.drawable.checked_button);
		} else {
			collectionButton.setBackgroundResource(R.drawable.unchecked_button);
		}

		com.quiz.data.Question question = (com.quiz.data.Question) this.questions.get(questionPosition);

		questionText.setText(question.getQuestion());
		answer1Text.setText(question.getAnswer1());
		answer2Text.setText(question.getAnswer2());
		answer3Text.setText(question.getAnswer3());
		answer4Text.setText(question.getAnswer4());

		// Undoes the blue bold highlight that checkAnswer puts on the correct choice.
		answer1Text.setTextColor(getResources().getColor(R.color.Black));
		answer1Text.setTypeface(null, Typeface.NORMAL);

		answer2Text.setTextColor(getResources().getColor(R.color.Black));
		answer2Text.setTypeface(null, Typeface.NORMAL);
		
		answer3Text.setTextColor(getResources().getColor(R.color.Black));
		answer3Text.setTypeface(null, Typeface.NORMAL);
		
		answer4Text.setTextColor(getResources().getColor(R.color.Black));
		answer4Text.setTypeface(null, Typeface.NORMAL);

		// The header uses currentPosition rather than index, so it matches the shown question only
		// when currentPosition already equals index.
		this.positionText.setText((currentPosition + 1) + "/" + totalCount);
	}

	/**
	 * Copies Collection.collectedPositions into positions and sets both counters to its size,
	 * overriding what loadQuestions set; an empty list gives a zero-length array.
	 */
	private void loadPositions() {
		// position = quest id
		totalCount = Collection.collectedPositions.size();
		questionCount = Collection.collectedPositions.size();
		positions = new int[questionCount];
		
		for (int i = 0; i < questionCount; i++) {
			positions[i] = (Integer) Collection.collectedPositions.get(i);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupViews() {
		// currentPosition comes from the intent and must be a valid index into positions; for
		// example positions = {3, 9} with currentPosition 1 gives currentIndex 8.
		currentIndex = positions[currentPosition] -1;
		final com.quiz.data.Question question = (com.quiz.data.Question) this.questions.get(currentIndex);
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		density = getApplicationContext().getResources().getDisplayMetrics().density;
				
		this.positionText = (TextView) findViewById(R.id.vocabulary_test_mode_position);
		// The header is one third of the width, placed in the middle third by a left margin of one
		// third.
		RelativeLayout.LayoutParams parPosition = new RelativeLayout.LayoutParams(
				display.getWidth() / 3, display.getHeight() / 12);
		parPosition.leftMargin = display.getWidth() / 3;
		parPosition.topMargin = 5;
		// questionCount here is the collected count after loadPositions, the same value
		// showQuestion later reads from totalCount.
		this.positionText.setText((currentPosition + 1) + "/" + questionCount);
		this.positionText.setLayoutParams(parPosition);
		this.positionText.setTypeface(null, Typeface.BOLD);
		this.positionText.setGravity(Gravity.CENTER);
		this.positionText.setTextColor(Color.WHITE);
		// Example: height 1600 and density 2 give 30 * 1600 / 800 = 60 in integer arithmetic, then
		// 60 / 2 = 30 as a float.
		this.positionText.setTextSize(30 * screenHeight / 800 / density);
		this.positionText.setBackgroundColor(Color.GRAY);

		shareButton = (Button) findViewById(R.id.icon_share);

		RelativeLayout.LayoutParams parShare = new RelativeLayout.LayoutParams(
				display.getHeight() / 10, display.getHeight() / 10);
		// Example: width 1000 gives 1000 * 2.4 / 2.9 = 827.6, truncated to 827, placing the square
		// share button near the right edge.
		parShare.leftMargin = (int) (display.getWidth() * 2.4 / 2.9);
		shareButton.setLayoutParams(parShare);
		// The share listener receives the question object built at the top of this method.
		this.shareButton.setOnClickListener(new CollectionModeShareListener(this,question));

		this.collectionButton = (Button) findViewById(R.id.icon_collection);
		RelativeLayout.LayoutParams parCollection = new RelativeLayout.LayoutParams(display.getHeight() / 12,display.getHeight() / 12);
		parCollection.leftMargin = display.getWidth() / 25;
		parCollection.topMargin = display.getWidth() / 80;
		this.collectionButton.setLayoutParams(parCollection);
		this.collectionButton.setTextSize(30 * screenHeight / 800  / density);
		
		// Same key scheme as showQuestion, with currentIndex as the zero-based id.
		if (type == 1) {
			isCollected = prefs.getBoolean("collect_type1_pos" + currentIndex, false);
		} else if (type == 2) {
			isCollected = prefs.getBoolean("collect_type2_pos" + currentIndex, false);
		} else {
			isCollected = prefs.getBoolean("collect_type3_pos" + currentIndex, false);
		}
		if (isCollected) {
			this.collectionButton.setBackgroundResource(R.drawable.checked_button);
		} else {
			this.collectionButton.setBackgroundResource(R.drawable.unchecked_button);
		}
		
		// Text is cleared so only the checked or unchecked drawable shows.
		this.collectionButton.setText("");
		this.collectionButton.setOnClickListener(new CollectionModeCollectListener(this));

		questionScroll = (ScrollView) findViewById(R.id.Question);
		int scrollWidth = display.getWidth();
		// leaves room for the header, the navigation buttons and the ad banner
		int scrollHeight =  (int) (display.getHeight() * 9.55 / 10.0 - 37 * 2 * density - display.getHeight() / 14 - 17);

		// Example with height 1600 and density 2: 1528.0 - 148.0 - 114 - 17 = 1249 pixels; the
		// height / 14 term is integer division, the rest floating point.
		RelativeLayout.LayoutParams parScrollView = new RelativeLayout.LayoutParams(scrollWidth, scrollHeight);
		parScrollView.leftMargin = 0;
		parScrollView.topMargin = 5;
		questionScroll.setLayoutParams(parScrollView);

		questionText = (TextView) findViewById(R.id.TextQuestion);
		questionText.setText(question.getQuestion());
		
		// Each text field is passed to dictionary.WordLinkUtils after its text is set; the radio
		// buttons carry no text of their own.
		dictionary.WordLinkUtils.linkifyWords(this, questionText);

		answer1Radio = (RadioButton) findViewById(R.id.answers01);
		// The radio buttons are emptied so answer text lives only in the separate TextViews, which
		// get linked and highlighted.
		answer1Radio.setText("");
		answer1Radio.setOnClickListener(new CollectionModeAnswer1Listener(this));

		answer1Text = (TextView) findViewById(R.id.text_answers01);
		answer1Text.setText(question.getAnswer1());
		
		dictionary.WordLinkUtils.linkifyWords(this, answer1Text);

		answer2Radio = (RadioButton) findViewById(R.id.answers02);
		answer2Radio.setText("");
		answer2Radio.setOnClickListener(new CollectionModeAnswer2Listener(this));

		answer2Text = (TextView) findViewById(R.id.text_answers02);
		answer2Text.setText(question.getAnswer2());
		
		dictionary.WordLinkUtils.linkifyWords(this, answer2Text);

		answer3Radio = (RadioButton) findViewById(R.id.answers03);
		answer3Radio.setText("");
		answer3Radio.setOnClickListener(new CollectionModeAnswer3Listener(this));

		answer3Text = (TextView) findViewById(R.id.text_answers03);
		answer3Text.setText(question.getAnswer3());
		
		dictionary.WordLinkUtils.linkifyWords(this, answer3Text);

		answer4Radio = (RadioButton) findViewById(R.id.answers04);
		answer4Radio.setText("");
		answer4Radio.setOnClickListener(new CollectionModeAnswer4Listener(this));

		answer4Text = (TextView) findViewById(R.id.text_answers04);
		answer4Text.setText(question.getAnswer4());
		
		dictionary.WordLinkUtils.linkifyWords(this, answer4Text);

		backButton = (Button) findViewById(R.id.Back);

		RelativeLayout.LayoutParams parBack = new RelativeLayout.LayoutParams(display.getWidth() / 4, display.getHeight() / 14);
		parBack.leftMargin = 5;
		backButton.setLayoutParams(parBack);
		// Example: with three collected ids, Back hides at position 0 and Next hides at position
		// 2, which is questionCount - 1.
		if (currentPosition < 1) {
			backButton.setVisibility(View.INVISIBLE);
		}
		backButton.setOnClickListener(new CollectionPrevListener(this));

		nextButton = (Button) findViewById(R.id.Next);
		RelativeLayout.LayoutParams parNext = new RelativeLayout.LayoutParams(display.getWidth() / 4, display.getHeight() / 14);
		parNext.leftMargin = display.getWidth() - display.getWidth() / 4 - 5;
		nextButton.setLayoutParams(parNext);
		if (currentPosition >= questionCount - 1) {
			nextButton.setVisibility(View.INVISIBLE);
		}
		nextButton.setOnClickListener(new CollectionNextListener(this));
		
		commentWebView = (WebView) findViewById(R.id.webview_comment);

		// The comment page is loaded with JavaScript and automatic images enabled, through
		// CommentWebViewClient.
		commentWebView.getSettings().setLoadsImagesAutomatically(true);
		commentWebView.setWebViewClient(new CommentWebViewClient(this));
		commentWebView.getSettings().setJavaScriptEnabled(true);
		commentWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		// Without a network the view is hidden instead of loading; the address embeds the
		// collected id at currentPosition, where - 1 + 1 is integer arithmetic inside toString, so
		// the one-based id appears unchanged.
		if (dictionary.WordLinkUtils.isNetworkAvailable(this)){
			commentWebView.loadUrl("http://comments.example/q" + Integer.toString((Integer) Collection.collectedPositions.get(currentPosition)-1 + 1) + "comment");
		} else {
			commentWebView.setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * Fills questions with the whole set of the current type so indexing by collected id minus one
	 * works; on IOException only a trace is printed and questions keeps its earlier contents,
	 * empty on first use.
	 */
	public void loadQuestions(){
		db = new com.quiz.data.QuestionDatabase(this);
		
		try {
			db.open();	
			questionCount = db.getQuestionCount(type);
			db.open();
			// Types other than 1 and 2 load set 3.
			if (type == 1){
				totalCount = db.getQuestionCount(1); // total
				questions = db.getQuestions(1);  // all questions
			} else if (type == 2) {
				totalCount = db.getQuestionCount(2); // total
				questions = db.getQuestions(2);  // all questions
			} else {
				totalCount = db.getQuestionCount(3); // total
				questions = db.getQuestions(3);  // all questions				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The default 1 selects the second collected entry, not the first.
		currentPosition = intent.getIntExtra("position", 1);
		type = intent.getIntExtra("type", 1);
		if(type==1){ setTitle(getString(R.string.title_activity_vocabulary_collection_check)); } else {
			setTitle(getString(R.string.title_activity_grammar_collection_check));}
		
		// The layout must be set before setupAd and setupViews look up views in it.
		setContentView(R.layout.practice_mode_layout);
		// prefs must exist before setupViews reads the collect flags.
		this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		this.prefsEditor = this.prefs.edit();
		setupAd();
		loadQuestions();

		loadPositions();
		setupViews();
	}
	
	/**
	 * Adds a banner 50 dp high pinned to the bottom of pratice_mode_layout; a default locale with
	 * the country of Japan gets an ad.delivery.AdBanner, any other an AdMob AdView. Example:
	 * density 2 gives 100 pixels.
	 */
	private void setupAd() {
		// check if user is from Japan
		String cc = Locale.getDefault().getCountry();
		
	    adContainer = (RelativeLayout) findViewById(R.id.pratice_mode_layout);
		
	    adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	    
	    adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    Context context = getApplicationContext();
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float density = metrics.density;
		adLayoutParams.height = (int) (50 * density);

		if (cc.equalsIgnoreCase(Locale.JAPAN.getCountry())) {
			adBanner = ad.delivery.AdBanner.create(this, 54129, 102550);
			adBanner.start();
			adContainer.addView(adBanner, adLayoutParams);
		} else {		
	        adView = new AdView(this);
	        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        adView.setAdSize(AdSize.BANNER);
	        
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        
	        adContainer.addView(adView, adLayoutParams);
		}
		
	}

	@Override
	protected void onDestroy() {
		
		// db is created in loadQuestions on every onCreate, so it exists here.
		if (adView != null) {
			adView.destroy();
		}
		db.close();
		super.onDestroy();
	}
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && commentWebView.canGoBack()) {
	    	commentWebView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Saves currentPosition under a per-type key, with commit writing synchronously before the
	 * activity goes on to stop.
	 */
	@Override
	protected void onPause() {
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor prefsEditor = prefs.edit();
		String key = "";
		if (type == 2){
			key = "type2_collection_position";
		} else if (type == 3) {
			key = "type3_collection_position";
		} else {
			key = "type1_collection_position";
		}
		prefsEditor.putInt(key, currentPosition);
		
		prefsEditor.commit();		
		if (toast != null) {
			toast.cancel();
		}
		
		// Paired with onResume, which resumes or restarts whichever banner setupAd created.
		if (adView != null) {
			adView.pause();
		}
		if (adBanner != null) {
			adBanner.stop();
		}

		super.onPause();
	}
	
	@Override
	public void onResume() {

		if (adView != null) {
			adView.resume();
		}
		if (adBanner != null) {
			adBanner.start();
		}

		super.onResume();
	}

	// check answer
	final void checkAnswer(int choice) {
		if (toast != null) {
			toast.cancel();
		}
		// Example: collected id 7 reads questions.get(6); the id is taken from
		// Collection.collectedPositions, which holds the same ids as positions.
		int ans = ((com.quiz.data.Question) this.questions.get((Integer) Collection.collectedPositions.get(this.currentPosition)-1)).getCorrectAnswer();

		if (choice == ans) {

			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(getApplicationContext(),
					getString(R.string.toast_correct_answer), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.RIGHT, 0, 0);
			LinearLayout toastContentView = (LinearLayout) toast.getView();
			ImageView imageCorrectAnswer = new ImageView(getApplicationContext());
			imageCorrectAnswer.setImageResource(R.drawable.correct_icon);
			// Inserted as child 0 of the toast's default LinearLayout so the icon appears before
			// the message.
			toastContentView.addView(imageCorrectAnswer, 0);
			toast.show();

			// Example: a correct answer to id 7 in type 1 stores type1_pra.6 as true; a wrong
			// answer writes nothing, so an earlier true stays set.
			String key = "type1_pra.";
			if (type == 2){
				key = "type2_pra.";
			} else if (type == 3) {
				key = "type3_pra.";
			}

			// store user data
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
			editor.putBoolean(key + ((Integer) Collection.collectedPositions.get(this.currentPosition)-1), true);
			editor.commit();

			// Only the correct choice is highlighted, and only after a correct answer;
			// showQuestion resets the highlight.
			if (ans == 1) {
				answer1Text.setTextColor(getResources().getColor(R.color.blue));
				answer1Text.setTypeface(null, Typeface.BOLD);
			} else if (ans == 2) {
				answer2Text.setTextColor(getResources().getColor(R.color.blue));
				answer2Text.setTypeface(null, Typeface.BOLD);
			} else if (ans == 3) {
				answer3Text.setTextColor(getResources().getColor(R.color.blue));
				answer3Text.setTypeface(null, Typeface.BOLD);
			} else if (ans == 4) {
				answer4Text.setTextColor(getResources().getColor(R.color.blue));
				answer4Text.setTypeface(null, Typeface.BOLD);
			}

		} else {
			if (toast != null) {
				toast.cancel();
			}

			toast = Toast.makeText(getApplicationContext(), 
					getString(R.string.toast_incorrect_answer), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.RIGHT, 0, 0);

			LinearLayout toastView2 = (LinearLayout) toast.getView();
			ImageView imageCorrectAnswer = new ImageView(getApplicationContext());
			imageCorrectAnswer.setImageResource(R.drawable.incorrect_icon);
			toastView2.addView(imageCorrectAnswer, 0);
			toast.show();
		}

	}

}
