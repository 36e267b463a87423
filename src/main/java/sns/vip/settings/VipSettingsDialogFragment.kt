/*
 * Shows VIP settings in a bottom sheet that opens fully expanded and hosts VipSettingsFragment as
 * a child. showSingle stores four values in the dialog's arguments. onViewCreated reads them back
 * and copies them under the same keys into the child fragment's arguments, where VipSettingsModule
 * reads them for injection. The key strings must match across the dialog, the child fragment and
 * the module.
 */
package sns.vip.settings

import androidx.fragment.app.Fragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import sns.common.ui.R
import sns.vip.data.SnsVipBadgeSettings

class VipSettingsDialogFragment : SnsMaterialBottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.Theme_Sns_BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs after the dialog is shown. By then onCreateView has returned a view,
        // so requireView succeeds. That view's parent is the sheet whose BottomSheetBehavior is
        // set to expanded.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            // Expand the bottom sheet fully once shown
            BottomSheetBehavior.from(requireView().parent as View)
                .state = BottomSheetBehavior.STATE_EXPANDED
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(sns.vip.R.layout.sns_vip_settings_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val broadcastId = arguments?.getString("VipSettingsFragment.ARG_BROADCAST_ID", null)
        // Yields null when the dialog has no arguments. On API 33 and later the typed getter is
        // used, and older versions use the untyped getParcelable.
        val vipSettings = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableVipSettings()
            } else {
                it.getParcelable<SnsVipBadgeSettings>("VipSettingsFragment.ARG_VIP_SETTINGS")
            }
        }
        val appVersion = arguments?.getString("VipSettingsFragment.ARG_APP_VERSION")
        val appName = arguments?.getString("VipSettingsFragment.ARG_APP_NAME")

        // Creates the VipSettingsFragment as a child of this dialog
        val builder = FragmentBuilder.builder(context)
        builder.parent(this)
        // Each of the four values is passed through even when it is null, so the child's arguments
        // always contain all four keys.
        builder.mChildFragment = VipSettingsFragment().apply {
            arguments = bundleOf(
                "VipSettingsFragment.ARG_VIP_SETTINGS" to vipSettings,
                "VipSettingsFragment.ARG_BROADCAST_ID" to broadcastId,
                "VipSettingsFragment.ARG_APP_VERSION" to appVersion,
                "VipSettingsFragment.ARG_APP_NAME" to appName
            )
        }
        builder.findOrAdd<Fragment>(sns.vip.R.id.sns_vip_settings_fragment_container)
    }

    companion object {

        /**
         * The tag is the class's simple name, and showSingle uses it to find an instance that is
         * already added.
         */
        private val dialogTag = VipSettingsDialogFragment::class.java.simpleName

        /**
         * Callers pass the source under the app-name key, so the child fragment reads it as
         * ARG_APP_NAME.
         */
        @JvmStatic
        @JvmOverloads
        fun showSingle(
            fragmentManager: FragmentManager,
            broadcastId: String?,
            vipSettings: SnsVipBadgeSettings?,
            appVersion: String?,
            source: String?
        ) {
            // A second call while a dialog with this tag is still in the manager returns without
            // showing anything. For example, a repeated tap opens only one sheet.
            if (fragmentManager.findFragmentByTag(dialogTag) != null) {
                // Only allow one at a time
                return
            }
            val dialog = VipSettingsDialogFragment().apply {
                arguments = bundleOf(
                    "VipSettingsFragment.ARG_VIP_SETTINGS" to vipSettings,
                    "VipSettingsFragment.ARG_BROADCAST_ID" to broadcastId,
                    "VipSettingsFragment.ARG_APP_VERSION" to appVersion,
                    "VipSettingsFragment.ARG_APP_NAME" to source
                )
            }
            dialog.show(fragmentManager, dialogTag)
        }
    }

    override val snsTheme: SnsTheme?
        get() = null
}
