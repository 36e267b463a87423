/*
 * Handles dialog button taps. Ids 0 to 3 run the stored lambda. Any other id treats target as
 * TimelineFeedFragment and opens this app's details page in the system settings, in a new task.
 * The which argument is ignored, so every button of a dialog using this listener acts the same.
 * target must match the type for its id, or the cast throws.
 */
package com.rensavik.android.fragments.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class TimelineFeedFragmentDialogClickListener(
    private val target: Any,
    private val classId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (classId) {
            0 -> (target as () -> Any?).invoke()
            1 -> (target as () -> Any?).invoke()
            2 -> (target as () -> Any?).invoke()
            3 -> (target as () -> Any?).invoke()
            else -> {
                // Open the app's system settings page
                val fragment = target as TimelineFeedFragment
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + fragment.requireContext().packageName)
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
            }

        }


    }
}
