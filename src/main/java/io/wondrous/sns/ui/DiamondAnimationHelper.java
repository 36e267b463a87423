/*
 * Holds a TextView, a number formatter for the default locale and an optional AnimatorSet; cancel
 * stops the set when one has been assigned.
 */
package io.wondrous.sns.ui;

import android.animation.AnimatorSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.NumberFormat;
import java.util.Locale;

public class DiamondAnimationHelper {

    @NonNull
    public final NumberFormat mFormat = NumberFormat.getNumberInstance(Locale.getDefault());

    @NonNull
    public TextView mDiamondIncrement;

    @Nullable
    public AnimatorSet mAnimatorSet;

    public DiamondAnimationHelper(@NonNull final TextView diamondIncrement) {
        mDiamondIncrement = diamondIncrement;
    }

    /**
     * Stops the increment animation, if one was built.
     */
    public void cancel() {
        // Nothing in this class assigns mAnimatorSet, so it stays null until other code sets it,
        // and cancel then does nothing.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }
}
