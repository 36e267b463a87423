package sns.profile.edit.page.module.aboutme

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import sns.profile.edit.page.R
import sns.profile.edit.page.module.ProfileCommonDialogFactory

/**
 * The dialogs of the about-me page: text that breaks the content rules, or any other failure.
 */
class ProfileEditAboutMeDialogFactory(context: Context, lifecycleOwner: LifecycleOwner) :
    ProfileCommonDialogFactory(context, lifecycleOwner) {

    enum class Type {
        ABUSE,
        ERROR
    }

    fun showDialog(type: Type) = when (type) {
        Type.ABUSE -> showDialog {
            setTitle(R.string.sns_profile_edit_name_inappropriate_title)
            setMessage(R.string.sns_profile_edit_name_inappropriate_desc)
            setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
        }
        Type.ERROR -> showGenericError()
    }
}
