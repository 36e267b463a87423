package sns.data.db

import sns.dagger.Module

/**
 * For binding providers of database objects.
 */
@Module
object SnsDatabaseModule
