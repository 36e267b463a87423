/*
 * Builds a VipUpsellDialogUseCase on each get from shared preferences, the SNS profile repository,
 * the config repository and the VIP repository. It asks each provider once and passes the values
 * to the constructor in that order.
 */
package sns.vip.upsell;

import android.content.SharedPreferences;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VipUpsellDialogUseCase_Factory implements Factory<VipUpsellDialogUseCase> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<VipRepository> vipRepositoryProvider;

  // Preferences must come from SnsLiveModule_ProvideSharedPreferenceFactory, which is stored under
  // the wider Provider type; the other three parameters accept any provider.
  public VipUpsellDialogUseCase_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
  }

  // No instance is kept, so two calls give two use cases, each wired to whatever the providers
  // return at that moment.
  @Override
  public final VipUpsellDialogUseCase get() {
    return new VipUpsellDialogUseCase(preferencesProvider.get(), profileRepositoryProvider.get(), configRepositoryProvider.get(), vipRepositoryProvider.get());
  }
}
