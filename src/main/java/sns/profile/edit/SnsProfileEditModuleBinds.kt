/*
 * Abstract Dagger module for profile editing that declares no bindings.
 */
package sns.profile.edit

import dagger.Module

@Module
abstract class SnsProfileEditModuleBinds {
}
