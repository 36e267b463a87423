/*
 * Dagger Factory class carrying qualifier and scope metadata that stands for the viewer first-gift
 * module's ViewerFirstGiftViewModel binding.
 */
package io.wondrous.sns.liveonboarding.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewerFirstGiftModule_ProvidesViewerFirstGiftViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
