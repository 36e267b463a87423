/*
 * Hosts the Google payment flow inside a single child container and relays purchase-start events.
 * It injects itself through the Google subcomponent's selector overload. It also watches its child
 * fragment manager so that an attached child implementing PurchaseFlow becomes the listener. Its
 * view is a bare FragmentContainerView that child fragments are placed into by id, and
 * onStartPurchaseFlow forwards to whatever listener is currently set.
 */
package io.wondrous.sns.payments.google

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.payments.PurchaseFlow
import javax.inject.Inject
import sns.core.R

class GooglePaymentSelectorFragment : SnsDaggerFragment<GooglePaymentSelectorFragment>(),
    PurchaseFlow {

    /**
     * Holds the most recently attached PurchaseFlow child and stays null until one attaches.
     */
    var listener: PurchaseFlow? = null

    @Inject
    lateinit var economyManager: SnsEconomyManager

    override fun createInjector() = SnsInjector<GooglePaymentSelectorFragment> {
        fragmentComponent().paymentComponent().googleComponent().inject(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A child that does not implement PurchaseFlow leaves the current listener unchanged.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is PurchaseFlow) {
                listener = fragment
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentContainerView(inflater.context).apply {
            // Children are looked up by this id, so the container must carry it.
            id = R.id.sns_payment_container
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When a child is already present, for example one restored from saved state, nothing more
        // is done.
        if (childFragmentManager.findFragmentById(R.id.sns_payment_container) != null) {
            return
        }

        if (childFragmentManager.findFragmentById(R.id.sns_payment_container) == null) {
            // Reading the property fails if injection has not run yet.
            val manager = economyManager
            val source = RechargeMenuSource.LIVE
            throw UnsupportedOperationException("Not implemented")
        }
    }

    override fun onStartPurchaseFlow() {
        // Does nothing when no PurchaseFlow child has attached yet.
        listener?.onStartPurchaseFlow()
    }
}
