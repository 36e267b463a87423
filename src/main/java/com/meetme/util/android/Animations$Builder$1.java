/*
 * Listens to an Animator: start and repeat are ignored, while end and cancel each run the same
 * body, so both outcomes are treated alike.
 */
package com.meetme.util.android;

import android.animation.Animator;

class Animations$Builder$1 implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        throw null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        throw null;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
