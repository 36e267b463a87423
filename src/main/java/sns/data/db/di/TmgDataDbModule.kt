/*
 * Declares an abstract Dagger module with an empty companion object.
 */
package sns.data.db.di

import sns.experimental.SnsInternal

@dagger.Module
@SnsInternal
abstract class TmgDataDbModule {

  companion object
}
