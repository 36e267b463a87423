/*
 * Wires the TMG profile component: callers set five inputs on the Builder, then build() checks all
 * five are present, wraps them in providers and links them into a TmgProfileRepository_Factory.
 * That factory is wrapped in DoubleCheck, so profileRepository() builds one TmgProfileRepository
 * on its first call and returns that same object afterwards. The ProfileDao is not kept on the
 * component; it reaches storage only through TmgProfileStorage_Factory.
 */
package sns.profile.data.tmg;

import android.content.Context;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.data.db.profile.ProfileDao;

@DaggerGenerated
public final class DaggerTmgProfileComponent {
    private DaggerTmgProfileComponent() {
    }

    public static TmgProfileComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each setter stores its input and returns this so calls can be chained; calling the same
     * setter again replaces the earlier value.
     */
    public static final class Builder implements TmgProfileComponent.Builder {
        public Context context;

        public TmgProfileApi profileApi;

        public TmgUserApi userApi;

        public ConfigRepository configRepository;

        public ProfileDao profileDao;

        @Override
        public final TmgProfileComponent.Builder context(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public final TmgProfileComponent.Builder profileApi(TmgProfileApi profileApi) {
            this.profileApi = profileApi;
            return this;
        }

        @Override
        public final TmgProfileComponent.Builder userApi(TmgUserApi userApi) {
            this.userApi = userApi;
            return this;
        }

        @Override
        public final TmgProfileComponent.Builder configRepository(ConfigRepository configRepository) {
            this.configRepository = configRepository;
            return this;
        }

        @Override
        public final TmgProfileComponent.Builder profileDao(ProfileDao profileDao) {
            this.profileDao = profileDao;
            return this;
        }

        @Override
        public final TmgProfileComponent build() {
            // Each check throws if its input is still null, naming the missing type, so build()
            // stops before any provider or component is created.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(profileApi, TmgProfileApi.class);
            Preconditions.checkBuilderRequirement(userApi, TmgUserApi.class);
            Preconditions.checkBuilderRequirement(configRepository, ConfigRepository.class);
            Preconditions.checkBuilderRequirement(profileDao, ProfileDao.class);
            TmgProfileComponentImpl impl = new TmgProfileComponentImpl();
            // InstanceFactory wraps the object already given, so each get() returns that same
            // instance.
            impl.profileApiProvider = (InstanceFactory<TmgProfileApi>) InstanceFactory.<TmgProfileApi>create(profileApi);
            impl.userApiProvider = (InstanceFactory<TmgUserApi>) InstanceFactory.<TmgUserApi>create(userApi);
            impl.configRepositoryProvider = (InstanceFactory<ConfigRepository>) InstanceFactory.<ConfigRepository>create(configRepository);
            // This factory caches nothing, but the repository built from it is cached below, so
            // storage is created only once for this component.
            TmgProfileStorage_Factory storageFactory = new TmgProfileStorage_Factory(InstanceFactory.<ProfileDao>create(profileDao));
            // DoubleCheck runs the wrapped factory on the first get() and returns the stored
            // result on every later call.
            impl.tmgProfileRepositoryProvider = DoubleCheck.provider(new TmgProfileRepository_Factory(impl.profileApiProvider, impl.userApiProvider, impl.configRepositoryProvider, storageFactory));
            return impl;
        }
    }

    public static final class TmgProfileComponentImpl implements TmgProfileComponent {
        public InstanceFactory<TmgProfileApi> profileApiProvider;

        public InstanceFactory<TmgUserApi> userApiProvider;

        public InstanceFactory<ConfigRepository> configRepositoryProvider;

        /**
         * Set by build() before the component is returned; profileRepository() reads it, so it
         * must not be replaced after that.
         */
        public Provider<TmgProfileRepository> tmgProfileRepositoryProvider;

        @Override
        public final SnsProfileRepository profileRepository() {
            return tmgProfileRepositoryProvider.get();
        }
    }
}
