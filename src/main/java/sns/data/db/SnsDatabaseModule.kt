package sns.data.db

import dagger.Module

/**
 * For binding providers of database objects.
 */
@Module
object SnsDatabaseModule
