/*
 * Hosts a Compose screen about private gallery access and turns the view model's state values into
 * navigation, an activity launch, a confirmation dialog or a progress dialog. onCreate subscribes
 * once to the view model's state, and onCreateView builds a ComposeView that gives the composable
 * the same view model instance the observer listens to.
 */
package com.rensavik.android.features.manage_private_access.galleries

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.rensavik.android.R
import com.rensavik.android.activity.settings.SettingsActivity
import com.rensavik.android.commons.ProgressView
import com.rensavik.android.commons.ProgressViewImpl
import com.rensavik.android.commons.extensions.debug
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

class ManagePrivateGalleriesFragment : Fragment() {

    companion object {}

    private val viewModel by viewModels<ManagePrivateGalleriesViewModel>()

    /**
     * Created on first use, which happens only when a ProgressIndicator state arrives;
     * requireActivity means the fragment must be attached by then.
     */
    private val progressView: ProgressView by lazy(LazyThreadSafetyMode.NONE) {
        ProgressViewImpl(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as lifecycle owner, not the view's, so one observer lasts for
        // the fragment's whole lifetime and is not added again each time the view is recreated.
        // A value already held when this fragment is recreated was handled by the previous instance.
        val heldState = viewModel.state.value
        var isFirstDelivery = true
        viewModel.state.observe(this, Observer { state ->

            val isHeldEvent = isFirstDelivery && state != null && state === heldState
            isFirstDelivery = false
            // Held ProgressIndicator values are still applied so the progress dialog matches the
            // held state for the new activity.
            if (isHeldEvent && state !is ManagePrivateGalleriesViewModel.ViewState.ProgressIndicator) {
                return@Observer
            }

            if (state is ManagePrivateGalleriesViewModel.ViewState.MemberClicked) {

                findNavController().navigate(
                    ManagePrivateGalleriesFragmentDirections
                        .actionManagePrivateGalleriesFragmentToManagePrivateGalleryFragment(
                            state.member.id ?: 0L
                        )
                )

            } else if (state is ManagePrivateGalleriesViewModel.ViewState.PrivateAccessListClicked) {

                val intent = Intent(activity, SettingsActivity::class.java)
                // The action string is the only data this intent carries to SettingsActivity.
                intent.action = "PrivateAccess"
                startActivity(intent)

            } else if (state is ManagePrivateGalleriesViewModel.ViewState.RevokeAllAccessClicked) {

                // With no context the dialog is not shown, and this event is dropped.
                context?.let { ctx ->
                    val builder = AlertDialog.Builder(ctx)
                    builder.setTitle(R.string.private_photo_access_list_delete_all)
                    builder.setMessage(R.string.remove_all_photo_permission)
                    // Access is revoked only after the user confirms. The cancel button has no
                    // listener and just closes the dialog.
                    builder.setPositiveButton(R.string.yes) { _, _ ->
                        viewModel.revokeAllAccess()
                    }
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.show()
                }

            } else if (state is ManagePrivateGalleriesViewModel.ViewState.ProgressIndicator) {

                if (state.isShowing) {
                    // Both calls pass an empty message.
                    progressView.showProgressDialog("")
                } else {
                    progressView.dismissProgressDialog("")
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                HornetTheme(false) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = LocalPalette.current.background01
                    ) {
                        // The screen's back action finishes the hosting activity.
                        PrivateGalleriesComposable(
                            model = viewModel
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs every resume.
        debug("onResume", this)
    }
}
