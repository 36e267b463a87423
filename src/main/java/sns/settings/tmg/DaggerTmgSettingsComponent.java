/*
 * Builds the settings dependency graph from three caller-supplied inputs: a Context, a TmgUserApi
 * and a ConfigRepository. The Builder collects them through chained setters, and build checks all
 * three before wiring any factories. The Context feeds the shared-preferences factory, which in
 * turn feeds the hearts-visibility preference factory. Those two factories, the user API and the
 * config repository all feed one repository factory. The graph exposes only settingsRepository.
 */
package sns.settings.tmg;

import android.content.Context;

import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.settings.tmg.preference.BroadcastHeartsVisibilityPreference_Factory;

@DaggerGenerated
public final class DaggerTmgSettingsComponent {
  private DaggerTmgSettingsComponent() {
  }

  /**
   * Returns a new empty Builder on each call, so every builder produces its own independent
   * component.
   */
  public static TmgSettingsComponent.Builder builder() {
    return new Builder();
  }


	public static final class Builder implements TmgSettingsComponent.Builder
	{

		public ConfigRepository configRepository;
		public Context context;
		public TmgUserApi userApi;

		@Override
		public final TmgSettingsComponent build() {
			Preconditions.checkBuilderRequirement(this.context, Context.class);
			Preconditions.checkBuilderRequirement(this.userApi, TmgUserApi.class);
			Preconditions.checkBuilderRequirement(this.configRepository, ConfigRepository.class);
			TmgSettingsComponentImpl impl = new TmgSettingsComponentImpl();
			impl.userApiProvider = (InstanceFactory) InstanceFactory.create(this.userApi);
			InstanceFactory contextProvider = (InstanceFactory) InstanceFactory.create(this.context);
			// One shared-preferences factory instance is passed to both the preference factory and
			// the repository factory, so both receive preferences from the same source.
			impl.provideSharedPreferenceProvider = new TmgSettingsModule_ProvideSharedPreferenceFactory(contextProvider);
			impl.broadcastHeartsVisibilityPreferenceProvider = new BroadcastHeartsVisibilityPreference_Factory(impl.provideSharedPreferenceProvider);
			InstanceFactory configRepositoryProvider = (InstanceFactory) InstanceFactory.create(this.configRepository);
			// DoubleCheck makes creation lazy and cached, so the repository is built on the first
			// settingsRepository call and the same instance is returned afterwards.
			impl.tmgSettingsRepositoryProvider = DoubleCheck.provider(new TmgSettingsRepository_Factory(configRepositoryProvider,
					impl.userApiProvider, impl.provideSharedPreferenceProvider, impl.broadcastHeartsVisibilityPreferenceProvider));
			return impl;
		}

		@Override
		public final TmgSettingsComponent.Builder context(Context context) {
			this.context = context;
			return this;
		}

		@Override
		public final TmgSettingsComponent.Builder userApi(TmgUserApi userApi) {
			this.userApi = userApi;
			return this;
		}

		@Override
		public final TmgSettingsComponent.Builder configRepository(ConfigRepository configRepository) {
			this.configRepository = configRepository;
			return this;
		}
	}

	public static final class TmgSettingsComponentImpl implements TmgSettingsComponent
	{

		/**
		 * Holds the scoped repository provider, and is the only field read after build.
		 */
		public Provider<TmgSettingsRepository> tmgSettingsRepositoryProvider;
		public InstanceFactory userApiProvider;
		public BroadcastHeartsVisibilityPreference_Factory broadcastHeartsVisibilityPreferenceProvider;
		public TmgSettingsModule_ProvideSharedPreferenceFactory provideSharedPreferenceProvider;

		@Override
		public final SettingsRepository settingsRepository() {
			// The first call triggers construction of the whole chain: user API, preferences,
			// hearts preference and config.
			return tmgSettingsRepositoryProvider.get();
		}
	}
}
