/*
 * On a long click, reads the view's position on screen and its size, turns them into offsets for a
 * Toast anchored to the screen's top end corner, shows the view's content description there, and
 * reports the click as consumed by returning true.
 */
package com.meetme.util.android;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Accepts a long click event and shows a Toast positioned relative to the long-clicked view.
 */
class ToastLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(final View v) {
        final int[] positions = new int[2];
        v.getLocationOnScreen(positions);

        final int x = positions[0];
        final int y = positions[1];

        final int width = v.getWidth();
        final int height = v.getHeight();

        int yOrigin = y - height;
        final DisplayMetrics metrics = v.getContext().getResources().getDisplayMetrics();
        final int scrWidth = metrics.widthPixels;
        // With Gravity.END the x offset counts in from the right edge: screen 1080, x 100, width
        // 200 gives 1080 - 100 - 100 = 880, which is the view's centre.
        final int xOrigin = scrWidth - x - width / 2;

        final Toast toast = Toast.makeText(v.getContext(), v.getContentDescription(), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.END, xOrigin, yOrigin);
        toast.show();
        return true;
    }

}
