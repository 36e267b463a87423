/*
 * Vertical, centred bottom navigation tab with an icon, a label and a count badge. init reads a
 * TransitionDrawable and a title from XML, and afterViews pushes them into the child views.
 * setSelected shifts the icon margins, runs the drawable transition, scales the label and animates
 * the colours, while setBadge picks the badge text and margin for setBadgeText. The icon, text and
 * badge views must be assigned before any method other than init runs.
 */
package com.rensavik.android.views.botnav;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensavik.android.R;

import java.util.Locale;

public class BottomBarItem extends LinearLayout {

    /**
     * Badge text used for any count above 9999 instead of the digits.
     */
    private static final String OVER_9999 = "\u221e";

    ImageView icon;
    TextView text;
    TextView badge;

    private TransitionDrawable drawable;
    private CharSequence title;
    /**
     * Set on the first selection and never cleared, so deselection reverses the drawable only
     * after some selection has happened.
     */
    boolean state;

    /**
     * Skips init, so drawable and title stay null and the layout keeps its default orientation and
     * gravity.
     */
    public BottomBarItem(Context context) {
        super(context);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Indexes 0 and 1 follow the order of the attribute array; android:src must be a
     * TransitionDrawable or the cast throws.
     */
    void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src,
                    android.R.attr.text});

            drawable = (TransitionDrawable) a.getDrawable(0);
            drawable.setCrossFadeEnabled(true);
            title = a.getText(1);

            a.recycle();
        }

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    void afterViews() {
        setClickable(true);
        icon.setImageDrawable(drawable);
        text.setText(title);
        text.setSingleLine();
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * Both branches treat the icon's layout params as RelativeLayout params, so the icon must sit
     * in a RelativeLayout; selecting plays the 250 ms transition forward, and deselecting plays it
     * back only after an earlier selection.
     */
    @Override
    public void setSelected(boolean select) {
        if (select) {
            state = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.topMargin = params.bottomMargin = getResources().
                    getDimensionPixelSize(R.dimen.bottom_nav_icon_active_margin);
            icon.setLayoutParams(params);
            if (drawable != null) {
                drawable.startTransition(250);
            }
            text.animate().scaleX(1).scaleY(1);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.topMargin = params.bottomMargin = getResources().
                    getDimensionPixelSize(R.dimen.bottom_nav_icon_inactive_margin);
            icon.setLayoutParams(params);
            if (drawable != null) {
                if (state) {
                    drawable.reverseTransition(250);
                }
            }
            text.animate().scaleX(0).scaleY(0);
        }
        animateColorChange(select);
    }

    /**
     * Does nothing when the text is unchanged; a hidden badge (scale 0) grows back to full size,
     * while a visible one pulses from 1 to 0.5 to 1 over 300 ms to flag the new value.
     */
    public void setBadgeText(String text) {
        if (!badge.getText().equals(text)) {
            badge.setText(text);
            if (badge.getScaleX() == 0) {
                badge.animate().scaleY(1).scaleX(1);
            } else {
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX",
                        1f, .5f, 1f);
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY",
                        1f, .5f, 1f);

                ObjectAnimator animator =
                        ObjectAnimator.ofPropertyValuesHolder(badge, pvhX, pvhY);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(300);
                animator.start();
            }
        }
    }

    public void hideBadge() {
        badge.animate().scaleY(0).scaleX(0);
    }

    /**
     * Counts of zero or less hide the badge; for example 42 shows "42" with the normal start
     * margin, 1500 shows "1500" with the wider four-digit margin, and 12000 shows the over-9999
     * symbol with the normal margin.
     */
    public void setBadge(int count) {
        if (count > 0) {
            int marginStart = 0;
            if (count <= 9999) {
                // Locale.US keeps plain ASCII digits whatever the device locale.
                setBadgeText(String.format(Locale.US, "%d", count));
                if (count > 999) {
                    marginStart = getResources().getDimensionPixelSize(R.dimen.bottom_nav_badge_margin_4digit);
                } else {
                    marginStart = getResources().getDimensionPixelSize(R.dimen.bottom_nav_badge_margin);
                }
            } else {
                setBadgeText(OVER_9999);
                marginStart = getResources().getDimensionPixelSize(R.dimen.bottom_nav_badge_margin);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badge.getLayoutParams();
            params.setMargins(marginStart, getResources().getDimensionPixelSize(R.dimen.bottom_nav_badge_margin_top), 0, 0);
            badge.setLayoutParams(params);
        } else {
            hideBadge();
        }
    }

    /**
     * Interpolates from the old state colour to the new one in HSV over the animator's default
     * duration, recolouring both label and icon on each frame.
     */
    void animateColorChange(boolean active) {
        float[] from = new float[3];
        float[] to = new float[3];
        if (active) {
            Color.colorToHSV(getResources().getColor(R.color.nav_active), to);
            Color.colorToHSV(getResources().getColor(R.color.nav_inactive), from);
        } else {
            Color.colorToHSV(getResources().getColor(R.color.nav_active), from);
            Color.colorToHSV(getResources().getColor(R.color.nav_inactive), to);
        }

        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        final float[] hsv = new float[3];
        // Hue moves linearly without wrapping, so going from hue 350 to 10 passes through 180
        // rather than across 0; at fraction 0.5, a value of 0.2 moving to 0.8 gives 0.5.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Transition along each axis of HSV (hue, saturation, value)
                hsv[0] = from[0] + (to[0] - from[0]) * animation.getAnimatedFraction();
                hsv[1] = from[1] + (to[1] - from[1]) * animation.getAnimatedFraction();
                hsv[2] = from[2] + (to[2] - from[2]) * animation.getAnimatedFraction();

                text.setTextColor(Color.HSVToColor(hsv));
                // MULTIPLY blends the colour into the icon's pixels rather than replacing them.
                icon.setColorFilter(Color.HSVToColor(hsv), PorterDuff.Mode.MULTIPLY);
            }
        });
        anim.start();
    }
}
