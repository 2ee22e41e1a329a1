/*
 * Shows the outcome of a finished test. onCreate reads the type and number of correct answers from
 * the Intent, places the ads, fills question numbers 1 to questionCount for the grid adapter, and
 * computes a TOEIC estimate shown next to the score. Vocabulary_Test_Mode.questionCount is read
 * statically throughout, so it must still hold the size of the test just taken. toeicScore is
 * shared with the button listeners, reportScore and onSignInSucceeded, which submits it to the
 * Games leaderboard when pendingSubmit is set. Destroying the screen resets the per-question
 * records of this test type.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.viet_talent.study.toeic_rc5.R;

import ad.delivery.AdBanner;
import com.quiz.data.QuestionDatabase;
import dictionary.DebugLog;
import dictionary.LevelData;

import java.io.IOException;

public class Vocabulary_Test_Result extends BaseGameActivity {

    TextView scoreText;
    Button scoreUpButton, oldScoreButton;
    GridView gridView;

    /**
     * questionNumbers holds 1 to questionCount and feeds the result grid; itemCount is the
     * database count for testType.
     */
    int itemCount, testType, score, questionNumbers[];

    Display display;

    VocabularyResultGridAdapter adapter;

    QuestionDatabase database;

    private AdView adView;
    private RelativeLayout rootLayout;
    private RelativeLayout.LayoutParams bannerParams, adParams;
    int toeicScore = 0;
    private AdBanner bannerAd = null;
    private Toast toast = null;
    /**
     * When true, the next successful sign-in submits toeicScore, opens the leaderboard and clears
     * the flag.
     */
    boolean pendingSubmit = false;

    /**
     * The AdView always sits at the bottom, 50 dp high. Only tests of fewer than 40 questions also
     * get an AdBanner at height / 1.4 from the top, e.g. 571 px on an 800 px display. Otherwise
     * bannerAd stays null, which onPause and onResume check.
     */
    private void setupAds() {
        rootLayout = (RelativeLayout) findViewById(R.id.Test_Result_Main);
        bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        float density = getApplicationContext().getResources()
                .getDisplayMetrics().density;
        bannerParams.height = (int) (50 * density);
        adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        int displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        adParams.topMargin = (int) (displayHeight / 1.4);
        adParams.height = (int) (50 * density);
        if (Vocabulary_Test_Mode.questionCount < 40) {
            bannerAd = AdBanner.create(this, 54129, 102550);
            bannerAd.start();
            rootLayout.addView(bannerAd, adParams);
        }

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        rootLayout.addView(adView, bannerParams);

    }

    /**
     * On IOException the trace is printed and itemCount keeps its default of 0.
     */
    private void loadItems() {
        try {
            database = new QuestionDatabase(getApplicationContext());
            database.createDatabase();
            itemCount = database.getQuestionCount(testType);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showResult() {
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        float density = getApplicationContext().getResources()
                .getDisplayMetrics().density;

        scoreText = (TextView) findViewById(R.id.vocabulary_test_result);
        RelativeLayout.LayoutParams textScoreParam = new RelativeLayout.LayoutParams(
                (int) (display.getWidth() / 1.5), display.getHeight() * 2 / 20);
        textScoreParam.leftMargin = (int) (display.getWidth() / 18.5);
        textScoreParam.topMargin = display.getHeight() / 40;
        // Gives the percent correct by integer division, e.g. 18 of 25 gives 72. A percent of at
        // least 1 picks LevelData.scoreThresholds[percent - 1], so the table needs an entry for
        // each percent up to 100, and the chosen value is then doubled. Zero correct gives 0.
        toeicScore = (score * 100 / Vocabulary_Test_Mode.questionCount);
        DebugLog.info("TAG", "scored = " + score);
        DebugLog.info("TAG", "So luong cau hoi = "
                + Vocabulary_Test_Mode.questionCount);
        DebugLog.info("TAG", "TOEIC SCORE = " + toeicScore);

        if (toeicScore >= 1) {
            toeicScore = LevelData.scoreThresholds[toeicScore - 1];
        } else {
            toeicScore = 0;
        }
        DebugLog.info("TAG", "TOEIC SCORE = " + toeicScore);

        toeicScore = toeicScore * 2;
        scoreText.setText("CORRECT ANSWER       : " + score + "\n"
                + "TOEIC SCORE ESTIMATE : " + toeicScore);
        scoreText.setLayoutParams(textScoreParam);
        scoreText.setTypeface(null, Typeface.BOLD);
        scoreText.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        scoreText.setTextSize((screenHeight * 20 / 800) / density);
        scoreText.setTextColor(Color.WHITE);

        scoreUpButton = (Button) findViewById(R.id.button_up_score);
        RelativeLayout.LayoutParams scoreUpParams = new RelativeLayout.LayoutParams(
                (int) (display.getWidth() / 4.5), display.getHeight() / 15);
        scoreUpParams.leftMargin = (int) (display.getWidth() / 1.35);
        scoreUpParams.topMargin = display.getHeight() / 60;

        scoreUpButton.setLayoutParams(scoreUpParams);
        scoreUpButton
                .setOnClickListener(new VocabularyResultLeaderboardListener(this));

        oldScoreButton = (Button) findViewById(R.id.button_up_score_old);
        RelativeLayout.LayoutParams scoreUpParamsOld = new RelativeLayout.LayoutParams(
                (int) (display.getWidth() / 4.5), display.getHeight() / 15);
        scoreUpParamsOld.leftMargin = (int) (display.getWidth() / 1.35);
        // The second button sits one button height plus 10 px below the first, in the same
        // right-hand column at width / 1.35. On an 800 px display that is 13 + 53 + 10 = 76 px
        // from the top.
        scoreUpParamsOld.topMargin = display.getHeight() / 60 + display.getHeight() / 15 + 10;

        oldScoreButton.setLayoutParams(scoreUpParamsOld);
        oldScoreButton
                .setOnClickListener(new VocabularyResultButtonListener(this));

        gridView = (GridView) findViewById(R.id.GridView_Question);
        RelativeLayout.LayoutParams gridviewParam = new RelativeLayout.LayoutParams(
                display.getWidth(),
                (int) ((display.getHeight() * 6.5) / 10));
        gridviewParam.leftMargin = 0;
        gridviewParam
                .topMargin = (int) (display.getHeight() * 2.8 / 18);
        gridView.setLayoutParams(gridviewParam);
        // The adapter gets the 1-based numbers from fillQuestionNumbers, which onCreate runs
        // before this method.
        adapter = new VocabularyResultGridAdapter(this,
                getApplicationContext(), questionNumbers);

        gridView.setAdapter(adapter);
    }

    /**
     * Passes toeicScore to an external submit call and then to an external launch call. It must
     * run after showResult, which replaces the raw percent with the doubled estimate.
     */
    final void reportScore() {
        com.melvolix.MelvoLixLauncher.submitScoreAsync(this, toeicScore);
        com.melvolix.MelvoLixLauncher.launchMelvoLix(this);
    }

    /**
     * With questionCount 25 this builds 1, 2, ..., 25, matching the size of the test just taken.
     */
    public void fillQuestionNumbers() {
        questionNumbers = new int[Vocabulary_Test_Mode.questionCount];
        for (int i = 0; i < Vocabulary_Test_Mode.questionCount; i++) {
            questionNumbers[i] = i + 1;
        }
    }

    /**
     * score falls back to 0 when the extra is missing. display must be set before showResult, and
     * fillQuestionNumbers must run before it so the grid adapter gets a filled array.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent detailIntent = getIntent();
        testType = detailIntent.getIntExtra("type", 1);
        score = detailIntent.getIntExtra("scored", 0);

        if (testType == 1) {
            setTitle(getString(R.string.title_activity_vocabulary_test_result));
        } else {
            setTitle(getString(R.string.title_activity_grammar_test_result));
        }
        setContentView(R.layout.vocabulary_test_result);
        display = getWindowManager().getDefaultDisplay();

        setupAds();
        loadItems();
        fillQuestionNumbers();
        showResult();

    }

    @Override
    public void onDestroy() {

        // On every destroy, resets the per-question "testN." and "useranswer_typeN" keys of this
        // test's type for indices below questionCount, so a later test starts from blank answers.
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < Vocabulary_Test_Mode.questionCount; i++) {
            editor.putInt("test" + testType + "." + i, 0);
            editor.putInt("test" + testType + ".id" + i, 0);
            editor.putInt("useranswer_type" + testType + i, -1);
            editor.commit();
        }
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        if (bannerAd != null)
            bannerAd.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (bannerAd != null)
            bannerAd.start();
        if (adView != null)
            adView.resume();
        super.onResume();
    }

    @Override
    public void onSignInFailed() {
        DebugLog.info("Vocabulary_Test_Result", "onSignInFailed");
    }

    /**
     * Submits only when pendingSubmit is set, then opens the leaderboard with request code 5001.
     * Clearing the flag means a later sign-in does not submit again.
     */
    @Override
    public void onSignInSucceeded() {
        DebugLog.info("Vocabulary_Test_Result", "SignInSucceedd");
        if (pendingSubmit) {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_toeic_score), toeicScore);
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                    getApiClient(), getString(R.string.leaderboard_toeic_score)), 5001);
            pendingSubmit = false;
        }
    }

}
