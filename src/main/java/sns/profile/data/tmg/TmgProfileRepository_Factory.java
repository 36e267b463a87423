/*
 * Dagger Factory for TmgProfileRepository: it keeps providers for the profile API, user API,
 * config repository and storage, and each get() takes one value from every provider, in that
 * order, and passes them to a new repository. It caches nothing itself, so any reuse comes from
 * whatever wraps it, such as the DoubleCheck provider in the TMG component.
 */
package sns.profile.data.tmg;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgProfileRepository_Factory implements Factory<TmgProfileRepository> {
    public final Provider<TmgProfileApi> profileApiProvider;

    public final Provider<TmgUserApi> userApiProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final TmgProfileStorage_Factory profileStorageProvider;

    public TmgProfileRepository_Factory(Provider<TmgProfileApi> profileApiProvider,
            Provider<TmgUserApi> userApiProvider, Provider<ConfigRepository> configRepositoryProvider,
            TmgProfileStorage_Factory profileStorageProvider) {
        this.profileApiProvider = profileApiProvider;
        this.userApiProvider = userApiProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.profileStorageProvider = profileStorageProvider;
    }

    @Override
    public final TmgProfileRepository get() {
        TmgProfileApi profileApi = profileApiProvider.get();
        TmgUserApi userApi = userApiProvider.get();
        ConfigRepository configRepository = configRepositoryProvider.get();
        // Storage comes from a concrete factory rather than a Provider, and that factory builds a
        // new TmgProfileStorage on each call.
        TmgProfileStorage profileStorage = profileStorageProvider.get();
        return new TmgProfileRepository(profileApi, userApi, configRepository, profileStorage);
    }
}
