/*
 * Shows a numeric count and a text label from an inflated layout, and formats counts with a
 * default-locale number format. Every constructor runs init, which inflates through the
 * overridable inflateLayout, looks up the two text views, installs the formatter and adds a ripple
 * foreground. While the view is attached, a pre-draw listener checks whether the count text wraps,
 * and if so replaces it with the shorter suffix form of the stored count. The setStatCount
 * overloads pass int to long to string, and the long step records the raw value that the listener
 * uses.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.wondrous.sns.util.LongNumberFormatterKt;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import sns.core.R;

public class SnsStreamStatsView extends FrameLayout {

    public TextView mCount;
    public TextView mLabel;

    public NumberFormat mFormatter;
    /**
     * Set only by setStatCount(long); the String overload leaves it unchanged.
     */
    public long count = 0;

    // Switches to the short suffix form when the formatted count wraps onto more than one line
    public final ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = () -> {
        if (mCount.getLineCount() > 1) {
            mCount.setText(LongNumberFormatterKt.toSuffix(count, getContext()));
            // Returning false cancels this draw pass, so the view lays out again with the shorter
            // text and the line count is checked again on the next pass.
            return false;
        }
        return true;
    };

    public SnsStreamStatsView(Context context) {
        super(context);
        init(context);
    }

    public SnsStreamStatsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnsStreamStatsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SnsStreamStatsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void inflateLayout(@NonNull Context context) {
        inflate(context, R.layout.sns_stats_view, this);
    }

    public void init(Context context) {
        inflateLayout(context);
        
        mCount = (TextView) findViewById(R.id.sns_stat_count);
        mLabel = (TextView) findViewById(R.id.sns_stat_label);
        
        setFormatter(NumberFormat.getInstance(Locale.getDefault()));
        
        setForeground(ContextCompat.getDrawable(context, sns.common.ui.R.drawable.sns_foreground_state_selector_drawable_ripple));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the listener is registered only while the view
        // is in a window.
        mCount.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCount.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
    }

    @Deprecated
    public int getStatCount() {
        return 0;
    }

    public CharSequence getCountText() {
        return mCount.getText();
    }

    public void setFormatter(@NonNull NumberFormat formatter) {
        mFormatter = Objects.requireNonNull(formatter);
    }

    public void setStatLabel(@NonNull String label) {
        mLabel.setText(label);
    }

    public void setStatCount(@IntRange(from = 0) int count) {
        setStatCount((long) count);
    }

    /**
     * For example, 12345 in a US-style default locale becomes "12,345"; if that wraps, the
     * pre-draw listener swaps in the suffix form.
     */
    public void setStatCount(@IntRange(from = 0) long count) {
        this.count = count;
        setStatCount(mFormatter.format(count));
    }
    
    /**
     * Sets the text as given, null included, with no formatting and no change to count.
     */
    public void setStatCount(@Nullable String count) {
        mCount.setText(count);
    }
}
