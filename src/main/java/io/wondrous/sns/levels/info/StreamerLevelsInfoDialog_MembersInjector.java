/*
 * Injects two fields into a StreamerLevelsInfoDialog: an AndroidX ViewModelProvider.Factory and an
 * image loader. Each comes from its own Provider. injectMembers calls both Providers once per call
 * and assigns the fields through public static methods, factory first and then image loader.
 */
package io.wondrous.sns.levels.info;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class StreamerLevelsInfoDialog_MembersInjector implements MembersInjector<StreamerLevelsInfoDialog> {
  // The dialog is given a ViewModelProvider.Factory rather than a ready view model, unlike the
  // other injectors in these files.
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public StreamerLevelsInfoDialog_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.factoryProvider = factoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<StreamerLevelsInfoDialog> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new StreamerLevelsInfoDialog_MembersInjector(factoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(StreamerLevelsInfoDialog instance) {
    // If factoryProvider.get() throws, imageLoaderProvider is never called and the instance is
    // left with neither field set.
    injectFactory(instance, factoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectFactory(StreamerLevelsInfoDialog instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectImageLoader(StreamerLevelsInfoDialog instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
