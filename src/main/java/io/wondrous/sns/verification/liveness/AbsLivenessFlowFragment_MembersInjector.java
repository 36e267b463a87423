/*
 * Fills the injectable fields of any AbsLivenessFlowFragment subclass, using the self-bounded type
 * T so one injector class serves every concrete fragment type. The four providers handed to the
 * constructor or to create() are kept in final fields. injectMembers then pulls one value from
 * each, in the order theme, verification manager, app info, view model. It hands each value to a
 * static inject helper that writes the matching field on the fragment. Those helpers take the
 * value directly, so a caller already holding one can set a single field without a provider.
 */
package io.wondrous.sns.verification.liveness;

import com.selvetor.verification.appinfo.VerificationAppInfo;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.verification.VerificationManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of AbsLivenessFlowFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbsLivenessFlowFragment_MembersInjector<T extends AbsLivenessFlowFragment<T>> implements MembersInjector<AbsLivenessFlowFragment<T>> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<VerificationManager> verificationProvider;

  private final Provider<VerificationAppInfo> appInfoProvider;

  private final Provider<LivenessFlowViewModel> viewModelProvider;

  public AbsLivenessFlowFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<VerificationManager> verificationProvider, Provider<VerificationAppInfo> appInfoProvider, Provider<LivenessFlowViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.verificationProvider = verificationProvider;
    this.appInfoProvider = appInfoProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static <T extends AbsLivenessFlowFragment<T>> MembersInjector<AbsLivenessFlowFragment<T>> create(Provider<SnsTheme> snsThemeProvider, Provider<VerificationManager> verificationProvider, Provider<VerificationAppInfo> appInfoProvider, Provider<LivenessFlowViewModel> viewModelProvider) {
    return new AbsLivenessFlowFragment_MembersInjector<>(snsThemeProvider, verificationProvider, appInfoProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(AbsLivenessFlowFragment<T> instance) {
    // Each Provider.get() runs at injection time, so whether the fragment gets a fresh or a shared
    // object depends on how that binding is scoped. The fields are set in this fixed order, so a
    // provider that throws stops injection with the earlier fields already set and the later ones
    // untouched.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectVerification(instance, verificationProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <T extends AbsLivenessFlowFragment<T>> void injectSnsTheme(AbsLivenessFlowFragment<T> instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static <T extends AbsLivenessFlowFragment<T>> void injectVerification(AbsLivenessFlowFragment<T> instance, VerificationManager verification) {
    instance.verification = verification;
  }

  public static <T extends AbsLivenessFlowFragment<T>> void injectAppInfo(AbsLivenessFlowFragment<T> instance, VerificationAppInfo appInfo) {
    instance.appInfo = appInfo;
  }

  public static <T extends AbsLivenessFlowFragment<T>> void injectViewModel(AbsLivenessFlowFragment<T> instance, LivenessFlowViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
