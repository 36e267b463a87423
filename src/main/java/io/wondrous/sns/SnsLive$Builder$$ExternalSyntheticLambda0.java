/*
 * Provider that waits until get() is called to read the builder's data component config, so it
 * uses whatever mDataComponent holds at that moment rather than at construction.
 */
package io.wondrous.sns;

import javax.inject.Provider;

public final /* synthetic */ class SnsLive$Builder$$ExternalSyntheticLambda0 implements Provider {
    public final /* synthetic */ SnsLive.Builder f$0;

    public /* synthetic */ SnsLive$Builder$$ExternalSyntheticLambda0(SnsLive.Builder builder) {
        this.f$0 = builder;
    }

    @Override
    public final Object get() {
        return this.f$0.mDataComponent.config();
    }
}
