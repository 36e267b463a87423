/*
 * Supplies BingoDao by asking the SnsDatabaseComponent from componentProvider for its bingoDao on
 * each get call. A null DAO is rejected by Preconditions.checkNotNullFromProvides, which throws
 * instead of letting null be injected.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.bingo.BingoDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesBingoDaoFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<BingoDao> {
  override fun get(): BingoDao {
    val component = componentProvider.get()
    val dao = component.bingoDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
