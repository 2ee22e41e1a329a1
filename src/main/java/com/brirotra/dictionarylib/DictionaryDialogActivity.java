/*
 * Shows a lookup dialog for one word. onCreate sizes the layout, adds a banner, picks a dictionary
 * language from saved preferences or the device locale, loads the entry page into one web view and
 * starts two background lookups. The TranslationLookupTask result goes to showTranslation, which
 * fills the other web view; the AudioLookupTask result goes to prepareAudio, which loads the
 * shared MediaPlayer. The static views, player, flags and language code are shared with those
 * tasks and listeners, so each new dialog overwrites them. Changing the word or the language
 * finishes this instance and starts a new one.
 */
package com.brirotra.dictionarylib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brirotra.log.DebugLog;

import java.io.IOException;
import java.util.Locale;

@SuppressLint({ "ClickableViewAccessibility", "DefaultLocale" })
public class DictionaryDialogActivity extends Activity {

	// Replaced in onCreate by the ADMOB_ID extra, and passed on in the intent whenever the dialog
	// restarts itself.
	String adMobId = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView = null;

	private WebView pageView;
	private Button deleteButton;
	private Button flagButton;
	// Static so that showTranslation, called back from TranslationLookupTask, can reach it; it
	// always holds the view of the newest dialog.
	private static WebView translationView;
	// One player shared by all dialogs: created on demand here or in prepareAudio, and released
	// and set to null in onDestroy.
	static MediaPlayer player = null;
	// Position in the list shown by showLanguageDialog: 0 is device language, 1 British English, 2
	// American English, and 3 to 13 are the other languages in list order. It is saved under the
	// preference key locale.
	int languageIndex;

	// Code that showTranslation looks for in the lang attribute. It starts as the device language
	// and is overridden per languageIndex in onCreate.
	private static String languageCode;
	String word = "";
	static Button soundButton;
	// Set by AudioPreparedListener once the player holds a prepared clip; PlaySoundClickListener
	// starts playback only while it is true.
	static boolean audioReady = false;

	// Pulls the first translation span for languageCode out of the page HTML and shows it as a
	// heading. For fr the marker is <span class="trans" lang="fr">. The text between that marker
	// and the next </span> is trimmed and each run of whitespace becomes one space. Html.fromHtml
	// then resolves tags and entities, and the plain text is escaped again before it is loaded.
	public static void showTranslation(String result) {
		String lang = "<span class=\"trans\" lang=\"" + languageCode + "\">";
		if (languageCode == "zh") {
			lang = "<span class=\"trans\" lang=\"zh-Hans\">";
		}
		int start = result.indexOf(lang);

		String second = "";
		// start > 0 treats a marker at index 0 like a missing one (-1), leaving second empty.
		if (start > 0) {
			second = result.substring(start + lang.length());
		}

		int end = second.indexOf("</span>");
		String content = "";
		// end > 0 needs at least one character before </span>; otherwise content stays empty and
		// nothing is loaded.
		if (end > 0) {
			content = second.substring(0, end).trim();
			content = content.replaceAll("\\s+", " ");
		}
		String text = Html.fromHtml(content).toString().trim();
		// Escaping keeps characters such as < in the translation from being read as markup.
		String html = "<html><br /><h1>" + TextUtils.htmlEncode(text) + "</h1></html>";
		if (content != "") {
			translationView.loadData(html, "text/html; charset=utf-8", null);
		}
	}

	// Finds the first data-src-mp3 link and loads it into the shared player without blocking;
	// AudioPreparedListener shows the sound button when it is ready. The cut starts one character
	// after the = to skip the opening quote and ends after the first .mp3 in the page. For
	// example, data-src-mp3="/a/b.mp3" yields /a/b.mp3. A page without such a link leaves the
	// player untouched.
	public static void prepareAudio(String result) {
		int start = result.indexOf("data-src-mp3=");
		int end = result.indexOf(".mp3");
		String content = "";
		if (start > 1 && end > start) {
			content = result.substring(start + "data-src-mp3=".length() + 1,
					end + ".mp3".length());
		}

		if (content.contains(".mp3")) {
			// The player is null when an earlier dialog has released it in onDestroy.
			if (player == null) {
				player = new MediaPlayer();
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}

			try {
				// The player may still hold an earlier dialog's sound.
				player.reset();
				player.setDataSource(content);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// prepareAsync returns at once and preparation finishes in onPrepared. If
			// setDataSource failed above, the player is still idle, so this throws and the error
			// is only printed.
			try {
				player.prepareAsync();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.setOnPreparedListener(new AudioPreparedListener());
		}
	}

	// Adds a standard banner below the word field using the unit id in adMobId; either country
	// branch builds the same kind of banner.
	private void setupAds() {
		String locale = Locale.getDefault().getCountry();

		/* Calculate DIP ratio */
		final float mScale = getApplicationContext().getResources()
				.getDisplayMetrics().density;

		RelativeLayout lyt = (RelativeLayout) this
				.findViewById(IdRes.dialog_dictinary);
		RelativeLayout.LayoutParams adViewParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adViewParam.addRule(RelativeLayout.BELOW, IdRes.textView1);

		// 50 dp converted to pixels, so a density of 3.0 gives 150 px.
		adViewParam.height = (int) (50 * mScale);

		if (locale.equalsIgnoreCase(Locale.JAPAN.getCountry())) {

			adView = new AdView(this);
			adView.setAdUnitId(adMobId);
			adView.setAdSize(AdSize.BANNER);

			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
			lyt.addView(adView, adViewParam);

		} else {

			adView = new AdView(this);
			adView.setAdUnitId(adMobId);
			adView.setAdSize(AdSize.BANNER);

			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
			lyt.addView(adView, adViewParam);

		}

	}

	// Lists the dictionaries in languageIndex order with the current one checked. A choice goes to
	// LanguageSelectListener, which saves it and reopens the dialog.
	final void showLanguageDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String[] countries = { "Device Language", "British English",
				"Emerican English", "Chinese", "French", "German", "Italian",
				"Japanese", "Korean", "Portuguese", "Russian", "Spanish",
				"Thai", "Vietnamese" };
		builder.setTitle("Select Dictionary");
		builder.setSingleChoiceItems(countries, languageIndex,
				new LanguageSelectListener(this));
		AlertDialog alert = builder.create();
		// The list exists once create has run, so the current choice is marked between create and
		// show.
		alert.getListView().setItemChecked(languageIndex, true);
		alert.show();

	}

	// Stops and frees the shared player and clears the static, so the next dialog or prepareAudio
	// builds a fresh one.
	private void releasePlayer() {
		if (player != null) {
			if (player.isPlaying())
				player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// Created here as well as in prepareAudio, because the previous dialog's onDestroy may
		// have released it.
		if (player == null) {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}

		// The intent must carry WORD, since word is lowercased further down.
		word = intent.getStringExtra("WORD");

		adMobId = intent.getStringExtra("ADMOB_ID");

		// Must come before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.dialog_dictionary);

		RelativeLayout lyt = (RelativeLayout) findViewById(IdRes.dialog_dictinary);
		int mHeight = getWindowManager().getDefaultDisplay().getHeight();
		int mWideth = getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lyt
				.getLayoutParams();
		// Pushes the dialog down by an eighth of the screen height and makes it 80% tall. On a
		// 1600 px screen that is a 200 px top margin and 1280 px of height.
		layoutParams.setMargins(0, mHeight / 8, 0, 0);
		lyt.setLayoutParams(layoutParams);
		lyt.getLayoutParams().height = mHeight * 80 / 100;

		setupAds();

		final EditText inputField = (EditText) findViewById(IdRes.textView1);
		inputField.setOnTouchListener(new InputTouchListener(this));
		inputField.setOnEditorActionListener(new SearchActionListener(this));
		inputField.setOnFocusChangeListener(new SoftKeyboardFocusListener(this));
		soundButton = (Button) findViewById(IdRes.icon_sound);

		// The sound button is a fourteenth of the screen height wide, and its height is 112/128 of
		// that. At a height of 1400 this gives 100 by 87 px. A landscape screen uses the width in
		// place of the height.
		RelativeLayout.LayoutParams elp = new RelativeLayout.LayoutParams(
				mHeight / 14, (mHeight / 14) * 112 / 128);
		if (mWideth > mHeight) {
			elp = new RelativeLayout.LayoutParams(mWideth / 14,
					(mWideth / 14) * 112 / 128);
		}

		mWideth = getWindowManager().getDefaultDisplay().getWidth();
		// Left edge at 2.45/3 of the width, about 82%, so a 1080 px wide screen gives 882 px.
		elp.leftMargin = (int) (mWideth * 2.45 / 3.0);

		elp.topMargin = 7;
		soundButton.setLayoutParams(elp);
		// Hidden until AudioPreparedListener reveals it after the clip is prepared.
		soundButton.setVisibility(View.INVISIBLE);
		soundButton.setOnClickListener(new PlaySoundClickListener(this));
		deleteButton = (Button) findViewById(IdRes.icon_delete);
		deleteButton.setOnClickListener(new ClearTextClickListener(this,
				inputField));

		flagButton = (Button) findViewById(IdRes.icon_flag);
		// The flag is as tall as the sound button and 125/83 times as wide. At a height of 1400
		// that is 131 by 87 px.
		RelativeLayout.LayoutParams elp1 = new RelativeLayout.LayoutParams(
				(mHeight / 14) * 112 / 128 * 125 / 83, (mHeight / 14) * 112
						/ 128);
		if (mWideth > mHeight) {
			elp1 = new RelativeLayout.LayoutParams((mWideth / 14) * 112 / 128
					* 125 / 83, (mWideth / 14) * 112 / 128);
		}
		mWideth = getWindowManager().getDefaultDisplay().getWidth();
		// Left margin of a thirtieth of the width, which is 36 px on a 1080 px wide screen.
		elp1.leftMargin = mWideth / 30;
		elp1.topMargin = 8;
		flagButton.setLayoutParams(elp1);

		languageCode = Locale.getDefault().getLanguage();

		DebugLog.log("DictionaryDialogActivity", "locale = " + languageCode);

		DebugLog.log("DictionaryDialogActivity", "country = "
				+ Locale.getDefault().getCountry());
		SharedPreferences sa = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// -1 means no language has been saved yet. The device locale then chooses one and it is
		// stored, so later dialogs skip this step.
		languageIndex = sa.getInt("locale", -1);

		if (languageIndex == -1) {
			if (languageCode.equalsIgnoreCase("en")) {
				String country = Locale.getDefault().getCountry();
				if (country.equalsIgnoreCase("US")) {
					languageIndex = 2;
				} else {
					languageIndex = 1;
				}
			} else if (languageCode.equalsIgnoreCase("zh")) {
				/* Chinese */
				languageIndex = 3;
			} else if (languageCode.equalsIgnoreCase("fr")) {
				/* French */
				languageIndex = 4;
			} else if (languageCode.equalsIgnoreCase("de")) {
				/* German */
				languageIndex = 5;
			} else if (languageCode.equalsIgnoreCase("it")) {
				/* Italian */
				languageIndex = 6;
				flagButton.setBackgroundResource(DrawableRes.it);
			} else if (languageCode.equalsIgnoreCase("ja")) {
				/* Japan */
				languageIndex = 7;
				flagButton.setBackgroundResource(DrawableRes.jp);
			} else if (languageCode.equalsIgnoreCase("ko")) {
				/* Korean */
				languageIndex = 8;
				flagButton.setBackgroundResource(DrawableRes.ko);
			} else if (languageCode.equalsIgnoreCase("pt")) {
				/* Portugese */
				languageIndex = 9;
				flagButton.setBackgroundResource(DrawableRes.pt);
			} else if (languageCode.equalsIgnoreCase("ru")) {
				/* Russian */
				languageIndex = 10;
				flagButton.setBackgroundResource(DrawableRes.ru);
			} else if (languageCode.equalsIgnoreCase("es")) {
				/* Spanish */
				languageIndex = 11;
				flagButton.setBackgroundResource(DrawableRes.es);
			} else if (languageCode.equalsIgnoreCase("th")) {
				/* Thailand */
				languageIndex = 12;
				flagButton.setBackgroundResource(DrawableRes.th);
			} else if (languageCode.equalsIgnoreCase("vi")) {
				/* Vietnamese */
				languageIndex = 13;
				flagButton.setBackgroundResource(DrawableRes.vn);
			} else {
				/* Auto */
				languageIndex = 0;
				flagButton.setBackgroundResource(DrawableRes.dic);
			}

			Editor editor = sa.edit();
			editor.putInt("locale", languageIndex);
			editor.commit();
		}

		// Sets the flag for the index whether it came from preferences or from the locale. Any
		// other value, including 0, shows the generic dictionary icon.
		switch (languageIndex) {
		case 1:
			/* British English */
			flagButton.setBackgroundResource(DrawableRes.gb);
			break;
		case 2:
			/* American English */
			flagButton.setBackgroundResource(DrawableRes.us);
			break;
		case 3:
			/* Chinese */
			flagButton.setBackgroundResource(DrawableRes.cn);
			break;
		case 4:
			/* French */
			flagButton.setBackgroundResource(DrawableRes.fr);
			break;
		case 5:
			/* German */
			flagButton.setBackgroundResource(DrawableRes.de);
			break;
		case 6:
			/* Italian */
			flagButton.setBackgroundResource(DrawableRes.it);
			break;
		case 7:
			/* Japan */
			flagButton.setBackgroundResource(DrawableRes.jp);
			break;
		case 8:
			/* Korean */
			flagButton.setBackgroundResource(DrawableRes.ko);
			break;
		case 9:
			/* Portugese */
			flagButton.setBackgroundResource(DrawableRes.pt);
			break;

		case 10:
			/* Russian */
			flagButton.setBackgroundResource(DrawableRes.ru);
			break;
		case 11:
			/* Spanish */
			flagButton.setBackgroundResource(DrawableRes.es);
			break;
		case 12:
			/* Thai */
			flagButton.setBackgroundResource(DrawableRes.th);
			break;
		case 13:
			/* Vietnam */
			flagButton.setBackgroundResource(DrawableRes.vn);
			break;
		default:
			/* Auto */
			flagButton.setBackgroundResource(DrawableRes.dic);
			break;
		}

		DebugLog.log("DictionaryDialogActivity", "country_code = "
				+ languageIndex);
		flagButton.setOnClickListener(new ShowLanguageClickListener(this));

		translationView = (WebView) findViewById(IdRes.webview);
		pageView = (WebView) findViewById(IdRes.webview2);
		translationView.getSettings().setDefaultTextEncodingName("utf-8");
		pageView.getSettings().setDefaultTextEncodingName("utf-8");

		pageView.setWebViewClient(new WebViewClient());

		// The lowercased word is used for every query and shown back in the field.
		String mWord_cam = word.toLowerCase();
		// The word goes into the query URLs encoded, so a space or & stays part of it.
		String query = Uri.encode(mWord_cam);
		TranslationLookupTask client = new TranslationLookupTask(this);
		client.activity = this;
		String url = "";
		DebugLog.log("DictionaryDialogActivity", "mWord_cam = " + mWord_cam);
		// Only indexes 3 to 13 start a translation lookup, and each sets the languageCode that
		// showTranslation will match. English and device language start none and only get the
		// entry page.
		switch (languageIndex) {
		case 1:
		case 2:
			languageCode = Locale.getDefault().getLanguage();
			break;
		case 3:
			languageCode = "zh";

			url = "http://dictionary.cambridge.org/search/english-chinese-traditional/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 4:
			languageCode = "fr";
			url = "http://dictionary.cambridge.org/search/english-french/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 5:
			languageCode = "de";
			url = "http://dictionary.cambridge.org/search/english-german/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 6:
			languageCode = "it";
			url = "http://dictionary.cambridge.org/search/english-italian/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 7:
			languageCode = "ja";
			url = "http://dictionary.cambridge.org/search/english-japanese/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 8:
			languageCode = "ko";
			url = "http://dictionary.cambridge.org/search/english-korean/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 9:
			languageCode = "pt";
			url = "http://dictionary.cambridge.org/search/english-portuguese/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;

		case 10:
			languageCode = "ru";
			url = "http://dictionary.cambridge.org/search/english-russian/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 11:
			languageCode = "es";
			url = "http://dictionary.cambridge.org/search/english-spanish/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 12:
			languageCode = "th";
			url = "http://dictionary.cambridge.org/search/english-thai/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		case 13:
			languageCode = "vi";
			url = "http://dictionary.cambridge.org/search/english-vietnamese/direct/?q="
					+ query;
			client.execute(new String[] { url });
			break;
		default:
			languageCode = Locale.getDefault().getLanguage();
			break;
		}
		DebugLog.log("DictionaryDialogActivity", "locale = " + languageCode);
		// Replaces url from the switch: index 2 gets the American page and every other index the
		// British one.
		if (languageIndex == 2) {
			url = "http://dictionary.cambridge.org/search/essential-american-english/direct/?q="
					+ query;
		} else {
			url = "http://dictionary.cambridge.org/search/british/direct/?q="
					+ query;
		}

		pageView.loadUrl(url);
		Button backButton = (Button) this.findViewById(IdRes.back);
		backButton.setOnClickListener(new BackClickListener(this));
		inputField.setText(mWord_cam);
		// Audio always comes from the British page, whatever language is chosen.
		AudioLookupTask task = new AudioLookupTask(this);
		task.activity = this;
		String url2 = "http://dictionary.cambridge.org/search/british/direct/?q="
				+ query;
		task.execute(new String[] { url2 });
	}

	// Frees the banner and the shared player. Lookups still in flight call back later, but their
	// handlers skip the work once this activity is finishing.
	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		releasePlayer();

		super.onDestroy();
	}

	// The banner is paused and resumed together with the activity.
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

}
