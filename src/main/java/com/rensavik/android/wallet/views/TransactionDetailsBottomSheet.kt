/*
 * Shows one wallet transaction in a bottom sheet: its amount, memo, shop name, status name in the
 * status colour, and formatted creation date. buildWith must be used to create the sheet, because
 * onViewCreated and onDismiss read the lateinit transaction and actionCallback fields. Only a
 * Pending transaction gets confirm and decline buttons. Each button reports its action to the
 * listener and sets dialogComplete before dismissing. Because of that flag, onDismiss reports a
 * plain dismissal only when the sheet was closed some other way.
 */
package com.rensavik.android.wallet.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.models.net.response.WalletTransaction.Companion.TransactionStatus
import com.rensavik.android.wallet.WalletUtils

class TransactionDetailsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Read in onViewCreated and onDismiss, so it must be assigned before the view is created, or
     * the lateinit access throws.
     */
    lateinit var transaction: WalletTransaction
    lateinit var actionCallback: TransactionDetailsListener

    /**
     * Set to true only by the confirm and decline handlers, so closing by back press or swipe
     * leaves it false and onDismiss reports a dismissal.
     */
    var dialogComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_transaction_detail_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.productAmount).text = transaction.getAmountString()
        requireView().findViewById<TextView>(R.id.productName).text = transaction.memo
        requireView().findViewById<TextView>(R.id.productDescription).text =
            getString(R.string.wallet_transaction_shop_name, transaction.tokenShop.name)
        requireView().findViewById<TextView>(R.id.transactionStatus).text =
                transaction.getTransactionStatus().name
        // getStatusColour gives a colour resource that ContextCompat resolves to a colour value,
        // and context!! throws if the fragment is not attached.
        requireView().findViewById<TextView>(R.id.transactionStatus).setTextColor(
            ContextCompat.getColor(
                context!!, transaction.getStatusColour())
        )

        // Completed, Canceled and Processing hide both buttons and Pending shows them. Any other
        // status leaves the buttons as the layout inflated them, with no click handlers.
        when (transaction.getTransactionStatus()) {

            TransactionStatus.Completed -> {
                requireView().findViewById<TextView>(R.id.transactionConfirm).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.transactionDecline).visibility = View.GONE
            }
            TransactionStatus.Canceled -> {
                requireView().findViewById<TextView>(R.id.transactionConfirm).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.transactionDecline).visibility = View.GONE
            }
            TransactionStatus.Pending -> {
                requireView().findViewById<TextView>(R.id.transactionConfirm).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.transactionDecline).visibility = View.VISIBLE
                // The flag is set before dismiss so that the onDismiss this triggers does not also
                // call dismissTransaction for the same transaction.
                requireView().findViewById<TextView>(R.id.transactionConfirm).setOnClickListener {
                    this.actionCallback.confirmTransaction(transaction)
                    dialogComplete = true
                    dismiss()
                }

                requireView().findViewById<TextView>(R.id.transactionDecline).setOnClickListener {
                    this.actionCallback.declineTransaction(transaction)
                    dialogComplete = true
                    dismiss()
                }
            }
            TransactionStatus.Processing -> {
                requireView().findViewById<TextView>(R.id.transactionConfirm).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.transactionDecline).visibility = View.GONE
            }
            // Header rows (IN_PROGRESS_HEADER, HISTORY_HEADER) are not transactions.
            else -> {}
        }
        requireView().findViewById<TextView>(R.id.transactionSubtext).text =
            WalletUtils.getFormattedDate(transaction.created, resources)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Confirm followed by dismiss gives only confirmTransaction, while a swipe-away gives only
        // dismissTransaction, so each close reaches the listener once.
        if (!dialogComplete) this.actionCallback.dismissTransaction(transaction)
    }

    companion object {
        /**
         * Assigns both lateinit fields directly on the new instance, so the result is ready to
         * show without further setup.
         */
        fun buildWith(
            transaction: WalletTransaction,
            callbacks: TransactionDetailsListener
        ): TransactionDetailsBottomSheet {
            val new = TransactionDetailsBottomSheet()
            new.transaction = transaction
            new.actionCallback = callbacks
            return new
        }
    }
}
