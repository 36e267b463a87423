/*
 * Lists what an interscroller ad must provide: a dwell flag, rendering into a context and exposing
 * its view, readiness and render-state checks, and whether it is a reveal or video ad. It also
 * covers the header, footer and progress bar views, its viewability measurer, a hold period, a
 * maximum acceleration value, and resizing to a given width and height limit.
 */
package com.calsavex.ads.ads.supers;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

public interface InterscrollerAdInterface {

    public boolean isDwell();
    public void setDwell();

    public void render(Context context) throws DioSdkInternalException;
    public View getView() throws AdViewException;
    public boolean isReadyToPlay(Context context);
    public boolean hasBeenRendered();

    public boolean isReveal();
    public boolean isVideo();
    public RelativeLayout getHeaderLayout();
    public RelativeLayout getFooterLayout();
    public ProgressBar addProgressBar();
    public ViewabilityMeasurer getViewablityMeasurer();
    public int getHoldPeriod();
    public int getMaxAcceleration();
    public void adjustLayoutSize(final int layoutWidth, final int maxHeight, final boolean maximized);
}
