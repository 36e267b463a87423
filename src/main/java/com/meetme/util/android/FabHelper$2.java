/*
 * When the button finishes hiding, clears its icon and sets background tint and ripple color to 0,
 * which is transparent. It then shows the button again through FabHelper.setVisible.
 */
package com.meetme.util.android;

import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class FabHelper$2 extends FloatingActionButton.OnVisibilityChangedListener {
    @Override
    public void onHidden(FloatingActionButton fabView) {
        fabView.setImageResource(0);
        fabView.setBackgroundTintList(ColorStateList.valueOf(0));
        fabView.setRippleColor(0);
        FabHelper.setVisible(fabView, true);
    }
}
