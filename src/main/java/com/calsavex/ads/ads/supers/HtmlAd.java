/*
 * Shows an ad whose HTML markup is loaded into a WebView and talks to the page through an
 * MRAID-style JavaScript bridge. preload builds the WebView inside adLayout, registers page start,
 * finish and error listeners or a load-timeout countdown, installs the MraidAdController bridge
 * and loads the markup, with the Open Measurement script injected when enabled. Later,
 * renderComponents adds tap filtering and click handling, attaches the WebView to the container
 * and calls setupAdLayout, which lays out padding and the close button, sends the ready, viewable
 * and state events to the page, and schedules auto-close. The getters answer page queries with
 * JSON strings in dp, and triggerEvent pushes events back through evaluateJavascript. The flags
 * loaded, fallbackTriggered, isReloading and disableFalseClick are shared between these callbacks
 * and decide which path runs.
 */
package com.calsavex.ads.ads.supers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.MessageLogger;
import com.calsavex.ads.R;
import com.calsavex.ads.ScreenCapture;
import com.calsavex.ads.ServiceClient;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.ads.components.Container;
import com.calsavex.ads.ads.components.CustomWebView;
import com.calsavex.ads.ads.components.MraidAdController;
import com.calsavex.ads.ads.components.OmController;
import com.calsavex.ads.ads.components.VideoPlayer;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.iab.omid.library.displayio.Omid;
import com.iab.omid.library.displayio.ScriptInjector;
import com.iab.omid.library.displayio.adsession.AdSession;
import com.iab.omid.library.displayio.adsession.AdSessionConfiguration;
import com.iab.omid.library.displayio.adsession.AdSessionContext;
import com.iab.omid.library.displayio.adsession.CreativeType;
import com.iab.omid.library.displayio.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.displayio.adsession.ImpressionType;
import com.iab.omid.library.displayio.adsession.Owner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply setupContainerFeatures, which must set the container features that
 * setupAdLayout reads, and scaleWebView, which renderComponents always calls last.
 */
public abstract class HtmlAd extends AdUnit implements MraidAdController.MraidAd {
    /**
     * Keeps the page's "ready" event to a single send, even when setupAdLayout runs more than once
     * on the same instance.
     */
    public boolean mraidReadyEventTriggered;
    /**
     * Set to "loading" by preload and to "default" by setupAdLayout; every change made through
     * setContainerState is also sent to the page.
     */
    public String containerState;
    /**
     * Null until preload seeds it with allowOrientationChange true and forceOrientation "none";
     * setOrientationProperties then keeps it in step with what was applied to the activity.
     */
    public JSONObject orientationProperties;
    public boolean isViewable;
    public CustomWebView webView;
    public Container container;
    public FrameLayout adLayout;
    /**
     * Created at the end of preload and posted on the WebView for auto-close; closeAd removes it
     * and sets it to null.
     */
    public CloseAdRunnable closeAdRunnable;
    public boolean mraidEnvCreated;
    /**
     * Once set, adLoaded no longer marks the ad loaded and the preload success broadcasts are
     * skipped; preload clears it.
     */
    public boolean fallbackTriggered;
    /**
     * Marks the reload that setupAdLayout starts to turn JavaScript on, so the page-finished
     * listener does not broadcast preload success a second time.
     */
    public boolean isReloading;
    /**
     * While true, external-URL clicks from the page are ignored; only a quick tap clears it.
     * isRedirectDisabled also reports it to the bridge.
     */
    public boolean disableFalseClick;
    /**
     * Limits the adLoadLatency metric to one send per preload.
     */
    public boolean adLoadMetricSent;
    public ImageView watermarkView;
    /**
     * Written by the page-started listener and read by the page-finished listener; used only when
     * no load timeout is configured.
     */
    public long pageStartTime;
    /**
     * Zero selects the page-finished path in preload, and a positive value selects the countdown
     * path.
     */
    public final int loadTimeoutMs;
    public boolean sslErrorLogged;

    public HtmlAd(String id, JSONObject data, JSONObject params) {
        super(id, data, params);
        // optInt returns 0 when the key is missing or not numeric, which turns the timeout off.
        loadTimeoutMs = data.optInt("adLoadTimeoutMS", 0);
        if (loadTimeoutMs > 0) {
            Log.d("HtmlAd", "adLoaded Timeout detected " + loadTimeoutMs + " ms");
        }
    }

    @Override
    public final void adLoaded() {
        // Ignores a load signal that arrives after fallback, so a late call cannot mark the ad
        // loaded; renderComponents and the timeout countdown read loaded.
        if (!fallbackTriggered) {
            Log.d("HtmlAd", "Mraid Ad call method adLoaded ");
            this.loaded = true;
        }
    }

    @Override
    public final void setFallbackTriggered() {
        this.fallbackTriggered = true;
        Controller.getInstance().logMessage(3, "Fallback triggered", "HtmlAd");
    }

    @Override
    public final void setMraidEnvObjectCreated() {
        this.mraidEnvCreated = true;
    }

    public final void attachWebViewToContainer() {
        // A WebView that still has a parent (normally adLayout from preload) has that parent
        // reused as content; a new wrapper sized getWidth by getHeight is built only for a
        // detached WebView. The cast requires that parent to be a FrameLayout.
        if (webView.getParent() == null) {
            FrameLayout wrapper = new FrameLayout(context.get().getApplicationContext());
            wrapper.addView(webView);
            wrapper.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight()));
            container.content = wrapper;
        } else {
            container.content = (FrameLayout) webView.getParent();
        }
    }

    public final void callClickTracking() {
        // optString returns an empty string for a missing key, so the isEmpty test also covers an
        // absent clickTracking.
        String clickTrackingUrl = data.optString("clickTracking");

        if (!clickTrackingUrl.isEmpty()) {
            callBeacon(clickTrackingUrl);
        } else {
            // Builds the click beacon from the generated impression beacon by swapping "?imp" for
            // "?click"; a URL without "?imp" is sent unchanged.
            callBeacon(generateImpBeacon().replace("?imp", "?click"));
        }
    }

    @Override
    public void callImpBeacon() {
        String impUrl = data.optString("imp");
        // An explicit "imp" URL takes priority; the generated beacon is used only when it is empty
        // or missing.
        if (impUrl.length() > 0) {
            callBeacon(impUrl);
        } else {
            callBeacon(generateImpBeacon());
        }
        Log.d("HtmlAd", "calling impression beacon: " + impUrl);

        try {
            // getJSONArray throws when impExtra is absent, so a missing key only produces the
            // error log; a non-string entry throws inside the loop and ends the remaining sends
            // the same way.
            JSONArray extraImp = this.data.getJSONArray("impExtra");
            if (extraImp.length() > 0) {
                for (int i = 0; i < extraImp.length(); i++) {
                    String exImp = (String) extraImp.get(i);
                    AdUnit.callBeacon(exImp);
                    Log.d("HtmlAd", "Calling Extra impression beacon: " + exImp);
                }
            }
        } catch (Exception e) {
            Log.e("HtmlAd", "Failed to get extra impression beacons  " + e);
        }
    }


    public void callMetricTracking(String key) {
        String impUrl = data.optString("imp");
        // Appends the metric to the impression URL, so an imp value of a?imp=1 with key adLoad
        // gives a?imp=1&metric=adLoad.
        String beacon = (impUrl.isEmpty() ? generateImpBeacon() : impUrl) + "&metric=" + key;
        Log.d("HtmlAd", "calling " + key + " metric beacon on " + beacon);
        callBeacon(beacon);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public final void setOrientationProperties(String orientationProperties) {
        // The JSON string comes from the page. Each key is applied on its own and only when an
        // activity is present; if the string does not parse, nothing is applied.
        try {
            JSONObject properties = new JSONObject(orientationProperties);

            if (properties.has("allowOrientationChange")) {
                if (activity != null) {
                    boolean allowOrientationChange = properties.getBoolean("allowOrientationChange");
                    try {
                        this.orientationProperties.put("allowOrientationChange", allowOrientationChange);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // false pins the current orientation with LOCKED, and true hands the choice
                    // back to the system with UNSPECIFIED.
                    if (!allowOrientationChange) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }

            if (properties.has("forceOrientation")) {
                if (activity != null) {
                    String forceOrientation = properties.getString("forceOrientation");
                    try {
                        this.orientationProperties.put("forceOrientation", forceOrientation);
                        // forceOrientation is applied after allowOrientationChange, so it wins
                        // when both are present. "none" and any unknown value fall to UNSPECIFIED;
                        // the sensor variants still allow both rotations of the chosen
                        // orientation.
                        switch (forceOrientation) {
                            case "portrait":
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                break;
                            case "landscape":
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                break;
                            case "none":
                            default:
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeAd() {
        // Does nothing without an activity. Otherwise it cancels the pending auto-close, the close
        // countdown timer and the delayed close-button show before finishing, so none of them runs
        // against a finished activity.
        if (activity != null) {
            if (this.webView != null && this.closeAdRunnable != null) {
                this.webView.removeCallbacks(closeAdRunnable);
                this.closeAdRunnable = null;
            }

            if (this.container != null) {
                CountDownTimer closeTimer = this.container.closeTimer;
                if (closeTimer != null) {
                    closeTimer.cancel();
                    this.container.closeTimer = null;
                }
                if (this.container.layout != null) {
                    this.container.layout.removeCallbacks(this.container.closeButton.showRunnable);
                }
            }
            activity.finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void renderComponents() {

        // Same settings as preload, applied again to the WebView that is being rendered.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setOnTouchListener(new View.OnTouchListener() {
            // Time of the last ACTION_DOWN; it belongs to this listener instance only.
            long lastDownTime = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastDownTime = System.currentTimeMillis();
                        // Every touch starts with clicks suppressed, and only the ACTION_UP check
                        // below can clear the flag.
                        disableFalseClick = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                        // Drags and cancels leave clicks suppressed. Returning true consumes these
                        // events, so the WebView never receives the move.
                        disableFalseClick = true;
                        return true;
                    case MotionEvent.ACTION_UP:
                        // For example, down at 1000 ms and up at 1080 ms is 80 ms, which clears
                        // the flag; up at 1150 ms leaves it set. Returning false still passes the
                        // tap to the WebView, which may then fire the external-URL listener.
                        if (System.currentTimeMillis() - lastDownTime < 100) {
                            disableFalseClick = false;
                        }
                        break;
                }
                return false;
            }
        });

        // Runs the base click, the click tracking and the redirect to clickUrl only when the
        // preceding gesture was a quick tap.
        webView.setExternalUrlClickListener(() -> {
            if (!disableFalseClick) {
                super.triggerClick();
                callClickTracking();
                redirect(clickUrl);
            }
        });

        // Layout work happens only once the ad has loaded; before that, only scaling and the flag
        // reset below run.
        if (this.loaded) {
            // A new container gets the content attached and the layout set up, but no watermark;
            // the watermark is added only on the branch for an existing container.
            if (this.container == null) {
                this.container = new Container(this.context.get());

                attachWebViewToContainer();

                setupAdLayout();
            } else {
                // Content may still be null here, so it is attached before setupAdLayout reads it.
                if (this.container.content == null) {
                    attachWebViewToContainer();
                }
                setupAdLayout();

                if (this.isWatermarkNeeded) {
                    // Paddings in DP
                    int leftRightPadding = getPxToDp(8);
                    int topBottomPadding = getPxToDp(1);
                    int leftGap = getPxToDp(1);

                    // Watermark layout
                    FrameLayout.LayoutParams watermarkParams = new FrameLayout.LayoutParams(getPxToDp(19), getPxToDp(19));
                    watermarkParams.gravity = Gravity.START;
                    // The interscroller variant is pushed down by a larger top margin; other ads
                    // place the watermark at the top-left corner with equal left and top margins.
                    if (this instanceof InterscrollerAdInterface) {
                        watermarkParams.setMargins(leftRightPadding, getPxToDp(50), leftRightPadding, 0);
                    } else {
                        watermarkParams.setMargins(leftRightPadding, leftRightPadding, 0, 0);
                    }

                    watermarkView = new ImageView(this.context.get().getApplicationContext());
                    watermarkView.setImageResource(R.drawable.dio_logo_png);
                    watermarkView.setBackgroundColor(Color.TRANSPARENT);
                    watermarkView.setAlpha(130);
                    watermarkView.setLayoutParams(watermarkParams);
                    watermarkView.setPadding(leftGap, topBottomPadding, leftGap, topBottomPadding);
                    // adLayout holds the WebView at index 0, so index 1 draws the watermark above
                    // it.
                    this.adLayout.addView(watermarkView, 1);
                }
            }
        }

        // Runs whether or not the ad has loaded.
        scaleWebView();

        // Re-arms suppression, so a click after rendering needs a fresh quick tap.
        disableFalseClick = true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupAdLayout() {
        // Runs first because every isFeatureSet check below depends on the features the subclass
        // sets.
        setupContainerFeatures();

        this.webView.setBackgroundColor(Color.BLACK);

        Container container = this.container;
        if (container.layout != null) {
            HashMap<String, Integer> iOptions = container.iOptions;
            int paddingY = iOptions.containsKey("paddingY") ? container.getIntOption("paddingY") : 0;
            int paddingX = iOptions.containsKey("paddingX") ? container.getIntOption("paddingX") : 0;
            // Clearing the layout first means a repeated call does not add the content or the
            // close button twice.
            container.layout.removeAllViews();
            if (container.isFeatureSet("rotate")) {
                container.layout.setVisibility(View.INVISIBLE);
            }
            container.layout.setPadding(paddingX, paddingY, paddingX, paddingY);
            container.layout.setBackgroundColor(Color.TRANSPARENT);
            // The content goes to index 0, so a close button added at index 1 draws on top of it.
            container.layout.addView(container.content, 0);
            container.layout.post(new Container.ContainerPostLayoutRunnable(container));
            if (container.closeButton == null) {
                container.closeButton = container.new CloseButton();
            }

            // Base size of the close button area, reduced for MRAID and VAST ads
            int buttonMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21,
                    container.context.getResources().getDisplayMetrics());
            if (container.isFeatureSet("mraidAd") || container.isFeatureSet("vastAd")) {
                // For example, at density 2, 21 dp is 42 px, which gives a 84 px label and a 126
                // px button; for MRAID or VAST it becomes 29 px (42 × 0.7 = 29.4, truncated),
                // giving 58 px and 87 px.
                buttonMargin = (int) (buttonMargin * 0.7F);
            }
            Container.CloseButton closeButton = container.closeButton;
            closeButton.label.setTextColor(Color.WHITE);
            int labelSize = buttonMargin * 2;
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(labelSize, labelSize);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButton.label.setLayoutParams(labelParams);
            closeButton.label.setGravity(Gravity.CENTER);
            closeButton.label.setTypeface(closeButton.label.getTypeface(), Typeface.BOLD);
            closeButton.setColors(new int[]{Color.LTGRAY, Color.DKGRAY});
            closeButton.label.setOnClickListener(new Container.CloseButton.CountdownClickListener());
            closeButton.closeButton.setOnClickListener(new Container.CloseButton.CloseClickListener());
            int buttonSize = buttonMargin * 3;
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonParams.addRule(RelativeLayout.RIGHT_OF, Gravity.END);
            closeButton.closeButton.setLayoutParams(buttonParams);
            // Adds the label only once; adding a view that already has a parent would throw on a
            // repeated setup.
            if (closeButton.label.getParent() == null) {
                closeButton.closeButton.addView(closeButton.label);
            }
            ViewGroup.MarginLayoutParams contentParams;
            // Other ads size the content to its height; MRAID and VAST content fills the layout.
            if (!container.isFeatureSet("mraidAd") && !container.isFeatureSet("vastAd")) {
                contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Unless a "margins" option is set, every side gets a margin equal to buttonMargin.
            if (!iOptions.containsKey("margins")) {
                contentParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
            }
            container.content.setLayoutParams(contentParams);
            if (container.isFeatureSet("closeButton")) {
                // With a delay, the button is shown by a posted ShowRunnable, which closeAd
                // removes; without one, the button is added at index 1 at once.
                if (iOptions.containsKey("closeButtonAppearanceDelay")) {
                    int appearanceDelay = container.getIntOption("closeButtonAppearanceDelay");
                    closeButton.showRunnable = closeButton.new ShowRunnable();
                    closeButton.prepare();
                    container.layout.postDelayed(closeButton.showRunnable, appearanceDelay);
                } else {
                    closeButton.prepare();
                    container.layout.addView(closeButton.closeButton, 1);
                }
            }
        }

        // Turning JavaScript on needs a reload; isReloading makes the page-finished listener skip
        // broadcastPreloadSuccess for that reload.
        if (!this.webView.getSettings().getJavaScriptEnabled()) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.isReloading = true;
            this.webView.reload();
        }

        // Sends viewableChange and stateChange to the page on every call, but "ready" only on the
        // first.
        this.setViewable(true);
        this.setContainerState("default");
        if (!mraidReadyEventTriggered) {
            this.triggerEvent("ready", new JSONArray());
            mraidReadyEventTriggered = true;
        }

        // Values are in seconds and converted to ms. For example, xButtonAfter 2 with the default
        // countdown of 5 gives 7000 ms; an autoClose of 6 (6000 ms) is at or under that, so it
        // becomes 8000 ms. An autoClose of 0 or a missing one returns with no auto-close.
        int xButtonAfter = data.optInt("xButtonAfter", 0) * 1000;
        int xButtonCountdown = data.optInt("xButtonCountdown", 5) * 1000 + xButtonAfter;
        int autoCloseAfter = data.optInt("autoClose", 0) * 1000;

        if (!(autoCloseAfter > 0)) return;

        if (autoCloseAfter <= xButtonCountdown) {
            autoCloseAfter = xButtonCountdown + 1000;
        }
        this.webView.postDelayed(closeAdRunnable, autoCloseAfter);
    }

    /**
     * Must set the container features that setupAdLayout reads.
     */
    public abstract void setupContainerFeatures();

    /**
     * Called at the end of every renderComponents, whether or not the ad has loaded.
     */
    public abstract void scaleWebView();

    @Override
    @SuppressLint("ResourceType")
    public void preload() {

        // Resets the load state, so calling preload again on the same instance starts fresh.
        this.loaded = false;
        this.fallbackTriggered = false;
        this.mraidEnvCreated = false;
        this.adLoadMetricSent = false;

        // Views are built on the application context from Controller, not on an activity.
        Context context = Controller.getInstance().context.getApplicationContext();

        this.container = new Container(context);

        try {
            this.webView = new CustomWebView(context);
            this.webView.setWebViewClient(this.webView.new AdWebViewClient());
            // Remote WebView debugging is turned on only when the host app is debuggable.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            // New listener lists on each preload, so listeners from an earlier load cannot fire.
            this.webView.pageStartedListeners = new ArrayList<>();
            this.webView.pageFinishedListeners = new ArrayList<>();
            this.webView.pageErrorListeners = new ArrayList<>();
            this.webView.setId(R.string.dioCustomWebView);
            // Lets media in the markup play without a user gesture.
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setHorizontalScrollBarEnabled(false);
            this.webView.setPadding(0, 0, 0, 0);

            this.adLayout = new FrameLayout(context);
            this.adLayout.setId(R.string.dioAdContainerLayout);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            this.webView.setLayoutParams(params);

            this.adLayout.addView(this.webView);
            // adLayout takes the ad's own size, while the WebView fills adLayout.
            FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight());
            this.adLayout.setLayoutParams(adLayoutParams);

            this.container.content = adLayout;

            // A page error destroys the WebView, closes the ad and reports a preload error.
            webView.pageErrorListeners.add(() -> {
                webView.destroy();
                close();
                broadcastPreloadError();
            });

            if (loadTimeoutMs == 0) {
                webView.pageStartedListeners.add(() -> pageStartTime = System.currentTimeMillis());
                webView.pageFinishedListeners.add(() -> {
                    long pageFinishTime = System.currentTimeMillis();
                    // Latency in seconds. For example, start at 1000 ms and finish at 3400 ms
                    // gives 2.4, sent as adLoadLatency&adLoadLatencyVal=2.4 after "&metric=";
                    // Locale.US keeps the decimal point a dot.
                    double loadLatency = (double) (pageFinishTime - pageStartTime) / 1000;
                    if (!adLoadMetricSent) {
                        callMetricTracking(String.format(Locale.US, "adLoadLatency&adLoadLatencyVal=%.1f", loadLatency));
                        adLoadMetricSent = true;
                    }
                    // Success is reported only when neither a fallback nor the JavaScript-enable
                    // reload is in progress; a reload clears isReloading instead.
                    if (!fallbackTriggered && !isReloading) {
                        broadcastPreloadSuccess();
                    }
                    if (isReloading) {
                        isReloading = false;
                    }
                });
            } else {
                Log.d("HtmlAd", "Waiting for ad response... Start countdown timer " + loadTimeoutMs + " ms.");
                // Checks every 100 ms. Once loaded is set (through adLoaded), it reports success
                // and stops; a fallback stops it silently. At the deadline, a loaded ad still
                // succeeds, otherwise fallback runs unless already triggered. This path sends no
                // latency metric.
                new CountDownTimer(loadTimeoutMs, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (fallbackTriggered) {
                            cancel();
                        }

                        if (loaded) {
                            broadcastPreloadSuccess();
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loaded) {
                            broadcastPreloadSuccess();
                        } else {
                            Log.d("HtmlAd", "Ad failed to load by timeout. Fallback metric applied.");
                            if (!fallbackTriggered) {
                                fallback();
                            }
                        }
                    }
                }.start();
            }

            // Falls back to a minimal empty document when the data has no markup.
            String htmlTemplate = this.data.optString("markup", "<html/>");
            this.webView.getSettings().setDefaultTextEncodingName("utf-8");
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            this.webView.getSettings().setLoadWithOverviewMode(true);

            this.containerState = "loading";

            this.orientationProperties = new JSONObject();
            try {
                this.orientationProperties.put("allowOrientationChange", true);
                this.orientationProperties.put("forceOrientation", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The WebView and the bridge receive the same ad and the same Handler; new Handler()
            // binds to the looper of the thread running preload.
            this.webView.parentAd = this;

            Handler handler = new Handler();
            this.webView.handler = handler;
            MraidAdController mraidAdController = new MraidAdController();
            mraidAdController.ad = this;
            mraidAdController.handler = handler;
            // TriggerErrorRunnable removes the bridge by this same name.
            this.webView.addJavascriptInterface(mraidAdController, "mraidHostBridge");
            this.webView.getSettings().setJavaScriptEnabled(true);
            // When Open Measurement is enabled, the OM script is injected into the markup before
            // loading.
            this.webView.loadDataWithBaseURL("https://appsrv.adserver.example/srv",
                    Controller.getInstance().omEnabled
                            ? ScriptInjector.injectScriptContentIntoHtml(OmController.getInstance().omidScriptContent, htmlTemplate)
                            : htmlTemplate,
                    "text/html", "utf-8", null);
            // Reports the adLoad metric right after loading starts, before any page callback.
            this.callMetricTracking("adLoad");
            this.closeAdRunnable = new CloseAdRunnable();
        } catch (Exception e) {
            // Any failure during setup sends the full stack trace to the controller's error log
            // and then broadcasts a preload error.
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Controller.getInstance().logError("preload ad error", errors.toString(), ErrorLevel.ErrorLevelError);
            e.printStackTrace();
            this.broadcastPreloadError();
        }
    }

    public final void triggerEvent(String funcName, JSONArray value) {
        // For example, ("stateChange", ["default"]) runs if(mraidController)
        // mraidController.triggerEvent("stateChange",["default"]); the guard avoids errors before
        // the page defines mraidController. funcName is inserted as is, so it must not contain a
        // double quote.
        StringBuilder builder = new StringBuilder("if(mraidController) mraidController.triggerEvent(\"")
                .append(funcName).append("\",").append(value.toString()).append(");");
        webView.evaluateJavascript(builder.toString(), new TriggerEventCallback());
    }

    @Override
    public final void triggerError(String s) {
        // Posts to the WebView's thread, where TriggerErrorRunnable runs the fallback and tears
        // down the WebView.
        this.webView.post(new TriggerErrorRunnable(this, s));
    }

    // -------------------Protocol start---------------------
    @Override
    public final String getCurrentPosition() {

        JSONObject currentPosition = new JSONObject();

        try {
            if (container != null && container.layout != null || webView != null) {
                // Position and size come from the WebView's bounds relative to its parent,
                // converted to dp.
                int x = container.getDpFromPx(webView.getLeft());
                int y = container.getDpFromPx(webView.getTop());
                currentPosition.put("x", x);
                currentPosition.put("y", y);
                int width = container.getDpFromPx(webView.getWidth());
                int height = container.getDpFromPx(webView.getHeight());
                currentPosition.put("width", width);
                currentPosition.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return currentPosition.toString();
    }

    @Override
    public final String getDefaultPosition() {

        JSONObject defaultPosition = new JSONObject();

        try {
            // Uses the container layout's bounds in dp; returns "{}" when there is no container or
            // layout.
            if (container != null) {
                if (container.layout != null) {
                    int x = container.getDpFromPx(container.layout.getLeft());
                    int y = container.getDpFromPx(container.layout.getTop());
                    defaultPosition.put("x", x);
                    defaultPosition.put("y", y);
                    int width = container.getDpFromPx(container.layout.getWidth());
                    int height = container.getDpFromPx(container.layout.getHeight());
                    defaultPosition.put("width", width);
                    defaultPosition.put("height", height);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return defaultPosition.toString();
    }

    @Override
    public final String getScreenSize() {

        JSONObject screenSize = new JSONObject();

        if (container != null) {
            // Device size in px from the device descriptor, converted to dp; returns "{}" without
            // a container.
            int x = container.getDpFromPx(Controller.getInstance().deviceDescriptor.getPxWidth());
            int y = container.getDpFromPx(Controller.getInstance().deviceDescriptor.getPxHeight());

            try {
                screenSize.put("width", x);
                screenSize.put("height", y);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return screenSize.toString();
    }

    @Override
    public void getScreenScreenCapture(AdUnit.ScreenCaptureListener listener) {
        // Captures only once the WebView has a non-zero size and the container layout exists;
        // otherwise the listener is never called.
        if (this.webView != null && this.webView.getWidth() > 0 && this.webView.getHeight() > 0) {
            if (this.container != null && this.container.layout != null) {
                Bitmap bitmap = Bitmap.createBitmap(this.webView.getWidth(), this.webView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                this.webView.draw(canvas);
                Point offset = new Point();
                Rect visibleRect = new Rect();
                // getGlobalVisibleRect also fills offset with the layout's global origin.
                this.container.layout.getGlobalVisibleRect(visibleRect, offset);
                int containerWidth = this.container.layout.getWidth();
                int containerHeight = this.container.layout.getHeight();
                int viewWidth = this.webView.getWidth();
                int viewHeight = this.webView.getHeight();
                int contentWidth = this.webView.getContentWidth();
                int contentHeight = this.webView.getContentHeight();
                // Visible area relative to the container's own origin
                Rect localVisibleRect = new Rect(visibleRect.left - offset.x, visibleRect.top - offset.y,
                        visibleRect.right - offset.x, visibleRect.bottom - offset.y);
                ScreenCapture capture = new ScreenCapture();
                capture.bitmap = bitmap;
                capture.containerWidth = containerWidth;
                capture.containerHeight = containerHeight;
                capture.viewWidth = viewWidth;
                capture.viewHeight = viewHeight;
                capture.visibleRect = localVisibleRect;
                capture.contentWidth = contentWidth;
                capture.contentHeight = contentHeight;
                listener.onScreenCaptured(capture);
            }
        }
    }

    @Override
    public final String getMaxSize() {
        JSONObject size = new JSONObject();

        try {
            if (this.container != null && this.container.layout != null || webView != null) {
                // Reports the WebView's current size in dp as the maximum size.
                int x = this.container.getDpFromPx(webView.getWidth());
                int y = this.container.getDpFromPx(webView.getHeight());
                size.put("width", x);
                size.put("height", y);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return size.toString();
    }

    @Override
    public final String getOrientationProperties() {
        // Returns null before preload has created the properties.
        if (orientationProperties != null) {
            return orientationProperties.toString();
        } else return null;
    }

    @Override
    public final String getCurrentAppOrientation() {

        String mOrientation = null;
        boolean orientationLocked = false;
        JSONObject result = new JSONObject();

        // Uses activity without a null check, so this must only be called while an activity is
        // attached.
        int orientation = activity.getResources().getConfiguration().orientation;

        // Any other configuration value leaves mOrientation null, and JSONObject.put with a null
        // value drops the "orientation" key.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mOrientation = "landscape";
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mOrientation = "portrait";
                break;
        }

        // Only UNSPECIFIED and SENSOR count as unlocked, so the LOCKED and sensor portrait or
        // landscape modes set by setOrientationProperties all report locked.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED &&
                activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            orientationLocked = true;
        }

        try {
            result.put("orientation", mOrientation);
            result.put("locked", orientationLocked);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    @Override
    public final CustomWebView getCurrentWebView() {
        return this.webView;
    }

    @Override
    public final boolean isRedirectDisabled() {
        return disableFalseClick;
    }

    @Override
    public final void playVideo() {

        // Removes any earlier player by tag, so only one player is ever in the layout.
        if (this.container.layout.findViewWithTag("videoPlayer") != null) {
            this.container.layout.removeView(this.container.layout.findViewWithTag("videoPlayer"));
        }

        VideoPlayer videoPlayer = new VideoPlayer();
        // Close ends the whole ad; complete and skip remove the player and restore the content and
        // close button; start does nothing.
        videoPlayer.closeListeners.add(new VideoCloseListener(this));
        videoPlayer.completeListeners.add(new VideoCompleteListener(this, videoPlayer));
        videoPlayer.skipListeners.add(new VideoSkipListener(this, videoPlayer));
        videoPlayer.autoPlayListeners.add(new VideoStartListener(this, videoPlayer));

        videoPlayer.setFeature(true, "showTimer");
        videoPlayer.setFeature(true, "skippable");
        videoPlayer.setOption(1, "skipAfter");
        videoPlayer.setFeature(true, "soundControl");
        videoPlayer.setFeature(true, "continuous");
        videoPlayer.render(this.context.get());
        videoPlayer.rootView.setTag("videoPlayer");
        videoPlayer.rootView.setBackgroundColor(Color.BLACK);

        ColorDrawable BlackDrawable = new ColorDrawable(Color.BLACK);
        if (videoPlayer.videoView != null) {
            videoPlayer.videoView.setBackgroundDrawable(BlackDrawable);
        }

        RelativeLayout.LayoutParams videoPlayerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The player fills the container layout, and the content and close button are hidden until
        // the complete or skip listener shows them again.
        this.container.layout.addView(videoPlayer.rootView, videoPlayerLayoutParams);

        this.container.content.setVisibility(View.INVISIBLE);
        if (this.container.closeButton.closeButton != null) {
            this.container.closeButton.closeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean isViewable() {
        return isViewable;
    }

    @Override
    public final String getContainerState() {
        return this.containerState;
    }

    @Override
    public final boolean isFallbackTriggered() {
        return fallbackTriggered;
    }

    @Override
    public final boolean isMraidEnvObjectCreated() {
        return mraidEnvCreated;
    }

    @Override
    public final void setExpandProperties() {

    }

    @Override
    public final Context getContext() {
        return context.get();
    }

    @Override
    public final void logSslError(String error, String url) {
        if (sslErrorLogged) return;
        JSONObject errorData = new JSONObject();
        try {
            errorData.put("url", url);
            errorData.put("placementId", this.placementId);
            errorData.put("adId", this.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("HtmlAd", "SslError: " + error);
        Controller controller = Controller.getInstance();
        String message = "SslError: " + error;
        ErrorLevel level = ErrorLevel.ErrorLevelWarning;
        ServiceClient serviceClient = controller.serviceClient;
        String appId = controller.appId;
        MessageLogger messageLogger = controller.messageLogger;
        serviceClient.sendError(appId, messageLogger.buffer.toString(), message, "", errorData, level);
        StringBuffer buffer = messageLogger.buffer;
        if (buffer.length() > 0) {
            buffer.setLength(0);
        }
        sslErrorLogged = true;
    }

    @Override
    public final String getExpandProperties() {

        JSONObject expandProperties = new JSONObject();
        // Width and height come from the container layout in dp, with fixed useCustomClose false
        // and isModal true; returns "{}" without a layout.
        try {
            if (container != null) {
                if (container.layout != null) {
                    int x = container.getDpFromPx(container.layout.getWidth());
                    int y = container.getDpFromPx(container.layout.getHeight());
                    expandProperties.put("width", x);
                    expandProperties.put("height", y);
                    expandProperties.put("useCustomClose", false);
                    expandProperties.put("isModal", true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return expandProperties.toString();
    }

    @Override
    public void openUri(Uri uri) {
        // Unlike the external-URL listener, this path does not check disableFalseClick before
        // tracking and redirecting.
        if (eventListener != null) {
            eventListener.onClicked(this);
        }
        callClickTracking();
        redirect(uri.toString());
    }

    @Override
    public final void setContainerState(String containerState) {
        this.containerState = containerState;
        // Notifies the page with a single-element array, for example ["default"].
        JSONArray value = new JSONArray();
        value.put(this.containerState);
        triggerEvent("stateChange", value);
    }

    @Override
    public final void setViewable(boolean viewable) {
        this.isViewable = viewable;
        // Notifies the page with a single-element array, for example [true].
        JSONArray value = new JSONArray();
        value.put(this.isViewable);
        triggerEvent("viewableChange", value);
    }

    public final void setOmAdSession(CustomWebView view, View[] views) {
        // Does nothing when OM is disabled. If the OM SDK is inactive, omAdSession is set to null;
        // otherwise an HTML display session with native owners is created for the view, the given
        // views are registered as friendly obstructions, and the session is started.
        if (Controller.getInstance().omEnabled) {
            OmController omController = OmController.getInstance();
            boolean active = Omid.isActive();
            AdSession session = null;
            if (!active) {
                Log.i("com.calsavex.ads.ads", "Open Measurement SDK is not activated");
            } else {
                AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(omController.partner,
                        view, "", null);
                Owner owner = Owner.NATIVE;
                session = AdSession.createAdSession(AdSessionConfiguration.createAdSessionConfiguration(
                        CreativeType.HTML_DISPLAY, ImpressionType.VIEWABLE, owner, owner, true), adSessionContext);
                session.registerAdView(view);
                if (views != null) {
                    for (View obstruction : views) {
                        if (obstruction != null) {
                            try {
                                // A failure on one obstruction is printed and skipped, so the
                                // remaining views and the session start still go ahead.
                                session.addFriendlyObstruction(obstruction, FriendlyObstructionPurpose.NOT_VISIBLE, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                session.start();
                Log.i("com.calsavex.ads.ads", "OM session start");
            }
            omAdSession = session;
        }
    }

    public final class CloseAdRunnable implements Runnable {
        @Override
        public final void run() {
            closeAd();
        }
    }

    class TriggerEventCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {

        }
    }

    public class VideoCloseListener implements VideoPlayer.CompletionListener {
        private final HtmlAd ad;

        public VideoCloseListener(HtmlAd ad) {
            this.ad = ad;
        }

        @Override
        public void onComplete() {
            this.ad.closeAd();
        }
    }

    public class VideoCompleteListener implements VideoPlayer.CompletionListener {
        private final HtmlAd ad;
        private final VideoPlayer videoPlayer;

        public VideoCompleteListener(HtmlAd ad, VideoPlayer videoPlayply) {
            this.ad = ad;
            this.videoPlayer = videoPlayply;

        }

        @Override
        public void onComplete() {
            this.ad.container.layout.removeView(this.videoPlayer.rootView);
            this.ad.container.content.setVisibility(View.VISIBLE);
            if (this.ad.container.closeButton.closeButton != null) {
                this.ad.container.closeButton.closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public class VideoSkipListener implements VideoPlayer.CompletionListener {
        private final HtmlAd ad;
        private final VideoPlayer videoPlayer;

        public VideoSkipListener(HtmlAd ad, VideoPlayer videoPlayply) {
            this.ad = ad;
            this.videoPlayer = videoPlayply;
        }

        @Override
        public void onComplete() {
            this.ad.container.layout.removeView(this.videoPlayer.rootView);
            this.ad.container.content.setVisibility(View.VISIBLE);
            if (this.ad.container.closeButton.closeButton != null) {
                this.ad.container.closeButton.closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public class VideoStartListener implements VideoPlayer.CompletionListener {
        private final HtmlAd ad;
        private final VideoPlayer videoPlayer;

        public VideoStartListener(HtmlAd ad, VideoPlayer videoPlayply) {
            this.ad = ad;
            this.videoPlayer = videoPlayply;
        }

        @Override
        public void onComplete() {
        }
    }
    // ------------------Protocol end----------------

    public final void collectAndTriggerEvent(int state) {
        // Sends exposureChange with [state, position] to the page. Returns early without a WebView
        // and needs container.layout to be present.
        JSONArray eventData = new JSONArray();

        eventData.put(state);

        if (container != null) {
            if (this.webView == null) {
                return;
            }
            try {
                JSONObject position = new JSONObject();

                Rect containerVisibleRect = new Rect();
                this.container.layout.getGlobalVisibleRect(containerVisibleRect);
                Rect webViewVisibleRect = new Rect();
                this.webView.getGlobalVisibleRect(webViewVisibleRect);

                int x = container.getDpFromPx(webViewVisibleRect.left);
                int y = container.getDpFromPx(webViewVisibleRect.top);
                int width = container.getDpFromPx(webViewVisibleRect.width());
                int height = container.getDpFromPx(webViewVisibleRect.height());

                position.put("x", x);
                position.put("y", y);
                position.put("width", width);
                position.put("height", height);

                // sign is -1 when the container's visible top is at or below the WebView's visible
                // top. s is the hidden percentage: a 600 px WebView at density 2 is 300 dp, and
                // 150 dp visible gives 50. A zero-height WebView gives 0.
                int sign = (containerVisibleRect.top >= webViewVisibleRect.top) ? -1 : 1;
                double s = this.webView.getHeight() == 0 ? 0.0 : 100 - (double) height * 100 / container.getDpFromPx(this.webView.getHeight());
                position.put("visibilityMark", sign * s);

                eventData.put(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The event is sent even if building the position failed; in that case it holds only
            // the state.
            triggerEvent("exposureChange", eventData);
        }
    }

    @Override
    public final void createMraidEnvObject() {
        JSONObject mraidEnv = new JSONObject();

        try {
            // The page reads these values as window.MRAID_ENV.
            mraidEnv.put("version", "3.0");
            mraidEnv.put("sdk", "com.calsavex SDK");
            mraidEnv.put("sdkVersion", "4.8.1.2");

            String createEnvObjectScript = "window.MRAID_ENV = " + mraidEnv.toString() + ";";
            webView.evaluateJavascript(createEnvObjectScript, new MraidEnvCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class MraidEnvCallback implements ValueCallback<String> {

        @Override
        public void onReceiveValue(String s) {
        }
    }

    class TriggerErrorRunnable implements Runnable {
        private HtmlAd ad;
        private String message;

        public TriggerErrorRunnable(HtmlAd ad, String message) {
            this.ad = ad;
            this.message = message;
        }

        @Override
        public void run() {
            // After the first run the WebView is null, so any later queued run returns here
            // without a second fallback.
            if (this.ad.webView == null) {
                return;
            }

            // Sets the flag before calling fallback, so adLoaded and the timeout countdown already
            // see it.
            this.ad.fallbackTriggered = true;
            this.ad.fallback();

            this.ad.webView.removeJavascriptInterface("mraidHostBridge");
            this.ad.webView.destroy();
            // Once this is null, code that reads webView later must handle it being null.
            this.ad.webView = null;
        }
    }
}
