/*
 * Builds a SubscriptionsDao from a database provider and five module factories, one each for
 * settings, themes, subscriptions, metadata and subscribable DAOs. The constructor only stores
 * these sources, and none of them is called until get() runs, so no DAO is created while the
 * object graph is being wired. This factory caches nothing, so every get() call resolves all six
 * dependencies again and returns a new SubscriptionsDao.
 */
package sns.data.db.subs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsMetadataDaoFactory;
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsSettingsDaoFactory;
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsSubscribableDaoFactory;
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsSubscriptionsDaoFactory;
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsThemesDaoFactory;
import sns.data.db.internal.SnsDatabase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionsDao_Factory implements Factory<SubscriptionsDao> {
  public final Provider<SnsDatabase> databaseProvider;

  /**
   * The five module factories are held as their concrete generated types rather than as generic
   * Provider fields.
   */
  public final TmgDataDbModule_Companion_ProvidesSubsSettingsDaoFactory settingsDaoProvider;

  public final TmgDataDbModule_Companion_ProvidesSubsThemesDaoFactory themesDaoProvider;

  public final TmgDataDbModule_Companion_ProvidesSubsSubscriptionsDaoFactory subscriptionsDaoProvider;

  public final TmgDataDbModule_Companion_ProvidesSubsMetadataDaoFactory metadataDaoProvider;

  public final TmgDataDbModule_Companion_ProvidesSubsSubscribableDaoFactory subscribableDaoProvider;

  public SubscriptionsDao_Factory(Provider databaseProvider,
      TmgDataDbModule_Companion_ProvidesSubsSettingsDaoFactory settingsDaoProvider,
      TmgDataDbModule_Companion_ProvidesSubsThemesDaoFactory themesDaoProvider,
      TmgDataDbModule_Companion_ProvidesSubsSubscriptionsDaoFactory subscriptionsDaoProvider,
      TmgDataDbModule_Companion_ProvidesSubsMetadataDaoFactory metadataDaoProvider,
      TmgDataDbModule_Companion_ProvidesSubsSubscribableDaoFactory subscribableDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.themesDaoProvider = themesDaoProvider;
    this.subscriptionsDaoProvider = subscriptionsDaoProvider;
    this.metadataDaoProvider = metadataDaoProvider;
    this.subscribableDaoProvider = subscribableDaoProvider;
  }

  @Override
  public final SubscriptionsDao get() {
    // The arguments must stay in the order of the SubscriptionsDao constructor's parameters. The
    // casts narrow whatever each module factory's get() declares to the specific DAO type. A
    // factory that yields a different type fails here with a ClassCastException.
    return new SubscriptionsDao(databaseProvider.get(), (SubsSettingsDao) settingsDaoProvider.get(), (SubsThemesDao) themesDaoProvider.get(), (SubsSubscriptionsDao) subscriptionsDaoProvider.get(), (SubsMetadataDao) metadataDaoProvider.get(), (SubsSubscribableDao) subscribableDaoProvider.get());
  }
}
