package sns.tags.di

import sns.dagger.Module

/**
 * Declares no bindings.
 */
@Module
object FragmentModule
