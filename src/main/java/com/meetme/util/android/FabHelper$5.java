/*
 * Animation listener that overrides only the end callback; start and repeat stay empty.
 */
package com.meetme.util.android;

import android.view.animation.Animation;

class FabHelper$5 extends Animations.SimpleAnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        throw null;
    }
}
