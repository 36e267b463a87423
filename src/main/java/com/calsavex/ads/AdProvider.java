/*
 * Loads ads from a queue one unit at a time, moving on to the next unit when one errors or has no
 * fill, and hands the first loaded unit to mediation callbacks. loadNextAd polls a unit into
 * currentUnit, registers a preload listener on it and starts preload. The listener's onLoaded
 * either passes an interstitial on directly or wraps the unit in a RelativeLayout suited to the
 * placement type, then reports success or failure. onError and onNoFill call loadNextAd again
 * until the queue is empty. adUnitQueue must be set before the first call, and loadListener must
 * be of the exact type every callback casts it to.
 */
package com.calsavex.ads;

import android.content.Context;
import android.os.BaseBundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent;
import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent$2;
import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent$2$1;
import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent$2$1$$ExternalSyntheticLambda0;
import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent$2$1$$ExternalSyntheticLambda1;
import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent$3;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.ads.Banner;
import com.calsavex.ads.containers.BannerAdContainer;
import com.calsavex.ads.containers.HeadlineAdContainer;
import com.calsavex.ads.containers.InfeedAdContainer;
import com.calsavex.ads.containers.InterscrollerContainer;
import com.calsavex.ads.containers.MediumRectangleAdContainer;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.listeners.AdLoadListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.mbridge.msdk.c.b.a$1$$ExternalSyntheticOutline0;

import java.util.LinkedList;

public final class AdProvider {
    /**
     * Receives load outcomes and may be null; units then still load, but no success or failure is
     * delivered anywhere.
     */
    public AdLoadListener loadListener;
    /**
     * Units still to try, consumed from the head, so each unit is attempted at most once.
     */
    public LinkedList<AdUnit> adUnitQueue;
    /**
     * The unit being loaded now; onLoaded reads this field when it fires, and the banner-style
     * containers fetch it again through the placement's request and its provider.
     */
    public AdUnit currentUnit;
    public boolean exhausted;

    public final void loadNextAd() {
        // poll returns null on an empty queue, which falls through to the failure branch at the
        // end of this method.
        AdUnit unit = adUnitQueue.poll();
        this.currentUnit = unit;
        if (unit != null) {
            AdUnit.OnPreloadListener listener =
                    new AdUnit.OnPreloadListener() {
                        @Override
                        public void onLoaded() {
                            Controller.getInstance().logMessage(Log.DEBUG, "Ad loaded. ", "AdProvider");
                            if (loadListener != null) {
                                AdUnit loadedUnit = currentUnit;
                                // The listener's enclosing object carries the placement, request,
                                // context, mediation extras and both mediation callbacks; a
                                // listener of any other type makes this cast throw
                                // ClassCastException.
                                DisplayIOCustomEvent$2 customEvent = ((DisplayIOCustomEvent$2$1) loadListener).this$1;
                                Placement placement = customEvent.val$placement;
                                MediationAdLoadCallback interstitialAdCallback = customEvent.val$interstitialAdCallback;
                                // Interstitials need no view: the success callback receives a
                                // wrapper around the unit, and the callback it returns is kept in
                                // the unit's eventListener so that later ad events reach it.
                                if (placement instanceof InterstitialPlacement) {
                                    MediationAdCallback adCallback = (MediationAdCallback) interstitialAdCallback.onSuccess(new DisplayIOCustomEvent$2$1$$ExternalSyntheticLambda0(loadedUnit));
                                    loadedUnit.eventListener = new DisplayIOCustomEvent$3(adCallback);
                                } else {
                                    MediationAdLoadCallback bannerAdCallback = customEvent.val$bannerAdCallback;
                                    AdRequest adRequest = customEvent.val$adRequest;
                                    Context context = customEvent.val$context;
                                    RelativeLayout adLayout;
                                    // Each remaining placement type builds a RelativeLayout
                                    // holding the ad view; whatever layout results is checked
                                    // after the chain, and null there is reported as a failure.
                                    if (placement instanceof BannerPlacement) {
                                        Placement bannerPlacement = (BannerPlacement) placement;
                                        String requestId = adRequest.id;
                                        BannerAdContainer container = new BannerAdContainer();
                                        container.context = context;
                                        // Breaking out of this labelled block on a lookup error
                                        // skips the sizing, so container.adLayout stays null and
                                        // the failure branch below runs.
                                        bannerLayout:
                                        {
                                            if (container.adLayout == null) {
                                                try {
                                                    // The unit is found again through the placement's
                                                    // request with this id, which returns the provider
                                                    // ResponseHandler stored on that request; it is
                                                    // rendered only if beenRendered is false, then its
                                                    // view is taken.
                                                    AdUnit bannerUnit = bannerPlacement.getAdRequestById(requestId).adProvider.currentUnit;
                                                    if (bannerUnit != null) {
                                                        container.adUnit = bannerUnit;
                                                        try {
                                                            if (!bannerUnit.beenRendered) {
                                                                bannerUnit.render(context);
                                                            }
                                                            container.adView = ((Banner) container.adUnit).container.view;
                                                        } catch (Exception e) {
                                                            // A render or cast failure is only logged; adView
                                                            // stays null, the sizing below is skipped and the
                                                            // load ends as a failure.
                                                            Log.e("BannerAdContainer", e.getLocalizedMessage());
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    break bannerLayout;
                                                }
                                                AdUnit containerUnit = container.adUnit;
                                                if (containerUnit != null && container.adView != null) {
                                                    // A reported width or height of 0 falls back to 320
                                                    // by 50 before getPxToDp; a unit reporting width 0
                                                    // and height 100, for example, is sized from 320 and
                                                    // 100.
                                                    RelativeLayout.LayoutParams params = a$1$$ExternalSyntheticOutline0.m(
                                                            AdUnit.getPxToDp(containerUnit.getWidth() != 0 ? container.adUnit.getWidth() : 320),
                                                            AdUnit.getPxToDp(container.adUnit.getHeight() != 0 ? container.adUnit.getHeight() : 50),
                                                            RelativeLayout.CENTER_IN_PARENT);
                                                    container.adView.setLayoutParams(params);
                                                    container.adLayout = new RelativeLayout(context);
                                                    RelativeLayout.LayoutParams layoutParams = a$1$$ExternalSyntheticOutline0.m(
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                            RelativeLayout.CENTER_IN_PARENT);
                                                    container.adLayout.setLayoutParams(layoutParams);
                                                    // A View can have only one parent, so the view is
                                                    // detached from any earlier parent before addView,
                                                    // which would otherwise throw IllegalStateException
                                                    // when the view is reused.
                                                    if (container.adView.getParent() != null) {
                                                        ((ViewGroup) container.adView.getParent()).removeView(container.adView);
                                                    }
                                                    container.adLayout.addView(container.adView);
                                                }
                                            }
                                        }
                                        adLayout = container.adLayout;
                                    } else if (placement instanceof MediumRectanglePlacement) {
                                        Placement rectanglePlacement = (MediumRectanglePlacement) placement;
                                        String requestId = adRequest.id;
                                        MediumRectangleAdContainer container = new MediumRectangleAdContainer();
                                        container.context = context;
                                        rectangleLayout:
                                        {
                                            // The unit goes through setAdUnit, and sizing runs
                                            // only when the container then holds both a unit and a
                                            // view.
                                            if (container.adLayout == null) {
                                                try {
                                                    container.setAdUnit(rectanglePlacement.getAdRequestById(requestId).adProvider.currentUnit);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    break rectangleLayout;
                                                }
                                                AdUnit containerUnit = container.adUnit;
                                                if (containerUnit != null && container.adView != null) {
                                                    // Here the fallbacks for a reported 0 are 300 by
                                                    // 250.
                                                    RelativeLayout.LayoutParams params = a$1$$ExternalSyntheticOutline0.m(
                                                            AdUnit.getPxToDp(containerUnit.getWidth() != 0 ? container.adUnit.getWidth() : 300),
                                                            AdUnit.getPxToDp(container.adUnit.getHeight() != 0 ? container.adUnit.getHeight() : 250),
                                                            RelativeLayout.CENTER_IN_PARENT);
                                                    container.adView.setLayoutParams(params);
                                                    container.adLayout = new RelativeLayout(context);
                                                    RelativeLayout.LayoutParams layoutParams = a$1$$ExternalSyntheticOutline0.m(
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                            RelativeLayout.CENTER_IN_PARENT);
                                                    container.adLayout.setLayoutParams(layoutParams);
                                                    if (container.adView.getParent() != null) {
                                                        ((ViewGroup) container.adView.getParent()).removeView(container.adView);
                                                    }
                                                    container.adLayout.addView(container.adView);
                                                }
                                            }
                                        }
                                        adLayout = container.adLayout;
                                    } else if (placement instanceof InfeedPlacement) {
                                        // This layout exists before the unit is fetched, so it
                                        // still reaches the success callback, empty, when no unit
                                        // was found.
                                        adLayout = new RelativeLayout(context);
                                        adLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT));
                                        Placement infeedPlacement = (InfeedPlacement) placement;
                                        String requestId = adRequest.id;
                                        InfeedAdContainer container = new InfeedAdContainer();
                                        container.context = context;
                                        // Only DioSdkException is caught here; any other exception
                                        // from the lookup leaves onLoaded without reporting
                                        // anything.
                                        try {
                                            container.setAdUnit(infeedPlacement.getAdRequestById(requestId).adProvider.currentUnit);
                                        } catch (DioSdkException e) {
                                            Log.e("InfeedAdContainer", e.getLocalizedMessage());
                                        }
                                        AdUnit containerUnit = container.adUnit;
                                        if (containerUnit != null) {
                                            if (containerUnit.getWidth() != 0) {
                                                container.adUnit.getWidth();
                                            }
                                            if (container.adUnit.getHeight() != 0) {
                                                container.adUnit.getHeight();
                                            }
                                            // The view is always sized from 300 by 250, whatever
                                            // width and height the unit reports.
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AdUnit.getPxToDp(300),
                                                    AdUnit.getPxToDp(250));
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            container.adView.setLayoutParams(params);
                                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            adLayout.setLayoutParams(layoutParams);
                                            ViewGroup parent = (ViewGroup) container.adView.getParent();
                                            if (parent != null) {
                                                parent.removeView(container.adView);
                                            }
                                            adLayout.addView(container.adView);
                                        }
                                    } else if (placement instanceof InterscrollerPlacement) {
                                        BaseBundle mediationExtras = customEvent.val$mediationExtras;
                                        // Bundle.getInt returns 0 for a missing key, and 0 counts
                                        // as not given below, leaving the container's own offset
                                        // and height.
                                        int interscrollerOffset = mediationExtras.getInt("interscrollerOffset");
                                        int interscrollerHeight = mediationExtras.getInt("interscrollerHeight");
                                        adLayout = new RelativeLayout(context);
                                        adLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.MATCH_PARENT));
                                        // placement.id must parse as an int; otherwise parseInt
                                        // throws NumberFormatException here, outside the try that
                                        // reports failures.
                                        adLayout.setId(Integer.parseInt(placement.id));
                                        InterscrollerPlacement interscrollerPlacement = (InterscrollerPlacement) placement;
                                        String requestId = adRequest.id;
                                        InterscrollerContainer container = new InterscrollerContainer(interscrollerPlacement, requestId);
                                        try {
                                            if (interscrollerOffset != 0) {
                                                container.interscrollerOffset = interscrollerOffset;
                                            }
                                            if (interscrollerHeight != 0) {
                                                container.interscrollerHeight = interscrollerHeight;
                                            }
                                            container.bindTo(adLayout);
                                        } catch (Exception e) {
                                            String message = "DIO_SDK: failed to load ad for placement ID: " + placement.id;
                                            DisplayIOCustomEvent.notifyError(bannerAdCallback, interstitialAdCallback, 3, message);
                                            e.printStackTrace();
                                            return;
                                        }
                                    } else if (placement instanceof HeadlinePlacement) {
                                        adLayout = new RelativeLayout(context);
                                        adLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.MATCH_PARENT));
                                        adLayout.setId(Integer.parseInt(placement.id));
                                        HeadlinePlacement headlinePlacement = (HeadlinePlacement) placement;
                                        String requestId = adRequest.id;
                                        HeadlineAdContainer container = new HeadlineAdContainer();
                                        container.context = context;
                                        // The container receives its context, request id and
                                        // placement directly and starts unrendered before it is
                                        // bound to the layout.
                                        container.requestId = requestId;
                                        container.placement = headlinePlacement;
                                        container.rendered = false;
                                        try {
                                            container.bindTo(adLayout);
                                        } catch (Exception e) {
                                            String message = "DIO_SDK: failed to load ad for placement ID: " + placement.id;
                                            DisplayIOCustomEvent.notifyError(bannerAdCallback, interstitialAdCallback, 3, message);
                                            e.printStackTrace();
                                            return;
                                        }
                                    } else {
                                        adLayout = null;
                                    }
                                    // On success the returned callback is tied to the unit through
                                    // eventListener, just as for interstitials.
                                    if (adLayout != null) {
                                        MediationAdCallback adCallback = (MediationAdCallback) bannerAdCallback.onSuccess(new DisplayIOCustomEvent$2$1$$ExternalSyntheticLambda1(adLayout));
                                        loadedUnit.eventListener = new DisplayIOCustomEvent$3(adCallback);
                                    } else {
                                        // Reached for unknown placement types and for banner or
                                        // rectangle containers that ended without a layout.
                                        String message = "DIO_SDK: failed to load ad for placement ID: " + placement.id;
                                        DisplayIOCustomEvent.notifyError(bannerAdCallback, interstitialAdCallback, 3, message);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // Failure falls through the queue: with three queued units where the
                            // first has no fill, the second errors and the third loads, loadNextAd
                            // runs twice more and success comes from the third. The listener hears
                            // of failure only when the failing unit was the last one.
                            if (adUnitQueue.isEmpty()) {
                                if (loadListener != null) {
                                    new DIOError("No ads");
                                    ((DisplayIOCustomEvent$2$1) loadListener).onFailedToLoad();
                                }
                            } else {
                                loadNextAd();
                            }
                        }

                        @Override
                        public void onNoFill() {
                            if (adUnitQueue.isEmpty()) {
                                if (loadListener != null) {
                                    new DIOError("No fill");
                                    ((DisplayIOCustomEvent$2$1) loadListener).onFailedToLoad();
                                    // The no-fill message is logged only when a listener exists.
                                    Controller.getInstance().logMessage(Log.DEBUG, "No fill. ", "AdProvider");
                                }
                            } else {
                                loadNextAd();
                            }
                        }
                    };
            // The listener is registered before preload starts, so outcomes signalled during
            // preload reach it.
            currentUnit.preloadListeners.add(listener);
            try {
                Controller.getInstance().logMessage(Log.DEBUG, "Loading ad.... ", "AdProvider");
                currentUnit.preload();
            } catch (Exception e) {
                e.printStackTrace();
                new DIOError("Error loading ad");
                if (!adUnitQueue.isEmpty()) {
                    loadNextAd();
                } else if (loadListener != null) {
                    ((DisplayIOCustomEvent$2$1) loadListener).onFailedToLoad();
                }
            }
        } else {
            // Also covers a first call made on an empty queue.
            if (loadListener != null) {
                new DIOError("Error loading ad");
                ((DisplayIOCustomEvent$2$1) loadListener).onFailedToLoad();
            }
        }
    }
}
