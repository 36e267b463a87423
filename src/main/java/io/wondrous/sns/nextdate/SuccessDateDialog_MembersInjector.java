/*
 * Dagger members injector for SuccessDateDialog. It stores providers for the Rx transformer, image
 * loader and sound manager, and injectMembers takes one value from each and writes it into the
 * dialog's matching field in that order. The static inject helpers do the actual assignments, so a
 * component can also set a single field directly.
 */
package io.wondrous.sns.nextdate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.rx.RxTransformer;
import javax.inject.Provider;
import sns.sound.manager.SnsSoundManager;

/**
 * Sets the @Inject members of SuccessDateDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class SuccessDateDialog_MembersInjector implements MembersInjector<SuccessDateDialog> {
  private final Provider<RxTransformer> rxTransformerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsSoundManager> soundManagerProvider;

  /**
   * Only stores the providers; no dependency is requested until injectMembers runs.
   */
  public SuccessDateDialog_MembersInjector(Provider<RxTransformer> rxTransformerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsSoundManager> soundManagerProvider) {
    this.rxTransformerProvider = rxTransformerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.soundManagerProvider = soundManagerProvider;
  }

  public static MembersInjector<SuccessDateDialog> create(Provider<RxTransformer> rxTransformerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsSoundManager> soundManagerProvider) {
    return new SuccessDateDialog_MembersInjector(rxTransformerProvider, imageLoaderProvider, soundManagerProvider);
  }

  /**
   * Each provider is queried once per call, so calling this again on the same dialog overwrites
   * all three fields with fresh provider results.
   */
  @Override
  public void injectMembers(SuccessDateDialog instance) {
    injectRxTransformer(instance, rxTransformerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectSoundManager(instance, soundManagerProvider.get());
  }

  public static void injectRxTransformer(SuccessDateDialog instance, RxTransformer rxTransformer) {
    instance.rxTransformer = rxTransformer;
  }

  public static void injectImageLoader(SuccessDateDialog instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSoundManager(SuccessDateDialog instance, SnsSoundManager soundManager) {
    instance.soundManager = soundManager;
  }
}
