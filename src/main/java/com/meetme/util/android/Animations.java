/*
 * Helpers for view animation: reading the system animator scale, reversing a linear interpolator,
 * cancelling a view's legacy Animation, building alpha fade animators that also set visibility,
 * and mapping a 0/1/2 code to the platform's short, medium or long duration. The methods are
 * independent static calls with no shared state.
 */
package com.meetme.util.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/**
 * Utilities for animating views
 */
public final class Animations {
    static {
        Property.of(Drawable.class, Integer.class, "level");
    }

    public static boolean areAnimationsEnabled(@NonNull Context context) {
        // Reads the global animator duration scale, taking 1.0 when unset; a scale of 0 means
        // animations are turned off.
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) > 0;
    }

    public static class Builder {
    }

    public static class ReverseInterpolator implements Interpolator {
        public final LinearInterpolator interpolator;

        public ReverseInterpolator() {
            interpolator = new LinearInterpolator();
        }

        @Override
        public float getInterpolation(float input) {
            // Mirrors linear progress, so 0.25 maps to 0.75 and the animation runs backwards.
            return 1 - interpolator.getInterpolation(input);
        }
    }

    public static void cancelAnimation(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            // The listener is dropped before cancel() so the cancellation does not fire its
            // onAnimationEnd.
            animation.setAnimationListener(null);
            animation.cancel();
            animation.reset();
        }
        view.clearAnimation();
    }

    public static ObjectAnimator createFadeAnimator(long duration, final int visibility, @NonNull final View view) {
        // GONE fades out from 1 to 0; any other value fades in from 0 to 1.
        float startAlpha = visibility == View.GONE ? 1.0f : 0.0f;
        float endAlpha = 1.0f - startAlpha;
        float initialAlpha = view.getAlpha();
        // Keeps the current alpha only when it already equals the target, giving a 1-to-1 no-op.
        // Otherwise it jumps to the start, so a fade-in from alpha 0.4 begins at 0.
        if (initialAlpha != endAlpha) {
            initialAlpha = startAlpha;
        }

        ObjectAnimator animator = ObjectAnimator
                .ofFloat(view, "alpha", initialAlpha, endAlpha)
                .setDuration(duration);


        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Only VISIBLE is applied, at the start so the fading view can be seen; INVISIBLE
                // fades alpha without changing visibility.
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only after the fade-out so the view stays visible while it
                // fades.
                if (visibility == View.GONE) {
                    view.setVisibility(visibility);
                }
            }
        });

        return animator;
    }

    public static class SimpleAnimationListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {}

        public void onAnimationEnd(Animation animation) {}

        /**
         * Final, so subclasses can only override start and end.
         */
        public final void onAnimationRepeat(Animation animation) {}
    }

    // 0 = short, 1 = medium, 2 = long
    public static int getAnimationDuration(@NonNull Resources resources, int duration) {
        // Values are in milliseconds from platform resources; any code other than 0, 1 or 2 falls
        // back to medium.
        switch (duration) {
            case 0:
                return resources.getInteger(android.R.integer.config_shortAnimTime);
            case 1:
                return resources.getInteger(android.R.integer.config_mediumAnimTime);
            case 2:
                return resources.getInteger(android.R.integer.config_longAnimTime);
            default:
                return resources.getInteger(android.R.integer.config_mediumAnimTime);
        }
    }
}
