package sns.profile.edit.page.module.searchGender

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import sns.profile.edit.page.module.ProfileCommonDialogFactory

/**
 * The dialogs of the search-gender page.
 */
class ProfileEditSearchGenderDialogFactory(context: Context, lifecycleOwner: LifecycleOwner) {

    private val dialogs = ProfileCommonDialogFactory(context, lifecycleOwner)

    /**
     * Shows the dialog that [dialog] names, replacing any dialog showing.
     */
    fun showDialog(dialog: () -> ProfileEditSearchGenderDialog) = when (dialog()) {
        ProfileEditSearchGenderDialog.GenericError -> dialogs.showGenericError()
    }
}

/**
 * The dialogs the search-gender page can show.
 */
sealed class ProfileEditSearchGenderDialog {
    object GenericError : ProfileEditSearchGenderDialog()
}
