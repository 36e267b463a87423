/*
 * Creates a TmgSettingsRepository by pulling its four dependencies from providers at call time.
 * The component wraps this factory in DoubleCheck, so in practice get runs once per component.
 * Standalone use would build a new repository on each call.
 */
package sns.settings.tmg;

import android.content.SharedPreferences;

import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.settings.tmg.preference.BroadcastHeartsVisibilityPreference;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgSettingsRepository_Factory implements Factory {

	public final Provider<TmgUserApi> userApiProvider;
	public final Provider<SharedPreferences> preferencesProvider;
	public final Provider<BroadcastHeartsVisibilityPreference> heartsEnabledPreferenceProvider;
	public final InstanceFactory configRepositoryProvider;

	/**
	 * The config provider is the first constructor argument but is passed last to the repository,
	 * so argument order here does not match the repository's parameter order.
	 */
	public TmgSettingsRepository_Factory(InstanceFactory configRepositoryProvider, Provider userApiProvider, Provider preferencesProvider, Provider heartsEnabledPreferenceProvider)
	{
		this.userApiProvider = userApiProvider;
		this.preferencesProvider = preferencesProvider;
		this.heartsEnabledPreferenceProvider = heartsEnabledPreferenceProvider;
		this.configRepositoryProvider = configRepositoryProvider;
	}

	@Override
	public final Object get() {
		TmgUserApi api = userApiProvider.get();
		SharedPreferences preferences = preferencesProvider.get();
		BroadcastHeartsVisibilityPreference preference = heartsEnabledPreferenceProvider.get();
		// The raw InstanceFactory returns Object, which is why the value is cast to
		// ConfigRepository.
		ConfigRepository configRepository = (ConfigRepository) configRepositoryProvider.get();
		return new TmgSettingsRepository(api, preferences, preference, configRepository);
	}
}
