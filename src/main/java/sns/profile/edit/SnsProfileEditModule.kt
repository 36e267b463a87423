/*
 * Dagger module object for profile editing; it declares no provider methods.
 */
package sns.profile.edit

import dagger.Module

@Module
object SnsProfileEditModule
