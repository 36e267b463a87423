/*
 * Empty Dagger module object; it declares no bindings of its own.
 */
package sns.tags.di

import dagger.Module

@Module
object FragmentModule
