/*
 * Holds a select module's offered options, current selection and user's picks.
 */
package sns.profile.edit.page.module.select

import java.io.Serializable

data class ProfileEditSelectState<T : Serializable>(
    val availableOptions: List<T>,
    val currentSelection: Set<T>,
    val userSelected: Set<T>,
)
