/*
 * Shows the power-boost purchase sheet as a Compose view on top of the purchase sheet base class.
 * onCreateView builds the UI around the fragment-scoped PowerBoostSheetViewModel.
 * PowerBoostComposable draws the offer from that model, and a dialog over it appears while the
 * model's profile-required state is true. After the view exists, onViewCreated starts the product
 * lookup, so the product is requested only once the UI that shows it has been built.
 */
package com.rensavik.android.features.boost.power_boost.boost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetFragment
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.commons.ui.DialogComposable
import com.rensavik.commons.ui.theme.HornetTheme

class PowerBoostSheetFragment : PurchaseSheetFragment() {

    companion object {}

    /**
     * Overrides the base class's model with one scoped to this fragment and created on first
     * access, so the composables and the product request share one instance.
     */
    override val viewModel: PowerBoostSheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext(), null, R.style.AppBottomSheetDialogTheme).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view is detached.
            compose(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
                HornetTheme(false) {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 16.dp),
                    ) {
                        PowerBoostComposable(
                            model = viewModel
                        )


                        // Reading the state's value here makes the dialog recompose when it flips;
                        // its only button dismisses the whole sheet, not just the dialog.
                        DialogComposable(
                            visible = viewModel.showProfileRequiredState.value,
                            title = stringResource(R.string.boost_avatar_error_title),
                            message = stringResource(R.string.boost_avatar_error_message),
                            negative = Pair(stringResource(R.string.cancel), { dismiss() })
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        debug(this::onResume.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product's store details are asked for once the view is created.
        viewModel.getProduct()
    }
}
