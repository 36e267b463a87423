/*
 * Image button whose checked state flips on each click and whose real changes are reported to one
 * optional listener. The starting state comes from android:checked in the layout attributes. A
 * flag keeps the listener from being called again while a notification is already running.
 */
package io.wondrous.sns.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;

import com.google.android.material.internal.CheckableImageButton;

import sns.common.ui.R;

@SuppressLint("RestrictedApi")
public class CompoundImageButton extends CheckableImageButton implements Checkable {

    @Nullable
    public OnCheckedChangeListener mOnCheckedChangeListener;
    public boolean mBroadcasting;

    public CompoundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing android:checked means false; no listener is set yet, so this first setChecked
        // notifies no one.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CompoundImageButton);
        setChecked(typedArray.getBoolean(R.styleable.CompoundImageButton_android_checked, false));
        typedArray.recycle();
    }

    public final boolean isChecked() {
        return super.isChecked();
    }

    /**
     * Toggles before super.performClick, so a click listener already sees the new checked state.
     */
    public final boolean performClick() {
        super.toggle();

        return super.performClick();
    }

    public void setChecked(boolean checked) {
        boolean wasChecked = isChecked();
        super.setChecked(checked);

        // Passing the current value does nothing here. A setChecked made from inside the listener
        // updates the state but sends no second notification, because mBroadcasting is still true.
        if (wasChecked != checked && !mBroadcasting) {
            mBroadcasting = true;
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(checked);
            }

            mBroadcasting = false;
        }
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
