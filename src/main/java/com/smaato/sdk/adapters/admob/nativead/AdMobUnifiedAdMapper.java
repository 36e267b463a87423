package com.smaato.sdk.adapters.admob.nativead;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps the NativeAd data from Smaato format into AdMob format
 * for smoother integration with the mediation SDK.
 */
public class AdMobUnifiedAdMapper extends UnifiedNativeAdMapper {

    // native ad renderer needed to register impressions and clicks
    private final NativeAdRenderer renderer;
    // notifies the adapter once the views are tracked, so a deferred impression can be reported
    private final Runnable onTrackViews;

    public AdMobUnifiedAdMapper(
            NativeAdRenderer renderer,
            Runnable onTrackViews) {
        this.renderer = renderer;
        this.onTrackViews = onTrackViews;
        final NativeAdAssets assets = renderer.getAssets();
        Objects.onNotNull(assets.title(), this::setHeadline);
        Objects.onNotNull(assets.text(), this::setBody);
        Objects.onNotNull(assets.rating(), this::setStarRating);
        Objects.onNotNull(assets.cta(), this::setCallToAction);
        Objects.onNotNull(assets.sponsored(), this::setAdvertiser);
        // An empty image list skips setImages. Images without a drawable are dropped, so if none
        // has one, an empty list is still set.
        if(!assets.images().isEmpty()) {
            final List<NativeAd.Image> nativeImages = new ArrayList<>();
            for (NativeAdAssets.Image image : assets.images()){
                if (image.drawable() != null) {
                    nativeImages.add(new AdMobNativeImage(
                            image.drawable(),
                            image.uri()));
                }
            }
            setImages(nativeImages);
        }
        // The icon is set only when both the icon and its drawable are present; a URI alone is not
        // enough.
        if (assets.icon() != null && assets.icon().drawable() != null) {
            setIcon(new AdMobNativeImage(
                    assets.icon().drawable(),
                    assets.icon().uri()));
        }
        // With both overrides on, the adapter itself reports clicks and impressions through
        // trackViews below, not the mediation SDK.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
    }

    // we are registering impressions and clicks here
    @Override
    public void trackViews(@NonNull View view, @NonNull Map<String, View> clickViews, @NonNull Map<String, View> assetViews) {
        renderer.registerForImpression(view);
        renderer.registerForClicks(clickViews.values());
        // This runs after both registrations, so a deferred impression is released only once the
        // views are registered.
        onTrackViews.run();
    }
}
