/*
 * Dagger members injector for BattlesView. It keeps one provider per injected field, and
 * injectMembers reads each provider once and writes the result straight into the matching field of
 * the given view. Each static inject method does that same assignment for one field and can be
 * called on its own. Because the fields are written directly, they must not be private to
 * BattlesView.
 */
package io.wondrous.sns.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.LiveBroadcastTooltipsHelper;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BattlesView.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesView_MembersInjector implements MembersInjector<BattlesView> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<LiveBroadcastTooltipsHelper> liveBroadcastTooltipsHelperProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until injectMembers runs.
   */
  public BattlesView_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<LiveBroadcastTooltipsHelper> liveBroadcastTooltipsHelperProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.liveBroadcastTooltipsHelperProvider = liveBroadcastTooltipsHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BattlesView> create(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<LiveBroadcastTooltipsHelper> liveBroadcastTooltipsHelperProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new BattlesView_MembersInjector(appSpecificsProvider, liveBroadcastTooltipsHelperProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BattlesView instance) {
    // Fields are set in this fixed order with one provider call each; if a provider throws, the
    // later fields keep their previous values.
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectLiveBroadcastTooltipsHelper(instance, liveBroadcastTooltipsHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null clears the view's app specifics.
   */
  public static void injectAppSpecifics(BattlesView instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectLiveBroadcastTooltipsHelper(BattlesView instance, LiveBroadcastTooltipsHelper liveBroadcastTooltipsHelper) {
    instance.liveBroadcastTooltipsHelper = liveBroadcastTooltipsHelper;
  }

  public static void injectImageLoader(BattlesView instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
