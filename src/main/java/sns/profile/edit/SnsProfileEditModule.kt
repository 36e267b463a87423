package sns.profile.edit

import sns.dagger.Module

/**
 * The object body is empty, so this module provides no bindings.
 */
@Module
object SnsProfileEditModule
