/*
 * Limits how fast a RecyclerView can be flung while an interscroller ad is visible.
 */
package com.calsavex.ads.containers;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.ads.components.ViewabilityMeasurer;

public final class ViewabilityFlingListener extends ViewabilityMeasurer.OnViewabilityChangeListener {
    public final InterscrollerContainer container;
    public final RecyclerView recyclerView;
    public final int maxAcceleration;
    public boolean flingStarted = false;
    public ViewabilityFlingListener(InterscrollerContainer container, RecyclerView recyclerView, int ma) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.maxAcceleration = ma;
    }
    @Override
    public void onViabilityChange(int percent, ViewabilityMeasurer.POSITION position) {
        container.visiblePercent = percent;
        // On the first visible report only, the current scroll is stopped, the list is flung
        // downward at 1000 px/s and the fling cap is installed.
        if(percent > 0 && !flingStarted) {
            this.recyclerView.stopScroll();
            this.recyclerView.fling(0, 1000);
            this.flingStarted = true;
            this.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {

                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // Flings faster than maxAcceleration are consumed and replayed at that speed
                    // in the same direction; for example, velocityY -5000 with a cap of 2000
                    // becomes fling(velocityX, -2000). Slower flings return false and scroll
                    // normally.
                    if(container.visiblePercent > 0 && ViewabilityMeasurer.isVisible(container.adView) && Math.abs(velocityY) > maxAcceleration) {
                        recyclerView.fling(velocityX, Math.abs(maxAcceleration) * (int) Math.signum(velocityY));
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }
}
