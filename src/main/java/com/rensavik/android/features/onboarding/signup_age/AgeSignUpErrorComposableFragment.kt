/*
 * Hosts the age sign-up error screen in a fragment whose onCreateView returns a ComposeView
 * showing the Compose() composable from this package. The init block builds an
 * AgeSignUpErrorComposer with this fragment at construction time, before any view exists.
 */
package com.rensavik.android.features.onboarding.signup_age

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.rensavik.android.core.BaseComposeFragment
import com.rensavik.android.features.v8.utils.compose

class AgeSignUpErrorComposableFragment : BaseComposeFragment() {

    private val viewModel by viewModels<AgeSignUpErrorViewModel>()

    init {
        AgeSignUpErrorComposer(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The strategy passed asks for the composition to be disposed when the view tree's
            // lifecycle owner is destroyed, which follows the fragment's view rather than the
            // fragment.
            compose(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
                Compose()
            }
        }
    }

}
