/*
 * Supplies a SubsSubscriptionsDao to Dagger by asking dbProvider for the SnsDatabase on each get()
 * call and returning that database's subsSubscriptionsDao, so the factory never caches a DAO
 * itself.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.internal.SnsDatabase
import sns.data.db.subs.SubsSubscriptionsDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesSubsSubscriptionsDaoFactory(
  val dbProvider: Provider<SnsDatabase>,
) : Factory<SubsSubscriptionsDao> {
  override fun `get`(): SubsSubscriptionsDao {
    val database = dbProvider.`get`()
    val dao = database.subsSubscriptionsDao()
    // A null DAO from the database makes this throw rather than reach an injected class.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
