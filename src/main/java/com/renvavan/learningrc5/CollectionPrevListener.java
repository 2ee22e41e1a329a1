/*
 * Moves a Collection_Mode screen to the previous item. It decrements currentPosition, then
 * finishes and restarts Collection_Mode with the new position and type as extras under a rotate
 * transition.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

import com.viet_talent.study.toeic_rc5.R;

final class CollectionPrevListener implements View.OnClickListener {
    final Collection_Mode collection;

    CollectionPrevListener(Collection_Mode collectMode) {
        this.collection = collectMode;
    }

    @Override
    public void onClick(View v) {
        collection.nextButton.setVisibility(View.VISIBLE);
        if (collection.toast != null)
            collection.toast.cancel();

        // Steps back only from position 1 or higher; at position 0 the tap just hides Back.
        if (collection.currentPosition > 0) {
            collection.currentPosition--;
            collection.showQuestion(collection.currentPosition);
            collection.finish();
            Intent i = new Intent(collection, Collection_Mode.class);
            i.putExtra("position", collection.currentPosition);
            i.putExtra("type", collection.type);
            collection.startActivity(i);
            collection.overridePendingTransition(R.anim.rotate_out, R.anim.rotate_in);
        } else
            collection.backButton.setVisibility(View.INVISIBLE);

        // Landing on position 0, e.g. stepping back from 1, hides Back straight away.
        if (collection.currentPosition == 0)
            collection.backButton.setVisibility(View.INVISIBLE);

    }
}
