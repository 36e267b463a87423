/*
 * Dagger component for profile editing, with an empty builder interface.
 */
package sns.profile.edit

import dagger.Component

@Component
interface SnsProfileEditComponent {

    @Component.Builder
    interface Builder
    companion object
}
