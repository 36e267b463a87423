/*
 * Shows a bottom sheet that describes one consumable and starts its purchase. In onViewCreated, a
 * button tap pushes into the view model's start subject. Each product that purchaseInitiated then
 * emits is stored on the purchase use case, and the use case's flow fragment is told a product was
 * chosen. Screen data fills the text, thumbnail and price. A product error shows a toast and
 * closes the sheet, and so does the end of the purchase flow. ConsumablesDetailsDialog runs the
 * fullscreen step each time the dialog is shown.
 */
package io.wondrous.sns.consumables.purchase.details

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsViewModel
import io.wondrous.sns.consumables.purchase.PurchaseConsumableUseCase
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import sns.core.R
import sns.payments.purchase.PurchaseFlowCallback
import sns.payments.tracking.SessionIdCallback

abstract class PurchaseConsumablesDetailsDialogFragment : SnsMaterialBottomSheetDialogFragment(), SessionIdCallback {

    abstract val viewModel: PurchaseConsumablesMysteryBoxDetailsViewModel

    abstract val purchaseUseCase: PurchaseConsumableUseCase

    abstract val imageLoader: SnsImageLoader

    @LayoutRes
    abstract fun layoutResource(): Int

    /**
     * Passes fullscreen as the base listener, so every show opens the sheet fully expanded.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ConsumablesDetailsDialog(requireContext(), BottomSheetDialog::fullscreen)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view to the dialog
        // itself.
        return inflater.inflate(layoutResource(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.sns_consumables_mystery_box_details_title)
        val thumbnail = view.findViewById<ImageView>(R.id.sns_consumables_mystery_box_details_thumbnail)
        val description = view.findViewById<TextView>(R.id.sns_consumables_mystery_box_details_description)
        val quantity = view.findViewById<TextView>(R.id.sns_consumables_mystery_box_details_quantity)
        val button = view.findViewById<Button>(R.id.sns_consumables_mystery_box_details_purchase_button)
        button.setOnClickListener { viewModel.startPurchaseSubject.onNext(Unit) }

        // Replaces any earlier callback on the shared use case. The sheet closes once the flow
        // ends: purchased, failed or left.
        purchaseUseCase.onPurchaseFlowCompleteCallback = {
            dismiss()
        }

        LiveDataUtils.observe(viewModel.purchaseInitiated, viewLifecycleOwner) {
            // The product is stored before onProductSelected is called. The cast throws
            // ClassCastException if flowFragment does not implement PurchaseFlowCallback.
            purchaseUseCase.selectedProduct = it
            (purchaseUseCase.flowFragment as PurchaseFlowCallback).onProductSelected()
        }

        LiveDataUtils.observe(viewModel.screenData, viewLifecycleOwner) { screenData ->
            imageLoader.loadImage(screenData.thumbnailUrl, thumbnail)
            title.text = screenData.title
            description.text = screenData.description
            // Quantity is formatted into a string resource, and price arrives already formatted as
            // display text.
            quantity.text = getString(R.string.sns_consumables_details_quantity, screenData.quantity)
            button.text = getString(R.string.sns_consumables_details_purchase, screenData.price)
        }

        // With no product there is nothing to show or buy, so the sheet shows a generic error
        // toast and closes.
        LiveDataUtils.observe(viewModel.productError, viewLifecycleOwner) {
            toast(R.string.sns_generic_error)
            dismiss()
        }
    }

    /**
     * baseListener runs on every show, before any listener set by callers; if it is null, only the
     * caller's listener runs.
     */
    class ConsumablesDetailsDialog(
        context: Context,
        val baseListener: ((BottomSheetDialog) -> Unit)?
    ) : BottomSheetDialog(context) {

        init {
            // Installs a listener so that baseListener runs on show even if no other listener is set
            setOnShowListener { }
        }

        /**
         * Wraps each listener passed in, so replacing the listener still keeps baseListener
         * running first.
         */
        override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
            super.setOnShowListener {
                baseListener?.invoke(this)
                listener?.onShow(it)
            }
        }
    }
}

/** Opens the sheet at its full height, with no collapsed step on the way down. */
private fun BottomSheetDialog.fullscreen() {
    // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the peek
    // height.
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}
