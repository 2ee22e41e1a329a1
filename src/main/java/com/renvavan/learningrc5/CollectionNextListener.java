/*
 * Moves a Collection_Mode screen to the next item. It bumps currentPosition, finishes the current
 * activity and starts a fresh Collection_Mode with the new position and type as extras, using a
 * rotate transition.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

import com.viet_talent.study.toeic_rc5.R;

final class CollectionNextListener implements View.OnClickListener {
    final Collection_Mode collection;

    CollectionNextListener(Collection_Mode collectMode) {
        this.collection = collectMode;
    }

    @Override
    public void onClick(View v) {
        collection.backButton.setVisibility(View.VISIBLE);
        if (collection.toast != null)
            collection.toast.cancel();

        // Steps forward only while currentPosition is below totalCount - 1; e.g. with totalCount
        // 10, position 8 becomes 9, while position 9 only hides Next.
        if (collection.currentPosition < collection.totalCount - 1) {
            collection.currentPosition++;
            collection.showQuestion(collection.currentPosition);
            collection.finish();
            Intent i = new Intent(collection, Collection_Mode.class);
            i.putExtra("position", collection.currentPosition);
            i.putExtra("type", collection.type);
            collection.startActivity(i);
            collection.overridePendingTransition(R.anim.rotate_out, R.anim.rotate_in);
        } else
            collection.nextButton.setVisibility(View.INVISIBLE);

        // Hides Next when this step has just landed on the last item, so it cannot be pressed past
        // the end.
        if (collection.currentPosition == collection.totalCount - 1)
            collection.nextButton.setVisibility(View.INVISIBLE);
    }
}
