/*
 * Plays the pronunciation when the sound button is tapped, after briefly fading the button.
 */
package com.brirotra.dictionarylib;

import android.view.View;
import android.view.animation.AlphaAnimation;

class PlaySoundClickListener
implements View.OnClickListener
{
    final DictionaryDialogActivity activity;
    PlaySoundClickListener(DictionaryDialogActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        AlphaAnimation alp = new AlphaAnimation(1F, 0.5F);
        v.startAnimation(alp);
        // A tap does nothing until a clip is prepared, and a tap during playback does not restart
        // it.
        if (activity.player != null)
            if (activity.audioReady && !activity.player.isPlaying())
                activity.player.start();
    }

}
