/*
 * Dagger factory type whose get cannot produce a preference, since throw null raises a
 * NullPointerException on every call.
 */
package io.wondrous.sns.nextdate.streamer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerNextDateFilterPreference_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
