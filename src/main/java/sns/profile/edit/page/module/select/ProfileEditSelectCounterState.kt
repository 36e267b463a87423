/*
 * Counter for a selection limit; it is enabled only when maxSelectCount > 0.
 */
package sns.profile.edit.page.module.select

data class ProfileEditSelectCounterState(
    val maxSelectCount: Int,
    val selectedItemCount: Int,
    val enabled: Boolean = maxSelectCount > 0
)
