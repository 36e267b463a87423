/*
 * When the button finishes hiding, clears its icon and shows it again at once through
 * FabHelper.setVisible.
 */
package com.meetme.util.android;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class FabHelper$1 extends FloatingActionButton.OnVisibilityChangedListener {
    @Override
    public void onHidden(FloatingActionButton fabView) {
        fabView.setImageResource(0);
        FabHelper.setVisible(fabView, true);
    }
}
