/*
 * Runs one practice session over the questions of a section. onCreate reads the section type and
 * the starting index from the intent, builds the ad strip, loads that section's questions from
 * QuestionDatabase, and lays out the screen with sizes taken from the display. setupViews must run
 * after loadQuestions because it reads the question list and total. The listener classes then call
 * showQuestion to move between questions and checkAnswer to grade a chosen option. Progress lives
 * in default SharedPreferences: the last position per type, a per-question collected flag and a
 * per-question answered-correctly flag.
 */
package com.renvavan.learningrc5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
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
import com.quiz.data.Question;
import com.quiz.data.QuestionDatabase;
import ad.delivery.AdBanner;
import dictionary.WordLinkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class Practice_Mode extends Activity {
	private AdView banner;
	private SharedPreferences preferences;

	Button shareButton;

	SharedPreferences.Editor editor;

	Button collectionButton;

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



	Button backButton;
	Button nextButton;
	/**
	 * Zero-based index into questions. The screen shows position + 1, so index 0 is displayed as
	 * 1/total.
	 */
	int position;

	QuestionDatabase questionStore;

	RelativeLayout layout;
	RelativeLayout.LayoutParams layoutParams;

	int[] order; // Mảng chứa mã câu hỏi với vị trí tương ứng trong mảng

	/**
	 * total sets the counter and the Next limit, while count sets the size of order. Both come
	 * from getQuestionCount, and both stay 0 if opening the database throws.
	 */
	int total;
	int count;//So luong cau hoi
	int type;

	/**
	 * Holds the stored collected flag for the question on screen. setupViews and showQuestion
	 * refresh it from the key collect_typeN_pos plus the index.
	 */
	Boolean collected;
	
	private AdBanner adBanner = null;
	private WebView commentView;

	/**
	 * Raw list filled by loadQuestions. Each element is cast to Question when it is read.
	 */
	ArrayList questions = new ArrayList();
	int index = 0;

	Handler handler = new Handler();
	private float density;
	private int screenHeight = 800;

	/**
	 * Only the latest toast is kept. Each new message, and onPause, cancels it first, so messages
	 * never queue.
	 */
	Toast toast = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent extra overwrites this reset right away; when the extra is absent, position
		// defaults to 1.
		position = 1;
		total = 0;

		Intent intent = getIntent();
		position = intent.getIntExtra("position", 1);
		type = intent.getIntExtra("type", 1);
		if (type == 1) {
			setTitle(getString(R.string.title_activity_vocabulary_practice_check));
		} else {
			setTitle(getString(R.string.title_activity_grammar_practice_check));
		}
		setContentView(R.layout.practice_mode_layout);

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();

		// setupAd needs the content view set above, and setupViews needs the questions loaded and
		// the preferences ready, so these calls must stay in this order.
		setupAd();
		loadQuestions();
		initOrder();
		setupViews();
	}

	@Override
	protected void onDestroy() {

		if (banner != null) {
			banner.destroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).edit();
		// Any type other than 2 or 3 is saved under the type-1 key; for example, type 2 stores
		// into type2_practice_position.
		String posPreference = "type1_practice_position";
		if (type == 2) {
			posPreference = "type2_practice_position";
		}
		if (type == 3) {
			posPreference = "type3_practice_position";
		}
		// commit is synchronous, so the position is written before onPause returns.
		editor.putInt(posPreference, position);
		editor.commit();

		if (toast != null) {
			toast.cancel();
		}
		
		// setupAd creates only one of the two ad objects, so the null checks act on whichever one
		// exists.
		if (banner != null) {
			banner.pause();
		}
		if (adBanner != null) {
			adBanner.stop();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		if (banner != null) {
			banner.resume();
		}
		if (adBanner != null) {
			adBanner.start();
		}

		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the comment page's history; only when that history is empty
		// does the activity handle the key normally.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && commentView.canGoBack()) {
			commentView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void loadQuestions() {
		questionStore = new QuestionDatabase(this);
		try {
			questionStore.open();

			count = questionStore.getQuestionCount(type);

			questionStore.open();
			// Any type other than 1 or 2 loads type 3's questions, while count above is queried
			// with type itself.
			if (type == 1) {
				total = questionStore.getQuestionCount(1);
				questions = questionStore.getQuestions(1);
			} else if (type == 2) {
				total = questionStore.getQuestionCount(2);
				questions = questionStore.getQuestions(2);
			} else
			{
				total = questionStore.getQuestionCount(3);
				questions = questionStore.getQuestions(3);
			}

		} catch (IOException ioe) {

			// The exception is only printed, so questions, count and total keep their earlier
			// values.
			ioe.printStackTrace();
		}
	}

	private void initOrder() {
		// Khởi tạo mảng order
		order = new int[count];
		// Fills order with 1-based numbers in sequence; for example, count 3 gives {1, 2, 3}.
		for (int i = 0; i < count; i++) {
			order[i] = i + 1;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupViews() {

		// The lookup uses the zero-based index, so the default extra of 1 opens the second
		// question.
		Question q = (Question) questions.get(position);

		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		density = getApplicationContext().getResources().getDisplayMetrics().density;

		positionText = (TextView) findViewById(R.id.vocabulary_test_mode_position);
		RelativeLayout.LayoutParams layoutParamsPosi = new RelativeLayout.LayoutParams(
				display.getWidth() / 3, display.getHeight() / 12);
		layoutParamsPosi.leftMargin = display.getWidth() / 3;
		layoutParamsPosi.topMargin = 5;
		positionText.setText(String.valueOf(position + 1) + "/"
				+ String.valueOf(total));
		positionText.setLayoutParams(layoutParamsPosi);
		positionText.setTypeface(null, Typeface.BOLD);
		positionText.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		positionText.setTextColor(Color.WHITE);
		// Text size scales with screen height against 800 px, using integer math before dividing
		// by density. For example, height 1600 and density 2 give 1600*30/800 = 60, then 30.
		positionText.setTextSize(screenHeight * 30 / 800 / density);
		positionText.setBackgroundColor(Color.GRAY);

		shareButton = (Button) findViewById(R.id.icon_share);
		RelativeLayout.LayoutParams layoutParamsShare = new RelativeLayout.LayoutParams(
				display.getHeight() / 10, display.getHeight() / 10);
		// Pushes the share icon toward the right edge; for example, width 1080 gives 1080*2.4/2.9
		// = 893 px.
		layoutParamsShare.leftMargin = (int) ((display.getWidth() * 2.4) / 2.9);
		shareButton.setLayoutParams(layoutParamsShare);
		// The listener is bound to the question first shown here; showQuestion does not replace
		// it.
		shareButton.setOnClickListener(new PracticeShareListener(this, q));

		collectionButton = (Button) findViewById(R.id.icon_collection);
		RelativeLayout.LayoutParams layoutParamsCollection = new RelativeLayout.LayoutParams(
				display.getHeight() / 12, display.getHeight() / 12);
		layoutParamsCollection.leftMargin = display.getWidth() / 25;
		layoutParamsCollection.topMargin = display.getWidth() / 80;
		collectionButton.setLayoutParams(layoutParamsCollection);
		collectionButton.setTextSize(screenHeight * 30 / 800 / density);
		// The key is the type's prefix followed by the index; for example, type 2 at index 5 reads
		// collect_type2_pos5. A missing key counts as not collected.
		String collectPreference = "collect_type1_pos";
		if (type == 1) {
			collectPreference = "collect_type1_pos";
		} else if (type == 2) {
			collectPreference = "collect_type2_pos";
		} else {
			collectPreference = "collect_type3_pos";
		}
		collected = preferences.getBoolean(collectPreference + position, false);
		if (collected) {
			collectionButton.setBackgroundResource(R.drawable.checked_button);
		} else {
			collectionButton.setBackgroundResource(R.drawable.unchecked_button);
		}
		collectionButton.setText("");
		collectionButton.setOnClickListener(new PracticeCollectToggleListener(
				this));

		questionScroll = (ScrollView) findViewById(R.id.Question);

		// Subtracts a density-scaled 74, the nav button height (height / 14) and 17 px from 95.5%
		// of the screen height. For example, height 1400 and density 2 give 1337 - 148 - 100 - 17
		// = 1072 px.
		int totalHeight = (int) (display.getHeight() * 9.55 / 10 - 74 * density
				- display.getHeight() / 14 - 17);

		RelativeLayout.LayoutParams layoutParamsLinear = new RelativeLayout.LayoutParams(
				display.getWidth(), totalHeight);
		layoutParamsLinear.leftMargin = 0;
		layoutParamsLinear.topMargin = 5;
		questionScroll.setLayoutParams(layoutParamsLinear);

		questionText = (TextView) findViewById(R.id.TextQuestion);
		questionText.setText(q.getQuestion());
		// linkifyWords is applied to each text view only here; showQuestion sets new text without
		// calling it again.
		WordLinkUtils.linkifyWords(this, questionText);

		answer1Radio = (RadioButton) findViewById(R.id.answers01);
		answer1Radio.setText("");
		answer1Radio
				.setOnClickListener(new PracticeAnswer1Listener(this));
		answer1Text = (TextView) findViewById(R.id.text_answers01);
		answer1Text.setText(q.getAnswer1());
		WordLinkUtils.linkifyWords(this, answer1Text);

		answer2Radio = (RadioButton) findViewById(R.id.answers02);
		answer2Radio.setText("");
		answer2Radio
				.setOnClickListener(new PracticeAnswer2Listener(this));
		answer2Text = (TextView) findViewById(R.id.text_answers02);
		answer2Text.setText(q.getAnswer2());
		WordLinkUtils.linkifyWords(this, answer2Text);

		answer3Radio = (RadioButton) findViewById(R.id.answers03);
		answer3Radio.setText("");
		answer3Radio
				.setOnClickListener(new PracticeAnswer3Listener(this));
		answer3Text = (TextView) findViewById(R.id.text_answers03);
		answer3Text.setText(q.getAnswer3());
		WordLinkUtils.linkifyWords(this, answer3Text);

		answer4Radio = (RadioButton) findViewById(R.id.answers04);
		answer4Radio.setText("");
		answer4Radio
				.setOnClickListener(new PracticeAnswer4Listener(this));
		answer4Text = (TextView) findViewById(R.id.text_answers04);
		answer4Text.setText(q.getAnswer4());
		WordLinkUtils.linkifyWords(this, answer4Text);

		backButton = (Button) findViewById(R.id.Back);
		RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 14);
		layoutParamsBack.leftMargin = 5;
		backButton.setLayoutParams(layoutParamsBack);
		// Back is hidden at index 0 and Next at the last index; for example, total 20 hides Next
		// at index 19. showQuestion does not change either visibility.
		if (position < 1) {
			backButton.setVisibility(View.INVISIBLE);
		}
		backButton.setOnClickListener(new PracticeModePrevListener(this));

		nextButton = (Button) findViewById(R.id.Next);
		RelativeLayout.LayoutParams layoutParamsNext = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 14);
		layoutParamsNext.leftMargin = display.getWidth()
				- display.getWidth() / 4 - 5;
		nextButton.setLayoutParams(layoutParamsNext);
		if (position >= total-1) {
			nextButton.setVisibility(View.INVISIBLE);
		}
		nextButton.setOnClickListener(new PracticeModeNextListener(this));

		commentView = (WebView) findViewById(R.id.webview_comment);
		commentView.getSettings().setLoadsImagesAutomatically(true);

		commentView.setWebViewClient(new CommentWebViewClient(this));
		commentView.getSettings().setJavaScriptEnabled(true);
		commentView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The comment page is addressed by the one-based question number. Without a network, the
		// view is hidden and nothing is loaded.
		if (WordLinkUtils.isNetworkAvailable(this)) {
			commentView.loadUrl("http://quiz-notes.example/q"
					+ Integer.toString(position + 1) + "comment");
		} else {
			commentView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Clears all four radios, reloads the collected flag and the texts for the given index, and
	 * resets the answer colours that checkAnswer may have set. The argument shadows the field, yet
	 * the counter reads this.position, so the counter only matches when the caller has already set
	 * the field to the same index.
	 */
	final void showQuestion(int position) {
		if (toast != null) {
			toast.cancel();
		}

		answer1Radio.setChecked(false);
		answer2Radio.setChecked(false);
		answer3Radio.setChecked(false);
		answer4Radio.setChecked(false);

		String collectPreference = "collect_type1_pos";
		if (type == 1) {
			collectPreference = "collect_type1_pos";
		} else if (type == 2) {
			collectPreference = "collect_type2_pos";
		} else {
			collectPreference = "collect_type3_pos";
		}
		collected = preferences.getBoolean(collectPreference + position, false);
		if (collected) {
			collectionButton.setBackgroundResource(R.drawable.checked_button);
		} else {
			collectionButton.setBackgroundResource(R.drawable.unchecked_button);
		}

		Question q = ((Question) questions.get(position));
		questionText.setText(q.getQuestion());
		answer1Text.setText(q.getAnswer1());
		answer2Text.setText(q.getAnswer2());
		answer3Text.setText(q.getAnswer3());
		answer4Text.setText(q.getAnswer4());

		// Restore color
		answer1Text.setTextColor(getResources().getColor(R.color.Black));
		answer1Text.setTypeface(null, Typeface.NORMAL);

		answer2Text.setTextColor(getResources().getColor(R.color.Black));
		answer2Text.setTypeface(null, Typeface.NORMAL);

		answer3Text.setTextColor(getResources().getColor(R.color.Black));
		answer3Text.setTypeface(null, Typeface.NORMAL);

		answer4Text.setTextColor(getResources().getColor(R.color.Black));
		answer4Text.setTypeface(null, Typeface.NORMAL);

		positionText
				.setText(String.valueOf(this.position + 1) + "/" + String.valueOf(total));
	}

	/**
	 * Compares the 1-based option number with getCorrectAnswer of the question at the current
	 * position. A match shows a toast with the correct icon inserted at index 0 of the toast's
	 * layout and stores typeN_pra. plus the index as true (for example, type1_pra.4). It also
	 * shows the correct option in bold blue until showQuestion resets it. A miss only shows the
	 * incorrect toast and records nothing.
	 */
	final void checkAnswer(int answer) {
		if (toast != null) {
			toast.cancel();
		}

		Question q = ((Question) questions.get(position));

		int correctAnswer = q.getCorrectAnswer();

		if (answer == correctAnswer) {
			if (toast != null) {
				toast.cancel();
			}

			toast = Toast.makeText(getApplicationContext(),
					getString(R.string.toast_correct_answer),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.RIGHT, 0, 0);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			ImageView imageQuiz = new ImageView(getApplicationContext());
			imageQuiz.setImageResource(R.drawable.correct_icon);
			toastLayout.addView(imageQuiz, 0);
			toast.show();

			String doPreference = "type1_pra.";
			if (type == 2) {
				doPreference = "type2_pra.";
			}
			if (type == 3) {
				doPreference = "type3_pra.";
			}
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext()).edit();
			editor.putBoolean(doPreference + position, true);
			editor.commit();

			if (correctAnswer == 1) {
				answer1Text.setTextColor(getResources().getColor(R.color.blue));
				answer1Text.setTypeface(null, Typeface.BOLD);
			} else if (correctAnswer == 2) {
				answer2Text.setTextColor(getResources().getColor(R.color.blue));
				answer2Text.setTypeface(null, Typeface.BOLD);
			} else if (correctAnswer == 3) {
				answer3Text.setTextColor(getResources().getColor(R.color.blue));
				answer3Text.setTypeface(null, Typeface.BOLD);
			} else if (correctAnswer == 4) {
				answer4Text.setTextColor(getResources().getColor(R.color.blue));
				answer4Text.setTypeface(null, Typeface.BOLD);
			}

		} else {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(getApplicationContext(),
					getString(R.string.toast_incorrect_answer),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.RIGHT, 0, 0);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			ImageView imageQuiz = new ImageView(getApplicationContext());
			imageQuiz.setImageResource(R.drawable.incorrect_icon);
			toastLayout.addView(imageQuiz, 0);
			toast.show();
		}
	}

	/**
	 * Adds a bottom-aligned strip 50 dp high, which is 100 px at density 2. If the default
	 * locale's country matches Japan's, an AdBanner is created and started at once; otherwise a
	 * banner AdView is created. The lifecycle methods act on whichever field is non-null.
	 */
	private void setupAd() {
		String country = Locale.getDefault().getCountry();

		layout = (RelativeLayout) findViewById(R.id.pratice_mode_layout);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		float density = getApplicationContext().getResources().getDisplayMetrics().density;

		layoutParams.height = (int) (50.0f * density);

		if (country.equalsIgnoreCase(Locale.JAPAN.getCountry())) {
			adBanner = AdBanner.create(this, 54129, 102550);
			adBanner.start();
			layout.addView(adBanner, layoutParams);
		} else {
			banner = new AdView(this);
			banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			banner.setAdSize(AdSize.BANNER);
			banner.loadAd(new AdRequest.Builder().build());

			layout.addView(banner, layoutParams);
		}

	}
}
