package sns.vip.notification;

import android.content.SharedPreferences;

import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipNotificationDialogUseCase_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<ProfileRepository> profileProvider;

  /**
   * The preferences source is typed as the concrete SnsLiveModule factory and then stored in a
   * Provider<SharedPreferences> field, so that factory class must be assignable to that type.
   */
  public VipNotificationDialogUseCase_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider<ProfileRepository> profileProvider) {
    this.preferencesProvider = preferencesProvider;
    this.profileProvider = profileProvider;
  }

  /**
   * Builds a new VipNotificationDialogUseCase on each call, reading both providers again rather
   * than caching their values.
   */
  @Override
  public final Object get() {
    SharedPreferences preferences = preferencesProvider.get();
    ProfileRepository profileRepository = profileProvider.get();
    return new VipNotificationDialogUseCase(preferences, profileRepository);
  }
}
