/*
 * Declares an empty Dagger module marked with the SnsInternal annotation.
 */
package sns.data.db.di

import sns.experimental.SnsInternal

@dagger.Module
@SnsInternal
object SnsDatabaseServiceModule
