/*
 * Runs when the cover's slide-out animation ends and detaches the cover layout from its parent. If
 * the cover has no parent, nothing happens, so running it twice does no harm.
 */
package com.calsavex.ads.ads;

import android.view.ViewGroup;

public final class RemoveCoverRunnable implements Runnable {
    public final VideoCompletionListener completionListener;

    public RemoveCoverRunnable(VideoCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public final void run() {
        if (this.completionListener.video.coverLayout.getParent() != null)
            ((ViewGroup) this.completionListener.video.coverLayout.getParent()).removeView(this.completionListener.video.coverLayout);
    }
}
