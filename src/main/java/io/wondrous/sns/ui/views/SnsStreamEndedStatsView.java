/*
 * A stats view for the end-of-stream screen that inflates its own layout and binds the count and
 * label to that layout's view ids.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.NumberFormat;
import java.util.Locale;

import sns.core.R;

public class SnsStreamEndedStatsView extends SnsStreamStatsView {

    public SnsStreamEndedStatsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout(@NonNull Context context) {
        // Called from the base init during construction, so the end-stream layout is already in
        // place before any view lookup.
        inflate(context, R.layout.sns_end_stream_stats_view, this);
    }

    @Override
    public final void init(Context context) {
        super.init(context);

        // super.init has already looked up the base layout's ids; these lookups rebind both fields
        // to the end-stream views.
        mCount = (TextView) findViewById(R.id.sns_end_stream_stat_count);
        mLabel = (TextView) findViewById(R.id.sns_end_stream_stat_label);

        setFormatter(NumberFormat.getInstance(Locale.getDefault()));
    }
}
