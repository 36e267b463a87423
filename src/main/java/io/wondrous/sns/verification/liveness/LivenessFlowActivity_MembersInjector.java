/*
 * Sets the single theme field of LivenessFlowActivity: injectMembers asks the stored provider for
 * an SnsFeatureTheme at injection time and passes it to the static injectSnsTheme helper, which
 * can also be called directly with a ready value.
 */
package io.wondrous.sns.verification.liveness;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsFeatureTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LivenessFlowActivity.
 */
@QualifierMetadata
@DaggerGenerated
public final class LivenessFlowActivity_MembersInjector implements MembersInjector<LivenessFlowActivity> {
  private final Provider<SnsFeatureTheme> snsThemeProvider;

  public LivenessFlowActivity_MembersInjector(Provider<SnsFeatureTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  public static MembersInjector<LivenessFlowActivity> create(Provider<SnsFeatureTheme> snsThemeProvider) {
    return new LivenessFlowActivity_MembersInjector(snsThemeProvider);
  }

  @Override
  public void injectMembers(LivenessFlowActivity instance) {
    // The theme is fetched on every injection call, not at construction, so the provider's binding
    // decides whether the same object is reused.
    injectSnsTheme(instance, snsThemeProvider.get());
  }

  public static void injectSnsTheme(LivenessFlowActivity instance, SnsFeatureTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }
}
