/*
 * Linear layout with a checked flag that feeds its drawable state and is pushed to every direct
 * child that implements Checkable. toggle goes through setChecked, so the children follow too.
 */
package io.wondrous.sns.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class SnsLinearLayout extends LinearLayout implements Checkable {

    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};

    public boolean mChecked = false;

    public SnsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return mChecked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot leaves room for the merged checked attribute.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();
        }
        // Children are updated on every call, even when the layout's own flag didn't change. Only
        // direct children are reached here, and a nested layout of this type passes the value
        // further down itself.
        for (int i = 0, l = getChildCount(); i < l; ++i) {
            View child = getChildAt(i);

            if (child instanceof Checkable) {
                ((Checkable)child).setChecked(checked);
            }
        }
    }

    @Override
    public final void toggle() {
        setChecked(!mChecked);
    }
}
