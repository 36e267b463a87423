package com.selvetor.widget.internal;

import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Class is in internal, and in test scope right now.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public class InternalMemoryView extends AppCompatTextView {

    private final UpdateMemoryRunnable mUpdateMemoryRunnable = new UpdateMemoryRunnable();

    protected InternalMemoryView() {
        super(null);
    }

    public class UpdateMemoryRunnable implements Runnable {
        @Override
        public final void run() {
            // Runs once right after attach, then reposts itself every millisecond until detach.
            if (!isAttachedToWindow()) {
                // Don't update if we haven't had onAttachedToWindow called or if we've since
                // onDetachedFromWindow
                return;
            }

            setText("Null!");

            int delay = 1;
            postDelayed(this, delay);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mUpdateMemoryRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Pending runs are removed before super, so none is left queued once the view is detached.
        removeCallbacks(mUpdateMemoryRunnable);

        super.onDetachedFromWindow();
    }
}
