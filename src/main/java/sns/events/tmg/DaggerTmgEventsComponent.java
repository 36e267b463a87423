/*
 * Assembles the events object graph: the Builder collects four inputs, checks them, and wires
 * providers into a TmgEventsComponentImpl whose eventsRepository() hands out the repository. The
 * repository is built from the events API, a repo model and the process lifecycle owner. The repo
 * model is built from the config repository, the data store and the user API. The repo model and
 * the repository are both wrapped in DoubleCheck, so one component builds each at most once and
 * then reuses it. The two API providers are not cached and ask the TmgApiLibrary again on every
 * get.
 */
package sns.events.tmg;

import android.content.Context;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.api.tmg.events.TmgEventsApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.events.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.data.db.events.TmgEventsDataStore;

@DaggerGenerated
public final class DaggerTmgEventsComponent {
  /**
   * The setters only store their argument and return this, so they may be called in any order, and
   * a later call replaces an earlier value; nothing is checked until build.
   */
  public static final class Builder implements TmgEventsComponent.Builder {
    public ConfigRepository configRepository;

    public Context context;

    public TmgEventsDataStore dataStore;

    public TmgApiLibrary tmgApiLibrary;

    @Override
    public final TmgEventsComponent.Builder apiLibrary(TmgApiLibrary tmgApiLibrary) {
      this.tmgApiLibrary = tmgApiLibrary;
      return this;
    }

    @Override
    public final TmgEventsComponent build() {
      // Each check throws IllegalStateException naming the type when its field is still null, so a
      // partly filled builder fails here before any provider is created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(configRepository, ConfigRepository.class);
      Preconditions.checkBuilderRequirement(dataStore, TmgEventsDataStore.class);
      Preconditions.checkBuilderRequirement(tmgApiLibrary, TmgApiLibrary.class);
      TmgEventsComponentImpl impl = new TmgEventsComponentImpl();
      // Providers are stored in impl fields before the factories that read those fields are made;
      // moving the repo model or repository lines earlier would hand those factories null
      // providers.
      impl.eventsApiProvider = new TmgEventsComponentImpl.EventsApiProvider(tmgApiLibrary);
      impl.dataStoreProvider = (InstanceFactory) InstanceFactory.create(dataStore);
      InstanceFactory configRepositoryProvider = (InstanceFactory) InstanceFactory.create(configRepository);
      impl.userApiProvider = new TmgEventsComponentImpl.UserApiProvider(tmgApiLibrary);
      // DoubleCheck caches the first result, so the repository below and every later get share one
      // repo model.
      impl.tmgEventsRepoModelProvider = DoubleCheck.provider(new TmgEventsRepoModel_Factory(
          configRepositoryProvider, impl.dataStoreProvider, impl.userApiProvider));
      impl.tmgEventsRepositoryProvider = DoubleCheck.provider(new TmgEventsRepository_Factory(
          impl.eventsApiProvider, impl.tmgEventsRepoModelProvider,
          TmgEventsModule_ProvidesApplicationLifecycleOwnerFactory.InstanceHolder.INSTANCE));
      return impl;
    }

    @Override
    public final TmgEventsComponent.Builder configRepository(ConfigRepository configRepository) {
      this.configRepository = configRepository;
      return this;
    }

    @Override
    public final TmgEventsComponent.Builder context(Context context) {
      this.context = context;
      return this;
    }

    @Override
    public final TmgEventsComponent.Builder dataStore(TmgEventsDataStore dataStore) {
      this.dataStore = dataStore;
      return this;
    }
  }

  public static final class TmgEventsComponentImpl implements TmgEventsComponent {
    public InstanceFactory dataStoreProvider;

    public Provider<TmgEventsApi> eventsApiProvider;

    public Provider<TmgEventsRepoModel> tmgEventsRepoModelProvider;

    public Provider<TmgEventsRepository> tmgEventsRepositoryProvider;

    public Provider<TmgUserApi> userApiProvider;

    @Override
    public final EventsRepository eventsRepository() {
      return tmgEventsRepositoryProvider.get();
    }

    /**
     * Each get asks the library again and throws if it returns null; in this component it is
     * reached only through the DoubleCheck-wrapped factories.
     */
    public static final class EventsApiProvider implements Provider {
      public final TmgApiLibrary tmgApiLibrary;

      public EventsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public final Object get() {
        TmgEventsApi api = tmgApiLibrary.eventsApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class UserApiProvider implements Provider {
      public final TmgApiLibrary tmgApiLibrary;

      public UserApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public final Object get() {
        TmgUserApi api = tmgApiLibrary.userApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }
  }
}
