/*
 * Image view that carries a checked flag into its drawable state, so state-list drawables can show
 * a checked look. Changing the flag refreshes the drawable state, and each state change triggers a
 * redraw.
 */
package io.wondrous.sns.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class SnsImageView extends AppCompatImageView implements Checkable {

    public static final int[] CHECKED_STATE_SET = new int[] { android.R.attr.state_checked };

    public boolean mChecked = false;

    public SnsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public final boolean isChecked() {
        return mChecked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so the array has room for the checked attribute that
        // mergeDrawableStates adds.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again skips the refresh.
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!mChecked);
    }
}
