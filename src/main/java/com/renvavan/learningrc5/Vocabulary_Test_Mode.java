/*
 * Runs a timed multiple-choice test. onCreate reads the test type and size from the starting
 * Intent, opens the question database, shuffles indices into the static shuffledOrder, copies the
 * chosen Question objects into testItems and lays out the screen for the first one. Navigation,
 * submit and exit listeners get this activity. Each tick of timerTask goes through onTimerTick,
 * which shows the remaining time. At zero it records the current choice, scores every answer into
 * SharedPreferences and opens Vocabulary_Test_Result with the type and score. The static
 * questionCount is also read by the result screen, so it must hold the final size of this test.
 */
package com.renvavan.learningrc5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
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
import com.viet_talent.study.toeic_rc5.R;

import ad.delivery.AdBanner;
import scoring.AnswerSheet;
import com.quiz.data.Question;
import com.quiz.data.QuestionDatabase;
import dictionary.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class Vocabulary_Test_Mode extends Activity

{

	private AdView adView;

	/**
	 * Shared static list of indices into the database result. shuffleQuestions rebuilds it on
	 * every onCreate, and its first questionCount entries pick the test items.
	 */
	public static ArrayList shuffledOrder = new ArrayList();

	RadioButton answer1Button, answer2Button, answer3Button, answer4Button;
	TextView questionText, positionText, timeText;
	ScrollView questionScroll, answerScroll;
	Button shareButton, finishButton;
	Button nextButton, backButton;

	int testType, totalItems, questionType;

	/**
	 * Static, so Vocabulary_Test_Result reads the size of the last test from here. onCreate resets
	 * it from the question_type extra, and shuffleQuestions may lower it to totalItems.
	 */
	public static int questionCount = 40;

	ArrayList allItems;
	ArrayList testItems;
	/**
	 * Holds one entry per question, with -1 meaning unanswered. A set entry holds the checked
	 * radio button id as a float; showQuestion and saveAnswers only test whether it differs from
	 * -1.
	 */
	ArrayList userAnswers;

	QuestionDatabase database;

	/**
	 * Seconds left. onCreate replaces this with questionCount * 45 before the first tick.
	 */
	int remainingSeconds = 1500;

	/**
	 * currentIndex is the 1-based position of the shown question, so currentIndex - 1 indexes
	 * testItems, userAnswers and answers. scoreAnswers adds to scoredCount.
	 */
	int currentIndex = 1, scoredCount = 0;
	private AdBanner bannerAd = null;

	private Typeface typeface;

	private float density;

	RelativeLayout rootLayout;
	RelativeLayout.LayoutParams bannerParams;
	private boolean showsNativeAd = true;
	private int adMode = 0;

	AnswerSheet answers;

	Handler handler = new Handler();

	private int screenHeight = 800;

	boolean timerReady = false;

	Runnable timerTask = null;
	/**
	 * True while a tick is pending on handler. onPause and onBackPressed clear it, and onResume
	 * checks it so it does not post a second tick.
	 */
	boolean timerRunning = false;

	/**
	 * Maps an option number from 1 to 4 to that option's text in testItems[index]. Any other
	 * value, such as -1 for no answer, gives an empty string; scoreAnswers uses this only for
	 * logging.
	 */
	private String getOptionText(int option, int index)
	{
		if (option == 1)
		{
			return (((Question) testItems.get(index)).getAnswer1());
		} else if (option == 2)
		{
			return (((Question) testItems.get(index)).getAnswer2());
		} else if (option == 3)
		{
			return (((Question) testItems.get(index)).getAnswer3());
		} else if (option == 4)
		{
			return (((Question) testItems.get(index)).getAnswer4());
		} else
		{
			return "";
		}

	}

	/**
	 * Adds a bottom banner 50 dp high, e.g. 75 px at density 1.5. A device country matching Japan
	 * gets an AdBanner started at once and adMode 2; any other country gets an AdView. Only one of
	 * adView and bannerAd is set, which the lifecycle methods rely on through their null checks.
	 */
	private void setupAds()
	{
		String curCountry = Locale.getDefault().getCountry();
		rootLayout = (RelativeLayout) findViewById(R.id.vocabulary_test_mode_main);
		bannerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		bannerParams.height = (int) (50 * density);

		if (curCountry.equalsIgnoreCase(Locale.JAPAN.getCountry()))
		{
			bannerAd = AdBanner.create(this, 54129, 102550);
			bannerAd.start();
			rootLayout.addView(bannerAd, bannerParams);
			showsNativeAd = true;
			adMode = 2;
		} else
		{
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView.setAdSize(AdSize.BANNER);
			adView.loadAd(new AdRequest.Builder().build());
			rootLayout.addView(adView, bannerParams);
			showsNativeAd = false;
		}
	}

	/**
	 * Shows remainingSeconds as mm : ss and then counts down one second, e.g. 450 shows "07 : 30"
	 * and leaves 449. Once the decrement reaches 0, which is right after "00 : 01" is shown, it
	 * stops the timer, saves the current choice, scores, opens the result screen and returns
	 * false; otherwise it returns true.
	 */
	final boolean onTimerTick()
	{
		int min = remainingSeconds / 60;
		int sec = remainingSeconds % 60;
		StringBuilder sb = new StringBuilder();

		if (min < 10)
		{
			sb.append("0" + min);
		} else
		{
			sb.append(min);
		}

		sb.append(" : ");

		if (sec < 10)
		{
			sb.append("0" + sec);
		} else
		{
			sb.append(sec);
		}

		timeText.setText(sb.toString());
		remainingSeconds--;

		if (remainingSeconds <= 0)
		{
			Toast alertTimeOut = Toast.makeText(Vocabulary_Test_Mode.this,
					getString(R.string.toast_time_expired), Toast.LENGTH_LONG);
			alertTimeOut.setGravity(Gravity.CENTER, 0, 0);
			alertTimeOut.show();

			// Removing the pending tick before finishing stops another tick from running on the
			// finishing activity.
			handler.removeCallbacks(timerTask);
			timerRunning = false;

			// Records the choice still on screen so that scoreAnswers, which reads answers rather
			// than the radio group, counts it.
			answers.setAnswer(currentIndex - 1, getSelectedOption());
			RadioGroup group = (RadioGroup) findViewById(R.id.vocabulary_radio_group);
			int selected = group.getCheckedRadioButtonId();
			if (selected != -1)
			{
				userAnswers.set(currentIndex - 1, (float) selected);
			}

			// Must follow the two stores above so the last shown question is both scored and
			// saved.
			scoreAnswers();

			Intent resultIntent = new Intent(Vocabulary_Test_Mode.this,
					Vocabulary_Test_Result.class);
			resultIntent.putExtra("type", testType);
			resultIntent.putExtra("scored", scoredCount);
			startActivity(resultIntent);
			finish();
			return false;
		}

		return true;
	}

	/**
	 * Builds shuffledOrder. With more items than questionCount it uses 1 to totalItems - 1, e.g.
	 * 100 items gives 1..99 in random order, and loadQuestions takes the first questionCount of
	 * them. Otherwise it uses every index, 0 to totalItems - 1, and questionCount becomes
	 * totalItems. Needs totalItems from openDatabase.
	 */
	private void shuffleQuestions()
	{
		if (totalItems > questionCount)
		{
			shuffledOrder = new ArrayList(totalItems - 1);
			for (int i = 0; i < totalItems - 1; i++)
			{
				shuffledOrder.add(i + 1);
			}

		} else
		{
			shuffledOrder = new ArrayList();
			for (int i = 0; i < totalItems; i++)
			{
				shuffledOrder.add(i);
			}
			questionCount = totalItems;

		}

		Collections.shuffle(shuffledOrder);
	}

	/**
	 * Returns 1 to 4 for whichever answer button is checked, found by comparing its id with the
	 * four buttons, or -1 when nothing is checked. This 1-based number is what answers stores and
	 * what getCorrectAnswer is compared with.
	 */
	final int getSelectedOption()
	{
		RadioGroup group = (RadioGroup) findViewById(R.id.vocabulary_radio_group);
		int selected = group.getCheckedRadioButtonId();
		if (selected != -1)
		{
			int value = -1;
			RadioButton b = (RadioButton) findViewById(selected);
			DebugLog.info("Vocabulary_Test_Mode", "selected = " + selected);

			DebugLog.info("Vocabulary_Test_Mode", "b.getID = " + b.getId());
			DebugLog.info("Vocabulary_Test_Mode", "anwer1 = " + answer1Button.getId());
			DebugLog.info("Vocabulary_Test_Mode", "anwer2 = " + answer2Button.getId());
			DebugLog.info("Vocabulary_Test_Mode", "anwer3 = " + answer3Button.getId());
			DebugLog.info("Vocabulary_Test_Mode", "anwer4 = " + answer4Button.getId());
			if (b.getId() == answer1Button.getId())
			{
				value = 1;
			} else if (b.getId() == answer2Button.getId())
			{
				value = 2;
			} else if (b.getId() == answer3Button.getId())
			{
				value = 3;
			} else if (b.getId() == answer4Button.getId())
			{
				value = 4;
			}

			return value;
		}
		else
		{
			return -1;
		}

	}

	/**
	 * Needs totalItems, questionCount and shuffledOrder from the earlier steps. Test item i is
	 * database item shuffledOrder[i], e.g. an order starting 57, 3 makes question 1 item 57 and
	 * question 2 item 3. Every user answer starts at -1, and AnswerSheet is sized to
	 * questionCount.
	 */
	private void loadQuestions()
	{
		allItems = new ArrayList(totalItems);
		allItems = database.getQuestions(testType);

		testItems = new ArrayList(questionCount);
		userAnswers = new ArrayList(questionCount);

		for (int i = 0; i < questionCount; i++)
		{
			userAnswers.add((float) -1);
			testItems.add((Question) allItems.get(((Integer) shuffledOrder.get(i)).intValue()));
		}

		answers = new AnswerSheet(questionCount);

	}

	/**
	 * Fills totalItems with the count for testType. On IOException the trace is printed and
	 * totalItems stays 0, so shuffleQuestions takes its else branch with no items.
	 */
	private void openDatabase()
	{
		try
		{
			database = new QuestionDatabase(getApplicationContext());
			database.createDatabase();
			totalItems = database.getQuestionCount(testType);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sizes and places the header, question, answers and navigation buttons as fractions of the
	 * display, and fills them from testItems[0], so loadQuestions must run first. Text size is
	 * (screenHeight * 30 / 800) / density, with integer math before the division, e.g. 1280 px at
	 * density 2 gives 48 / 2 = 24 sp.
	 */
	private void initViews()
	{
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		typeface = Typeface.createFromAsset(getAssets(), "font/electric.ttf");
		density = getApplicationContext().getResources().getDisplayMetrics().density;

		positionText = (TextView) findViewById(R.id.vocabulary_test_mode_position);
		RelativeLayout.LayoutParams textPositionParam = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 3.5), display.getHeight() / 12);
		// Header cells are each width / 3.5 wide, at left margins of 5, width / 2.9 and 2 * width
		// / 2.9. At 480 px wide that gives 137 px cells at 5, 165 and 331.
		textPositionParam.leftMargin = (int) (display.getWidth() / 2.9);
		textPositionParam.topMargin = 5;
		positionText.setText(currentIndex + "/" + questionCount);
		positionText.setLayoutParams(textPositionParam);
		positionText.setTypeface(null, Typeface.BOLD);
		positionText.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		positionText.setTextColor(Color.WHITE);
		positionText.setTextSize((screenHeight * 30 / 800) / density);
		positionText.setBackgroundColor(Color.GRAY);

		timerReady = false;


		shareButton = (Button) findViewById(R.id.icon_share);
		shareButton.setVisibility(Button.GONE);

		finishButton = (Button) findViewById(R.id.vocabulary_test_mode_finish);
		RelativeLayout.LayoutParams finishButtonParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 3.5), display.getHeight() / 12);
		finishButtonParams.leftMargin = 5;
		finishButtonParams.topMargin = 5;
		finishButton.setLayoutParams(finishButtonParams);
		finishButton.setTextSize((screenHeight * 30 / 800) / density);
		finishButton
				.setOnClickListener(new VocabularyTestSubmitListener(this));

		timeText = (TextView) findViewById(R.id.Testmode_time);
		RelativeLayout.LayoutParams textTimeParam = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 3.5), display.getHeight() / 12);
		textTimeParam.leftMargin = (int) ((2 * display.getWidth()) / 2.9);
		textTimeParam.topMargin = 5;
		timeText.setLayoutParams(textTimeParam);
		timeText.setTypeface(typeface, Typeface.BOLD);
		timeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		timeText.setTextColor(Color.BLUE);
		timeText.setTextSize((screenHeight * 30 / 800) / density);
		timeText.setBackgroundColor(Color.GRAY);

		questionScroll = (ScrollView) findViewById(R.id.Question);
		RelativeLayout.LayoutParams questionScrollParams;

		// A display exactly 480 px high gets a taller question area, 1.7 tenths of the height
		// instead of 1.6, i.e. 81 px instead of 76.
		if (display.getHeight() == 480)
		{
			questionScrollParams = new RelativeLayout.LayoutParams(
					display.getWidth(),
					(int) (display.getHeight() * 1.7 / 10));
		}
		else
		{
			questionScrollParams = new RelativeLayout.LayoutParams(
					display.getWidth(),
					(int) (display.getHeight() * 1.6 / 10));
		}

		questionScrollParams.leftMargin = 0;
		questionScrollParams.topMargin = (int) (display.getHeight() / 10);
		questionScroll.setLayoutParams(questionScrollParams);


		questionText = (TextView) findViewById(R.id.TextQuestion);
		questionText.setText(((Question) testItems.get(0)).getQuestion());
        questionText.setTextColor(Color.BLACK);

		answerScroll = (ScrollView) findViewById(R.id.vocabulary_scrollview);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
				display.getWidth(), display.getHeight() * 5 / 10);
		scrollParams.leftMargin = 0;
		scrollParams.topMargin = (int) (display.getHeight() * 2.6 / 10);
		answerScroll.setLayoutParams(scrollParams);

		answer1Button = (RadioButton) findViewById(R.id.answers01);
		answer1Button.setText(((Question) testItems.get(0)).getAnswer1());
		answer2Button = (RadioButton) findViewById(R.id.answers02);
		answer2Button.setText(((Question) testItems.get(0)).getAnswer2());
		answer3Button = (RadioButton) findViewById(R.id.answers03);
		answer3Button.setText(((Question) testItems.get(0)).getAnswer3());
		answer4Button = (RadioButton) findViewById(R.id.answers04);
		answer4Button.setText(((Question) testItems.get(0)).getAnswer4());
											

		RelativeLayout.LayoutParams Param_back = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 14);
		backButton = (Button) findViewById(R.id.Back);
		Param_back.leftMargin = display.getWidth() * 1 / 12;

		Param_back.topMargin = display.getHeight() * 7 / 10;
		backButton.setLayoutParams(Param_back);
		backButton.setTextSize((screenHeight * 30 / 800) / density);

		// Back starts hidden on the first question, and nothing in this method shows it again.
		if (currentIndex <= 1)
		{
			backButton.setVisibility(Button.INVISIBLE);
		}
		backButton.setOnClickListener(new VocabularyTestPrevListener(this));

		RelativeLayout.LayoutParams Param_next = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 14);
		nextButton = (Button) findViewById(R.id.Next);
		Param_next.leftMargin = (int) ((display.getWidth() * 3) / 4.5);
		Param_next.topMargin = display.getHeight() * 7 / 10;
		nextButton.setLayoutParams(Param_next);
		nextButton.setTextSize((screenHeight * 30 / 800) / density);
		nextButton.setOnClickListener(new VocabularyTestNextListener(this));
	}

	/**
	 * Writes answers.getAnswer(i) under "useranswer_typeN" + i, but only for questions whose
	 * userAnswers entry is not -1. For example, index 12 of type 1 goes to "useranswer_type112";
	 * types other than 1 and 2 use the type3 keys. Each write is committed.
	 */
	private void saveAnswers()
	{
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		for (int i = 0; i < Vocabulary_Test_Mode.questionCount; i++)
		{
			if (((Float) userAnswers.get(i)).floatValue() != -1)
			{
				if (testType == 1)
				{
					editor.putInt("useranswer_type1" + i, this.answers.getAnswer(i));
				}
				else if (testType == 2)
				{
					editor.putInt("useranswer_type2" + i, this.answers.getAnswer(i));
				}
				else
				{
					editor.putInt("useranswer_type3" + i, this.answers.getAnswer(i));
				}
				editor.commit();
			}
		}
	}

	private void confirmExit()
	{
		// onBackPressed stops the timer before this dialog is shown, and both buttons get
		// listeners holding this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.dialog_exit_content))
				.setPositiveButton(getString(R.string.button_exit),
						new VocabularyTestExitListener(this))
				.setNegativeButton(getString(R.string.dialog_no),
						new VocabularyTestResumeListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * For every question, compares the stored 1 to 4 answer with getCorrectAnswer and adds each
	 * match to scoredCount. It stores "testN." + i as 1 or 0 and "testN.id" + i as the correct
	 * option, with N being 1, 2, or 3 for any other type. saveAnswers then adds the user's own
	 * choices. scoredCount is added to without a reset, and onTimerTick sends it as the score.
	 */
	protected void scoreAnswers()
	{
		for (int i = 0; i < questionCount; i++)
		{
			DebugLog.info("T.DUY Test", "  correct       "
					+ getOptionText(((Question) testItems.get(i)).getCorrectAnswer(), i));
			DebugLog.info("T.DUY Test", "  correct   user     " + answers.getAnswer(i));
			SharedPreferences pref;

			if (answers.getAnswer(i) == ((Question) testItems.get(i)).getCorrectAnswer())
			{
				scoredCount++;
				pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = pref.edit();
				if (testType == 1)
				{
					editor.putInt("test1." + i, 1);
					editor.putInt("test1.id" + i, ((Question) testItems.get(i)).getCorrectAnswer());
				}
				else if (testType == 2)
				{
					editor.putInt("test2." + i, 1);
					editor.putInt("test2.id" + i, ((Question) testItems.get(i)).getCorrectAnswer());
				}
				else
				{
					editor.putInt("test3." + i, 1);
					editor.putInt("test3.id" + i, ((Question) testItems.get(i)).getCorrectAnswer());
				}
				editor.commit();
			}
			else
			{
				pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = pref.edit();
				if (testType == 1)
				{
					editor.putInt("test1." + i, 0);
					editor.putInt("test1.id" + i, ((Question) testItems.get(i)).getCorrectAnswer());
				}
				else if (testType == 2)
				{
					editor.putInt("test2." + i, 0);
					editor.putInt("test2.id" + i, ((Question) testItems.get(i)).getCorrectAnswer());
				}
				else
				{
					editor.putInt("test3." + i, 0);
					editor.putInt("test3.id" + i, ((Question) testItems.get(i)).getCorrectAnswer());
				}
				editor.commit();
			}
		}

		saveAnswers();


	}

	/**
	 * position is 1-based. The group is cleared first so the previous question's check does not
	 * carry over. The method then fills the texts and re-checks the stored answer only if
	 * userAnswers marks the question answered. The counter shows currentIndex, not position, so
	 * callers must update currentIndex first.
	 */
	protected void showQuestion(int position)
	{
		int i = -1;
		RadioGroup group = (RadioGroup) findViewById(R.id.vocabulary_radio_group);
		group.clearCheck();

		i = this.answers.getAnswer(position - 1);

		questionText.setText(((Question) testItems.get(position - 1)).getQuestion());
		answer1Button.setText(((Question) testItems.get(position - 1)).getAnswer1());
		answer2Button.setText(((Question) testItems.get(position - 1)).getAnswer2());
		answer3Button.setText(((Question) testItems.get(position - 1)).getAnswer3());
		answer4Button.setText(((Question) testItems.get(position - 1)).getAnswer4());

		if (((Float) userAnswers.get(position - 1)).floatValue() != -1)
		{
			if (i == 1)
			{
				answer1Button.setChecked(true);
			}
			else if (i == 2)
			{
				answer2Button.setChecked(true);
			}
			else if (i == 3)
			{
				answer3Button.setChecked(true);
			}
			else if (i == 4)
			{
				answer4Button.setChecked(true);
			}
		}
		positionText.setText(currentIndex + "/" + questionCount);
	}

	@Override
	public void onBackPressed()
	{
		// Stops ticking while the exit dialog is open so the clock does not run down behind it.
		handler.removeCallbacks(timerTask);
		timerRunning = false;
		confirmExit();
	}

	/**
	 * Order matters here. question_type sets questionCount before the clock is sized, e.g. type 2
	 * gives 25 questions and 1125 s. openDatabase sets totalItems for shuffleQuestions, which may
	 * then lower questionCount after the clock was set. loadQuestions needs both, and initViews
	 * needs testItems. timerTask.run() shows the first tick at once, and timerRunning = true stops
	 * onResume from posting a second one.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent detailIntent = getIntent();
		testType = detailIntent.getIntExtra("type", 1);
		questionType = detailIntent.getIntExtra("question_type", 1);
		DebugLog.info("Vocabulary_Test_Mode", "question_type =" + questionType);
		if (questionType == 3)
		{
			questionCount = 40;
		}
		else if (questionType == 2)
		{
			questionCount = 25;
		}
		else
		{
			questionCount = 10;
		}

		remainingSeconds = questionCount * 45;

		if (testType == 1)
		{
			setTitle(getString(R.string.title_activity_vocabulary_test));

		}
		else
		{
			setTitle(getString(R.string.title_activity_grammar_test));
		}
		setContentView(R.layout.vocabulary_test_mode_activity);

		timerTask = new VocabularyTestTimerTask(this);
		setupAds();
		openDatabase();
		shuffleQuestions();
		loadQuestions();
		initViews();
		timerTask.run();
		timerRunning = true;
	}

	@Override
	public void onDestroy()
	{
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		// Removes the pending tick so no time passes while the activity is paused; onResume
		// restarts the count.
		handler.removeCallbacks(timerTask);
		timerRunning = false;
		if (adView != null)
			adView.pause();
		if (bannerAd != null)
			bannerAd.stop();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		if (timerRunning == false)
		{
			// The next tick is due one second after resuming.
			handler.postDelayed(timerTask, 1000);
			timerRunning = true;
		}
		if (adView != null)
			adView.resume();
		if (bannerAd != null)
			bannerAd.start();
		super.onResume();
	}
}
