/*
 * Shows a dialog for buying a battle skip and reports the result of that purchase. Dependencies
 * are injected when the fragment attaches. When the view is created, views are bound and a buy
 * click is pushed into the view model's subject. Observers tied to the view's lifecycle then fill
 * in screen data, close the dialog on success, and show a snackbar or toast on failure.
 */
package io.wondrous.sns.consumables.battleskip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.core.R
import sns.economy.SnsEconomyManager

class ConsumablesPurchaseBattleSkipFragment : ConsumablesUseDialogFragment() {

    @Inject
    @ViewModel
    lateinit var battleSkipViewModel: ConsumablesBattleSkipViewModel

    @Inject
    lateinit var economyManager: SnsEconomyManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Nullable and exposed as a plain field for injection; snsTheme hands this value to the base
     * class as is, so it may be null.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override val snsTheme get() = injectedTheme
    override val viewModel get() = battleSkipViewModel

    @LayoutRes
    override fun layoutResource() = R.layout.sns_consumables_purchase_battle_skip_fragment

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are already set when the
        // base class's attach logic runs.
        snsFragmentComponent().consumablesBattleSkipComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val productImage = view.findViewById<ImageView>(R.id.sns_consumables_battle_skip_product_image)
        val title = view.findViewById<TextView>(R.id.sns_consumables_battle_skip_title)
        val description = view.findViewById<TextView>(R.id.sns_consumables_battle_skip_description)
        val buyButton: TextView = view.findViewById(R.id.sns_battle_skip_buy_btn)
        val cancelButton: View = view.findViewById(R.id.sns_battle_skip_cancel_btn)
        // Cancel only closes the dialog and sends nothing to the view model.
        cancelButton.setOnClickListener { dismiss() }
        // The click only signals the subject; the outcome arrives later through battleSkipSuccess
        // or battleSkipError.
        buyButton.setOnClickListener { viewModel.forfeitBattleSubject.emit() }

        // Using viewLifecycleOwner stops these observers when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.screenData.observe(viewLifecycleOwner) { data ->
            title.text = data.title
            description.text = data.description
            // The image loader puts the product thumbnail into the image view each time new screen
            // data is emitted.
            imageLoader.loadImage(data.thumbnailUrl, productImage)
        }

        // A successful skip needs no message here; the dialog simply closes.
        viewModel.battleSkipSuccess.observe(viewLifecycleOwner) {
            dismiss()
        }

        // The snackbar is shown on the activity's layout rather than on this dialog's view
        val layout: CoordinatorLayout? = requireActivity().findViewById(R.id.coordinatorLayout)
        // Insufficient balance closes the dialog and shows a long snackbar (skipped when the
        // activity has no coordinator layout). Any other error keeps the dialog open and shows a
        // short generic retry toast.
        viewModel.battleSkipError.observe(viewLifecycleOwner) { throwable ->
            if (throwable is InsufficientBalanceException) {
                // The dialog closes first; the snackbar is then attached to the activity's layout,
                // so it stays visible after the dialog is gone.
                dismiss()
                if (layout != null) {
                    Snackbar.make(layout, sns.core.R.string.sns_consumables_insufficient_funds_message, Snackbar.LENGTH_LONG).show()
                }
            } else {
                toast(sns.common.ui.R.string.sns_errors_generic_default_try_again, Toast.LENGTH_SHORT)
            }
        }
    }

    companion object {

    }
}
