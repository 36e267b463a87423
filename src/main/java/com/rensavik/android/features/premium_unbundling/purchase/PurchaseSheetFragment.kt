/*
 * A base bottom sheet for purchase flows. It reads a paywall, a product id and a numeric id from
 * the fragment arguments and passes them to the view model that subclasses supply, then reacts to
 * the view model's live data by showing or hiding progress, closing the sheet, or offering a retry
 * dialog. It also listens on the app-wide observable bus for purchase-completed and
 * dismiss-progress events. Bus and lifecycle registration happen in onCreate and are undone in
 * onDestroy, and the sheet's showing and dismissal are announced on the bus.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.ProgressView
import com.rensavik.android.commons.ProgressViewImpl
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.utils.helpers.FragmentIntArgDelegate
import com.rensavik.android.utils.helpers.FragmentStringArgDelegate
import com.rensavik.android.utils.helpers.fragmentParcelableArg
import com.rensavik.commons.base.fragment.ABottomSheetDialogFragment
import com.rensavik.commons.feature.purchases.Paywall
import java.util.Observable
import kotlin.math.abs

abstract class PurchaseSheetFragment(
) : ABottomSheetDialogFragment(), ProgressView {

    /**
     * Subclasses must have this ready by onCreate, where it is registered as a lifecycle observer
     * and given the arguments.
     */
    abstract val viewModel: PurchaseSheetViewModel

    private val paywall: Paywall by fragmentParcelableArg(Paywall.Default(""))
    private val productId: String by FragmentStringArgDelegate("")
    /**
     * -1 marks the argument as absent; onCreate turns it into null through takeIf { it > -1 }.
     */
    private val paygayteId: Int by FragmentIntArgDelegate(-1)

    /**
     * Remembers when each order id was last seen, so a repeated completion event for the same
     * order is forwarded to the view model only once.
     */
    private val commBusObserver = object : java.util.Observer {
        private val completedMap = hashMapOf<String?, Long>()
        override fun update(
            o: Observable?,
            arg: Any?
        ) {
            when (arg) {
                is ComBusEvent.PurchaseProductCompleted -> {
                    // completedMap is a plain HashMap, so locking on this observer object
                    // serializes every read and write to it.
                    synchronized(this) {
                        val orderId = arg.playstorePurchase?.transactionData?.orderId
                        val lastTimeCompleted = completedMap.get(orderId) ?: 0L
                        // On the first event the stored time is 0, so the difference is the whole
                        // epoch time and the event passes. A duplicate 2.5 s later gives 2500 ms,
                        // which is 2 s after integer division, so it is skipped. Because the check
                        // is > 3, the gap must reach at least 4000 ms.
                        val diff = abs(System.currentTimeMillis() - lastTimeCompleted)
                        val timeInSecs = diff / 1000
                        // if we have not handled this order lets do it.
                        if (timeInSecs > 3) viewModel.onPurchaseCompleted(
                            arg,
                            currentActivity = activity
                        )
                        // The timestamp is refreshed even for skipped events, so a burst of
                        // duplicates keeps extending the quiet window. Events with a null order id
                        // all share the same null key.
                        completedMap[orderId] = System.currentTimeMillis()
                    }
                }

                is ComBusEvent.DismissProgress -> {
                    dismissProgress()
                }
            }
        }
    }

    /**
     * Built on first use from the attached activity, because requireActivity throws if the
     * fragment has no activity.
     */
    private val progressView by lazy(LazyThreadSafetyMode.NONE) {
        ProgressViewImpl(
            requireActivity()
        ).apply {
            message_ = getString(R.string.processing)
        }
    }

    fun dismissProgress() {
        dismissProgressDialog("")
    }

    final override fun showProgressDialog(message: String) {
        progressView.showProgressDialog(message)
    }

    final override fun dismissProgressDialog(task: String) {
        progressView.dismissProgressDialog(task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // If commBus is null, no purchase-completed or dismiss-progress events reach this sheet.
        HornetApplication.commBus?.addObserver(commBusObserver)
        lifecycle.addObserver(
            viewModel
        )
        viewModel.setValues(
            paywall = paywall,
            sourcePaywall = arguments?.getString("sourcePaywall"),
            productId = productId,
            paygayteId = paygayteId.takeIf { it > -1 }
        )
        // Observed with the fragment as owner, so updates arrive only while it is at least
        // started.
        viewModel.liveData.observe(this) {
            when (it) {
                is PurchaseSheetLiveData.Progress -> {
                    if (!it.shouldShow) {
                        dismissProgress()
                    } else {
                        showProgressDialog("")
                    }
                }
                is PurchaseSheetLiveData.Dismiss -> {
                    dismiss()
                }
                is PurchaseSheetLiveData.PostPurchaseSuccess -> {
                    "Purchase post success!".debug(this)
                    // Success only hides the progress; the sheet stays open until a Dismiss value
                    // arrives.
                    dismissProgress()
                }
                is PurchaseSheetLiveData.PostPurchaseErrorRetry -> {
                    "Purchase post error! ${it.error.message}".debug(this)

                    // Without an activity there is nowhere to show the retry dialog, so the sheet
                    // is dismissed instead. Close only closes the alert.
                    activity?.let { act ->
                        AlertDialog.Builder(act)
                            .setTitle(it.error.message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.try_again) { _, _ ->
                                dismissProgress()
                                it.retry.invoke()
                            }
                            .setNegativeButton(R.string.close, null)
                            .show()
                    } ?: dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "boost>> onViewCreated".debug(this)
        HornetApplication.post(ComBusEvent.BoostVideoDialogIsShowing)
    }

    /**
     * Unregistering from the bus and the lifecycle here stops completion events and lifecycle
     * callbacks from reaching the view model after the fragment is gone.
     */
    final override fun onDestroy() {
        dismissProgress()
        HornetApplication.commBus?.deleteObserver(commBusObserver)
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        "boost>> onDismiss".debug(this)
        HornetApplication.post(ComBusEvent.BoostVideoDialogIsDismissed)
    }

    override fun onResume() {
        super.onResume()
        "onResume".debug(this)
    }
}
