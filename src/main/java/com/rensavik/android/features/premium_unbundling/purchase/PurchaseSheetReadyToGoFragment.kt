/*
 * Shows a bottom sheet whose Compose content comes from a ReadyToGoData passed through the
 * fragment arguments. The companion's show stores the data under the "data" key and shows the
 * sheet. onCreateView reads the data back inside the Surface content, assigns it to the view model
 * and renders PurchaseSheetReadyToGoComposable, whose dismiss callback closes the sheet. The
 * argument must be set before the view is created, so show is the entry point.
 */
package com.rensavik.android.features.premium_unbundling.purchase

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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.commons.getClassName
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetReadyToGoViewModel.ReadyToGoData
import com.rensavik.android.features.v8.utils.compose

class PurchaseSheetReadyToGoFragment : BottomSheetDialogFragment() {

    companion object {
        fun show(data: ReadyToGoData, fm: FragmentManager?) {
            // With no FragmentManager the sheet is silently not shown.
            if (fm == null) return

            PurchaseSheetReadyToGoFragment().also { fragment ->
                val args = Bundle(1)
                // The key must match the one read in onCreateView, or the Surface stays empty.
                args.putParcelable("data", data)
                fragment.arguments = args
                // Inside the also lambda, this is the companion object rather than the fragment,
                // so the tag comes from getClassName on the companion.
                fragment.show(fm, this.getClassName())
            }
        }
    }

    /**
     * Scoped to this fragment; its data field is overwritten from the arguments each time the
     * Surface content composes.
     */
    private val viewModel by viewModels<PurchaseSheetReadyToGoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext(), null, R.style.AppBottomSheetDialogTheme).also { view ->
            view.compose(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
                MdcTheme {
                    Surface(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 16.dp),
                        content = {
                            // Nothing is shown when the sheet was opened without data
                            val providedData =
                                arguments?.getParcelable<ReadyToGoData>("data") ?: return@Surface
                            viewModel.data = providedData
                            PurchaseSheetReadyToGoComposable(
                                modifier = Modifier,
                                model = viewModel,
                                onDismissClicked = { dismiss() }
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs each resume.
        debug("onResume", this)
    }
}
