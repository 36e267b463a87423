/*
 * Injects three fields into a BattlesStartDialog: its view model, the app-specific settings and
 * the image loader. A component calls create with one provider per field, then calls injectMembers
 * on each dialog. That method queries each provider once and writes the results through the static
 * setters. Those setters assign directly to the dialog's fields, so the fields must be visible
 * from this package.
 */
package io.wondrous.sns.battles.start;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BattlesStartDialog_MembersInjector implements MembersInjector<BattlesStartDialog> {
  /**
   * Holds the provider for the dialog field named model; its values come from whatever binds
   * BattlesStartViewModel in the component.
   */
  private final Provider<BattlesStartViewModel> modelProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public BattlesStartDialog_MembersInjector(Provider<BattlesStartViewModel> modelProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BattlesStartDialog> create(Provider<BattlesStartViewModel> modelProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new BattlesStartDialog_MembersInjector(modelProvider, appSpecificsProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BattlesStartDialog instance) {
    // The order is model, then app specifics, then image loader; no setter reads another field, so
    // the order matters only if the providers themselves depend on it.
    injectModel(instance, modelProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectModel(BattlesStartDialog instance, BattlesStartViewModel model) {
    instance.model = model;
  }

  public static void injectAppSpecifics(BattlesStartDialog instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectImageLoader(BattlesStartDialog instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
