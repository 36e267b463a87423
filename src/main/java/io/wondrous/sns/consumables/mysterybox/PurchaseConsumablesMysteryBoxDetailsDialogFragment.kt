/*
 * Bottom sheet that shows a mystery box product for purchase, reusing the generic consumables
 * details dialog and adding an info icon that opens the box's drop rate sheet. Dagger fills the
 * fields in onAttach, and the overridden properties hand them to the base class. A tap on the icon
 * goes into the view model's subject, the view model pairs it with the latest product, and that
 * product comes back through openDropRate to showMysteryBoxExpectedWinDialog.
 */
package io.wondrous.sns.consumables.mysterybox

import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateArgs
import io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateDialogFragment
import android.content.Context
import android.os.Bundle
import android.view.View
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.consumables.purchase.PurchaseConsumableUseCase
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesDetailsDialogFragment
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R

class PurchaseConsumablesMysteryBoxDetailsDialogFragment : PurchaseConsumablesDetailsDialogFragment() {

    companion object {}

    @Inject
    lateinit var injectedImageLoader: SnsImageLoader
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null
    @Inject
    lateinit var injectedPurchaseUseCase: PurchaseConsumableUseCase
    @ViewModel
    @Inject
    lateinit var mysteryBoxViewModel: PurchaseConsumablesMysteryBoxDetailsViewModel

    override val viewModel: PurchaseConsumablesMysteryBoxDetailsViewModel
        get() = mysteryBoxViewModel

    override val imageLoader: SnsImageLoader
        get() = injectedImageLoader

    override val purchaseUseCase: PurchaseConsumableUseCase
        get() = injectedPurchaseUseCase

    override val snsTheme: SnsTheme?
        get() = injectedTheme

    override fun layoutResource(): Int {
        return R.layout.sns_consumables_mysterybox_details_bottomsheet
    }

    /**
     * Injection runs before super.onAttach so the lateinit fields, which the overridden properties
     * read, are set before any base class attach step can reach them; reading them earlier would
     * throw.
     */
    override fun onAttach(context: Context) {
        snsFragmentComponent()
            .consumablesMysteryBoxDetailsComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks only push Unit; the view model decides which product they refer to, and clicks
        // that come before any product is known are dropped there.
        view.findViewById<View>(R.id.sns_consumables_mystery_box_details_info_icon)
            .setOnClickListener {
                mysteryBoxViewModel.infoClickedSubject.onNext(Unit)
            }

        // Bound to viewLifecycleOwner, so delivery follows the view's lifecycle rather than the
        // fragment's.
        LiveDataUtils.observe(mysteryBoxViewModel.openDropRate, viewLifecycleOwner, this::showMysteryBoxExpectedWinDialog)
    }

    /** The box's possible contents and their odds, in the drop rate sheet over this one. */
    private fun showMysteryBoxExpectedWinDialog(product: ConsumablePaymentProduct) {
        // Uses childFragmentManager so the drop rate sheet belongs to this dialog; the args carry
        // the consumable id and the product name.
        MysteryBoxDropRateDialogFragment.showIfMissing(
            childFragmentManager,
            MysteryBoxDropRateArgs(product.consumableId, product.consumablesProduct.name)
        )
    }
}
