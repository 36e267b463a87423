/*
 * Shows the wallet's ledger as a scrolling list: a header row with the wallet address, balance and
 * transfers, then one row per ledger transaction. The presenter holds the data and is built lazily
 * with this fragment as its view, and the adapter reads the presenter's list on every count and
 * bind. Pull-to-refresh and list scrolling both go to the presenter, which requests transactions
 * and calls transactionsAdded once they load. That callback stops the refresh spinner and redraws
 * every row. Tapping a row goes through the presenter and back to openLedgerTransactionDetails,
 * which passes the id to the hosting WalletActivity.
 */
package com.rensavik.android.wallet.ledger

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.response.AMOUNT_PREFIX
import com.rensavik.android.models.net.response.LedgerTransaction
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.wallet.WalletActivity
import io.reactivex.Observable

class WalletLedgerFragment : PresenterBaseFragment<WalletLedgerPresenter>(R.layout.fragment_wallet_ledger),
    WalletLedgerContract.WalletLedgerView,
    RouterProvider {
    companion object {
        fun buildWith() =
            WalletLedgerFragment()
    }

    /**
     * Built on first use, and context!! means the fragment must be attached when the presenter is
     * first read.
     */
    override val presenter by mainThreadLazy {
        WalletLedgerPresenter(
            this,
            router,
            context!!
        )
    }

    override val router: Router by mainThreadLazy { object : BaseRouter(context!!) {} }

    /**
     * Looked up from the current view on every read, so it may only be read while the view exists.
     * The presenter subscribes to it to request more transactions as the list scrolls.
     */
    override val scrollingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(requireView().findViewById<RecyclerView>(R.id.walletTransactionsList), 0, 1, null)

    private var popupMenu: PopupMenu? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)

        setHasOptionsMenu(true)

        requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter =
            WalletTransactionsAdapter()
        requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).layoutManager = LinearLayoutManager(context)

        // Pulling down resets and reloads the presenter's transactions, and the spinner is
        // switched off in transactionsAdded.
        requireView().findViewById<SwipeRefreshLayout>(R.id.transactionsRefreshLayout).let {
            it.setOnRefreshListener {
                presenter.refreshTransactions()
            }
        }
        // Runs after the adapter, layout manager and refresh listener are set, so the base class's
        // view-created work sees a configured list.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both arguments are ignored: the spinner is stopped and the whole list is rebound, so the
     * header and all transaction rows refresh together. The presenter calls this with (0, 0) right
     * after a reset and with the batch size after each load.
     */
    override fun transactionsAdded(position: Int, count: Int) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.transactionsRefreshLayout).isRefreshing = false
        requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter.let {
            it?.notifyDataSetChanged()
        }
    }

    /**
     * The cast requires the host activity to be a WalletActivity, and any other host throws
     * ClassCastException.
     */
    override fun openLedgerTransactionDetails(id: String) {
        (activity as WalletActivity).showLedgerTransactionDetails(id)
    }

    private fun onLedgerTransactionSelected(id: String) {
        presenter.onLedgerTransactionSelected(id)
    }

    inner class WalletTransactionsAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        var TYPE_HEADER: Int = 0
        val TYPE_LEDGER_TRANSACTION: Int = 1

        override fun getItemViewType(position: Int): Int {
            // Position 0 is always the header, and every later position is a transaction row.
            return if (position != 0) TYPE_LEDGER_TRANSACTION else TYPE_HEADER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return if (viewType != TYPE_HEADER) {
                LedgerTransactionViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_wallet_ledger_transaction,
                        parent,
                        false
                    )
                )
            } else {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_ledger_header,
                        parent,
                        false
                    )
                )
            }
        }

        // One extra row for the header
        override fun getItemCount(): Int {
            // With 3 transactions this returns 4, the header plus rows 1 to 3.
            return presenter.getWalletLedgerTransactions()?.size!! + 1
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if (holder is LedgerTransactionViewHolder) {
                // Positions are shifted by one for the header, so position 1 binds the transaction
                // at index 0.
                holder.bindView(
                    presenter.getWalletLedgerTransactions()[position - 1]
                )
            } else if (holder is HeaderViewHolder) {
                holder.bindView()
            }
        }

        inner class HeaderViewHolder(itemView: View, val context: Context = itemView.context) : BaseViewHolder(itemView) {
            val address: TextView = itemView.findViewById<TextView>(R.id.walletAddress)
            val transfers: TextView = itemView.findViewById<TextView>(R.id.walletTransfers)
            val balance: TextView = itemView.findViewById<TextView>(R.id.walletBalance)

            /**
             * Reads the session values again on each bind, so every redraw after a load also
             * updates the address and balance. The values are null when no wallet session exists.
             */
            fun bindView(): Unit {
                address.text = presenter.getUserAddress()
                balance.text = presenter.getBalance()
                transfers.text = presenter.getTransfers()
            }
        }

        inner class LedgerTransactionViewHolder(itemView: View, val context: Context = itemView.context) :
            BaseViewHolder(itemView) {
            val description: TextView = itemView.findViewById<TextView>(R.id.transactionDescription)
            val date: TextView = itemView.findViewById<TextView>(R.id.transactionDate)
            val value: TextView = itemView.findViewById<TextView>(R.id.transactionValue)

            /**
             * The forced user id means the wallet session must have an id by the time rows are
             * bound. The amount text decides the style: an amount containing '+', such as '+5', is
             * shown as received in the income colour, and anything else is shown as spent in
             * near-black.
             */
            fun bindView(transaction: LedgerTransaction) {
                date.text = transaction.formattedDate
                value.text = transaction.getFormattedAmount(presenter.getUserId_2()!!)
                if (value.text.contains("+")) {
                    description.text = getString(R.string.wallet_ledger_received_token, AMOUNT_PREFIX)
                    value.setTextColor(ContextCompat.getColor(context, R.color.wallet_amount_income))
                } else {
                    description.text = getString(R.string.wallet_ledger_spent_token, AMOUNT_PREFIX)
                    value.setTextColor(ContextCompat.getColor(context, R.color.hornet_almost_black))
                }
                // The listener is set again on every bind, so a recycled row opens the transaction
                // it currently shows.
                itemView.setOnClickListener { onLedgerTransactionSelected(transaction.id) }
            }
        }
    }
}
