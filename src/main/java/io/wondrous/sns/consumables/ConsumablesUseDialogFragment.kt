/*
 * Provides a base bottom sheet for using a consumable. Subclasses supply the inner layout and the
 * view model, and this class wraps that layout in a shared container that also holds a low-stock
 * upsell button. The button's visibility follows showLowStockUpsell, and a tap pushes into
 * lowStockUpsellSelected. Each navigateToPurchase emission then opens the purchase dialog as a
 * child fragment. The dialog itself runs a fixed setup step on every show, before any listener
 * that callers set.
 */
package io.wondrous.sns.consumables

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.androidx.lifecycle.observe

import io.wondrous.sns.consumables.purchase.PurchaseConsumablesDialogFragment
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.util.extensions.ignoreExpandedStateIfHeightIsLessThanPeekHeight
import io.wondrous.sns.util.extensions.setVisible

import kotlin.Unit

import sns.core.R

abstract class ConsumablesUseDialogFragment : SnsMaterialBottomSheetDialogFragment() {

    abstract val viewModel: ConsumablesUseViewModel

    @LayoutRes
    abstract fun layoutResource(): Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ConsumablesUseDialog(requireContext()) {
            it.ignoreExpandedStateIfHeightIsLessThanPeekHeight()
            // Clears the background of the Material bottom sheet container to transparent each
            // time the sheet is shown.
            it.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.sns_consumables_use_wrap_layout, container, false)
        val setup = layout.findViewById<FrameLayout>(R.id.sns_content_layout)
        // The subclass layout is inflated with the container's layout params but not attached
        // there; it is added into sns_content_layout inside the wrapper instead.
        setup.addView(inflater.inflate(layoutResource(), container, false))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lowStockUpsellButton = view.findViewById<View>(R.id.sns_consumables_low_stock_upsell_btn)
        lowStockUpsellButton.setOnClickListener {
            viewModel.lowStockUpsellSelected.onNext(Unit)
        }
        // Both observations are bound to the view lifecycle, so they stop when the view is
        // destroyed, even while the fragment remains.
        viewModel.showLowStockUpsell.observe(viewLifecycleOwner, lowStockUpsellButton::setVisible)
        viewModel.navigateToPurchase.observe(viewLifecycleOwner) {
            PurchaseConsumablesDialogFragment.showDialog(it, childFragmentManager)
        }
    }

    class ConsumablesUseDialog(
        context: Context,
        private val baseListener: ((BottomSheetDialog) -> Unit)?
    ) : BottomSheetDialog(context) {

        init {
            // Registering an empty listener makes the overridden setter install its wrapper, so
            // baseListener runs on show even if no caller ever sets a listener.
            setOnShowListener { }
        }

        override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
            // Any later call replaces this wrapper with a new one that still runs baseListener
            // first and then the caller's listener, so the setup step cannot be lost.
            super.setOnShowListener {
                baseListener?.invoke(this)
                listener?.onShow(it)
            }
        }
    }
}
