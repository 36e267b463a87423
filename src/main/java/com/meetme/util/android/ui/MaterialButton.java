/*
 * A deprecated AppCompatButton whose setEnabled rebuilds the background from the IMaterialButton
 * getters. The state decides the fill color and text color: enabled uses getButtonColor and
 * getButtonTextColor, disabled uses the mb_disabled color resource and getDisabledTextColor. The
 * fill is wrapped in a ripple and, when padding is positive, in an inset. Every getter here
 * returns 0, so unless they are overridden, the result is a zero-radius fill of color 0 with no
 * elevation or inset.
 */
package com.meetme.util.android.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.appcompat.widget.AppCompatButton;

import sns.common.ui.R;

@Deprecated
public class MaterialButton extends AppCompatButton
    implements IMaterialButton {

    public MaterialButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public int getButtonColor() { return 0; }
    @Override public int getButtonPadding() { return 0; }
    @Override public int getButtonPressedColor() { return 0; }
    @Override public int getButtonTextColor() { return 0; }
    @Override public int getDisabledTextColor() { return 0; }
    @Override public float getCornerRadius() { return 0; }
    @Override public float getShadowElevation() { return 0; }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The ripple's color list has one entry, for the pressed state, taken from
        // getButtonPressedColor.
        ColorStateList rippleColor = new ColorStateList(
            new int[][] { new int[]{ android.R.attr.state_pressed } },
            new int[] { getButtonPressedColor() }
        );
        Resources resources = getResources();
        int buttonColor;
        if (isEnabled()) {
            buttonColor = getButtonColor();
            setTextColor(getButtonTextColor());
        } else {
            buttonColor = resources.getColor(R.color.mb_disabled);
            setTextColor(getDisabledTextColor());
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(buttonColor);
        gradientDrawable.setCornerRadius(getCornerRadius());

        Drawable drawable = new RippleDrawable(rippleColor, gradientDrawable, null);
        // Elevation is only ever raised here; a zero value leaves any existing elevation in place.
        if (getShadowElevation() > 0) {
            this.setElevation(getShadowElevation());
        }

        int padding = this.getButtonPadding();
        if (padding > 0) {
            // The inset applies the same padding to all four sides of the background.
            drawable = new InsetDrawable(drawable, padding);
        }

        // Padding is saved before setBackground because a new background can replace the view's
        // padding with the drawable's own, for example the inset's padding; it is reapplied right
        // after.
        int start = this.getPaddingLeft();
        int end= this.getPaddingRight();
        int top = this.getPaddingTop();
        int bottom = this.getPaddingBottom();
        this.setBackground(drawable);
        this.setPadding(start, top, end, bottom);
    }

    protected MaterialButton() {
        super(null);
    }
}
