package io.wondrous.sns.consumables.battleskip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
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

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override val snsTheme get() = injectedTheme
    override val viewModel get() = battleSkipViewModel

    @LayoutRes
    override fun layoutResource() = R.layout.sns_consumables_purchase_battle_skip_fragment

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields behind the snsTheme and viewModel
        // overrides are set before the base class can read them.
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
        cancelButton.setOnClickListener { dismiss() }
        // The buy button only signals the view model; the outcome arrives through
        // battleSkipSuccess or battleSkipError below.
        buyButton.setOnClickListener { viewModel.forfeitBattleSubject.emit() }

        viewModel.screenData.observe(viewLifecycleOwner) {
            // Missing data shows a cost of 0.
            title.text = Integer.toString(it.data?.cost?.toInt() ?: 0)
            description.text = it.data?.description
            // A missing cost counts as 0, so the button is then enabled for any non-negative
            // balance; with balance 5 and cost 10 it is disabled.
            buyButton.isEnabled = economyManager.getBalance().value >= it.data?.cost ?: 0
            imageLoader.loadImageInto(productImage, it.data?.productImageBwUrl)
        }

        viewModel.battleSkipSuccess.observe(viewLifecycleOwner) {
            dismiss()
        }

        // The snackbar is shown on the activity's layout rather than on this dialog's view
        val layout: CoordinatorLayout? = requireActivity().findViewById(R.id.coordinatorLayout)
        // The snackbar is skipped if the activity has no coordinator layout, but the dialog is
        // dismissed either way.
        viewModel.battleSkipError.observe(viewLifecycleOwner) {
            if (layout != null) {
                Snackbar.make(layout, getString(R.string.sns_battle_no_skips), Snackbar.LENGTH_LONG).show()
            }
            dismiss()
        }

    }

    companion object {

    }
}
