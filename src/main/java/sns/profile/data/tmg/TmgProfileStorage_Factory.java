/*
 * Dagger Factory that builds a new TmgProfileStorage around the ProfileDao from its provider on
 * every get() call, caching nothing.
 */
package sns.profile.data.tmg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.profile.ProfileDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgProfileStorage_Factory implements Factory<TmgProfileStorage> {
    /**
     * In the TMG component this is an InstanceFactory, so every storage built gets the same DAO.
     */
    public final Provider<ProfileDao> profileDaoProvider;

    public TmgProfileStorage_Factory(Provider<ProfileDao> profileDaoProvider) {
        this.profileDaoProvider = profileDaoProvider;
    }

    @Override
    public final TmgProfileStorage get() {
        return new TmgProfileStorage(profileDaoProvider.get());
    }
}
