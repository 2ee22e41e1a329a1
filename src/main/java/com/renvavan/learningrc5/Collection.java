/*
 * Lists the bookmarked questions of one type as 1-based numbers in a grid of 24 per page, with
 * Back, Next and a page spinner. onCreate runs setupAds, loadCollectedPositions, buildLabels and
 * setupViews in that order, because the scan sets totalCount, and pageCount, the labels and the
 * spinner all depend on it. The bookmarked numbers are kept in the public static
 * collectedPositions list. The current page is saved to preferences in onDestroy and restored in
 * setupViews and onResume, and onResume then refills the labels through showPage.
 */
package com.renvavan.learningrc5;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viet_talent.study.toeic_rc5.R;
import com.quiz.data.QuestionDatabase;
import ad.delivery.AdBanner;
import dictionary.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class Collection extends Activity {

	/**
	 * One label per grid cell of the page, pageSize long; cells with no question stay null.
	 */
	String labels [];

	GridView gridView;
	Spinner pageSpinner;
	Button backButton;
	Button nextButton;
	CollectionGridAdapter adapter;

	RelativeLayout mainLayout;
	RelativeLayout.LayoutParams layoutParams;
	Display display;

	int type = 1;
	int currentPage = 1;
	/**
	 * Both this and totalCount end up as the number of bookmarked questions once
	 * loadCollectedPositions has run.
	 */
	int collectedCount;
	int totalCount;

	/**
	 * Questions per page; setupViews, showPage, onResume and onDestroy use the literal 24, which
	 * matches this value.
	 */
	int pageSize = 24;

	/** Pages of pageSize questions; there is always at least one. */
	int pageCount() {
		return (totalCount - 1) / pageSize + 1;
	}

	QuestionDatabase dbHelper;

	private AdView adView;
	private AdBanner nativeAd = null;
	private boolean useNativeAd = true;
	private int adSlot = 0;
	private int screenHeight = 800;
	/**
	 * 1-based numbers of the bookmarked questions, in ascending order; the list is cleared and
	 * refilled on each load.
	 */
	public static ArrayList collectedPositions = new ArrayList();
	ArrayList pagePositions = null;

	/**
	 * Makes the same banner choice as Check_Mode: an AdBanner for a Japan locale, an AdMob banner
	 * otherwise, 50 dp tall and pinned to the bottom.
	 */
	private void setupAds() {
		final String country = java.util.Locale.getDefault().getCountry();
		mainLayout = (RelativeLayout) findViewById(R.id.Main_practice);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		layoutParams.height = (int) (50 * scale);
		if (country.equalsIgnoreCase(java.util.Locale.JAPAN.getCountry())) {
			nativeAd = AdBanner.create(this, 54129, 102550);
			nativeAd.start();
			mainLayout.addView(nativeAd, layoutParams);
			useNativeAd = true;
			adSlot = 0;
		} else {
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setAdSize(AdSize.BANNER);
			adView.loadAd(new AdRequest.Builder().build());
			mainLayout.addView(adView, layoutParams);
			useNativeAd = false;
		}
	}

	/**
	 * Reads the type's question count from the database, then checks the collect_typeN_pos key for
	 * each pool index below it and records index + 1 for each one that is set. With 5 questions
	 * and bookmarks at 0 and 3, the list becomes [1, 4] and both counts become 2. If opening the
	 * database throws, the count keeps its earlier value (0 on a fresh activity) and nothing is
	 * added.
	 */
	private void loadCollectedPositions() {
		try {
			dbHelper = new QuestionDatabase(getApplicationContext());
			dbHelper.open();

			totalCount = dbHelper.getQuestionCount(type);

			collectedCount = dbHelper.getQuestionCount(type);
		} catch (IOException e) {
			e.printStackTrace();
		}
		//collected shared prefs
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		boolean collected;

		// Cleared first because the list is static and would otherwise keep entries from an
		// earlier load.
		collectedPositions.clear();
		int size = 0;
		for (int i = 0; i < collectedCount; i++) {
			if (type == 1) {
				collected = mySharedPreferences.getBoolean("collect_type1_pos" + i, false);
			} else if (type == 2) {
				collected = mySharedPreferences.getBoolean("collect_type2_pos" + i, false);
			} else {
				collected = mySharedPreferences.getBoolean("collect_type3_pos" + i, false);
			}
			if (collected) {
				collectedPositions.add(i + 1);
				size++;
			}
		}
		collectedCount = size;
		totalCount = size;
	}

	/**
	 * Restores the page from the saved position, clamped to the last page: a saved 47 gives 47 /
	 * 24 + 1 = 2, reduced to 1 if only one page exists. It then sizes the grid to 9/14 of the
	 * height and places Back, the spinner and Next in a row at 10/14 of the height. It fills the
	 * spinner with page numbers and attaches the grid adapter to labels.
	 */
	private void setupViews() {
		String name = "type1_collection_position";
		if (type==2) {
			name = "type2_collection_position";
		}
		if (type==3) {
			name = "type3_collection_position";
		}
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int currentPosition = mySharedPreferences.getInt(name, 0);
		currentPage = Math.min(currentPosition/24 + 1, pageCount());

		Display display = getWindowManager().getDefaultDisplay();
		int gridViewHeight = 9 * display.getHeight() / 14;
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				display.getWidth(), gridViewHeight);
		params.leftMargin = 0;
		params.topMargin = display.getHeight() / 24;

		pageSpinner = (Spinner) findViewById(R.id.spinner_position);
		// There is always at least one page. A totalCount of 24 gives one page, 25 two.
		String items[] = new String[pageCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (i + 1) + "";
		}
		ArrayAdapter adapter1 = new ArrayAdapter(
				getApplicationContext(), R.layout.row,
				items);
		adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
		pageSpinner.setAdapter(adapter1);
		// Spinner entries are 0-based and pages are 1-based.
		pageSpinner.setSelection(currentPage-1);
		pageSpinner
				.setOnItemSelectedListener(new CollectionPageSpinnerListener(this, display,density));

		backButton = (Button) findViewById(R.id.page_back);
		nextButton = (Button) findViewById(R.id.page_next);

		gridView = (GridView) findViewById(R.id.GridView_Question_practice);
		gridView.setLayoutParams(params);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 13);
		params1.leftMargin = 5;
		params1.topMargin = 10 * display.getHeight() / 14;
		backButton.setLayoutParams(params1);

		backButton.setOnClickListener(new CollectionPreviousPageListener(this));

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 13);
		params2.leftMargin = display.getWidth() - display.getWidth() / 4 - 5;
		params2.topMargin = 10 * display.getHeight() / 14;
		nextButton.setLayoutParams(params2);

		nextButton.setOnClickListener(new CollectionNextPageListener(this));

		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				display.getWidth() / 4, display.getHeight() / 13);
		// width / 2 - width / 8 centres the quarter-width spinner.
		params3.leftMargin = display.getWidth() / 2 - display.getWidth() / 8;
		params3.topMargin = 10 * display.getHeight() / 14;
		pageSpinner.setLayoutParams(params3);

		adapter = new CollectionGridAdapter(this, getApplicationContext(),
				labels);
		gridView.setAdapter(adapter);

	}

	/**
	 * Fills the first min(pageSize, totalCount) cells with the first bookmarked numbers, and the
	 * remaining cells stay null. It needs collectedPositions and totalCount from
	 * loadCollectedPositions.
	 */
	public void buildLabels() {
		labels = new String[pageSize];
		DebugLog.info("Collection", "max="+ totalCount);
		for (int i = 0; i < pageSize; i++) {
			if (i < totalCount) {
				DebugLog.info("J.SMITH TESTnnnn", "i = "+ Collection.collectedPositions.get(i));
				labels[i] = (Collection.collectedPositions.get(i)) + "";
			}
		}
	}

	/**
	 * Overwrites all 24 labels with consecutive numbers starting at (i - 1) * 24, so page 2 gives
	 * 24 to 47, then runs CollectionRefreshTask on the UI thread. labels must already be a 24-cell
	 * array, as buildLabels makes it.
	 */
	protected void showPage(int i) {
		for (int i1 = 0; i1 < 24; i1++) {
			labels[i1] = ((i - 1) * 24 + i1) + "";
		}

		this.runOnUiThread(new CollectionRefreshTask(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		if (type == 1) {
			setTitle(getString(R.string.title_activity_vocabulary_collection));
		} else {
			setTitle(getString(R.string.title_activity_grammar_collection));
		}
		setContentView(R.layout.practice_layout);
		display = getWindowManager().getDefaultDisplay();

		setupAds();
		loadCollectedPositions();
		buildLabels();
		setupViews();
	}

	/**
	 * Saves the last index of the current page, currentPage * 24 - 1, for example 47 for page 2.
	 * setupViews and onResume map this back to the same page, since 47 / 24 + 1 = 2.
	 */
	@Override
	protected void onDestroy() {
		SharedPreferences.Editor prefsEditor = PreferenceManager
		.getDefaultSharedPreferences(getApplicationContext()).edit();
		String name = "type1_collection_position";
		if (type==2) {
			name = "type2_collection_position";
		}
		if (type==3) {
			name = "type3_collection_position";
		}
		prefsEditor.putInt(name, currentPage*24-1);
		prefsEditor.commit();
		if (adView != null) {
			adView.destroy();
		}
		// dbHelper was opened in loadCollectedPositions and is closed only here.
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		if (nativeAd != null) {
			nativeAd.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String name = "type1_collection_position";
		if (type==2) {
			name = "type2_collection_position";
		}
		if (type==3) {
			name = "type3_collection_position";
		}
		int currentPosition = mySharedPreferences.getInt(name, 0);
		currentPage = Math.min(currentPosition/24 + 1, pageCount());
		showPage(currentPage);

		if (adView != null) {
			adView.resume();
		}
		if (nativeAd != null) {
			nativeAd.start();
		}
		super.onResume();
	}
}
