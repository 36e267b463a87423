/*
 * Hosts the Compose screen for one member's private gallery. onCreate reads the member id from the
 * arguments into the view model and starts the photo load. onCreateView then renders
 * PrivateGalleryComposable against that same view model, whose state the load later fills in.
 */
package com.rensavik.android.features.manage_private_access.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.manage_private_access.gallery.ManagePrivateGalleryViewModel.ViewState

class ManagePrivateGalleryFragment : Fragment() {

    companion object {}

    private val viewModel: ManagePrivateGalleryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties an observer to the fragment's lifecycle; its body ignores every emitted value.
        viewModel.state.observe(this) { }
        // Falls back to 0 when the fragment was opened without arguments
        val memberId = arguments?.getLong("memberId", 0L)
        viewModel.also { model ->
            model.memberId = memberId ?: 0L
            // On success the gallery goes into the Compose state privateGalleryState; on failure
            // state becomes CancelRetry, matching fetchMemberPhotos.
            model.interactor.getPhotos(model.memberId,
                { privateGallery -> model.privateGalleryState.value = privateGallery.privateGallery },
                { model.state.value = ViewState.CancelRetry })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            PrivateGalleryComposable(model = viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        debug("onResume", this)
    }
}
