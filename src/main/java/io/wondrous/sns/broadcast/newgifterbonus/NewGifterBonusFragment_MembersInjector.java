/*
 * Fills a NewGifterBonusFragment's injected fields. injectMembers asks each stored provider for a
 * value, the image loader first and then the args, and hands each one to a static setter that
 * assigns the field directly. The static setters can also be called on their own with ready
 * values, and create only forwards to the constructor.
 */
package io.wondrous.sns.broadcast.newgifterbonus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of NewGifterBonusFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class NewGifterBonusFragment_MembersInjector implements MembersInjector<NewGifterBonusFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<NewGifterBonusArgs> argsProvider;

  public NewGifterBonusFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<NewGifterBonusArgs> argsProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.argsProvider = argsProvider;
  }

  public static MembersInjector<NewGifterBonusFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<NewGifterBonusArgs> argsProvider) {
    return new NewGifterBonusFragment_MembersInjector(imageLoaderProvider, argsProvider);
  }

  /**
   * Providers are queried on every call. If the args provider throws, the image loader has already
   * been assigned and args keeps its old value.
   */
  @Override
  public void injectMembers(NewGifterBonusFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectArgs(instance, argsProvider.get());
  }

  public static void injectImageLoader(NewGifterBonusFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectArgs(NewGifterBonusFragment instance, NewGifterBonusArgs args) {
    instance.args = args;
  }
}
