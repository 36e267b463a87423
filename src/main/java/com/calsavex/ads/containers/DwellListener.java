/*
 * Holds the list on the ad for a dwell period once the ad's bottom comes into view. Drag scrolling
 * is blocked, the list jumps to the ad's position and a progress bar fills over the hold time.
 * When the timer ends, scrolling is restored and a footer slides up, then hides on the next
 * scroll.
 */
package com.calsavex.ads.containers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.ads.Interscroller;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.supers.InterscrollerAdInterface;

public final class DwellListener extends ViewabilityMeasurer.OnViewabilityChangeListener {
    public final RecyclerView recyclerView;
    public final InterscrollerContainer container;
    public final int targetPosition;

    public DwellListener(InterscrollerContainer container, RecyclerView recyclerView, int targetPosition) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.targetPosition = targetPosition;
    }

    @Override
    public void onViabilityChange(int percent, ViewabilityMeasurer.POSITION position) {
        // Reaching the end of the ad means either at least 99 percent visibility or a visible
        // bottom edge.
        boolean isBottom = percent >= 99 || position == ViewabilityMeasurer.POSITION.BOTTOM_IS_VISIBLE;
        if(!isBottom) {
            return;
        }
        InterscrollerAdInterface interscrollerAd = this.container.interscrollerAd;
        // This listener stays registered with the measurer, so the isDwell check gates every later
        // callback.
        if(interscrollerAd.isDwell()) {
            this.container.interscrollerAd.setDwell();
            ScrollBlockTouchListener blockListener = new ScrollBlockTouchListener();
            this.recyclerView.addOnItemTouchListener(blockListener);
            this.recyclerView.scrollToPosition(targetPosition);
            ProgressBar progressBar = interscrollerAd.addProgressBar();
            progressBar.setVisibility(View.VISIBLE);
            // The hold period is in seconds and the timer and bar use milliseconds: a period of 5
            // gives max 5000, and with 3200 ms left the progress is 1800.
            int max = interscrollerAd.getHoldPeriod() * 1000;
            progressBar.setMax(max);
            CountDownTimer dwellTimer = new CountDownTimer(max, 10) {
                public void onFinish() {
                    recyclerView.removeOnItemTouchListener(blockListener);
                    progressBar.setVisibility(View.GONE);
                    container.interscrollerAd.getFooterLayout().setVisibility(View.VISIBLE);
                    container.interscrollerAd.getFooterLayout().animate()
                            .translationYBy(-Interscroller.getPxToDp(28)).start();
                    cancel();
                    // The footer stays shown until the first scroll after the dwell; this one-time
                    // listener then hides it and removes itself.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            container.interscrollerAd.getFooterLayout().setVisibility(View.GONE);
                            recyclerView.removeOnScrollListener(this);
                        }
                    });
                }

                public void onTick(long millisUntilFinished) {
                    int elapsed = max - (int) millisUntilFinished;
                    progressBar.setProgress(elapsed);
                }
            };
            dwellTimer.start();

        }
    }
}
