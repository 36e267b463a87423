/*
 * Shows one wallet ledger transaction: both addresses, the signed amount and the transaction id.
 * buildWith stores the id in the fragment arguments. onViewCreated reads the id back and hands it
 * to the presenter, which loads the transaction and calls populateData on this fragment. The
 * presenter and router are each built on first use from the attached context. Whether the amount
 * is shown as received or spent depends only on whether the formatted text contains a plus sign.
 */
package com.rensavik.android.wallet.ledger

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.response.AMOUNT_PREFIX
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.wallet.views.ClipboardTextView

class WalletLedgerDetailFragment : PresenterBaseFragment<WalletLedgerDetailPresenter>(R.layout.fragment_wallet_ledger_detail), WalletLedgerDetailContract.WalletLedgerDetailView, RouterProvider {
    /**
     * Reading presenter while the fragment is detached throws, because context is null then and
     * context!! fails.
     */
    override val presenter by mainThreadLazy { WalletLedgerDetailPresenter(this, router, context!!) }
    override val router: Router by mainThreadLazy { object : BaseRouter(context!!) {} }

    companion object {
        val TRANSACTION_ID = "TRANSACTION_ID"

        /**
         * This is the only shown way to set TRANSACTION_ID; the !! in onViewCreated throws if the
         * argument is missing.
         */
        fun buildWith(id: String): WalletLedgerDetailFragment = WalletLedgerDetailFragment().apply {
            this.arguments = Bundle().apply { putString(TRANSACTION_ID, id) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.run {
            // Swaps the up indicator for a back arrow only when the host is an AppCompatActivity
            // that has an action bar.
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        setHasOptionsMenu(true)
        // The presenter calls populateData directly, so the fields are filled before
        // super.onViewCreated runs.
        presenter.setTransactionId(arguments?.getString(TRANSACTION_ID)!!)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun populateData() {
        presenter.ledgerTransaction?.also { transaction ->
            requireView().findViewById<ClipboardTextView>(R.id.toAddress).text = transaction.to
            requireView().findViewById<ClipboardTextView>(R.id.fromAddress).text = transaction.from
            transaction.getFormattedAmount(presenter.getUserId_2())?.also { amount ->
                requireView().findViewById<TextView>(R.id.amount).text = amount
                // For example, "+5" takes the income branch; any text without "+" counts as spent
                // and keeps the default text colour.
                if (amount.contains("+")) {
                    requireView().findViewById<TextView>(R.id.amount).setTextColor(ContextCompat.getColor(context!!, R.color.wallet_amount_income))
                    requireView().findViewById<TextView>(R.id.detailTitle).text = getString(R.string.wallet_ledger_received_token, AMOUNT_PREFIX)
                    requireView().findViewById<ImageView>(R.id.detailImage).setImageResource(R.drawable.ic_transaction_receive)
                } else {
                    requireView().findViewById<TextView>(R.id.detailTitle).text = getString(R.string.wallet_ledger_spent_token, AMOUNT_PREFIX)
                    requireView().findViewById<ImageView>(R.id.detailImage).setImageResource(R.drawable.ic_transaction_spent)
                }
            }
            requireView().findViewById<ClipboardTextView>(R.id.txNumber).text = transaction.id
        }
    }
}
