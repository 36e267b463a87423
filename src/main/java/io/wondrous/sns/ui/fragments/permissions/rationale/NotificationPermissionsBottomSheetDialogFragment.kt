package io.wondrous.sns.ui.fragments.permissions.rationale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.meetme.util.android.PermissionUtils
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import sns.core.R

/**
 * Explains why notifications are asked for before the system permission dialog. Allow asks for the
 * notification permission; either way the sheet closes and tells its host, through the fragment
 * result "5", whether the system dialog was shown ("didShowPermissionDialog").
 */
class NotificationPermissionsBottomSheetDialogFragment : SnsMaterialBottomSheetDialogFragment() {

    override val snsTheme: SnsTheme? = null

    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        finish(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_notification_permissions_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sns_notification_permissions_allow_btn).setOnClickListener {
            requestPermission.launch(PermissionUtils.NOTIFICATION_PERMISSIONS.first())
        }
        view.findViewById<View>(R.id.sns_notification_permissions_not_now_btn).setOnClickListener {
            finish(false)
        }
    }

    private fun finish(didShowPermissionDialog: Boolean) {
        setFragmentResult(REQUEST_KEY, bundleOf("didShowPermissionDialog" to didShowPermissionDialog))
        dismiss()
    }

    companion object {
        const val TAG = "NotificationPermissionsBottomSheetDialogFragment"

        /** The result key NotificationPermissionsFragment listens to on its child fragment manager. */
        private const val REQUEST_KEY = "5"

        @JvmStatic
        fun newInstance() = NotificationPermissionsBottomSheetDialogFragment()
    }
}
