/*
 * Shows the identity verification flow as a full-height bottom sheet whose content is a Compose UI
 * driven by VerificationBottomSheetViewModel. In onCreate the fragment copies its arguments into
 * the view model, then turns each ViewLiveData event into an alert, a progress dialog, a camera
 * permission request or a dismissal. Entitlement updates arrive two ways: from the SimpleDi value
 * read when the view is built, and from Entitlement events on the application comm bus. On either
 * path, onSubmitted is called when the profile is the user's own and the entitlement is pending.
 * The current step lives in the view model's composeSteps and is saved to the instance state
 * bundle, so it survives recreation.
 */
package com.rensavik.android.features.v8.verification

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.ProgressView
import com.rensavik.android.commons.ProgressViewImpl
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.features.image_picker.PermissionLauncher
import com.rensavik.android.features.profile.v8.photo.PhotoPicker
import com.rensavik.android.features.profile.v8.photo.PhotoPickerView
import com.rensavik.android.features.v8.api.IdentityVerificationState
import com.rensavik.android.features.v8.profile.ProfileSharedPrefs
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.features.v8.verification.VerificationBottomSheetViewModel.ViewLiveData
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.utils.helpers.FragmentLongArgDelegate
import com.rensavik.android.utils.helpers.FragmentStringArgDelegate
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.base.fragment.ABottomSheetDialogFragment
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.ok
import com.rensavik.commons.extensions.retryAnCancel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Observer

class VerificationBottomSheetFragment : ABottomSheetDialogFragment(), PhotoPickerView {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores composeSteps and onCreate reads it
         * back.
         */
        const val STATE_STEP = "step"

        // == States/Steps
        const val STEP_WELCOME = 0
        const val STEP_PHOTO_REF = 2
    }

    private val viewModel: VerificationBottomSheetViewModel by viewModels()

    /**
     * Arguments are read through delegates that fall back to 0L or an empty string when the
     * argument is missing.
     */
    private val memberId by FragmentLongArgDelegate(0L)
    private val productId by FragmentStringArgDelegate("")
    private val screen by FragmentStringArgDelegate("")
    private val paywall by FragmentStringArgDelegate("")
    /**
     * Created on first use, so the picker's view reference is only touched once a photo or
     * activity result is involved.
     */
    private val photoPicker by lazy(LazyThreadSafetyMode.NONE) {
        PhotoPicker(view = this) { file ->
            val path = file.path
            // An empty path is treated as a failed pick, so a generic error is shown and the step
            // is left unchanged.
            if (path.isNotEmpty()) {
                // The step is moved before the photo path is set, so the Compose UI switches to
                // the photo reference screen as the path arrives.
                viewModel.composeSteps.value = STEP_PHOTO_REF
                viewModel.selectedPhoto.value = path
            } else {
                getAlert(activity)
                    .ok { }
                    .setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.global_error_generic))
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Any event that is not an Entitlement is ignored.
     */
    private val commBusObserver = Observer { _, event ->
        when (event) {
            is Entitlement -> {
                viewModel.entitlementComposeState.value = event
                when {
                    // This is the same pending check onCreateView makes on the SimpleDi value, so
                    // a pending entitlement advances the flow whichever path delivers it.
                    viewModel.isOwnProfile && IdentityVerificationState.isPending(event) ->
                        viewModel.onSubmitted()
                }
            }
        }
    }

    override val activity: Activity
        get() = requireActivity()

    /**
     * It is registered in onCreate, before any OpenPhotoPicker event can call launch on it.
     */
    private val permissionLauncher = PermissionLauncher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher.register(this)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Paired with deleteObserver in onDestroy; the safe call skips the subscription when
        // commBus is null.
        HornetApplication.commBus?.addObserver(commBusObserver)
        // Adds the view model as an observer of this fragment's lifecycle; it is removed again in
        // onDestroy.
        lifecycle.addObserver(viewModel)
        viewModel
            .run {
                memberId = this@VerificationBottomSheetFragment.memberId
                productId = this@VerificationBottomSheetFragment.productId
                // Stores the product id and paywall in ProfileSharedPrefs under these exact keys,
                // as well as on the view model.
                ProfileSharedPrefs().set("identityVerificaitonProductId", this@VerificationBottomSheetFragment.productId)
                paywall = this@VerificationBottomSheetFragment.paywall
                ProfileSharedPrefs().set("identityVerificaitonPawall", this@VerificationBottomSheetFragment.paywall)

                // Observes with the fragment as lifecycle owner, so events are handled only while
                // the fragment is at least started.
                liveData.observe(this@VerificationBottomSheetFragment) { liveData ->
                    when (liveData) {
                        is ViewLiveData.TooManyTriesError -> {
                            // Too many tries ends the flow: confirming the non-cancelable alert
                            // dismisses the sheet.
                            getAlert(activity)
                                .ok { dismiss() }
                                .setTitle(getString(R.string.error))
                                .setMessage(liveData.error.message
                                    ?: getString(R.string.global_error_generic))
                                .setCancelable(false)
                                .show()
                        }
                        is ViewLiveData.PostPhotoError -> {
                            // Retry repeats onAgreeAndSubmitClicked; cancel just closes the alert
                            // and keeps the sheet on its current step.
                            getAlert(activity)
                                .retryAnCancel({
                                    viewModel.onAgreeAndSubmitClicked()
                                }) { }
                                .setTitle(getString(R.string.error))
                                .setMessage(liveData.error.message
                                    ?: getString(R.string.global_error_generic))
                                .setCancelable(false)
                                .show()
                        }
                        // Asks for the CAMERA permission, with the given rationale string, and
                        // opens the camera picker from the callback passed as the last argument.
                        ViewLiveData.OpenPhotoPicker -> permissionLauncher.launch(
                            R.string.camera_permission_needed,
                            arrayOf(Manifest.permission.CAMERA)
                        ) { photoPicker.imagePickerChooser.showCameraPicker() }
                        // Allows state loss so a dismiss requested after the state has been saved
                        // still goes through.
                        ViewLiveData.Dismiss -> dismissAllowingStateLoss()
                        is ViewLiveData.PublicPhotoRequiredError ->
                            getAlert(activity)
                                .ok { }
                                .setTitle(getString(R.string.public_photo_required))
                                .setMessage(getString(R.string.public_photo_required_content))
                                .setCancelable(false)
                                .show()
                        is ViewLiveData.Progress -> when {
                            // The progress dialog is created lazily on the first Progress event; a
                            // hide event dismisses it.
                            liveData.isShowing -> progressView.showProgressDialog()
                            else -> progressView.dismissProgressDialog()
                        }
                        is ViewLiveData.GetProductsError ->
                            getAlert(activity)
                                .ok { dismissAllowingStateLoss() }
                                .setTitle(R.string.error)
                                .setMessage(R.string.error_retreiving_products)
                                .setCancelable(false)
                                .show()
                        is ViewLiveData.BillingClientErrorProductNotFound ->
                            getAlert(activity)
                                .ok { dismissAllowingStateLoss() }
                                .setTitle(R.string.billing_client_error)
                                .setMessage(R.string.product_not_found)
                                .setCancelable(false)
                                .show()
                        is ViewLiveData.PurchaseNotSupportedError ->
                            getAlert(activity)
                                .ok { dismissAllowingStateLoss() }
                                .setTitle(R.string.error)
                                .setMessage(R.string.product_not_supported)
                                .setCancelable(false)
                                .show()
                        is ViewLiveData.PostPurchaseError ->
                            getAlert(activity)
                                .ok { dismissAllowingStateLoss() }
                                .setTitle(R.string.purchase_server_error)
                                .setMessage(R.string.global_error_generic)
                                .setCancelable(false)
                                .show()
                    }
                }
            }

        // Runs after the view model is set up, so a step saved in the bundle overrides whatever
        // composeSteps held; a missing key restores STEP_WELCOME.
        savedInstanceState
            ?.run {
                viewModel.composeSteps.value =
                    getInt(STATE_STEP, STEP_WELCOME)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The themed wrapper gives the Compose content the same bottom sheet theme passed to
        // setStyle.
        return ComposeView(ContextThemeWrapper(requireContext(), R.style.AppBottomSheetDialogTheme)).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the ComposeView is detached.
            compose(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) { VerificationBottomSheetComposable(model = viewModel) }
            // Seeds the entitlement from SimpleDi each time the view is built; later changes
            // arrive through commBusObserver.
            viewModel.entitlementComposeState.value = SimpleDi.identityVerificationEntitlement
            if (viewModel.isOwnProfile && IdentityVerificationState.isPending(viewModel.entitlementComposeState.value)) {
                viewModel.onSubmitted()
            }
            // Member details are fetched only when the view model has a client; forceRefresh=false
            // allows a cached result, and errors are ignored, so the UI keeps its current state.
            viewModel.client
                ?.let {
                    MemberInteractor(
                        client = it,
                        memberId = viewModel.memberId,
                        isOwnProfile = viewModel.isOwnProfile
                    ).getMemberDetails(forceRefresh = false)
                }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onError = { },
                    onSuccess = {
                        viewModel.onFullMemberReceived(it)
                    }
                )
        }
    }

    override fun onDestroy() {
        // Undoes both registrations made in onCreate, so the comm bus stops calling into a
        // destroyed fragment.
        HornetApplication.commBus?.deleteObserver(commBusObserver)
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The dialog may be null, in which case nothing is changed.
        dialog?.apply {
            findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.also { view ->
                    view.postDelayed(
                        {
                            val bottomSheetBehavior = BottomSheetBehavior.from(view)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            // Together with isDraggable=false, the sheet stays fully expanded and
                            // cannot be collapsed by dragging; it closes only through dismiss
                            // calls.
                            bottomSheetBehavior.skipCollapsed = true
                            bottomSheetBehavior.isDraggable = false
                        },
                        0
                    )
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the current step so onCreate can restore it after recreation.
        outState.putInt(STATE_STEP, viewModel.composeSteps.value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the picker's chooser, which delivers a picked file to
        // the photoPicker callback.
        photoPicker
            .imagePickerChooser
            .onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded the same way, so the chooser receives the permission
        // requests it made itself.
        photoPicker.imagePickerChooser.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Built from requireActivity on first access, so it must not be read before the fragment is
     * attached.
     */
    private val progressView: ProgressView by lazy(LazyThreadSafetyMode.NONE) {
        ProgressViewImpl(
            requireActivity()
        )
    }
}
