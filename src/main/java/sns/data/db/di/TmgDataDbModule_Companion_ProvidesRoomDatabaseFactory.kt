/*
 * Builds the SnsDatabase, choosing the kind by the flag from enableTestingProvider. When the flag
 * is true, it builds an in-memory Room database that allows main-thread queries. Otherwise it
 * builds a file-backed database named sns-data-tmg that uses SnsDatabase.MIGRATIONS.
 */
package sns.data.db.di

import android.content.Context
import androidx.room.Room
import java.util.concurrent.Executors
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseModule_ProvidesEnableTestingFactory
import sns.data.db.internal.SnsDatabase

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class TmgDataDbModule_Companion_ProvidesRoomDatabaseFactory(
  @JvmField val contextProvider: Provider<Context>,
  @JvmField val enableTestingProvider: SnsDatabaseModule_ProvidesEnableTestingFactory,
) : Factory<SnsDatabase> {
  override fun get(): SnsDatabase {
    val context = contextProvider.get()
    val enableTesting = enableTestingProvider.get() as Boolean
    val database: SnsDatabase
    if (enableTesting) {
      // Nothing is written to disk here, so every row is lost once this database instance is
      // closed.
      database = Room.inMemoryDatabaseBuilder(
        context,
        SnsDatabase::class.java
      )
        .allowMainThreadQueries()
        .setTransactionExecutor { runnableArg: Runnable ->
          Executors.newSingleThreadExecutor().execute(runnableArg)
        }
        .setQueryExecutor { runnableArg: Runnable ->
          Executors.newSingleThreadExecutor().execute(runnableArg)
        }
        .build()
    } else {
      database = Room.databaseBuilder(
        context,
        SnsDatabase::class.java,
        "sns-data-tmg"
      )
        .addMigrations(*SnsDatabase.MIGRATIONS)
        .fallbackToDestructiveMigration()
        .build()
    }
    Preconditions.checkNotNullFromProvides(database)
    return database
  }
}
