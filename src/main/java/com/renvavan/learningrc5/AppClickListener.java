/*
 * Click handler held by a Vocabulary_Activity: any click starts an ACTION_VIEW intent for a Play
 * store developer page, which the system hands to an app that handles web addresses.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's apps in the store.
 */
final class AppClickListener implements View.OnClickListener {
    final Vocabulary_Activity vocabulary;

    AppClickListener(Vocabulary_Activity vocabularyActivity) {
        this.vocabulary = vocabularyActivity;
    }

    @Override
    public void onClick(View v) {
        vocabulary.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Renvavan")));
    }
}
