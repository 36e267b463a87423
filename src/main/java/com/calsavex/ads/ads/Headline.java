/*
 * Builds headline ad units. A shared factory inflates a cover layout that holds a title, an
 * optional advertiser line and two outlined call-to-action buttons. Two ad types fill the cover's
 * reserved area: one with an HTML web view and one with a VAST video player. Each type's render
 * creates the cover through createHeadlineLayout, places its content in the view with id
 * reserved_for_ad and adds a progress bar. getView then wires both buttons to the click URL, or
 * hides them when that URL is empty, and it refuses to return a view before render has set
 * coverLayout.
 */
package com.calsavex.ads.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.HeadlinePlacement;
import com.calsavex.ads.R;
import com.calsavex.ads.ads.components.CustomVideoView;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InfeedAdInterface;
import com.calsavex.ads.ads.supers.VastAd;
import com.calsavex.ads.ads.tools.FileLoader;
import com.calsavex.ads.containers.HeadlineCoverLayout;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Has no instance state; it only hosts the static layout factory and the two nested ad types.
 */
public final class Headline {
    /**
     * Inflates the headline layout and fills it from the placement found under placementId, plus
     * the advertiserName field of data. If the lookup or the cast to HeadlinePlacement throws, the
     * layout comes back with its button fields set but with no title, advertiser, mode, swipe
     * setting or button styling. Each call builds a new layout, so callers must keep the reference
     * they are given.
     */
    public static HeadlineCoverLayout createHeadlineLayout(String placementId, JSONObject data){
        // Inflating with a null root ignores the root's XML layout params, so MATCH_PARENT width
        // and WRAP_CONTENT height are set explicitly a few lines below.
        @SuppressLint("InflateParams") HeadlineCoverLayout layout = (HeadlineCoverLayout) LayoutInflater
                .from(Controller.getInstance().context)
                .inflate(R.layout.headline_ad_layout, null);
        TextView infeedButton = layout.findViewById(R.id.button_infeed_text);
        // The buttons are stored on the layout so getView can later attach click listeners or hide
        // them without searching the view tree again.
        layout.infeedButton = infeedButton;
        TextView headlineButton = layout.findViewById(R.id.button_headline_text);
        layout.headlineButton = headlineButton;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String title;
        String advertiser;
        String buttonText;
        boolean showAdvertiser;
        try {
            HeadlinePlacement placement = (HeadlinePlacement) Controller.getInstance()
                    .getPlacement(placementId);
            title = placement.title;
            buttonText = placement.buttonText;
            // A missing advertiserName gives an empty string, which the check below treats as
            // having no advertiser.
            advertiser = data.optString("advertiserName", "");
            showAdvertiser = placement.showAdvertiser;
            layout.setHeadlineMode(placement.headlineMode);
            layout.setAllowSwipeOff(placement.allowSwipeOff);
        } catch (Exception e) {
            e.printStackTrace();
            return layout;
        }

        TextView tvTitleInfeed = layout.findViewById(R.id.title_infeed_text);
        tvTitleInfeed.setText(title);
        TextView tvTitleHeadline = layout.findViewById(R.id.title_headline_text);
        tvTitleHeadline.setText(title);

        // The advertiser is shown only when the placement allows it and a non-empty name arrived.
        // The infeed copy is made VISIBLE explicitly, while the headline copy only gets its text,
        // so its visibility stays as the layout XML defines it.
        if (showAdvertiser && !advertiser.isEmpty()) {
            TextView tvAdvertiserInfeed = layout.findViewById(R.id.advertiser_infeed_text);
            tvAdvertiserInfeed.setText(advertiser);
            tvAdvertiserInfeed.setVisibility(View.VISIBLE);
            TextView tvAdvertiserHeadline = layout.findViewById(R.id.advertiser_headline_text);
            tvAdvertiserHeadline.setText(advertiser);
        }
        //Style buttons on the fly
        GradientDrawable shape = new GradientDrawable();
        // Each button gets its own drawable: a transparent rectangle with rounded corners and a
        // white outline, with both sizes passed through AdUnit.getPxToDp. A second, identical
        // instance is built for the other button instead of sharing this one.
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(AdUnit.getPxToDp(3));
        shape.setColor(Color.TRANSPARENT);
        shape.setStroke(AdUnit.getPxToDp(2), Color.WHITE);
        infeedButton.setBackgroundDrawable(shape);
        infeedButton.setText(buttonText);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setCornerRadius(AdUnit.getPxToDp(3));
        shape2.setColor(Color.TRANSPARENT);
        shape2.setStroke(AdUnit.getPxToDp(2), Color.WHITE);
        headlineButton.setBackgroundDrawable(shape2);
        headlineButton.setText(buttonText);

        return layout;
    }

    /**
     * HTML headline ad. The web view container from HtmlAd is moved into the cover's reserved area
     * and overlaid with a progress bar whose maximum comes from the placement duration.
     * Viewability tracking starts only when the container opens, through HtmlOpenListener, which
     * also creates viewabilityMeasurer.
     */
    public static final class HeadlineHtml extends HtmlAd implements InfeedAdInterface {
        public HeadlineCoverLayout coverLayout;
        /**
         * Stays null until HtmlOpenListener.onOpen creates it, which is why close checks it for
         * null.
         */
        public ViewabilityMeasurer viewabilityMeasurer;

        public HeadlineHtml(String placementId, JSONObject markupData, JSONObject adData) {
            super(placementId, markupData, adData);
        }

        /**
         * Marks the fallback, reports a fallback metric and tells every preload listener there is
         * no fill.
         */
        @Override
        public final void fallback() {
            this.setFallbackTriggered();
            this.callMetricTracking("fallback");
            for (OnPreloadListener l : preloadListeners){
                l.onNoFill();
            }
        }

        /**
         * Empty override, so the HtmlAd behaviour for this hook does not run for headline ads.
         */
        @Override
        public final void useCustomClose() {
            // skip
        }

        /**
         * Empty override, so no container features from the base class are applied here.
         */
        @Override
        public final void setupContainerFeatures() {
            // skip
        }

        /**
         * Stopping the measurer after the base close keeps it from reporting visibility, and so
         * impressions, for a closed ad. The null check covers an ad that is closed before its
         * container ever opened.
         */
        @Override
        public final void close() {
            super.close();
            if(viewabilityMeasurer != null){
                viewabilityMeasurer.stopped = true;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final void render(Context context) {
            this.context = new WeakReference<>(context);
            this.renderComponents();

            // A new cover is created on every render, which replaces any earlier cover together
            // with its closed flag.
            coverLayout = createHeadlineLayout(placementId, data);

            ConstraintLayout reservedLayout = coverLayout.findViewById(R.id.reserved_for_ad);

            if (container.layout.getParent() != null) {
                ((ViewGroup) container.layout.getParent()).removeView(container.layout);
            }
            reservedLayout.addView(container.layout, 0);

            //Add progress bar
            ProgressBar progressBar = AdUnit.createProgressBar();
            RelativeLayout.LayoutParams mraidProgressParams;
            int showTimer;
            // The placement duration is a string that is parsed as whole seconds; if the placement
            // lookup throws DioSdkException, 10 seconds is used. For example, a duration of "15"
            // gives a progress maximum of 15000, in milliseconds.
            try {
                HeadlinePlacement placement = (HeadlinePlacement) Controller.getInstance().getPlacement(placementId);
                showTimer = Integer.valueOf(placement.duration);
            } catch (DioSdkException e){
                e.printStackTrace();
                showTimer = 10;
            }

            // The bar is pinned to the bottom, left and right edges of the content view and is 6
            // units tall through getPxToDp, so it overlays the content's lower edge.
            mraidProgressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mraidProgressParams.addRule(RelativeLayout.ALIGN_BOTTOM, container.contentView.getId());
            mraidProgressParams.addRule(RelativeLayout.ALIGN_LEFT, container.contentView.getId());
            mraidProgressParams.addRule(RelativeLayout.ALIGN_RIGHT, container.contentView.getId());
            mraidProgressParams.height = AdUnit.getPxToDp(6);
            progressBar.setLayoutParams(mraidProgressParams);
            progressBar.setMax(showTimer * 1000);
            container.layout.addView(progressBar);

            // Viewability tracking and the impression are set up only when the container reports
            // that it has opened.
            container.onOpenListener = new HtmlOpenListener(this);

            webView.setBackgroundColor(Color.TRANSPARENT);

            // Stretches adLayout to fill its parent with no margins. The cast assumes its params
            // are RelativeLayout params.
            RelativeLayout.LayoutParams contParams = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
            contParams.height = contParams.MATCH_PARENT;
            contParams.width = contParams.MATCH_PARENT;
            contParams.setMargins(0, 0, 0, 0);
        }

        @Override
        public final View getView() throws AdViewException {
            if (container.layout == null || coverLayout == null || coverLayout.hasBeenClosed){
                throw new AdViewException();
            }

            if(!clickUrl.isEmpty()){
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirect(clickUrl);
                        callClickTracking();
                    }
                };
                coverLayout.infeedButton.setOnClickListener(listener);
                coverLayout.headlineButton.setOnClickListener(listener);
            } else {
                coverLayout.setHideButton(true);
            }

            return coverLayout;
        }

        @Override
        public final void scaleWebView() {
            int pxHeight = Controller.getInstance().deviceDescriptor.getPxHeight();
            double scale = (new Double(pxHeight) / new Double(getHeight())) * 100;
            int finalScale = (int) Math.round(scale);
            if(finalScale >= 0) {
                webView.setInitialScale(finalScale);
            }
        }
    }

    /**
     * VAST video headline ad. preload fetches or streams the media file and reads its dimensions,
     * and render sizes the cover from those dimensions and places the player. A viewability
     * listener pauses and resumes playback and records the impression, and
     * VideoCompletionListener, registered in setVideoFeatures, handles the end of playback.
     */
    public static final class HeadlineVideo extends VastAd implements InfeedAdInterface {
        public HeadlineCoverLayout coverLayout;
        /**
         * Created here with 50, unlike the HTML ad, which creates its measurer with 20 only when
         * the container opens.
         */
        public final ViewabilityMeasurer viewabilityMeasurer = new ViewabilityMeasurer(50);
        /**
         * Filled from the cached file's metadata during preload. A value of 0 means unknown, and
         * render then falls back to getWidth and getHeight.
         */
        public int videoWidth;
        public int videoHeight;

        public HeadlineVideo(String placementId, JSONObject markupData, JSONObject adData) throws DioSdkInternalException {
            super(placementId, markupData, adData);
        }

        @Override
        public final void preload() {
            if(!parseMediaFile()) {
                broadcastPreloadError();
                return;
            }
            // Components are built against the controller's context; render later replaces this
            // reference with the context it receives.
            this.context = new WeakReference<>(Controller.getInstance().context);
            this.renderAdComponents();

            if(this.preloadAndCacheVideo){
                final FileLoader fileLoader = new FileLoader(this.url);
                fileLoader.onLoadedListener = new FileLoader.OnLoadedListener() {
                    @Override
                    public void onLoaded() {
                        loaded = true;
                        triggerOmLoadedEvent();
                        player.prepareVideo(fileLoader.getUri(), onVideoPlayerPreparedListener);
                        Log.i("VastAd", "Media file loaded successfully");
                        Controller.getInstance().logMessage(Log.DEBUG, "Media file loaded successfully", "VastAd");

                        // Reads width and height from the cached file's metadata. On any failure,
                        // such as a missing key making parseInt throw, both fields keep their
                        // earlier values.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        String width;
                        String height;
                        try {
                            retriever.setDataSource(fileLoader.getUri().toString());
                            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            videoWidth = Integer.parseInt(width);
                            videoHeight = Integer.parseInt(height);
                        } catch (Exception e){
                            Log.i("VastAd", "Can't get metadata from video");
                            e.printStackTrace();
                        } finally {
                            try {
                                retriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoadError() {
                        broadcastPreloadError();
                    }
                };
                fileLoader.exec();

            } else {
                player.prepareVideo(Uri.parse(this.url), this.onVideoPlayerPreparedListener);
            }
            this.callMetricAdLoad();
        }

        @Override
        public final void setVideoFeatures() {
            try {
                Controller.getInstance().getPlacement(this.placementId);
            } catch (DioSdkException e){
                e.printStackTrace();
            }
            player.setFeature(true, "soundControl");
            player.setFeature(true, "showProgress");
            player.setFeature(false, "showTimer");
            player.setFeature(true, "continuous");
            player.setFeature(true, "viewabilityChange");
            player.completionListeners.add(new VideoCompletionListener(this));
        }

        @Override
        public final void render(Context context) throws DioSdkInternalException {
            this.context = new WeakReference<>(context);
            coverLayout = Headline.createHeadlineLayout(placementId, data);

            ConstraintLayout adLayout = coverLayout.findViewById(R.id.reserved_for_ad);
            ConstraintLayout.LayoutParams adLayoutParams = (ConstraintLayout.LayoutParams) adLayout.getLayoutParams();

            int devPxHeight = Controller.getInstance().deviceDescriptor.getPxHeight();
            int devPxWidth = Controller.getInstance().deviceDescriptor.getPxWidth();
            int neededHeight;

            // Example: a 1280x720 video on a device 1080 pixels wide needs (720/1280)*1080 = 607
            // px. Without a known video size, the ad's declared width and height are used in the
            // same way.
            if(videoWidth != 0 && videoHeight != 0) {
                neededHeight = (int) (((float) videoHeight / (float) videoWidth) * devPxWidth);
            } else {
                neededHeight = (int) (((float) this.getHeight()/ (float) this.getWidth()) * devPxWidth);
            }

            RelativeLayout.LayoutParams coverLayoutParams;
            // The height is capped only when it is greater than both the screen width and a third
            // of the screen height. In that case the reserved area takes a width to height/3 ratio
            // and the player is centered horizontally. Example: on a 1080x1920 screen, a 1080x1920
            // video needs 1920, which is over both 1080 and 640, so the ratio becomes 1080:640 and
            // the cover is 640 plus 60 converted units tall.
            if(neededHeight > devPxWidth && neededHeight > devPxHeight / 3) {
                adLayoutParams.dimensionRatio = devPxWidth + ":" + devPxHeight / 3;
                coverLayoutParams = new RelativeLayout.LayoutParams(
                        devPxWidth,
                        (devPxHeight / 3) + AdUnit.getPxToDp(60)
                        );
                ConstraintLayout.LayoutParams playerLayoutParams =
                        new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                        );
                playerLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                playerLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                this.player.playerLayout.setLayoutParams(playerLayoutParams);
            } else {
                // Otherwise the reserved area keeps the video's own ratio, and the cover is the
                // needed height plus the same 60-unit allowance.
                adLayoutParams.dimensionRatio = devPxWidth + ":" + neededHeight;
                coverLayoutParams = new RelativeLayout.LayoutParams(
                        devPxWidth,
                        neededHeight + AdUnit.getPxToDp(60)
                );
            }

            coverLayout.setLayoutParams(coverLayoutParams);
            // Index 0 keeps the player beneath any other child of the reserved area.
            adLayout.addView(this.player.playerLayout, 0);

            // The bar is handed to the player so the player can drive it. It lies along the bottom
            // edge of the video view and is 3 dp tall.
            ProgressBar progressBar = AdUnit.createProgressBar();
            this.player.progressBar = progressBar;
            RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressBarParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.player.videoView.getId());
            progressBarParams.addRule(RelativeLayout.ALIGN_LEFT, this.player.videoView.getId());
            progressBarParams.addRule(RelativeLayout.ALIGN_RIGHT, this.player.videoView.getId());
            progressBarParams.height = this.player.dpToPx(3);
            progressBar.setLayoutParams(progressBarParams);
            this.player.attachProgressBar(progressBar);

            this.player.playerLayout.setBackgroundColor(Color.TRANSPARENT);
            int progressMargin = this.player.dpToPx(8);

            // The timer and sound control are moved from the parent's bottom corners onto the
            // video view's bottom corners, so they stay on the video when the video is narrower
            // than the player layout.
            if(this.player.isFeatureSet("showTimer")) {
                RelativeLayout.LayoutParams progParams = (RelativeLayout.LayoutParams) this.player.timerText.getLayoutParams();
                progParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                progParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                progParams.addRule(RelativeLayout.ALIGN_END, this.player.videoView.getId());
                progParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.player.videoView.getId());
                this.player.timerText.setLayoutParams(progParams);
                this.player.timerText.setTextColor(Color.WHITE);
                this.player.timerText.setBackgroundColor(Color.parseColor("#D8D8D8"));
                this.player.timerText.getBackground().setAlpha(50);
                this.player.timerText.setPadding(progressMargin, 0, progressMargin, 0);
            }

            if (this.player.isFeatureSet("soundControl")) {
                RelativeLayout.LayoutParams soundParams = (RelativeLayout.LayoutParams) this.player.soundControl.getLayoutParams();
                soundParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                soundParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                // With soundControlRightSide set, the control sits at the video's bottom-right
                // with a right margin; otherwise it sits at the bottom-left.
                if (this.player.isFeatureSet("soundControlRightSide")) {
                    soundParams.addRule(RelativeLayout.ALIGN_END, this.player.videoView.getId());
                    soundParams.setMargins(0, 0, progressMargin, 0);
                } else {
                    soundParams.addRule(RelativeLayout.ALIGN_START, this.player.videoView.getId());
                }
                soundParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.player.videoView.getId());
                this.player.soundControl.setLayoutParams(soundParams);
            }
            // When a click-through control exists, it is moved to the video's top-left corner and
            // given a translucent grey background.
            if (this.player.clickThrough != null) {
                RelativeLayout.LayoutParams clickThruParams = (RelativeLayout.LayoutParams) this.player.clickThrough.getLayoutParams();
                clickThruParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                clickThruParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                clickThruParams.addRule(RelativeLayout.ALIGN_START, this.player.videoView.getId());
                clickThruParams.addRule(RelativeLayout.ALIGN_TOP, this.player.videoView.getId());
                this.player.clickThrough.setLayoutParams(clickThruParams);
                this.player.clickThrough.setBackgroundColor(Color.parseColor("#80555555"));
                this.player.clickThrough.getBackground().setAlpha(130);
            }

            // Whether the video surface is drawn as a media overlay follows the cover layout's
            // mediaOverlay flag.
            this.player.videoView.setZOrderMediaOverlay(coverLayout.mediaOverlay);
            this.beenRendered = true;

            // A visibility above 50 resumes playback, and any visibility at or below 50 pauses it.
            // When viewabilityChange is off, player.visible is forced to true. The impression is
            // marked only once, on a visible callback that also reaches the controller's
            // minViewability, and is then passed to registerMRCImpression with 2000. Because
            // isVisible needs more than 50, a minViewability of 50 or less still has to exceed 50
            // here.
            this.viewabilityMeasurer.addOnViewabilityChangeListener(new ViewabilityMeasurer.OnViewabilityChangeListener() {
                @Override
                public void onViabilityChange(int vis, ViewabilityMeasurer.POSITION position) {
                    boolean isVisible = vis > 50;
                    if (player.isFeatureSet("viewabilityChange")) {
                        player.visible = isVisible;
                    } else {
                        player.visible = true;
                    }
                    if(isVisible) {
                        if(!impressed && vis >= Controller.getInstance().minViewability){
                            markImpressed();
                            registerMRCImpression(viewabilityMeasurer, 2000);
                        }

                        if(!player.isPlaying()){
                            if(viewabilityMeasurer.currentViewability > 50){
                                player.resume();
                            }
                        }
                    } else {
                        if(player.isPlaying()){
                            player.pause();
                        }
                    }
                }
            });
            // Tracking watches the player layout rather than the whole cover, so only the video
            // area's visibility counts.
            this.viewabilityMeasurer.track(player.playerLayout);

            // With caching on, playback from the cached file starts here; render does not start
            // the streamed path itself.
            if(this.preloadAndCacheVideo){
                playFromFile();
            }
        }

        @Override
        public final void close() {
            super.close();

            if(this.viewabilityMeasurer != null){
                this.viewabilityMeasurer.stopped = true;
            }

            // Release the media player and report the idle state
            CustomVideoView videoView = this.player.videoView;
            MediaPlayer mediaPlayer = videoView.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                videoView.mediaPlayer.release();
                videoView.mediaPlayer = null;
                videoView.pendingTracks.clear();
                videoView.currentState = 0;
                if (videoView.audioFocusType != 0) {
                    videoView.audioManager.abandonAudioFocus(null);
                }
            }
            CustomVideoView.OnStateChangeListener stateListener = videoView.stateChangeListener;
            if (stateListener != null) {
                stateListener.onStateChanged(0);
            }
        }

        @Override
        public final View getView() throws AdViewException {
            if (this.player == null || coverLayout == null || coverLayout.hasBeenClosed){
                throw new AdViewException();
            }

            if(!this.clickUrl.isEmpty()){
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirect(clickUrl);
                        player.signalEvent("click");
                    }
                };
                coverLayout.infeedButton.setOnClickListener(listener);
                coverLayout.headlineButton.setOnClickListener(listener);
            } else {
                coverLayout.setHideButton(true);
            }

            return coverLayout;
        }
    }
}
