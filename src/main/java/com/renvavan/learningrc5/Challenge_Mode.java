/*
 * Timed quiz screen. onCreate reads the test type from the intent, loads that type's questions
 * from QuestionDatabase, shuffles their indices, keeps questionCount - 1 questions in that order
 * and fills the screen with the first one. A countdown task posted on handler drives tickTimer;
 * when time reaches zero, showGameOver stores the best score, submits it and shows the result
 * dialog. timerRunning and gameOver are shared by the pause, resume, back and dialog paths: these
 * stop the handler before a dialog and restart it only while the game is not over. questions,
 * answerStates and questionSelector are indexed together, with question n at index n - 1.
 */
package com.renvavan.learningrc5;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.viet_talent.study.toeic_rc5.R;

import com.quiz.data.QuestionDatabase;
import com.quiz.data.Question;
import scoring.AnswerSheet;
import ad.delivery.AdBanner;
import dictionary.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class Challenge_Mode extends BaseGameActivity {

	/**
	 * Seconds per minute, used to split secondsLeft into the mm : ss label.
	 */
	private static final int NUMBER_PER_MINUTE = 60;
	/**
	 * Stored in answerStates for a question with no answer yet; showQuestion restores a saved
	 * choice only when the entry differs from this value.
	 */
	private static final float UNANSWERED = -1.0F;
	/**
	 * Test type passed in the intent; selects the question set read from the
	 * database.
	 */
	int mode;
	int questionType;

	/**
	 * Number of questions in the database for the current mode.
	 */
	int questionCount;

	/**
	 * The amount of time left in seconds.
	 */
	int secondsLeft = 60 * 25;

	/**
	 * The question which we're currently answering.
	 */
	int questionNumber = 1;

	int attempts = 0;

	/**
	 * The number of questions used in this challenge.
	 */
	int maxQuestions = 40;

	/**
	 * The handler used to schedule the timer task.
	 */
	Handler handler = new Handler();

	/**
	 * The screen height.
	 */
	private int screenHeight = 800;

	/**
	 * The countdown task posted to the handler.
	 */
	Runnable timerTask = null;

	/**
	 * Set when the current question is over: answered, or the timer ran out.
	 */
	boolean questionOver = false;

	boolean answeredCorrectly = false;

	/**
	 * Set once the game over dialog has been shown.
	 */
	private boolean gameOver = false;

	/**
	 * Whether the timer task is currently scheduled.
	 */
	boolean timerRunning = false;

	/**
	 * Cancelled by showGameOver and showQuestion whenever it is non-null.
	 */
	Toast toast = null;

	private Typeface customFont;

	/**
	 * Display density set in setupViews and used to scale text sizes and to reserve the ad
	 * banner's height.
	 */
	private float density;

	Button shareButton;

	private AdView adView;// Admob

	/**
	 * Shared by whichever banner setupAds creates: full width, pinned to the parent's bottom and
	 * 50 × density pixels tall.
	 */
	private RelativeLayout.LayoutParams adLayoutParams;

	/**
	 * Master Questions Database.
	 */
	QuestionDatabase questionBank;

	/**
	 * All questions of the current mode, and the ones picked for this challenge.
	 */
	ArrayList allQuestions, questions;

	/**
	 * Answer state per question; -1 means unanswered.
	 */
	ArrayList answerStates;

	/**
	 * The random order in which the selected questions will be presented..
	 */
	public static ArrayList questionOrder = new ArrayList();

	/**
	 * Selected answer positions per question.
	 */
	AnswerSheet questionSelector;

	RadioGroup answerGroup;

	RadioButton answerButton1;

	RadioButton answerButton2;

	RadioButton answerButton3;

	RadioButton answerButton4;

	ScrollView questionScroll;

	RelativeLayout mainLayout;
	TextView questionText, timeText, positionText;

	/**
	 * The pause button.
	 */
	Button finishButton;

	/**
	 * Banner ad shown for Japanese locales.
	 */
	private AdBanner adBanner = null;

	private static final String LOG_TOPIC = "Challenge_Mode";

	/**
	 * Initializing Admob Component or Japanese AdBanner depending on foreigner
	 * or local
	 */
	private void setupAds() {

		// Only the country of the default locale picks the ad source; the device language plays no
		// part.
		String currentCountry = Locale.getDefault().getCountry();

		// Requires setContentView to have run first, as onCreate ensures; otherwise findViewById
		// returns null.
		mainLayout = (RelativeLayout) findViewById(R.id.vocabulary_test_mode_main);

		adLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		float density = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// Fifty density-independent pixels, for example 100 px at density 2; setupViews subtracts
		// the same 50 × density from the question area so the banner does not cover it.
		adLayoutParams.height = (int) (50.0f * density);

		// Japan
		if (currentCountry.equalsIgnoreCase(Locale.JAPAN.getCountry())) {

			adBanner = AdBanner.create(this, 54129, 102550);
			// onPause stops this banner and onResume starts it again, so it only runs while the
			// activity is in front.
			adBanner.start();
			mainLayout.addView(adBanner, adLayoutParams);

			// Foreign
		} else {

			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setAdSize(AdSize.BANNER);
			adView.loadAd(new AdRequest.Builder().build());

			// Add the AdView to the view hierarchy.
			mainLayout.addView(adView, adLayoutParams);
		}

	}

	final boolean tickTimer() {
		// The label is formatted before the decrement. With secondsLeft = 65 it reads 01 : 05 and
		// the field drops to 64. At 1 it reads 00 : 01, the field reaches 0, and the game ends on
		// this same call.
		int minutes = secondsLeft / NUMBER_PER_MINUTE;// 75/60= 1
		int seconds = secondsLeft % NUMBER_PER_MINUTE;// 75/60= 15
		timeText.setText(((minutes < 10) ? "0" + minutes : minutes) + " : "
				+ ((seconds < 10) ? "0" + seconds : seconds));
		secondsLeft--;

		if (secondsLeft <= 0) {
			// A local variable, separate from the toast field, so the cancel in showGameOver
			// leaves this message on screen.
			Toast toast = Toast.makeText(this, getString(R.string.toast_time_expired), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			handler.removeCallbacks(timerTask);// ถ้าหมดเวลา จะยกเลิก
												// timerTask ทั้งหมดที่สั่งไว้ก่อนหน้านี้
			timerRunning = false;// ตั้งค่าให้ timerRunning เท่ากับ false
			questionOver = true;// ตั้งค่าให้ questionOver เท่ากับ true
			showGameOver();// สั่งให้ทำการโชว์หน้า dialog เกมส์โอเว่อ
			return false;// return ค่าเป็น false
		}
		return true;// return ค่าเป็น true
	}

	/**
	 * Builds 1-based question indices and shuffles them into questionOrder, so index 0 of the
	 * database list is never used. After loadQuestionBank has set maxQuestions to questionCount -
	 * 1, the first branch runs: for questionCount = 5 the result is a shuffle of [1, 2, 3, 4],
	 * exactly the maxQuestions entries that loadQuestionSet reads.
	 */
	private void shuffleQuestions() {
		if (questionCount > maxQuestions) {
			questionOrder = new ArrayList(questionCount - 1);
			for (int i = 0; i < (questionCount - 1); i++) {
				questionOrder.add(i + 1);
			}
		} else {
			// Taken only when questionCount does not exceed maxQuestions, for example when loading
			// failed and maxQuestions kept its default of 40; with questionCount 0 the order stays
			// empty.
			questionOrder = new ArrayList();
			for (int i = 0; i < questionCount; i++) {
				questionOrder.add(i + 1);
			}
		}

		// questionOrder is static, so this order replaces any order left by an earlier
		// Challenge_Mode instance.
		Collections.shuffle(questionOrder);
	}

	/**
	 * Maps the checked radio button to 1–4 in on-screen order; returns -1 when nothing is checked
	 * or the ID matches none of the four buttons.
	 */
	final int getSelectedAnswer() {
		int selected = answerGroup.getCheckedRadioButtonId();// เก็บค่าตัวไอดีของ
																// RadioButton
																// รวมกลุ่ม
		if (selected == -1) {
			return -1;
		} else {
			RadioButton b = (RadioButton) findViewById(selected);
			DebugLog.info(LOG_TOPIC, "selected = " + selected);

			DebugLog.info(LOG_TOPIC, "b.getID = " + b.getId());
			DebugLog.info(LOG_TOPIC, "anwer1 = " + answerButton1.getId());
			DebugLog.info(LOG_TOPIC, "anwer2 = " + answerButton2.getId());
			DebugLog.info(LOG_TOPIC, "anwer3 = " + answerButton3.getId());
			DebugLog.info(LOG_TOPIC, "anwer4 = " + answerButton4.getId());
			// ถ้า ค่า sid ของ RadioButton รวมกลุ่ม คือ 1,2,3,4
			return (b.getId() == answerButton1.getId()) ? 1 : (b.getId() == answerButton2
					.getId()) ? 2 : (b.getId() == answerButton3.getId()) ? 3
					: (b.getId() == answerButton4.getId()) ? 4 : -1;
		}
	}

	/**
	 * Must run after shuffleQuestions. It reads questionOrder at positions 0 to maxQuestions - 1,
	 * so the order needs at least maxQuestions entries, and each stored index must be a valid
	 * position in the database list.
	 */
	private void loadQuestionSet() {
		allQuestions = new ArrayList(questionCount);
		allQuestions = questionBank.getQuestions(mode);
		questions = new ArrayList(maxQuestions);
		answerStates = new ArrayList(maxQuestions);

		for (int i = 0; i < maxQuestions; i++) {
			// Every question starts unanswered; answerStates, questions and the AnswerSheet all
			// get maxQuestions entries.
			answerStates.add(UNANSWERED);

			questions.add((Question) allQuestions.get((Integer) questionOrder
					.get(i)));
		}

		questionSelector = new AnswerSheet(maxQuestions);
	}

	/**
	 * Opens the database, calls createDatabase and sizes the challenge from the count for mode. On
	 * IOException the trace is only printed, leaving questionCount at 0 and maxQuestions at its
	 * default.
	 */
	private void loadQuestionBank() {
		try {
			questionBank = new QuestionDatabase(getApplicationContext());
			questionBank.createDatabase();
			questionCount = questionBank.getQuestionCount(mode);// ดึงค่าจำนวนทั้งหมดของข้อมูลจาก
																	// DB
			maxQuestions = questionCount - 1;
			DebugLog.info(LOG_TOPIC, "Total Question = " + maxQuestions);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes the header widgets and the question area from the display, then fills in the first
	 * question, so questions must already be loaded; the timer label configured here is what the
	 * first tick in onCreate writes to.
	 */
	private void setupViews() {

		Display display = getWindowManager().getDefaultDisplay();

		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		DebugLog.info(LOG_TOPIC, "Screen Height = " + screenHeight);
		DebugLog.info(LOG_TOPIC, "Screen getHeight = " + display.getHeight());

		final int sidePadding = 5;

		customFont = Typeface.createFromAsset(getAssets(),// font path
				"font/electric.ttf");
		density = getApplicationContext().getResources().getDisplayMetrics().density;

		positionText = (TextView) findViewById(R.id.vocabulary_test_mode_position);
		// Each header box is width / 3.5 by height / 12; on a 480 × 800 display that is 137 × 66
		// px.
		RelativeLayout.LayoutParams positionTextLayoutParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 3.5), (display.getHeight() / 12));
		// Left edges of 5, width / 2.9 and width × 2 / 2.9 place pause, position and timer left to
		// right; on a 480-px-wide screen they are at 5, 165 and 331.
		positionTextLayoutParams.leftMargin = (int) (display.getWidth() / 2.9);
		positionTextLayoutParams.topMargin = sidePadding;// 5

		positionText.setText("Q." + questionNumber);
		positionText.setLayoutParams(positionTextLayoutParams);
		positionText.setTypeface(null, Typeface.BOLD);
		positionText.setGravity(Gravity.CENTER);
		positionText.setTextColor(Color.WHITE);
		// Integer math runs first, then the division by density: an 800-px-high screen at density
		// 1.5 gives 800 × 30 / 800 = 30, then 20.
		positionText.setTextSize(screenHeight * 30 / 800 / density);
		positionText.setBackgroundColor(Color.GRAY);

		shareButton = (Button) findViewById(R.id.icon_share);
		shareButton.setVisibility(View.GONE);

		/*
		 * DISPLAYING THE PAUSE BUTTON
		 */
		finishButton = (Button) findViewById(R.id.vocabulary_test_mode_finish);
		RelativeLayout.LayoutParams finishButtonLayoutParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 3.5), (display.getHeight() / 12));

		finishButtonLayoutParams.leftMargin = sidePadding;
		finishButtonLayoutParams.topMargin = sidePadding;

		finishButton.setLayoutParams(finishButtonLayoutParams);
		finishButton.setTextSize(screenHeight * 30 / 800 / density);

		finishButton.setText(R.string.button_pause);
		finishButton.setOnClickListener(new ChallengePauseListener(this));

		/*
		 * DISPLAYING THE TIMER
		 */
		timeText = (TextView) findViewById(R.id.Testmode_time);
		RelativeLayout.LayoutParams timeTextLayoutParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 3.5), (display.getHeight() / 12));
		timeTextLayoutParams.leftMargin = (int) (display.getWidth() * 2 / 2.9);
		timeTextLayoutParams.topMargin = sidePadding;

		timeText.setLayoutParams(timeTextLayoutParams);
		timeText.setTypeface(customFont, Typeface.BOLD);
		timeText.setGravity(Gravity.CENTER);
		timeText.setTextColor(Color.BLUE);

		timeText.setTextSize(screenHeight * 30 / 800 / density);

		// Changing the background color of the timer
		timeText.setBackgroundColor(Color.GRAY);

		/*
		 * This is where the questions and possible answers are displayed
		 * during the test
		 */
		questionScroll = (ScrollView) findViewById(R.id.Question);
		// Height for the question area: 85.5% of the screen, minus the 50 × density banner, minus
		// a seventh of the height. At 800 px and density 1.5 this is 684 − 75 − 114 = 495 px.
		int questionScrollHeight = (int) (display.getHeight() * 8.55 / 10.0 - 50.0f * density - display.getHeight() / 7);
		RelativeLayout.LayoutParams lp = null;
		if (display.getHeight() == 480) {
			lp = new RelativeLayout.LayoutParams(display.getWidth(), questionScrollHeight);
		} else {
			lp = new RelativeLayout.LayoutParams(display.getWidth(), questionScrollHeight);
		}
		DebugLog.info(LOG_TOPIC, "lp Height = " + questionScrollHeight);
		lp.leftMargin = 0;
		// Starts below the header row: a tenth of the height, 80 px on an 800-px screen, while the
		// header boxes end at height / 12 + 5 = 71 px.
		lp.topMargin = display.getHeight() / 10;
		questionScroll.setLayoutParams(lp);
		questionText = (TextView) findViewById(R.id.TextQuestion);
		questionText.setText(((Question) questions.get(0)).getQuestion());

		// Now the answers..
		answerGroup = (RadioGroup) findViewById(R.id.vocabulary_radio_group);// ปุ่มสามารถเลือกได้คำตอบเดียว
		// listener when an answer is pressed
		answerGroup.setOnCheckedChangeListener(new ChallengeAnswerListener(this));
		answerButton1 = (RadioButton) findViewById(R.id.answers01);
		answerButton1.setText(((Question) questions.get(0))
				.getAnswer1());
		answerButton2 = (RadioButton) findViewById(R.id.answers02);
		answerButton2.setText(((Question) questions.get(0)).getAnswer2());
		answerButton3 = (RadioButton) findViewById(R.id.answers03);
		answerButton3.setText(((Question) questions.get(0)).getAnswer3());
		answerButton4 = (RadioButton) findViewById(R.id.answers04);
		answerButton4.setText(((Question) questions.get(0)).getAnswer4());

	}

	/*
	 * Dialogs & other Misc.
	 */

	final void showExitDialog() {// เมื่อ กดปุ่ม หยุด ขึ้น dialog ยืนยันหยุดทำข้อสอบ

		// Offers finishing or resuming; onBackPressed stops the timer before calling this, so the
		// clock is not running while the choice is open.
		AlertDialog.Builder diago = new AlertDialog.Builder(this);
		diago.setMessage(getString(R.string.dialog_exit_content))
				.setPositiveButton(getString(R.string.button_exit),
						new ChallengeFinishDialogListener(this))
				.setNegativeButton(getString(R.string.dialog_no),
						new ChallengeResumeDialogListener(this));
		AlertDialog dialog = diago.create();
		// Touches outside the dialog do not dismiss it, so the choice has to go through one of the
		// two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Records and shows the final score, questionNumber - 1, the questions before the current one;
	 * on question 8 the score is 7.
	 */
	final void showGameOver() {
		// Cancel the pending toast when the game is over
		if (toast != null)
			toast.cancel();// cancel toast

		final Dialog dialog = new Dialog(this);// with custom dialog
		dialog.setCancelable(false);// cannot cancel
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// no title
		dialog.setContentView(R.layout.dialog_challenge_over);
		dialog.setCanceledOnTouchOutside(false);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		int bestScore = prefs.getInt("best_score", 0);
		// best_score in the default SharedPreferences only grows, because it is overwritten only
		// by a higher score; the local bestScore keeps the value read before the save.
		if (bestScore < questionNumber - 1) {
			final SharedPreferences.Editor editor = prefs.edit(); 
			editor.putInt("best_score", questionNumber - 1);
			editor.commit();
		}

		// When not signed in, the score is only kept locally; onSignInSucceeded can later submit
		// the stored best if pendingScoreSubmit is set.
		if (isSignedIn()) {

			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_challenge_high_score),
					this.questionNumber - 1);
		}

		((Button) dialog
				.findViewById(R.id.dialog_challenge_over_button_ranking))
				.setOnClickListener(new ChallengeLeaderboardListener(this));

		((Button) dialog.findViewById(R.id.challenge_over_button_exit))
				.setOnClickListener(new ChallengeExitDialogListener(this,
						dialog));//finish

		((Button) dialog.findViewById(R.id.challenge_over_button_retart))
				.setOnClickListener(new ChallengeRestartDialogListener(this,
						dialog));

		Button adButton = (Button) dialog.findViewById(R.id.imageButtonAd);

		Random randomAd = new Random();
		// Yields 0 or 1; 0 switches the button to the alternate banner image, and the same value
		// is passed to ChallengeAdClickListener.
		final int ranNum = randomAd.nextInt(2);// random 2 numbers

		if (ranNum % 2 == 0) {
			adButton.setBackgroundResource(R.drawable.banner_babybird);
		}

		adButton.setOnClickListener(new ChallengeAdClickListener(this, ranNum));

		// Used to show Score & Best
		TextView showScore = (TextView) dialog
				.findViewById(R.id.dialog_challenge_over_score);
		showScore.setText("SCORE : " + (questionNumber - 1));
		showScore.setTypeface(null, Typeface.BOLD);

		TextView showBestScore = (TextView) dialog
				.findViewById(R.id.dialog_challenge_over_best);
		showBestScore.setText("BEST : " + bestScore);
		
		// bestScore still holds the value from before the save, so a new record shows as NEW BEST
		// with the new score; for example, an old best of 5 and a score of 7 shows NEW BEST : 7.
		if (bestScore < questionNumber - 1) {
			showBestScore.setText("NEW BEST : " + (questionNumber - 1));

		}

		showBestScore.setTypeface(null, Typeface.BOLD);
		// Keeps onResume from restarting the timer for the rest of this activity's life.
		this.gameOver = true;
		// show dialog
		dialog.show();

	}

	/**
	 * Shows the question with the given number and restores its saved answer.
	 */
	protected void showQuestion(int questionNumber) {// pop up ถาม คำตอบ จาก
														// question number

		if (toast != null) {
			toast.cancel();
		}

		answerGroup.clearCheck();// set default to none
		// Setting of Radio Buttons ==> true
		answerButton1.setEnabled(true);
		// Re-enables all four choices; the clearCheck just before emptied the selection and, if a
		// button was checked, notified ChallengeAnswerListener with -1.
		answerButton2.setEnabled(true);
		answerButton3.setEnabled(true);
		answerButton4.setEnabled(true);

		// Seting of Timeer to ==> 60 second
		secondsLeft = 60;
		// Each question shown gets a fresh 60 seconds: secondsLeft was reset above, and the
		// countdown task is posted again.
		this.timerRunning = true;
		handler.postAtTime(timerTask, 1000);
		// Saved answer position
		int position = questionSelector.getAnswer(questionNumber - 1);// ดึงค่าเลขข้อ - 1
																				// เช่น คนกด เลข 1 จะ
																				// return ค่า 0
																				// ,เลข 2 จะ return
																				// ค่า 1

		questionText.setText(((Question) questions.get(questionNumber - 1))
				.getQuestion());// ใน questions เก็บ คำถามเอาไว้ ส่วน ข้อ 1 จะ
								// เอา index = 0

		answerButton1.setText(((Question) questions.get(questionNumber - 1))
				.getAnswer1());
		answerButton2.setText(((Question) questions.get(questionNumber - 1))
				.getAnswer2());
		answerButton3.setText(((Question) questions.get(questionNumber - 1))
				.getAnswer3());
		answerButton4.setText(((Question) questions.get(questionNumber - 1))
				.getAnswer4());

		// Default selection color
		answerButton1.setTextColor(getResources().getColor(R.color.Black));
		answerButton1.setTypeface(null, Typeface.NORMAL);
		answerButton2.setTextColor(getResources().getColor(R.color.Black));
		answerButton2.setTypeface(null, Typeface.NORMAL);
		answerButton3.setTextColor(getResources().getColor(R.color.Black));
		answerButton3.setTypeface(null, Typeface.NORMAL);
		answerButton4.setTextColor(getResources().getColor(R.color.Black));
		answerButton4.setTypeface(null, Typeface.NORMAL);
		// This is where we check if there is answer already for question
		if ((Float) answerStates.get(questionNumber - 1) != -1) {// initial
																	// matrix =
																	// {-1, -1,
																	// -1, ...,
																	// -1};
			if (position == 1) {
				// A saved choice is restored only when answerStates marks the question answered; a
				// position outside 1–4 leaves nothing checked, and setChecked also notifies
				// ChallengeAnswerListener.
				answerButton1.setChecked(true);// set A to selected

			} else if (position == 2) {
				answerButton2.setChecked(true);// set B to selected

			} else if (position == 3) {
				answerButton3.setChecked(true);

			} else if (position == 4) {
				answerButton4.setChecked(true);

			}
		}

		// Reads the field, not the parameter of the same name; the label is correct when callers
		// pass the field's current value.
		positionText.setText("Q." + this.questionNumber);
	}

	/*
	 * Overriden methods
	 */

	@Override
	public void onBackPressed() {
		// Stops the countdown and shows the exit dialog in place of the default back behaviour;
		// the activity is not finished here.
		handler.removeCallbacks(timerTask);
		timerRunning = false;
		showExitDialog();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent receivedIntent = getIntent();
		// mode selects the question set; it defaults to 1 when the intent has no type extra.
		mode = receivedIntent.getIntExtra("type", 1);
		questionType = receivedIntent.getIntExtra("question_type", 1);

		// Overrides the 25-minute field initializer with 60 seconds, the same per-question reset
		// that showQuestion applies.
		secondsLeft = 60;

		setTitle(getString(R.string.title_activity_vocabulary_challenge));
		// get in layout
		setContentView(R.layout.challenge_mode_activity);

		// Timer task that ticks the countdown
		timerTask = new ChallengeTicker(this);
		// Order matters: setupAds needs the content view, loadQuestionBank sets the counts that
		// shuffleQuestions uses, loadQuestionSet needs the shuffled order, and setupViews reads
		// the first loaded question.
		setupAds();
		
		loadQuestionBank();
		shuffleQuestions();
		loadQuestionSet();
		setupViews();
		// The first tick runs at once on the UI thread, after setupViews has created the timer
		// label; timerRunning is set next so the onResume that follows onCreate does not post a
		// second copy of the task.
		timerTask.run();
		timerRunning = true;
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Stop the timer while paused
		handler.removeCallbacks(timerTask);
		// Cleared together with removing the task, so onResume knows it has to post the task
		// again.
		timerRunning = false;

		// Pause the AdMob AdView
		if (adView != null) {
			adView.pause();
		}

		if (adBanner != null) {
			adBanner.stop();// adBanner
		}

		super.onPause();

	}

	@Override
	public void onResume() {
		// Restart the timer unless the game is over
		if (!timerRunning && !gameOver) {
			// After a pause the countdown resumes one second later; the timerRunning check
			// prevents a second copy of the task, and gameOver keeps the clock stopped once the
			// result dialog has appeared.
			handler.postDelayed(timerTask, 1000);
			timerRunning = true;
		}

		// Resume the AdMob AdView
		if (adView != null) {
			adView.resume();
		}

		if (adBanner != null) {
			adBanner.start();// adBanner
		}

		super.onResume();

	}

	@Override
	public void onSignInFailed() {
		DebugLog.info(LOG_TOPIC, "onSignInFailed");
	}

	@Override
	public void onSignInSucceeded() {
		DebugLog.info(LOG_TOPIC, "SignInSucceedd");

		// When pendingScoreSubmit is set, the best score stored in preferences is submitted, not
		// the last game's score, and the challenge leaderboard is opened.
		if (pendingScoreSubmit) {

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			int bestScore = prefs.getInt("best_score", 0);
			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.leaderboard_challenge_high_score),
					bestScore);
			// show leader board of challenge
			startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(getApiClient(),
							getString(R.string.leaderboard_challenge_high_score)),
					5001);
			// Cleared so that later sign-ins neither submit again nor reopen the leaderboard.
			pendingScoreSubmit = false;
		}

	}

	/**
	 * When set, the best score is submitted and the leaderboard opened once
	 * sign-in succeeds.
	 */
	boolean pendingScoreSubmit = false;

}
