/*
 * Resolves the SnsLiveComponent for any context. When the application context implements
 * SnsLive.Provider, the component comes from the SnsLive it supplies, which must not be null.
 * Otherwise a system service named after the component class is used, and a RuntimeException is
 * thrown when that lookup returns null.
 */
package io.wondrous.sns.di;

import android.content.Context;

import com.meetme.util.Objects;

import io.wondrous.sns.SnsLive;

public class Injector {

    public static SnsLiveComponent get(Context context) {

        if (context.getApplicationContext() instanceof SnsLive.Provider) {
            SnsLive live = ((SnsLive.Provider) context.getApplicationContext()).provideSnsLive();
            Objects.requireNonNull(live, "Application that implements SnsLive.Provider must return NonNull SnsLive");
            return live.mSnsLiveComponent;
        }

        SnsLiveComponent liveComponent = (SnsLiveComponent) context.getSystemService("io.wondrous.sns.di.SnsLiveComponent");
        if (liveComponent != null) {
            return liveComponent;
        }
        throw new RuntimeException("Application must implement SnsLive.Provider");
    }
}
