package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.internal.SnsDatabase
import sns.data.db.subs.SubsSubscriptionsDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesSubsSubscriptionsDaoFactory(
  val dbProvider: Provider<SnsDatabase>,
) : Factory<SubsSubscriptionsDao> {
  /**
   * Every call asks dbProvider again and does not cache the DAO, because this factory has no scope
   * of its own.
   */
  override fun `get`(): SubsSubscriptionsDao {
    val database = dbProvider.`get`()
    val dao = database.subsSubscriptionsDao()
    // A null DAO throws here, so the failure shows at this binding and not at the class that
    // injects it.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
