/*
 * Runs one runtime-permission request as a headless fragment that reports a result code and then
 * removes itself. The Builder fills the arguments and request code and adds the fragment. onAttach
 * builds the tracker and theme, and onCreate resolves which permissions to ask for, calling
 * checkPermissions only on first creation. checkPermissions branches on the current permission
 * level into an immediate grant, a rationale dialog or the system prompt. The launcher callback,
 * onActivityResult and the dialog buttons either call checkPermissions again or finish through
 * setResult. setResult publishes the code to the parent fragment manager and the target, then
 * removes the fragment.
 */
package io.wondrous.sns.util.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.Bundles
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.PreferenceHelper
import io.wondrous.sns.android.app.SnsAlertDialogBuilder
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.tracking.PermissionTracker
import sns.runtime.permissions.R
import sns.theme.vpaas.SnsFeatureThemeBuilder
import javax.inject.Inject

class RequestPermissionsFragment : SnsMaterialFragment() {

    /**
     * Fluent builder: the fragment is created up front and each setter writes straight into its
     * arguments bundle, so whatever is set before show is what onCreate reads.
     */
    class Builder {

        private val fragment = RequestPermissionsFragment()
        internal val args: Bundle = Bundle()

        init {
            // The bundle is attached by reference, so later puts into args still reach the
            // fragment.
            fragment.arguments = args
        }

        fun requestId(requestId: Int) = apply {
            // The target fragment is null; setTargetFragment only stores the request code, which
            // later picks default permissions, forms the tag and keys the fragment result.
            fragment.setTargetFragment(null, requestId)
        }

        fun permissions(vararg permissions: String) = apply {
            args.putStringArray(ARG_PERMISSIONS, permissions)
        }

        fun rationaleTitle(@StringRes rationaleTitle: Int) = apply {
            args.putInt(ARG_RATIONALE_TITLE, rationaleTitle)
        }

        fun rationaleMessage(rationaleMessage: String?) = apply {
            args.putString(ARG_RATIONALE_MESSAGE, rationaleMessage)
        }

        fun show(host: Fragment) {
            show(host.childFragmentManager)
        }

        /**
         * The tag joins TAG and the request code, e.g. requestId(3) gives
         * "RequestPermissionsFragment:3"; commit is asynchronous, so onCreate runs after this call
         * returns.
         */
        fun show(manager: FragmentManager) {
            manager.beginTransaction()
                .add(
                    this.fragment, TAG + ":" + this.fragment.targetRequestCode
                )
                .commit()
        }
    }

    companion object {

        private const val ARG_PERMISSIONS = "permissions"
        private const val ARG_RATIONALE_TITLE = "rationaleTitle"
        private const val ARG_RATIONALE_MESSAGE = "rationalMessage"
        private const val ARG_RATIONALE_EARLY = "rationaleEarly"
        private const val ARG_RESULT_EXTRAS = "resultExtras"
        private const val ARG_CORRELATION_INFO = "correlationInfo"

        /**
         * Request codes that onCreate maps to default permission sets and that checkPermissions
         * maps to first-time preference keys; 2 has no mapping.
         */
        private const val REQUEST_LOCATION = 1
        private const val REQUEST_STREAMING = 3
        private const val REQUEST_CAMERA = 4
        private const val REQUEST_NOTIFICATION = 5

        /**
         * Preference keys marked when a default set first reaches the system prompt from the
         * missing level.
         */
        private const val PREF_SAW_INITIAL_LOCATION_PERMISSION = "sawInitialLocationPermission"
        private const val PREF_SAW_INITIAL_STREAMING_PERMISSION = "sawInitialStreamingPermission"
        private const val PREF_SAW_INITIAL_CAMERA_PERMISSION = "sawInitialCameraPermission"
        private const val PREF_SAW_INITIAL_NOTIFICATION_PERMISSION = "sawInitialNotificationPermission"

        // Levels returned by PermissionUtils.getPermissionLevel
        private const val PERMISSION_GRANTED = 1
        private const val PERMISSION_MISSING = -1
        private const val PERMISSION_REQUESTED = -2
        private const val PERMISSION_BLOCKED = -3

        /**
         * Codes passed to setResult; RESULT_DENIED is sent only when the early rationale activity
         * returns without RESULT_OK.
         */
        private const val RESULT_GRANTED = 1
        private const val RESULT_DENIED = -1
        private const val RESULT_FAILED = -3

        const val TAG = "RequestPermissionsFragment"
    }

    /**
     * Int.MIN_VALUE means no result is waiting; onResume delivers any other value once and resets
     * it.
     */
    internal var pendingResult: Int = Int.MIN_VALUE

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    /**
     * onAttach assigns this directly from the component's logger and the arguments' correlation
     * info.
     */
    @Inject
    @JvmField
    var permissionTracker: PermissionTracker? = null

    // Derived from arguments
    private lateinit var permissionsToRequest: Array<String>
    /**
     * Overwritten from ARG_RATIONALE_EARLY in onCreate, and cleared once the user accepts the
     * early rationale, so the next checkPermissions goes to the system prompt.
     */
    private var showRationaleEarly: Boolean = false
    private val contract = ActivityResultContracts.RequestMultiplePermissions()
    /**
     * Registered in a property initializer, during construction, which meets the AndroidX rule
     * that launchers be registered before the fragment is created.
     */
    private val launcher: ActivityResultLauncher<Array<String>>
            = registerForActivityResult(contract) { result ->
        if (PermissionUtils.verifyPermissions(result)) {
            setResult(RESULT_GRANTED)
        } else {
            when {
                // shouldShowRequestPermissionRationale is false for every permission, e.g. after
                // the user chose not to be asked again, so a plain notice is shown and its OK ends
                // the request as failed.
                permissionsToRequest.none { shouldShowRequestPermissionRationale(it) } -> {
                    // One of the permissions was denied and requesting again won't give rationale
                    SnsAlertDialogBuilder.create(requireContext(), sns.common.ui.R.style.SnsSimpleFragmentDialogStyle)
                            .setTitle(R.string.sns_broadcast_denied_perm_rc_title)
                            .setMessage(R.string.sns_broadcast_denied_perm_rc_msg)
                            .setPositiveButton(sns.common.ui.R.string.sns_btn_ok) { _, _ ->
                                permissionTracker?.onDeniedRationaleProceed()
                                setResult(RESULT_FAILED)
                            }
                            .show()
                    permissionTracker?.onShowDeniedRationale()
                }
                // On a denial with the early rationale enabled and both texts present, the early
                // rationale is shown again; its OK clears the flag and retries.
                showRationaleEarly
                        && requireArguments().containsKey(ARG_RATIONALE_TITLE)
                        && requireArguments().containsKey(ARG_RATIONALE_MESSAGE) -> {
                    showRationale()
                }
                else -> {
                    setResult(RESULT_FAILED)
                }
            }
        }
    }

    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun onAttach(context: Context) {
        // The SnsLogger comes from the RuntimePermissionsComponent registered with the service
        // locator, reached by casting its fragment factory to the Dagger implementation class; a
        // factory of any other type fails the cast.
        val snsLogger: SnsLogger = (AndroidServiceLocator.requireSnsLocator(context)
            .requireService(RuntimePermissionsComponent::class.java)
            .fragmentFactory() as DaggerRuntimePermissionsComponent.FragmentComponentFactory)
            .runtimePermissionsComponentImpl.snsLogger

        val args = arguments
        val correlationInfo: SnsEventCorrelationInfo? = if (args != null) {
            // API 33 added the typed getParcelable overload, and older releases use the deprecated
            // untyped one; missing arguments or a missing key give null correlation info.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARG_CORRELATION_INFO, SnsEventCorrelationInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(ARG_CORRELATION_INFO)
            }
        } else {
            null
        }
        // Built here, before onCreate, which passes the resolved permissions to it through
        // setRequestedPermissions.
        permissionTracker = PermissionTracker(snsLogger, correlationInfo)

        // The theme resolves from the runtime-permissions theme attribute with default and Vpaas
        // overlays and backs snsTheme.
        injectedTheme = SnsFeatureThemeBuilder.from(R.attr.snsRuntimePermissionsTheme)
            .apply {
                overlayThemeAttrId = R.attr.snsRuntimePermissionsThemeOverlay
                defaultOverlayResId = R.style.Sns_RuntimePermissions_Theme
                vpaasOverlayResId = R.style.Sns_RuntimePermissions_Theme_Vpaas
            }
            .build()

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read on every creation, but the check is started only on first creation,
        // so a recreated fragment does not ask again.
        val args = requireArguments()
        // Explicit permissions win; otherwise the request code picks a default set, e.g.
        // requestId(4) with no permissions() gives PermissionUtils.CAMERA_PERMISSIONS, while a
        // code such as 2 throws.
        permissionsToRequest = if (args.containsKey(ARG_PERMISSIONS)) {
            args.getStringArray(ARG_PERMISSIONS)!!
        } else {
            when (targetRequestCode) {
                REQUEST_LOCATION -> PermissionUtils.LOCATION_PERMISSIONS
                REQUEST_STREAMING -> PermissionUtils.STREAMING_PERMISSIONS
                REQUEST_CAMERA -> PermissionUtils.CAMERA_PERMISSIONS
                REQUEST_NOTIFICATION -> PermissionUtils.NOTIFICATION_PERMISSIONS
                else -> throw IllegalArgumentException("Cannot determine permissions to request")
            }
        }

        permissionTracker?.setRequestedPermissions(permissionsToRequest)

        // The field's current value, false on a fresh instance, is the fallback when the argument
        // is absent.
        showRationaleEarly = args.getBoolean(ARG_RATIONALE_EARLY, showRationaleEarly)

        if (savedInstanceState == null) {
            checkPermissions()
        }
    }

    override fun onResume() {
        super.onResume()

        // The stored result is cleared before setResult, so it is delivered at most once.
        pendingResult.takeIf { it != Int.MIN_VALUE }?.let { result ->
            pendingResult = Int.MIN_VALUE
            setResult(result)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes here are resource IDs; each branch finishes the request, except an
        // accepted early rationale, which retries.
        when (requestCode) {
            R.id.sns_request_permissions_rationale_early -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Clearing the flag before retrying keeps checkPermissions from routing back
                    // to the early rationale.
                    showRationaleEarly = false
                    checkPermissions()
                } else {
                    setResult(RESULT_DENIED)
                }
            }
            R.id.sns_request_permissions_rationale -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Settings open on OK, but the request reports failed either way; a grant made
                    // later in settings is not reported by this fragment.
                    startActivity(PermissionUtils.getSettingsIntent(requireContext()))
                }

                setResult(RESULT_FAILED)
            }
        }
    }

    private fun checkPermissions() {
        val context = requireActivity()
        // The level covers the whole array at once; the branches handle the four levels declared
        // in the companion.
        when (PermissionUtils.getPermissionLevel(context, *permissionsToRequest)) {
            PERMISSION_GRANTED -> setResult(RESULT_GRANTED)
            PERMISSION_BLOCKED -> {
                // Show settings dialog do whatever has to here
                if (requireArguments().containsKey(ARG_RATIONALE_TITLE)
                    && requireArguments().containsKey(ARG_RATIONALE_MESSAGE)
                ) {
                    // Blocked shows the rationale only when both the title and message arguments
                    // exist, and fails at once otherwise; showRationale picks the early or
                    // settings form by showRationaleEarly.
                    showRationale()
                } else {
                    setResult(RESULT_FAILED)
                }
            }
            PERMISSION_REQUESTED -> {
                // RequestMultiplePermissions.getSynchronousResult returns a result without
                // prompting only when every permission is already granted; null means the system
                // prompt is needed.
                val result = contract.getSynchronousResult(requireContext(), permissionsToRequest)
                if (result != null && PermissionUtils.verifyPermissions(result.value)) {
                    setResult(RESULT_GRANTED)
                } else {
                    launcher.launch(permissionsToRequest)
                    // The tracker is told after launch, and the outcome arrives in the launcher
                    // callback.
                    permissionTracker?.onShowSystemPermissionDialog()
                }
            }
            PERMISSION_MISSING -> {
                when {
                    showRationaleEarly
                            && requireArguments().containsKey(ARG_RATIONALE_TITLE)
                            && requireArguments().containsKey(ARG_RATIONALE_MESSAGE) -> showRationale()
                    else -> {
                        // Before the first prompt, the matching first-time preference is marked;
                        // explicit permissions under any other request code mark nothing.
                        when (targetRequestCode) {
                            REQUEST_NOTIFICATION -> PreferenceHelper.savePreference(
                                requireContext(), PREF_SAW_INITIAL_NOTIFICATION_PERMISSION
                            )
                            REQUEST_STREAMING -> PreferenceHelper.savePreference(
                                requireContext(), PREF_SAW_INITIAL_STREAMING_PERMISSION
                            )
                            REQUEST_LOCATION -> PreferenceHelper.savePreference(
                                requireContext(), PREF_SAW_INITIAL_LOCATION_PERMISSION
                            )
                            REQUEST_CAMERA ->  PreferenceHelper.savePreference(
                                requireContext(), PREF_SAW_INITIAL_CAMERA_PERMISSION
                            )
                        }

                        // Same grant check and launch as the requested level.
                        val result = contract.getSynchronousResult(requireContext(), permissionsToRequest)
                        if (result != null && PermissionUtils.verifyPermissions(result.value)) {
                            setResult(RESULT_GRANTED)
                        } else {
                            launcher.launch(permissionsToRequest)
                            permissionTracker?.onShowSystemPermissionDialog()
                        }
                    }
                }
            }
        }
    }

    private fun setResult(result: Int) {
        // A detached fragment returns here without reporting or removing itself.
        if (isDetached) {
            return
        }
        // The optional ARG_RESULT_EXTRAS bundle travels as Intent extras to the target; without it
        // the target gets null data.
        val extras = requireArguments().getBundle(ARG_RESULT_EXTRAS)
        val data = if (extras != null) Intent().putExtras(extras) else null
        // The fragment result is keyed by the request code as a string, e.g. "5" for
        // notifications, for listeners on the parent fragment manager.
        parentFragmentManager.setFragmentResult(
            targetRequestCode.toString(),
            Bundles.singleton(result, ARG_RESULT_EXTRAS)
        )
        // The target is notified with the same code, and only then does the fragment remove
        // itself.
        FragmentUtils.notifyTarget(data, this, result)
        Fragments.remove(parentFragmentManager, this)
    }

    private fun showRationale() {
        val args = requireArguments()
        // The early form explains first and lets the user continue to the system prompt; both the
        // negative button and cancelling fail the request.
        if (showRationaleEarly) {
            // If the title and message are defined, we can show a rationale explaining
            // what our app needs access to
            SnsAlertDialogBuilder.create(requireContext(), sns.common.ui.R.style.SnsSimpleFragmentDialogStyle)
                    .setTitle(args.getInt(ARG_RATIONALE_TITLE))
                    .setMessage(args.getString(ARG_RATIONALE_MESSAGE))
                    .setPositiveButton(sns.common.ui.R.string.sns_btn_ok) { _, _ ->
                        showRationaleEarly = false
                        permissionTracker?.onRationaleProceed()
                        // checkPermissions now sees the flag cleared, so a missing level goes to
                        // the system prompt instead of back here.
                        checkPermissions()
                    }
                    .setNegativeButton(sns.common.ui.R.string.sns_not_now) { _, _ ->
                        permissionTracker?.onRationaleDismiss()
                        setResult(RESULT_FAILED)
                    }.setOnCancelListener {
                        permissionTracker?.onRationaleDismiss()
                        setResult(RESULT_FAILED)
                    }
                    .create()
                    .show()
            // The tracker records the dialog being shown right after show is called.
            permissionTracker?.onShowRationale()

        } else {
            // The denied form points to settings. Opening settings still ends the request as
            // failed.
            SnsAlertDialogBuilder.create(requireContext(), sns.common.ui.R.style.SnsSimpleFragmentDialogStyle)
                .setTitle(args.getInt(ARG_RATIONALE_TITLE))
                .setMessage(args.getString(ARG_RATIONALE_MESSAGE))
                .setPositiveButton(sns.common.ui.R.string.sns_broadcast_go_settings) { _, _ ->
                    permissionTracker?.onDeniedRationaleProceed()
                    startActivity(PermissionUtils.getSettingsIntent(requireContext()))
                    setResult(RESULT_FAILED)
                }
                .setNegativeButton(sns.common.ui.R.string.sns_cancel) { _, _ ->
                    permissionTracker?.onDeniedRationaleDismiss()
                    setResult(RESULT_FAILED)
                }
                .setOnCancelListener {
                    permissionTracker?.onDeniedRationaleDismiss()
                    setResult(RESULT_FAILED)
                }
                .create()
                .show()
            permissionTracker?.onShowDeniedRationale()
        }
    }
}
