/*
 * Keeps a number formatter, bound once to the locale current at construction, and the text view
 * for a diamond increase; the animator set field starts null.
 */
package io.wondrous.sns.videocalling.utils;

import android.animation.AnimatorSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.NumberFormat;
import java.util.Locale;

public class DiamondIncreaseAnimationHelper {
    public final NumberFormat mFormat;
    public final TextView mDiamondIncrementView;
    public AnimatorSet mAnimatorSet;

    public DiamondIncreaseAnimationHelper(@NonNull TextView diamondIncrementView) {
        mFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        mDiamondIncrementView = diamondIncrementView;
    }
}
