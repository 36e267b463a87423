/*
 * A text view that shows a follow icon at its start and is shaped as a circle or a pill. The
 * constructor reads the icon and a form value from the snsFollowBadgeStyle style. Form 0 applies
 * the circle layout through setBadgeFormFactor; any other value uses the favorite pill background
 * with extra icon padding. The public setters let callers change shape afterwards, and each one
 * replaces both padding and background.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.Locale;

import sns.core.R;

public class FollowingBadge extends AppCompatTextView {

    public FollowingBadge(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.snsFollowBadgeStyle);

        // Attributes fall back to the theme's snsFollowBadgeStyle when the XML sets none; the
        // TypedArray is recycled at the end of the constructor.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FollowingBadge, R.attr.snsFollowBadgeStyle, 0);

        // Defaults to sns_ic_following when no icon attribute is given.
        final int followIcon = a.getResourceId(R.styleable.FollowingBadge_snsFollowIcon, R.drawable.sns_ic_following);
        final int badgeForm = a.getInt(R.styleable.FollowingBadge_snsBadgeForm, 0);

        final Drawable drawable = ContextCompat.getDrawable(context, followIcon);
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // badgeForm defaults to 0, so a badge without a form attribute becomes a circle.
        if (badgeForm == 0) {
            setBadgeFormFactor(true);
        } else {
            setBackgroundResource(R.drawable.sns_favorite_pill);
            setCompoundDrawablePadding(context.getResources()
                .getDimensionPixelSize(R.dimen.sns_following_pill_drawable_padding));
        }

        final NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());

        a.recycle();
    }

    /**
     * true gives circle padding on left and right, no vertical padding and the sns_pill_follow
     * background. false gives the horizontal and vertical padding dimensions with the
     * sns_pill_left_follow background.
     */
    public void setBadgeFormFactor(boolean isCircle) {
        int padding = R.dimen.sns_following_circle_padding;
        // In the circle case this 0 is never passed to getDimensionPixelSize, because the isCircle
        // check below skips the lookup.
        int paddingVertical = 0;

        int background = R.drawable.sns_pill_follow;
        if (!isCircle) {
            padding = R.dimen.sns_following_horizontal_padding;
            paddingVertical = R.dimen.sns_following_vertical_padding;
            background = R.drawable.sns_pill_left_follow;
        }

        int paddingMin = getResources().getDimensionPixelSize(padding);
        // The circle form has no vertical padding
        int paddingVerticalMin = isCircle ? 0 : getResources().getDimensionPixelSize(paddingVertical);
        setPadding(paddingMin, paddingVerticalMin, paddingMin, paddingVerticalMin);
        setBackgroundResource(background);
    }

    /**
     * The caller chooses the left and right padding dimension; vertical padding is always zero and
     * the background is sns_pill_follow_bordered.
     */
    public void setBadgeFormFactorForBorderedCircle(@DimenRes int paddingResId) {
        int paddingMin = getResources().getDimensionPixelSize(paddingResId);
        setPadding(paddingMin, 0, paddingMin, 0);
        setBackgroundResource(R.drawable.sns_pill_follow_bordered);
    }
}
