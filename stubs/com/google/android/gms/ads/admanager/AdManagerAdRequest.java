// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An Ad Manager request: keywords, neighbouring content urls, mediation extras and custom
 * targeting. 19.0.1's AdRequest is final, so this is no AdRequest: {@link #toAdRequest()} and
 * {@link #toPublisherAdRequest()} give the 19.0.1 requests that the served AdView and AdLoader
 * load, with the custom targeting as it stands at that moment.
 */
public final class AdManagerAdRequest {
    private final List<String> keywords;
    private final List<String> neighboringContentUrls;
    private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras;
    private final Bundle customTargeting;

    private AdManagerAdRequest(Builder builder) {
        keywords = new ArrayList<>(builder.keywords);
        neighboringContentUrls = new ArrayList<>(builder.neighboringContentUrls);
        networkExtras = new LinkedHashMap<>(builder.networkExtras);
        customTargeting = new Bundle(builder.customTargeting);
    }

    /** The custom targeting key/values; changes to the bundle go into later loads. */
    public Bundle getCustomTargeting() { return customTargeting; }

    public List<String> getKeywords() { return keywords; }

    public List<String> getNeighboringContentUrls() { return neighboringContentUrls; }

    /** The 19.0.1 AdMob request (it has no custom targeting). */
    public AdRequest toAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String keyword : keywords) builder.addKeyword(keyword);
        if (!neighboringContentUrls.isEmpty()) builder.setNeighboringContentUrls(neighboringContentUrls);
        for (Map.Entry<Class<? extends MediationExtrasReceiver>, Bundle> e : networkExtras.entrySet()) {
            builder.addNetworkExtrasBundle(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** The 19.0.1 Ad Manager request, with the custom targeting. */
    public PublisherAdRequest toPublisherAdRequest() {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        for (String keyword : keywords) builder.addKeyword(keyword);
        for (Map.Entry<Class<? extends MediationExtrasReceiver>, Bundle> e : networkExtras.entrySet()) {
            builder.addNetworkExtrasBundle(e.getKey(), e.getValue());
        }
        for (String key : customTargeting.keySet()) {
            Object value = customTargeting.get(key);
            if (value instanceof List) {
                List<String> values = new ArrayList<>();
                for (Object v : (List<?>) value) values.add(String.valueOf(v));
                builder.addCustomTargeting(key, values);
            } else if (value != null) {
                builder.addCustomTargeting(key, String.valueOf(value));
            }
        }
        return builder.build();
    }

    public static final class Builder {
        private final List<String> keywords = new ArrayList<>();
        private final List<String> neighboringContentUrls = new ArrayList<>();
        private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras = new LinkedHashMap<>();
        private final Bundle customTargeting = new Bundle();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            if (urls != null) neighboringContentUrls.addAll(urls);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putStringArrayList(key, values == null ? new ArrayList<String>() : new ArrayList<>(values));
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
