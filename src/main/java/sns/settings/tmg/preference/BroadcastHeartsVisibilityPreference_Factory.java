/*
 * Builds a BroadcastHeartsVisibilityPreference from the SharedPreferences supplied by the settings
 * module factory. The settings component passes it the same preferences factory that the
 * repository factory uses.
 */
package sns.settings.tmg.preference;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.settings.tmg.TmgSettingsModule_ProvideSharedPreferenceFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BroadcastHeartsVisibilityPreference_Factory implements Factory {

	public final TmgSettingsModule_ProvideSharedPreferenceFactory preferencesProvider;

	public BroadcastHeartsVisibilityPreference_Factory(TmgSettingsModule_ProvideSharedPreferenceFactory preferencesProvider)
	{
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public final Object get() {
		SharedPreferences preferences = (SharedPreferences) preferencesProvider.get();
		return new BroadcastHeartsVisibilityPreference(preferences);
	}
}
