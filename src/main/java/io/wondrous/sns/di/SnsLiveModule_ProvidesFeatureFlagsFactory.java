/*
 * Dagger factory that builds the app's feature-flag view as a CompositeSnsFeatures. It reads the
 * locally bound features and the plugin registry, lines them up with the static defaults and a
 * plugin-backed feature source, and hands the ordered list to the composite. The composite
 * receives the sources in the order local, defaults, plugins.
 */
package io.wondrous.sns.di;

import com.selvetor.sns.features.SnsFeatures;
import com.selvetor.sns.features.SnsPluginFeatures;
import com.selvetor.sns.features.internal.CompositeSnsFeatures;

import java.util.List;

import kotlin.collections.ArraysKt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.plugins.SnsPluginRegistry;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesFeatureFlagsFactory implements Factory {

    /**
     * Bound through an InstanceFactory, so this yields the single features object that was
     * supplied when the component was built.
     */
    public final Provider<SnsFeatures> featuresProvider;
    /**
     * Feeds the SnsPluginFeatures source, which is created fresh on each get() around the
     * registry.
     */
    public final Provider<SnsPluginRegistry> registryProvider;

    @Override
    public final Object get() {
        final SnsFeatures local = featuresProvider.get();
        final SnsPluginRegistry pluginRegistry = registryProvider.get();

        // Local features first, then the static defaults, then the plugin-provided ones
        final List<SnsFeatures> features = ArraysKt.filterNotNull(new SnsFeatures[]{
                local,
                SnsFeatures.Companion.getDefaultFeatures(),
                new SnsPluginFeatures(pluginRegistry)
        });
        // filterNotNull removes null entries before the composite is built, so the list can be
        // shorter than three. For example, a null local features object leaves only the defaults
        // and the plugin features, in that order.
        return new CompositeSnsFeatures(features);
    }

    public SnsLiveModule_ProvidesFeatureFlagsFactory(
            InstanceFactory featuresProvider,
            Provider registryProvider) {

        this.featuresProvider = featuresProvider;
        this.registryProvider = registryProvider;
    }
}
