/*
 * Shows a count as a pill-shaped badge. The constructor reads the fill, stroke, plus-cap and
 * plus-size attributes, adds a top pad and installs a PillDrawable background. It then records the
 * left padding as the baseline. setBadgeCount turns an int into badge text: it caps the count or
 * adds a "+" suffix, and can shrink a trailing plus with a RelativeSizeSpan. It trims the left
 * padding for one-character text. Because each call first restores the recorded left padding,
 * repeated calls never stack padding changes.
 */
package com.selvetor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meetme.util.android.TextViews;
import com.meetme.util.android.drawable.PillDrawable;

public class BadgeTextView extends AppCompatTextView {
    /**
     * Threshold for the "+" form, or the cap when the plus is off; defaults to 9.
     */
    public final int mBadgePlusMax;
    public final float mBadgePlusProportion;

    /**
     * Left padding after construction, restored at the start of each setBadgeCount call.
     */
    public final int mInitialPaddingLeft;

    public final boolean mIncludePlus;

    public BadgeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // With defStyleAttr 0, values missing from the XML come from the Widget_Tmg_BadgeTextView
        // style, then from the defaults given below.
        TypedArray ta = getContext()
                .obtainStyledAttributes(attrs, R.styleable.BadgeTextView, 0,
                        R.style.Widget_Tmg_BadgeTextView);

        int badgeFillColor = ta.getColor(R.styleable.BadgeTextView_badgeFillColor, 0);
        int badgeStrokeColor = ta.getColor(R.styleable.BadgeTextView_badgeStrokeColor, 0);
        float badgeStrokeWidth = ta.getDimension(R.styleable.BadgeTextView_badgeStrokeWidth, 0);
        mBadgePlusMax = ta.getInteger(R.styleable.BadgeTextView_badgePlusMax, 9);
        // The default of 0 turns plus shrinking off, since setBadgeCount only applies the span
        // when this is above 0.
        mBadgePlusProportion = ta.getFloat(R.styleable.BadgeTextView_badgePlusProportion, 0);
        mIncludePlus = ta.getBoolean(R.styleable.BadgeTextView_badgeIncludePlus, true);

        // Recycle only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        ta.recycle();

        Resources resources = getResources();
        final int leftPadding = getPaddingLeft();
        // The extra top pad is added once here on top of the XML padding, and later padding calls
        // keep it.
        final int topPadding = getPaddingTop() + resources.getDimensionPixelSize(R.dimen.badge_text_view_top_pad);
        final int rightPadding = getPaddingRight();
        final int bottomPadding = getPaddingBottom();
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        PillDrawable background = new PillDrawable();
        background.mColor = Color.BLACK;
        // The fill paint takes the fill colour; the stroke paint is set to STROKE style with the
        // stroke colour and width.
        Paint fillPaint = background.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.mStrokePaint = strokePaint;
        background.mStrokeWidth = 0;
        background.mPath = new Path();
        background.mColor = badgeFillColor;
        background.mStrokeWidth = badgeStrokeWidth;
        fillPaint.setColor(badgeFillColor);
        strokePaint.setColor(badgeStrokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(badgeStrokeWidth);

        setBackground(background);
        mInitialPaddingLeft = getPaddingLeft();
    }


    public void setBadgeCount(int count) {
        String badgeText;
        CharSequence rawText;

        // Zero and negative counts both produce empty text.
        if (count > 0) {
            if (mIncludePlus) {
                // Counts above the maximum are shown as "max+"
                if (count > mBadgePlusMax && mBadgePlusMax > 0) {
                    badgeText = mBadgePlusMax + "+";
                } else {
                    badgeText = String.valueOf(count);
                }
                rawText = badgeText;
            } else {
                // Without the plus, the count is clamped: with max 9, count 12 shows as "9".
                count = Math.min(count, mBadgePlusMax);
                badgeText = String.valueOf(count);
                rawText = badgeText;
            }
        } else {
            badgeText = "";
            rawText = badgeText;
        }

        int textLength =  badgeText.length();
        Resources resources = getResources();
        // Reset to the baseline first, so a trim from an earlier one-character call does not carry
        // over.
        setPadding(mInitialPaddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // For "9+", textLength is 2 and the span covers index 1 to 2, so only the plus is scaled.
        if (textLength > 1 &&
                mBadgePlusProportion > 0 &&
                badgeText.charAt(textLength - 1) == '+') {

            // Let's manipulate the plus sign
            SpannableString spannable = new SpannableString(rawText);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(mBadgePlusProportion);
            spannable.setSpan(sizeSpan, textLength - 1, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rawText = spannable;
        } else if (textLength == 1) {
            // A single digit: trim the left padding by one dp so the pill looks nicer
            final int extra = resources.getDimensionPixelSize(R.dimen.one_dp_or_px);
            setPadding(mInitialPaddingLeft - extra, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

        // rawText is either a plain String or a SpannableString carrying the size span.
        setBadgeText(rawText);
    }

    public void setBadgeText(@Nullable CharSequence text) {
        TextViews.setTextAndHideIfEmpty(this, text);
    }


}
