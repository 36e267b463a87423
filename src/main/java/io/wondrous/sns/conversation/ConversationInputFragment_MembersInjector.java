/*
 * Fills a ConversationInputFragment with a view model factory, an image loader and app specifics.
 * create wraps three providers in an injector. injectMembers draws one value from each, in that
 * order, and passes it to the static setter for that field. The setters can also be called alone
 * with a ready value, bypassing the providers.
 */
package io.wondrous.sns.conversation;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConversationInputFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ConversationInputFragment_MembersInjector implements MembersInjector<ConversationInputFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public ConversationInputFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<ConversationInputFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new ConversationInputFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider, appSpecificsProvider);
  }

  @Override
  public void injectMembers(ConversationInputFragment instance) {
    // The providers are asked on every injectMembers call. Repeated injection may hand the
    // fragment new objects, depending on each provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  public static void injectViewModelFactory(ConversationInputFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // This is a direct assignment from the same package, so the field must be at least
    // package-visible. Null is stored without a check.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(ConversationInputFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppSpecifics(ConversationInputFragment instance, SnsAppSpecifics appSpecifics) {
    // This is the last of the three writes, and none of them reads a field set earlier.
    instance.appSpecifics = appSpecifics;
  }
}
