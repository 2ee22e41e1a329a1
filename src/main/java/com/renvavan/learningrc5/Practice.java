/*
 * Lists the questions of one set as a grid of 24 numbered cells per page, with previous and next
 * buttons, a page spinner and a bottom ad banner. onCreate reads the set size, creates the label
 * array, then builds the views, handing that array to the grid adapter; updatePage rewrites the
 * same array in place and posts PracticeRefreshTask to redraw on the UI thread. The current page
 * is kept in preferences as a per-type question index: onDestroy writes the last index of the
 * page, and setupViews and onResume turn it back into a page number.
 */
package com.renvavan.learningrc5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class Practice extends Activity{
	GridView gridView;
	String[] questionNumbers;
	PracticeGridAdapter adapter;
	Display display;
	Spinner pageSpinner;
	Button prevButton;
	Button nextButton;
	com.quiz.data.QuestionDatabase db;
	RelativeLayout adContainer;
	int type;
	
	int currentPage = 1;
	/**
	 * updatePage, setupViews and onDestroy use the literal 24, so a change here must be matched
	 * there.
	 */
	int pageSize = 24;
	int totalCount = 0;

	/** Pages of pageSize questions; there is always at least one. */
	int pageCount() {
		// Example: 48 questions give 47 / 24 + 1 = 2 pages and 49 give 3; with 0, -1 / 24
		// truncates to 0, giving 1.
		return (totalCount - 1) / pageSize + 1;
	}

	int questionCount;
		
	private AdView adView;
	RelativeLayout.LayoutParams adLayoutParams;
	private ad.delivery.AdBanner adBanner = null;
	private boolean isJapanLocale = true;
	private int adState = 0;
	
	ArrayList questions = null;
	
	/**
	 * Adds a banner 50 dp high at the bottom of Main_practice; a Japan locale gets an
	 * ad.delivery.AdBanner, any other an AdMob AdView.
	 */
	private void setupAd() {
		// check if user is from Japan
		String cc = Locale.getDefault().getCountry();
		
	    adContainer = (RelativeLayout) this.findViewById(R.id.Main_practice);
		
	    adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	    
	    adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    Context context = this.getApplicationContext();
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float density = metrics.density;
		adLayoutParams.height = (int) (50 * density);

		if (cc.equalsIgnoreCase(Locale.JAPAN.getCountry())) {
			adBanner = ad.delivery.AdBanner.create(this, 54129, 102550);
			adBanner.start();
			adContainer.addView(adBanner, adLayoutParams);
			isJapanLocale = true;
			adState = 0;
		} else {		
	        adView = new AdView(this);
	        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        adView.setAdSize(AdSize.BANNER);
	        
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        
	        adContainer.addView(adView, adLayoutParams);
	        isJapanLocale = false;
		}
		
	}

	/**
	 * Creates and opens the database that onDestroy closes and sets both counters to the set size;
	 * an IOException leaves them at 0, which still gives one page.
	 */
	private void loadQuestionCount(){
		
		try {
			db = new com.quiz.data.QuestionDatabase(this.getApplicationContext());
			db.open();
			totalCount = db.getQuestionCount(type); // total
			questionCount = db.getQuestionCount(type);			
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void setupViews(){
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String key = "";
		if (type == 2){
			key = "type2_practice_position";
		} else if (type == 3) {
			key = "type3_practice_position";
		} else {
			key = "type1_practice_position";
		}
		int position = prefs.getInt(key, 0);
		// Example: stored index 47 gives 47 / 24 + 1 = page 2; the default 0 gives page 1.
		currentPage = position / 24 + 1;
		
		Display display = getWindowManager().getDefaultDisplay();
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		RelativeLayout.LayoutParams parGridview = new RelativeLayout.LayoutParams(display.getWidth(), display.getHeight() * 9 / 14);
		parGridview.leftMargin = 0;
		parGridview.topMargin = display.getHeight() / 24;

		pageSpinner = (Spinner) findViewById(R.id.spinner_position);
		// Spinner entries are the strings 1 to pageCount(), so entry i is page i + 1 and the
		// selection is currentPage - 1.
		String pageNum[] = new String[pageCount()];
		for (int i=0; i<pageNum.length; i++) {
			pageNum[i] = new Integer(i+1).toString();
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.row, pageNum);
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		pageSpinner.setAdapter(dataAdapter);
		pageSpinner.setSelection(currentPage - 1);
		pageSpinner.setOnItemSelectedListener(new PracticeSpinnerListener(this, display, density));
		
		prevButton = (Button) findViewById(R.id.page_back);
		nextButton = (Button) findViewById(R.id.page_next);
		
		gridView = (GridView)findViewById(R.id.GridView_Question_practice);
		gridView.setLayoutParams(parGridview);

		RelativeLayout.LayoutParams parPrevButton = new RelativeLayout.LayoutParams(display.getWidth()/4, display.getHeight()/13);
		parPrevButton.leftMargin = 5;
		// The grid starts at height / 24 and ends near 0.69 of the height, above the buttons and
		// spinner placed at 10/14.
		parPrevButton.topMargin = display.getHeight() * 10 / 14;
		prevButton.setLayoutParams(parPrevButton);
		prevButton.setOnClickListener(new PracticePrevPageListener(this));

		RelativeLayout.LayoutParams parNextButton = new RelativeLayout.LayoutParams(display.getWidth()/4, display.getHeight()/13);
		parNextButton.leftMargin = display.getWidth() - display.getWidth() / 4 -5;
		parNextButton.topMargin = display.getHeight() * 10 / 14;
		nextButton.setLayoutParams(parNextButton);
		nextButton.setOnClickListener(new PracticeNextPageListener(this));
		RelativeLayout.LayoutParams parSpinner = new RelativeLayout.LayoutParams(display.getWidth()/4, display.getHeight()/13);
		// Centers the spinner: width 800 gives a margin of 400 - 100 = 300, so its 200 pixel width
		// spans 300 to 500.
		parSpinner.leftMargin = display.getWidth() / 2 - (display.getWidth()/8);
		parSpinner.topMargin = display.getHeight() * 10 / 14;
		pageSpinner.setLayoutParams(parSpinner);
		adapter=new PracticeGridAdapter(this, getApplicationContext(),
				this.questionNumbers);
		gridView.setAdapter(adapter);

	}
	
	/**
	 * Fills labels 0 to 23 before the adapter exists; each label is a zero-based question index,
	 * not a one-based number.
	 */
	public void initPageNumbers(){
		questionNumbers = new String[pageSize];
		dictionary.DebugLog.info("Practice", "max="+totalCount);
		
		for(int i = 0; i<pageSize; i++){
			questionNumbers[i] = "" + i; // Convert to String
		}
	}

	/**
	 * Example: page 3 sets the labels to 48 through 71.
	 */
	protected void updatePage(int page){
		for(int i=0; i< 24; i++){
			this.questionNumbers[i] = (page-1)*24+i + "";
		}
		// runOnUiThread makes the refresh run on the UI thread whichever thread calls updatePage.
		runOnUiThread(new PracticeRefreshTask(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		
		type = intent.getIntExtra("type", 1);
		if(type==1){ this.setTitle(getString(R.string.title_activity_vocabulary_practice)); } else {
			this.setTitle(getString(R.string.title_activity_grammar_practice));}
		
		setContentView(R.layout.practice_layout);
		this.display = getWindowManager().getDefaultDisplay();
		
		setupAd();
		loadQuestionCount();
		initPageNumbers();
		setupViews();

	}

	@Override
	protected void onDestroy() {
		
		if (adView != null) {
			adView.destroy();
		}
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor prefsEditor = prefs.edit();
		String key = "";
		if (type == 2){
			key = "type2_practice_position";
		} else if (type == 3) {
			key = "type3_practice_position";
		} else {
			key = "type1_practice_position";
		}
		// last question index of the current page
		prefsEditor.putInt(key, currentPage * 24 - 1);
		// Example: page 2 stores 2 * 24 - 1 = 47, and 47 / 24 + 1 maps back to page 2 on the next
		// read.
		prefsEditor.commit();
		db.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		
		if (adView != null) {
			adView.pause();
		}

		if (adBanner != null) {
			adBanner.stop();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String key = "";
		if (type == 2){
			key = "type2_practice_position";
		} else if (type == 3) {
			key = "type3_practice_position";
		} else {
			key = "type1_practice_position";
		}
		// Reloads the page from the value onDestroy last wrote, or page 1 if none, then refreshes
		// the grid; onCreate has already created questionNumbers, which updatePage needs.
		currentPage = prefs.getInt(key, 0) / 24 + 1;
		updatePage(currentPage);
		
		if (adView != null) {
			adView.resume();
		}
		if (adBanner != null) {
			adBanner.start();
		}
		super.onResume();
	}

}
