/*
 * Builds the Interscroller ad formats: a display ad based on a web view, a video ad, and the views
 * both of them stack over their content. Those views are a 28 dp header strip, an optional footer
 * for dwell ads, and a progress bar. Both ad classes read maxAcceleration, holdPeriod and sticky
 * from the creative JSON, then take reveal and headerEnabled from the Interscroller placement in
 * setPlacementId, so that call should come before render and layout sizing. During render each ad
 * appends its overlays as the last children of its layout, so they draw above the content. Each ad
 * owns a ViewabilityMeasurer whose readings drive impressions: the video ad wires it in render,
 * the display ad when its container opens, and close marks it stopped.
 */
package com.calsavex.ads.ads;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.calsavex.ads.Controller;
import com.calsavex.ads.InterscrollerPlacement;
import com.calsavex.ads.R;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InterscrollerAdInterface;
import com.calsavex.ads.ads.supers.VastAd;
import com.calsavex.ads.ads.tools.FileLoader;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The static helpers here all take their Context from Controller.getInstance(), so the controller
 * must already hold a context before any of them runs.
 */
public final class Interscroller {
    /**
     * Treats the argument as density-independent units and returns whole pixels, truncated; on a
     * display with density 2.0, 28 gives 56 and 5 gives 10, so overlay sizes scale with screen
     * density.
     */
    public static int getPxToDp(int px) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, px, Controller.getInstance().context.getResources().getDisplayMetrics());
    }

    /**
     * Creates a thin horizontal bar, tinted white on a transparent background, pinned to the
     * bottom of a RelativeLayout parent and raised by a 28 dp elevation so it draws over the other
     * overlays. It starts at 0 and GONE, so whoever adds it must make it visible and advance its
     * progress.
     */
    public static ProgressBar initProgressBar() {
        Context context = Controller.getInstance().context.getApplicationContext();
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setProgress(0);
        progress.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        RelativeLayout.LayoutParams
                progressLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The height set here replaces the WRAP_CONTENT passed at construction, giving a fixed 4
        // dp bar.
        progressLayoutParams.height = getPxToDp(4);
        progress.setLayoutParams(progressLayoutParams);
        progress.setBackgroundColor(Color.TRANSPARENT);
        ViewCompat.setTranslationZ(progress, getPxToDp(28));
        progress.setVisibility(View.GONE);
        return progress;
    }

    /**
     * Builds the dwell footer, a 28 dp bar pinned to the bottom of a RelativeLayout parent, with
     * centred bold white text on the default header colour.
     */
    public static RelativeLayout createFooterLayout(String placementId) {
        Context context = Controller.getInstance().context.getApplicationContext();

        String text = "Scroll to continue with content";
        int backgroundColor = InterscrollerPlacement.DEFAULT_HEADER_BACKGROUND_COLOR;
        try {
            InterscrollerPlacement placement =
                    (InterscrollerPlacement) Controller.getInstance().getPlacement(placementId);
        } catch (DioSdkException e) {
            e.printStackTrace();
        }

        RelativeLayout parentLayout = new RelativeLayout(context);
        parentLayout.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams
                parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getPxToDp(28));
        parentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentLayout.setLayoutParams(parentLayoutParams);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setPadding(getPxToDp(5), getPxToDp(5), getPxToDp(5), getPxToDp(5));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(backgroundColor);
        RelativeLayout.LayoutParams
                textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(textLayoutParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLayout.setBackgroundColor(Color.TRANSPARENT);
        textLayout.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams
                linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayout.setLayoutParams(linearLayoutParams);
        textLayout.addView(textView);

        parentLayout.addView(textLayout);

        // The same 28 dp value is used as the elevation and as a downward offset equal to the
        // bar's own height, so the footer sits just past the parent's bottom edge until its
        // translationY is changed; it also starts GONE.
        float translationZ = getPxToDp(28);
        ViewCompat.setTranslationZ(parentLayout, translationZ);
        parentLayout.setTranslationY(translationZ);
        parentLayout.setVisibility(View.GONE);

        return parentLayout;
    }

    /**
     * Builds the 28 dp top header, positioned with FrameLayout gravity TOP. The sticky flag
     * selects the Sponsored label and makes the strip swallow all touches; otherwise the strip
     * shows the scroll hint and lets touches pass.
     */
    public static RelativeLayout createHeaderLayout(String placementId, boolean sticky) {
        Context context = Controller.getInstance().context.getApplicationContext();

        // Stays true when the placement lookup throws, so the header is shown by default.
        boolean headerEnabled = true;
        String text = sticky ? "Sponsored" : "Scroll to continue with content";

        int backgroundColor = InterscrollerPlacement.DEFAULT_HEADER_BACKGROUND_COLOR;

        try {
            InterscrollerPlacement placement =
                    (InterscrollerPlacement) Controller.getInstance().getPlacement(placementId);
            headerEnabled = placement.headerEnabled;
        } catch (DioSdkException e) {
            e.printStackTrace();
        }

        RelativeLayout parentLayout = new RelativeLayout(context);
        parentLayout.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams
                parentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getPxToDp(28));
        parentLayoutParams.gravity = Gravity.TOP;
        parentLayout.setLayoutParams(parentLayoutParams);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setPadding(getPxToDp(5), getPxToDp(5), getPxToDp(5), getPxToDp(5));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(backgroundColor);
        RelativeLayout.LayoutParams
                textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(textLayoutParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLayout.setBackgroundColor(Color.TRANSPARENT);
        textLayout.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams
                linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayout.setLayoutParams(linearLayoutParams);
        textLayout.addView(textView);

        // A disabled header is still built and returned, only GONE, so callers always get a
        // non-null layout.
        if (!headerEnabled) {
            parentLayout.setVisibility(View.GONE);
        }

        parentLayout.addView(textLayout);

        if (sticky)
        {
            /* Cover click area of the Header layout to avoid passing clicks at the top-covered area*/
            parentLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If clicked nothing happens, it's consumed by onTouchListener
                }
            });
        }
        return parentLayout;
    }

    /*
     * Display Interscroller
     * */
    public static final class InterscrollerDisplayAd extends HtmlAd implements InterscrollerAdInterface {
        /**
         * Read once from the creative; a missing key gives 0.
         */
        public final int maxAcceleration;
        /**
         * Defaults to 0 when absent, which keeps isDwell false even for a sticky creative.
         */
        public final int holdPeriod;
        /**
         * Defaults to true; when false, the first adjustLayoutSize call fills the parent instead
         * of keeping the 2:3 box, and scaleWebView does nothing.
         */
        public final boolean scaleWebviewToAd;
        /**
         * Shared with DisplayAdOpenListener and ViewabilityChangeListener, which register on it
         * and hand it over for the MRC impression.
         */
        public final ViewabilityMeasurer viewabilityMeasurer = new ViewabilityMeasurer(5L);
        /**
         * Both reveal and headerEnabled stay false until setPlacementId runs, then hold the
         * placement's values, or true if the lookup fails.
         */
        public boolean reveal;
        /**
         * Starts from the creative's sticky flag and is cleared by setDwell.
         */
        public boolean sticky;
        public boolean headerEnabled;
        /**
         * Set by render and null before it; footerLayout stays null unless the ad is a dwell ad.
         */
        public RelativeLayout headerLayout;
        public RelativeLayout footerLayout;

        public InterscrollerDisplayAd(String placementId, JSONObject creativity, JSONObject trackers) {
            super(placementId, creativity, trackers);
            maxAcceleration = creativity.optInt("maxAcceleration", 0);
            scaleWebviewToAd = creativity.optBoolean("scaleWebviewToAd", true);
            sticky = creativity.optBoolean("sticky");

            holdPeriod = creativity.optInt("holdPeriod");
        }

        @Override
        public void setupContainerFeatures() {
            /*Currently no features are supported in "Interscroller" format*/
        }

        @Override
        public void useCustomClose() {
        }

        /**
         * Stores the context weakly, builds the base components, marks the ad rendered, then
         * stretches adLayout and stacks the header and the optional footer over it.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void render(Context context) {
            this.context = new WeakReference<>(context);
            renderComponents();
            beenRendered = true;
            // The OM session and viewability tracking start from this listener when the container
            // opens, not during render.
            container.onOpenListener = new DisplayAdOpenListener(this);

            // Assumes adLayout's params are RelativeLayout.LayoutParams, since any other type
            // throws ClassCastException; margins are zeroed and both sizes set so the ad fills its
            // parent.
            RelativeLayout.LayoutParams
                    layoutParams = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The black background is applied only when the placement lookup succeeds.
            try {
                InterscrollerPlacement placement =
                        (InterscrollerPlacement) Controller.getInstance().getPlacement(placementId);
                adLayout.setBackgroundColor(Color.BLACK);
            } catch (DioSdkException e) {
                e.printStackTrace();
            }
            headerLayout = createHeaderLayout(placementId, sticky);
            // Adding at getChildCount() appends the header after the content, so it draws on top.
            adLayout.addView(headerLayout, adLayout.getChildCount());

            if (isDwell()) {
                // Only dwell ads get a footer, and it goes into the outer container layout rather
                // than into adLayout.
                footerLayout = createFooterLayout(placementId);
                container.layout.addView(footerLayout);
            }
        }

        /**
         * Sizes the web view inside its FrameLayout parent, reserving 28 dp at the top only when
         * headerEnabled, which is false until setPlacementId has run. Both paths end by sending
         * the measurer's current viewability to the ad content.
         */
        @Override
        public void adjustLayoutSize(int height, int width, boolean secondTime) {
            int topMarginFix = headerEnabled ? 28 : 0;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
            // Without scaling, only the first call fills the parent; a call with secondTime set
            // falls through to the ratio sizing below.
            if (!scaleWebviewToAd && !secondTime) {
                layoutParams.topMargin = AdUnit.getPxToDp(topMarginFix);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                webView.setLayoutParams(layoutParams);
                collectAndTriggerEvent(viewabilityMeasurer.viewability);
                return;
            }
            // Keep the web view at a 2:3 width to height ratio
            double widthValue = width;
            // Example, if AdUnit.getPxToDp(28) gives 56: a box 2000 wide and 1000 tall has ratio
            // 0.5, so height becomes 944 and width (int)(944 * 0.6666) = 629, centred horizontally
            // under a top margin of 56.
            if (height / widthValue < 1 / 0.6666) {
                layoutParams.height = height - AdUnit.getPxToDp(topMarginFix);
                layoutParams.width = (int) (layoutParams.height * 0.6666);
                layoutParams.topMargin = AdUnit.getPxToDp(topMarginFix);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                // Example: width 1000 and height 2000 give ratio 2.0, so height becomes (int)(1000
                // / 0.6666) = 1500 at full width, centred vertically, with half the header offset,
                // AdUnit.getPxToDp(14), as top margin.
                layoutParams.height = (int) (widthValue / 0.6666);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = AdUnit.getPxToDp(topMarginFix / 2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }
            webView.setLayoutParams(layoutParams);
            collectAndTriggerEvent(viewabilityMeasurer.viewability);
        }

        /**
         * Passes getHeight() as the web view's initial scale, which WebView reads as a percentage,
         * with 0 meaning its default. Negative heights are skipped, and nothing happens when
         * scaleWebviewToAd is false.
         */
        @Override
        public void scaleWebView() {
            if (scaleWebviewToAd) {
                int height = getHeight();
                if (height >= 0) {
                    webView.setInitialScale(height);
                }
            }
        }

        /**
         * Copies reveal and headerEnabled from the placement; if getPlacement throws
         * DioSdkException both fall back to true. Call it before render and adjustLayoutSize,
         * which read these fields.
         */
        @Override
        public void setPlacementId(String placementId) {
            this.placementId = placementId;
            try {
                InterscrollerPlacement placement =
                        (InterscrollerPlacement) Controller.getInstance().getPlacement(this.placementId);
                reveal = placement.reveal;
                headerEnabled = placement.headerEnabled;
            } catch (DioSdkException e) {
                reveal = true;
                headerEnabled = true;
            }
        }

        /**
         * Returns the outer container layout, which also receives the dwell footer and the
         * progress bar, rather than the web view alone.
         */
        @Override
        public View getView() {
            return container.layout;
        }

        @Override
        public void preload() {
            super.preload();
        }

        @Override
        public boolean isReveal() {
            return reveal;
        }

        @Override
        public ViewabilityMeasurer getViewablityMeasurer() {
            return viewabilityMeasurer;
        }

        @Override
        public int getMaxAcceleration() {
            return maxAcceleration;
        }

        @Override
        public int getHoldPeriod() {
            return holdPeriod;
        }

        /**
         * A dwell ad is sticky with a positive hold period; for example, sticky with holdPeriod 0
         * is not dwell.
         */
        @Override
        public boolean isDwell() {
            return sticky && holdPeriod > 0;
        }

        /**
         * Clears sticky, so isDwell returns false afterwards and a header built later gets the
         * scroll hint instead of Sponsored; a footer already added is not removed.
         */
        @Override
        public void setDwell() {
            sticky = false;
        }

        @Override
        public boolean isReadyToPlay(Context context) {
            /* Ready only when the Android System WebView package is present */
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(8192)) {
                if (info.packageName.equalsIgnoreCase("com.google.android.webview")) {
                    return true;
                }
            }
            return false;
        }

        /**
         * After the base close, collapses the container to zero height, marks the measurer
         * stopped, then destroys the web view on the main thread.
         */
        @Override
        public void close() {
            super.close();
            if (container.layout != null && container.layout.getLayoutParams() != null) {
                container.layout.getLayoutParams().height = 0;
                container.layout.requestLayout();
                if (viewabilityMeasurer != null) {
                    viewabilityMeasurer.stopped = true;
                }
            }

            if (webView != null) {
                // WebView must be used on the thread that created it, normally the main thread, so
                // a call from any other thread posts the destroy there instead of running it
                // inline.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    try {
                        webView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.destroy();
                        }
                    });
                }
            }
        }

        /**
         * The bar is appended as the container layout's last child and starts GONE; the caller
         * gets it back to show and update.
         */
        @Override
        public ProgressBar addProgressBar() {
            final ProgressBar progressBar = Interscroller.initProgressBar();
            container.layout.addView(progressBar);
            return progressBar;
        }

        @Override
        public boolean isVideo() {
            return false;
        }

        @Override
        public RelativeLayout getHeaderLayout() {
            return headerLayout;
        }

        @Override
        public RelativeLayout getFooterLayout() {
            return footerLayout;
        }

        @Override
        public void openUri(Uri uri) {
            // When disableFalseClick is set, every URI open is dropped before it reaches the base
            // class.
            if (disableFalseClick) return;
            super.openUri(uri);
        }

        /**
         * Marks the fallback, reports a fallback metric, then tells every preload listener there
         * is no fill.
         */
        @Override
        public void fallback() {
            setFallbackTriggered();
            callMetricTracking("fallback");
            for (OnPreloadListener listener : preloadListeners) {
                listener.onNoFill();
            }
        }
    }

    /*
     * Video Interscroller
     * */
    public static final class InterscrollerVideoAd extends VastAd implements
            InterscrollerAdInterface {
        /**
         * Same creative defaults as the display ad: 0 when the key is absent, and sticky false.
         */
        public final int maxAcceleration;
        public final int holdPeriod;
        /**
         * Wired in render, where its listener pauses and resumes the player and marks the
         * impression.
         */
        public final ViewabilityMeasurer viewabilityMeasurer = new ViewabilityMeasurer(5L);
        /**
         * False until setPlacementId runs, and true when the placement lookup fails.
         */
        public boolean reveal;
        public boolean sticky;
        public boolean headerEnabled;
        public RelativeLayout headerLayout;
        public RelativeLayout footerLayout;

        public InterscrollerVideoAd(String placementId, JSONObject creativity, JSONObject trackers) {
            super(placementId, creativity, trackers);
            maxAcceleration = creativity.optInt("maxAcceleration", 0);
            sticky = creativity.optBoolean("sticky");
            holdPeriod = creativity.optInt("holdPeriod");
        }

        /**
         * Same lookup and fallback as the display ad: both flags become true when getPlacement
         * throws.
         */
        @Override
        public void setPlacementId(String placementId) {
            this.placementId = placementId;
            try {
                InterscrollerPlacement placement =
                        (InterscrollerPlacement) Controller.getInstance().getPlacement(this.placementId);
                reveal = placement.reveal;
                headerEnabled = placement.headerEnabled;
            } catch (DioSdkException e) {
                reveal = true;
                headerEnabled = true;
            }
        }

        /**
         * Offsets the video below the header and starts viewability tracking. It then stacks the
         * optional tap-to-learn-more layer, the dwell footer and the header over the player, then
         * calls playFromFile. headerEnabled must already have been set by setPlacementId.
         */
        @SuppressLint("ResourceType")
        @Override
        public void render(Context context) throws DioSdkInternalException {
            this.context = new WeakReference<>(context);
            if (headerEnabled) {
                View playerView = player.videoView;
                RelativeLayout.LayoutParams
                        layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                // With a header, the video view gets a 28 dp top margin plus half that as
                // translationY; if AdUnit.getPxToDp(28) is 56, the margin is 56 and the shift 28
                // after integer division.
                layoutParams.topMargin = AdUnit.getPxToDp(28);
                playerView.setTranslationY(AdUnit.getPxToDp(28) / 2);
                playerView.setLayoutParams(layoutParams);
            }
            beenRendered = true;
            ViewabilityMeasurer.OnViewabilityChangeListener
                    onViewabilityChangeListener = new ViewabilityMeasurer.OnViewabilityChangeListener() {
                @Override
                public void onViabilityChange(int viewability, ViewabilityMeasurer.POSITION position) {
                    // 50 percent is the play threshold: at or above it a paused player resumes,
                    // below it a playing player pauses.
                    boolean atLeast50 = viewability >= 50;
                    // player.viewable follows the 50 percent test only while the viewabilityChange
                    // feature is on, which setVideoFeatures sets; otherwise it is held true.
                    if (player.isFeatureSet("viewabilityChange")) {
                        player.viewable = atLeast50;
                    } else {
                        player.viewable = true;
                    }
                    if (atLeast50) {
                        if (!player.isPlaying()) {
                            player.resume();
                        }
                    } else {
                        if (player.isPlaying()) {
                            player.pause();
                        }
                    }
                    // The impression fires once, on the first reading at or above the controller's
                    // threshold; the MRC registration here passes 2000 where the display ad's
                    // listener passes 1000.
                    if (!impressed && viewability >= Controller.getInstance().viewabilityThreshold) {
                        markImpressed();
                        registerMRCImpression(viewabilityMeasurer, 2000);
                    }
                }
            };

            viewabilityMeasurer.addOnViewabilityChangeListener(onViewabilityChangeListener);
            // Tracking is attached to player.layout before the overlays below are added to it.
            viewabilityMeasurer.track(player.layout);

            // Stays false when the lookup throws, so the tap layer is shown unless the placement
            // turns it off.
            boolean shouldSkipInteractiveLayout = false;
            try {
                InterscrollerPlacement placement =
                        (InterscrollerPlacement) Controller.getInstance().getPlacement(placementId);
                shouldSkipInteractiveLayout = !placement.tapToLearnMoreEnabled;
            } catch (DioSdkException e) {
                e.printStackTrace();
            }

            if (!shouldSkipInteractiveLayout)
            {
                Context tContext = Controller.getInstance().context.getApplicationContext();
                RelativeLayout linearLayout = new RelativeLayout(tContext);
                linearLayout.setBackgroundColor(Color.TRANSPARENT);
                linearLayout.setGravity(Gravity.BOTTOM);
                RelativeLayout.LayoutParams
                        linearLayoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linearLayout.setLayoutParams(linearLayoutParams);
                LinearLayout innerLayout = new LinearLayout(tContext);

                // A string resource id is reused as a view id, which the ResourceType suppression
                // allows, so the strip can be found again below.
                int tapLayoutId = R.string.tapToLearnMoreLayout;
                innerLayout.setId(tapLayoutId);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                innerLayout.setBackground(
                        ContextCompat.getDrawable(Controller.getInstance().context, R.drawable.gray_gradient));
                // The strip is 125 dp tall with 60 dp of top padding, so the icon and label sit in
                // its lower part over the gradient; the side padding of 5 is in raw pixels.
                innerLayout.setPadding(5, Interscroller.getPxToDp(60), 5, 0);
                RelativeLayout.LayoutParams
                        innerLayoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, Interscroller.getPxToDp(125));
                innerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                innerLayout.setLayoutParams(innerLayoutParams);

                ImageView imageView = new ImageView(tContext);
                imageView.setImageResource(R.drawable.ic_tap);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                TextView textView = new TextView(tContext);
                textView.setText("Tap to Learn More");
                textView.setTextSize(15);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setPadding(Interscroller.getPxToDp(5), Interscroller.getPxToDp(5),
                        Interscroller.getPxToDp(5), Interscroller.getPxToDp(5));
                textView.setGravity(Gravity.START);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.TRANSPARENT);

                LinearLayout tapLayout = new LinearLayout(tContext);
                // Half alpha applies to the icon and the label together.
                tapLayout.setAlpha(0.5f);
                tapLayout.addView(imageView);
                tapLayout.addView(textView);
                innerLayout.addView(tapLayout);
                linearLayout.addView(innerLayout);
                player.layout.addView(linearLayout, player.layout.getChildCount());
                // The layer is moved 28 dp down from its bottom-aligned spot and given elevation
                // 10.
                linearLayout.setTranslationY(AdUnit.getPxToDp(28));
                linearLayout.setTranslationZ(10);
                // The lookup returns innerLayout itself, so a tap anywhere on the gradient strip,
                // not only on the icon or text, redirects to clickUrl.
                LinearLayout tapToLearnMoreLayout = linearLayout.findViewById(tapLayoutId);
                if (tapToLearnMoreLayout != null) {
                    tapToLearnMoreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            redirect(clickUrl);
                        }
                    });
                }
            }

            if (isDwell())
            {
                footerLayout = createFooterLayout(placementId);
                // The footer is appended before the header and the header last, so the header
                // draws above the tap layer and the footer.
                player.layout.addView(footerLayout, player.layout.getChildCount());
            }

            headerLayout = createHeaderLayout(placementId, sticky);
            player.layout.addView(headerLayout, player.layout.getChildCount());

            player.layout.setBackgroundColor(Color.BLACK);
            playFromFile();
        }

        /**
         * Enables sound control, interscroller styling, continuous play and viewability-driven
         * playback, and hides the timer. The viewabilityChange flag is what lets the render
         * listener report real viewability.
         */
        @Override
        public void setVideoFeatures() {
            try {
                Controller.getInstance().getPlacement(this.placementId);
            } catch (DioSdkException e) {
                e.printStackTrace();
            }
            player.setFeature(true, "soundControl");
            player.setFeature(true, "interscrollerStyle");
            player.setFeature(false, "showTimer");
            player.setFeature(true, "continuous");
            player.setFeature(true, "viewabilityChange");
        }

        /**
         * Does nothing for video; sizing is done in render through the header offset.
         */
        @Override
        public void adjustLayoutSize(int height, int width, boolean secondTime) {
        }

        @Override
        public boolean isReveal() {
            return reveal;
        }

        @Override
        public ViewabilityMeasurer getViewablityMeasurer() {
            return viewabilityMeasurer;
        }

        @Override
        public int getMaxAcceleration() {
            return maxAcceleration;
        }

        @Override
        public int getHoldPeriod() {
            return holdPeriod;
        }

        @Override
        public boolean isDwell() {
            return sticky && holdPeriod > 0;
        }

        /**
         * Clearing sticky makes isDwell false and switches headers built later to the scroll hint.
         */
        @Override
        public void setDwell() {
            sticky = false;
        }

        /**
         * Closes the ad, then empties the player layout and collapses it to 0 by 0; the
         * MediaPlayer is released only if its reference still holds one.
         */
        @Override
        public void handleVideoPlayerError() {
            close();
            player.layout.removeAllViews();
            player.layout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            MediaPlayer mediaPlayer = player.mediaPlayer.get();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        /**
         * Broadcasts a preload error at once when parseMediaFile fails. Otherwise it builds the ad
         * components against the controller's context and prepares the player from a cached local
         * copy or straight from the remote URL.
         */
        @Override
        public void preload() {
            if (parseMediaFile()) {
                this.context = new WeakReference<>(Controller.getInstance().context);
                renderAdComponents();
                // With caching, loaded is set and the player prepared only after the file loader
                // succeeds; a load error broadcasts a preload error instead.
                if (preloadAndCacheVideo) {
                    final FileLoader loader = new FileLoader(url);
                    loader.onLoadedListener = new FileLoader.OnLoadedListener() {
                        @Override
                        public void onLoaded() {
                            triggerOmLoadedEvent();
                            loaded = true;
                            player.prepareVideo(loader.getUri(), onVideoPlayerPreparedListener);
                            Log.i("InterscrollerVideoAd", "Media file loaded successfully");
                            Controller.getInstance().logMessage(3, "Media file loaded successfully",
                                    "InterscrollerVideoAd");
                        }

                        @Override
                        public void onLoadError() {
                            Log.e("InterscrollerVideoAd", "Media file preload error");
                            broadcastPreloadError();
                        }
                    };
                    loader.exec();
                } else {
                    // Without caching, the player is prepared from the parsed URL and loaded is
                    // not set in this method.
                    player.prepareVideo(Uri.parse(this.url), onVideoPlayerPreparedListener);
                }
                // The load metric is sent as soon as loading starts, before a cached download
                // finishes.
                callMetricAdLoad();
            } else {
                broadcastPreloadError();
            }
        }

        @Override
        public boolean isVideo() {
            return true;
        }

        @Override
        public boolean isReadyToPlay(Context context) {
            /* Video is always ready to play */
            return true;
        }

        @Override
        public RelativeLayout getHeaderLayout() {
            return headerLayout;
        }

        @Override
        public RelativeLayout getFooterLayout() {
            return footerLayout;
        }

        /**
         * Appended as the player layout's last child; it starts GONE.
         */
        @Override
        public ProgressBar addProgressBar() {
            final ProgressBar progressBar = Interscroller.initProgressBar();
            player.layout.addView(progressBar);
            return progressBar;
        }

        /**
         * Unlike the display ad, close only stops the measurer; the player layout is not collapsed
         * here.
         */
        @Override
        public void close() {
            super.close();

            if (viewabilityMeasurer != null) {
                viewabilityMeasurer.stopped = true;
            }

        }
    }
}
