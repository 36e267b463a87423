/*
 * Dagger factory that creates a FavoriteGiftsEditFragment on each get(), passing it a view model
 * factory, an image loader and a clock.
 */
package io.wondrous.sns.economy.favorite;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.SnsImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class FavoriteGiftsEditFragment_Factory implements Factory {
    /**
     * Each call returns a new fragment, and all three dependencies are requested again from their
     * providers.
     */
    @Override
    public final Object get() {
        // The instance factory hands back its bound instance. The cast throws
        // ClassCastException if the instance factory holds another type.
        FavoriteGiftsEditViewModel.Factory viewModelFactory = (FavoriteGiftsEditViewModel.Factory) viewModelFactoryProvider.get();
        return new FavoriteGiftsEditFragment(viewModelFactory, imageLoaderProvider.get(), clockProvider.get());
    }

    /**
     * Holds one prebuilt view model factory; the field is untyped, which is why get() has to cast
     * it.
     */
    public final InstanceFactory viewModelFactoryProvider;

    public final Provider<SnsImageLoader> imageLoaderProvider;

    public final Provider<SnsClock> clockProvider;

    /**
     * Only stores the providers; fragments are created later by get().
     */
    public FavoriteGiftsEditFragment_Factory(InstanceFactory viewModelFactoryProvider,
                                             Provider<SnsImageLoader> imageLoaderProvider,
                                             Provider<SnsClock> clockProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.clockProvider = clockProvider;
    }
}
