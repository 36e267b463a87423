/*
 * Dagger Factory whose get() never produces a value, since throw null raises a
 * NullPointerException on each call.
 */
package io.wondrous.sns.streamerprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamerProfileBottomSheetModule_ProvidesArgsFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
