/*
 * Dagger factory class for the incoming video call module's view model binding; it implements the
 * raw Factory type, so get returns a plain Object.
 */
package io.wondrous.sns.videocalling.incoming;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IncomingVideoCallModule_ProvidesViewModelFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
