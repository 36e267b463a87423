/*
 * Fills the activity's injected theme field. injectMembers pulls one SnsFeatureTheme from the
 * stored provider and hands it to the static injectSnsTheme, which writes the field directly, so
 * the component can also set the field without building an injector.
 */
package io.wondrous.sns.verification.terms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsFeatureTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of VerificationTermsActivity.
 */
@DaggerGenerated
@QualifierMetadata
public final class VerificationTermsActivity_MembersInjector implements MembersInjector<VerificationTermsActivity> {
  private final Provider<SnsFeatureTheme> snsThemeProvider;

  public VerificationTermsActivity_MembersInjector(Provider<SnsFeatureTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  public static MembersInjector<VerificationTermsActivity> create(Provider<SnsFeatureTheme> snsThemeProvider) {
    return new VerificationTermsActivity_MembersInjector(snsThemeProvider);
  }

  @Override
  public void injectMembers(VerificationTermsActivity instance) {
    // A fresh get() runs on every injection, so whether activities share a theme depends on how
    // the provider's binding is scoped.
    injectSnsTheme(instance, snsThemeProvider.get());
  }

  public static void injectSnsTheme(VerificationTermsActivity instance, SnsFeatureTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }
}
