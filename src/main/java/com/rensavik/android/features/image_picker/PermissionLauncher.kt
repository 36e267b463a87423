package com.rensavik.android.features.image_picker

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rensavik.android.commons.di.SimpleDi

/**
 * Asks a fragment's runtime permissions and runs an action once all of them are granted.
 * [register] has to be called from the fragment's onCreate, as every activity-result launcher.
 */
class PermissionLauncher {

    private var fragment: Fragment? = null
    private var launcher: ActivityResultLauncher<Array<String>>? = null

    /** The action and the message of the request in flight. */
    private var onGranted: (() -> Unit)? = null
    @StringRes
    private var rationale: Int = 0

    fun register(fragment: Fragment) {
        this.fragment = fragment
        launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            // A denied permission tells why it is needed instead of running the action.
            if (results.values.all { it }) {
                onGranted?.invoke()
            } else {
                SimpleDi.toastShort(rationale)
            }
            onGranted = null
        }
    }

    /**
     * Runs [onGranted] at once when every permission is already granted; otherwise asks for them,
     * and shows [rationale] when the answer denies one.
     */
    fun launch(@StringRes rationale: Int, permissions: Array<String>, onGranted: () -> Unit) {
        val context = fragment?.context ?: return
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        this.rationale = rationale
        this.onGranted = onGranted
        launcher?.launch(permissions)
    }
}
