/*
 * Builds a new TmgEventsRepoModel on each get from the data store, config repository and user API
 * providers. In DaggerTmgEventsComponent it is wrapped in DoubleCheck, so there it runs once per
 * component.
 */
package sns.events.tmg;

import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.events.TmgEventsDataStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgEventsRepoModel_Factory implements Factory {
  public final Provider<TmgEventsDataStore> datastoreProvider;

  public final InstanceFactory configRepoProvider;

  public final Provider<TmgUserApi> userApiProvider;

  /**
   * The argument order is config, data store, user API, matching the builder's call. get passes
   * them to the model as data store, config, user API.
   */
  public TmgEventsRepoModel_Factory(InstanceFactory configRepoProvider, Provider datastoreProvider,
      Provider userApiProvider) {
    this.datastoreProvider = datastoreProvider;
    this.configRepoProvider = configRepoProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public final Object get() {
    TmgEventsDataStore datastore = datastoreProvider.get();
    // The cast is needed because the field has the raw InstanceFactory type.
    ConfigRepository configRepo = (ConfigRepository) configRepoProvider.get();
    TmgUserApi userApi = userApiProvider.get();
    return new TmgEventsRepoModel(datastore, configRepo, userApi);
  }
}
