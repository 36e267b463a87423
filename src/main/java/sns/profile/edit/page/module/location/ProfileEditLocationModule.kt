/*
 * Dagger module for the location edit screen, with no bindings in either the class or its
 * companion module.
 */
package sns.profile.edit.page.module.location

import dagger.Module

@Module
abstract class ProfileEditLocationModule {
    @Module
    companion object
}
