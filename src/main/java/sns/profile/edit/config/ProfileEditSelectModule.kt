/*
 * Holds the options and selection bounds of one select module.
 */
package sns.profile.edit.config

import java.io.Serializable

data class ProfileEditSelectModule<T>(
        val values: List<T>,
        val minSelectCount: Int,
        val maxSelectCount: Int,
        val isGdprMessageRequired: Boolean = false) : Serializable {

    /**
     * A max of 1 or less means single select.
     */
    val isSingleSelect = maxSelectCount <= 1
    /**
     * Multi select always allows unselecting, while single select allows it only when
     * minSelectCount is 0 or less, so min 1 with max 1 forbids it.
     */
    val canUnselect = !isSingleSelect || minSelectCount <= 0
}
