/*
 * Shows the menu screen for one section, chosen by the type extra. Its test, practice, collection,
 * challenge and app buttons are stacked down the screen above a bottom banner ad. On each create,
 * it compares the installed version name with the one saved in default SharedPreferences and
 * deletes the Questions database when they differ. Clicks go to separate listener classes that
 * receive this activity. showSelectDialog builds a dialog whose radio group and cancel button are
 * wired to listeners that also receive that dialog.
 */
package com.renvavan.learningrc5;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viet_talent.study.toeic_rc5.R;
import dictionary.DebugLog;

import java.util.Locale;

public class Vocabulary_Activity extends Activity {
	private Button vocabularyTestButton;
	private Button vocabularyPracticeButton;
	private Button vocabularyCollectionButton;
	private Button challengeButton;
	
	private Button appButton;
	private Button googlePlayButton;

	int type;

	private AdView adView;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "type" extra picks the section: 1 vocabulary, 2 grammar.
		type = getIntent().getIntExtra("type", 1);
		// Any type other than 1 gets the grammar title.
		if (type == 1) {
			setTitle(getString(R.string.title_activity_vocabulary));
		} else {
			setTitle(getString(R.string.title_activity_grammar));
		}
		setContentView(R.layout.vocabulary_activity);
		
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// If the package lookup fails, version_now stays 1.0 and is compared like any other value.
		String version_now = "1.0";
		if (packageInfo != null) {
			version_now = packageInfo.versionName;
			DebugLog.info("CHECK VERSION", "version_now = " + version_now);			
		}

	
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		
		String version_old = preferences.getString("version_code", "");
		
		DebugLog.info("CHECK VERSION", "version_old = " + version_old);
		
		// An empty stored value means no version was saved yet, so the current one is recorded and
		// the database is kept. A different value, such as 1.2 saved and 1.3 installed, deletes
		// Questions and stores 1.3. An equal value changes nothing.
		if (version_old.equals("")) {
			editor.putString("version_code", version_now);
			editor.commit();
		} else {
			if (!version_now.equals(version_old)) {
				this.getApplicationContext().deleteDatabase("Questions");
				
				editor.putString("version_code", version_now);
				editor.commit();
			}		
		}
		
		setupAd();
		setupButtons();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}
	
	/**
	 * Adds a banner AdView in a bottom-aligned strip 50 dp high, which is 100 px at density 2.
	 * onPause, onResume and onDestroy pause, resume and destroy it.
	 */
	private void setupAd() {
		Locale.getDefault().getCountry();

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.learning_main);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		float density = getApplicationContext().getResources().getDisplayMetrics().density;

		layoutParams.height = (int) (50.0f * density);

		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		adView.loadAd(new AdRequest.Builder().build());

		layout.addView(adView, layoutParams);

	}

	/**
	 * Stacks five centred buttons, each screen width / 1.3 wide and a tenth of the height tall.
	 * Their top margins are 1, 2.35, 3.70, 5.05 and 6.4 tenths of the height, so each starts 1.35
	 * tenths below the previous one; on a 1000 px screen that is 135 px apart, leaving a 35 px gap
	 * between buttons.
	 */
	private void setupButtons() {
		Display display = getWindowManager().getDefaultDisplay();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		float density = getApplicationContext().getResources().getDisplayMetrics().density;

		vocabularyTestButton = (Button) findViewById(R.id.vocabulary_test_button);
		RelativeLayout.LayoutParams layoutParamsTest = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 1.3), display.getHeight() / 10);
		layoutParamsTest.topMargin = display.getHeight() * 1 / 10;
		layoutParamsTest.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		vocabularyTestButton.setLayoutParams(layoutParamsTest);
		// Text size is screenHeight * 30 / 800 in integer math, then divided by density; for
		// example, 1600 px at density 2 gives 60, then 30.
		vocabularyTestButton.setTextSize(screenHeight * 30 / 800
				/ density);
		vocabularyTestButton
				.setOnClickListener(new VocabularyActionListener(this));

		vocabularyPracticeButton = (Button) findViewById(R.id.vocabulary_pactice_button);
		RelativeLayout.LayoutParams layoutParamsPractice = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 1.3), display.getHeight() / 10);
		layoutParamsPractice.topMargin = (int) ((display.getHeight() * 2.35) / 10);
		layoutParamsPractice.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		vocabularyPracticeButton.setLayoutParams(layoutParamsPractice);
		vocabularyPracticeButton.setTextSize(screenHeight * 30 / 800
				/ density);
		vocabularyPracticeButton
				.setOnClickListener(new VocabularyPracticeListener(this));

		vocabularyCollectionButton = (Button) findViewById(R.id.vocabulary_collection_button);
		RelativeLayout.LayoutParams layoutParamsCollection = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 1.3), display.getHeight() / 10);
		layoutParamsCollection.topMargin = (int) ((display.getHeight() * 3.70) / 10);
		layoutParamsCollection.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		vocabularyCollectionButton.setLayoutParams(layoutParamsCollection);
		vocabularyCollectionButton.setTextSize(screenHeight * 30 / 800
				/ density);
		vocabularyCollectionButton
				.setOnClickListener(new VocabularyCollectionListener(this));

		challengeButton = (Button) findViewById(R.id.challenge_button);
		RelativeLayout.LayoutParams layoutParamsChallenge = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 1.3), display.getHeight() / 10);
		layoutParamsChallenge.topMargin = (int) ((display.getHeight() * 5.05) / 10);
		layoutParamsChallenge.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		challengeButton.setLayoutParams(layoutParamsChallenge);
		challengeButton.setTextSize(screenHeight * 30 / 800 / density);
		challengeButton
				.setOnClickListener(new VocabularyChallengeListener(this));
		
		appButton = (Button) findViewById(R.id.brirotra_app_button);
		RelativeLayout.LayoutParams layoutParamsApp = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() / 1.3), display.getHeight() / 10);
		layoutParamsApp.topMargin = (int) ((display.getHeight() * 6.4) / 10);
		layoutParamsApp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		appButton.setLayoutParams(layoutParamsApp);
		appButton.setTextSize(screenHeight * 30 / 800 / density);

		appButton.setOnClickListener(new AppClickListener(this));

		googlePlayButton = (Button) findViewById(R.id.google_play_icon);
		RelativeLayout.LayoutParams layoutParamsGGpaly = new RelativeLayout.LayoutParams(
				display.getHeight() / 12, display.getHeight() / 12);
		// The Play icon sits 3 px below the app button's top and 4 px inside its left edge; for
		// example, width 1300 gives (1300 - 1000) / 2 + 4 = 154 px. No click listener is set on it
		// here.
		layoutParamsGGpaly.topMargin = (int) ((display.getHeight()*6.4)/10)+3;
		layoutParamsGGpaly.leftMargin = (int) ((display.getWidth() - display
				.getWidth() / 1.3) / 2.0) + 4;
		googlePlayButton.setLayoutParams(layoutParamsGGpaly);

	}
	/**
	 * Builds a new cancelable, untitled dialog on each call. Both listeners receive the dialog
	 * along with this activity.
	 */
	final void showSelectDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_select_question);
		RadioGroup gp = (RadioGroup) dialog.findViewById(R.id.radioGroup1);
		gp.setOnCheckedChangeListener(new VocabularyTestTypeListener(this,
				dialog));
		Button cancel = (Button) dialog.findViewById(R.id.cancel_choose_status);
		cancel.setOnClickListener(new DialogCancelListener(this, dialog));
		dialog.show();
	}
}
