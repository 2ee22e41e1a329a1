/*
 * Runnable started on its own thread by submitScoreAsync. It looks up the package name and
 * ANDROID_ID, turns the score into a decimal string and posts it. Any exception is printed instead
 * of rethrown, so the thread simply ends.
 */
package com.melvolix;

import android.content.Context;

class ScoreSubmitTask implements Runnable {

	private final Context context;
    private final int score;

    ScoreSubmitTask(Context context, int score) {
        this.context = context;
        this.score = score;
    }

	@Override
	public void run() {
		String packageName = MelvoLixLauncher.getPackageName(this.context);
		String androidId   = MelvoLixLauncher.getAndroidId(this.context);
		String scoreStr    = String.valueOf(this.score);
		try {
			MelvoLixLauncher.postScore(packageName, androidId, scoreStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
