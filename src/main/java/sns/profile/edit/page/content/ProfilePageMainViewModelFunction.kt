package sns.profile.edit.page.content

import sns.profile.edit.page.adapter.ProfileEditPageItem

/**
 * Case 0 falls back to the configured modules when the list is empty;
 * any other case stores the list as the saved pages state.
 */
class ProfilePageMainViewModelFunction(
    private val model: ProfilePageMainViewModel,
    private val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (this.classId) {
            0 -> {
                val list = value as List<*>
                // An empty list is replaced by the modules from the page arguments, which may
                // themselves be empty.
                return if (list.isEmpty()) model.args.modules else list
            }
            else -> {
                // Unchecked: the element types are not verified here.
                @Suppress("UNCHECKED_CAST")
                val pages = value as List<ProfileEditPageItem>
                model.savedPagesState = pages
                // This case only writes state.
                return Unit
            }
        }
    }
}
