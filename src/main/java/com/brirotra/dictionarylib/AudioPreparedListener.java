/*
 * Runs when the shared player finishes preparing a clip: it sets audioReady and reveals the sound
 * button, so a tap can now start playback.
 */
package com.brirotra.dictionarylib;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.View;

class AudioPreparedListener
        implements OnPreparedListener
{


    AudioPreparedListener()
    {

    }

    @Override
    public void onPrepared(MediaPlayer arg0)
    {
        DictionaryDialogActivity.audioReady = true;
        DictionaryDialogActivity.soundButton.setVisibility(View.VISIBLE);
    }

}
