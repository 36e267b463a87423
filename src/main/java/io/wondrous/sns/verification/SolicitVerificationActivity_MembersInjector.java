/*
 * Dagger-generated injector that sets the feature theme field on a SolicitVerificationActivity.
 * injectMembers takes one value from the provider per call and assigns it through the static
 * helper, which can also be called directly. The target field must stay visible to this package
 * for the assignment to compile.
 */
package io.wondrous.sns.verification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsFeatureTheme;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SolicitVerificationActivity_MembersInjector implements MembersInjector<SolicitVerificationActivity> {
  private final Provider<SnsFeatureTheme> snsThemeProvider;

  public SolicitVerificationActivity_MembersInjector(Provider<SnsFeatureTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  public static MembersInjector<SolicitVerificationActivity> create(Provider<SnsFeatureTheme> snsThemeProvider) {
    return new SolicitVerificationActivity_MembersInjector(snsThemeProvider);
  }

  @Override
  public void injectMembers(SolicitVerificationActivity instance) {
    injectSnsTheme(instance, snsThemeProvider.get());
  }

  public static void injectSnsTheme(SolicitVerificationActivity instance, SnsFeatureTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }
}
