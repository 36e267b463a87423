package sns.profile.edit.page.module.name

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import sns.profile.edit.page.module.ProfileCommonDialogFactory

/**
 * The dialogs of the name pages.
 */
class ProfileEditNameDialogFactory(context: Context, lifecycleOwner: LifecycleOwner) :
    ProfileCommonDialogFactory(context, lifecycleOwner)
