/*
 * Shows the wallet's transactions in a pull-to-refresh list, made of header rows and transaction
 * rows, and routes menu actions and row taps onward. The presenter owns the transaction list and
 * drives the screen by calling back into the view methods here: refresh state, list change
 * notifications, username and balance. The adapter reads presenter.walletTransactions directly at
 * each count, type and bind call, so those notifications must match changes already made to that
 * list. A tapped row goes to the presenter through onTransactionSelected, and the presenter
 * answers with openTransactionDetails. Both that call and the menu items hand off to the host
 * WalletActivity.
 */
package com.rensavik.android.wallet.transactions

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.wallet.WalletActivity
import com.rensavik.android.wallet.WalletUtils

import io.reactivex.Observable

class WalletTransactionsFragment : PresenterBaseFragment<WalletTransactionsPresenter>(R.layout.fragment_wallet_transactions), WalletTransactionsContract.WalletTransactionsView, RouterProvider {
    companion object {
        /**
         * Takes no arguments and returns a new instance each time.
         */
        fun buildWith() = WalletTransactionsFragment()
    }

    private var popupMenu : PopupMenu? = null

    /**
     * The getter looks up the list view on every read, so it may only be read while the fragment
     * has a view; requireView throws otherwise.
     */
    override val scrollingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(requireView().findViewById<RecyclerView>(R.id.walletTransactionsList), 0, 1, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe cast skips the close icon when the host is not an AppCompatActivity or has no
        // support action bar.
        val toolbar = activity as? AppCompatActivity
        toolbar?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_shadow_dark)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // The adapter and layout manager are attached before super.onViewCreated runs, so the base
        // class already finds the list set up.
        requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter = WalletTransactionsAdapter()
        requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).layoutManager = LinearLayoutManager(context)
        // A swipe only asks the presenter to reload; the spinner is then switched through
        // setRefreshing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.transactionsRefreshLayout).setOnRefreshListener { presenter.refreshTransactions() }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Built on first access on the main thread. Reading it also builds the router. Because of
     * context!!, the first access must happen while the fragment is attached, or it throws.
     */
    override val presenter: WalletTransactionsPresenter by mainThreadLazy {
        WalletTransactionsPresenter(this, router, context!!)
    }

    override val router: Router by mainThreadLazy {
        // An anonymous BaseRouter subclass that overrides nothing.
        object : BaseRouter(context!!) {}
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_wallet_transactions, menu)
    }

    /**
     * Both handled items cast the host to WalletActivity without checking, so any other host
     * throws ClassCastException. Unhandled items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.wallet_ledger -> {
                (activity as WalletActivity).openLedger()
                true
            }

            R.id.wallet_logout -> {
                (activity as WalletActivity).beginWalletLogout()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.transactionsRefreshLayout).isRefreshing = isRefreshing
    }


    /**
     * Ignores position and count and redraws the whole list.
     */
    override fun transactionsAdded(position: Int, count: Int) {
        requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter?.notifyDataSetChanged()
    }

    override fun transactionUpdate(originalPosition: Int, updatedPosition: Int) {
        // -1 as original position means a new item, -1 as updated position means a removed one
        if (originalPosition == -1) {
            // For example, (-1, 3) inserts a row at 3, (2, 2) rebinds row 2, and (4, -1) removes
            // row 4.
            requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter?.notifyItemInserted(updatedPosition)
        } else if (originalPosition == updatedPosition) {
            requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter?.notifyItemChanged(updatedPosition)
        } else if (updatedPosition == -1) {
            requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter?.notifyItemRemoved(originalPosition)
        } else {
            // For a move such as (5, 1), row 5 is first marked changed so it is rebound with its
            // new data, and then it is moved to position 1.
            requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter?.notifyItemChanged(originalPosition)
            requireView().findViewById<RecyclerView>(R.id.walletTransactionsList).adapter?.notifyItemMoved(originalPosition, updatedPosition)
        }
    }

    override fun populateUsername(username: String?) {
        // A null username leaves the previous text in place; otherwise "abc" is shown as "@abc".
        if (username != null)
            requireView().findViewById<TextView>(R.id.walletUsername).text = "@$username"
    }

    override fun populateWalletBalance(balance: String) {
        requireView().findViewById<TextView>(R.id.walletBalance).text = balance
    }

    /**
     * Called from each transaction row's click listener with the row's transaction id.
     */
    internal fun onTransactionSelected(transactionID: Long) {
        presenter.onTransactionSelected(transactionID)
    }

    override fun openTransactionDetails(transaction: WalletTransaction) {
        (activity as WalletActivity).showTransactionDetails(transaction)
    }

    inner class WalletTransactionsAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        /**
         * Header rows use type 0 and transaction rows type 1; onCreateViewHolder treats every type
         * other than TYPE_HEADER as a transaction row.
         */
        var TYPE_HEADER = 0
            private set
        val TYPE_TRANSACTION = 1

        override fun getItemViewType(position: Int): Int {
            // A null list is read as empty, so a position past the end throws. Only the two header
            // statuses produce header rows.
            val transaction = presenter.walletTransactions.orEmpty()[position]
            return when (transaction.getTransactionStatus()) {
                WalletTransaction.Companion.TransactionStatus.HISTORY_HEADER, WalletTransaction.Companion.TransactionStatus.IN_PROGRESS_HEADER -> TYPE_HEADER
                else -> TYPE_TRANSACTION
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return  if (viewType == TYPE_HEADER) {
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_transaction_header, parent, false))
            } else TransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_transaction, parent, false))
        }

        override fun getItemCount(): Int {
            // A side effect of counting: the empty-state view is hidden once the list has items.
            // Nothing in this class sets it back to visible.
            if (!presenter.walletTransactions.orEmpty().isEmpty())
                requireView().findViewById<LinearLayout>(R.id.transactions_empty_state).visibility = View.GONE
            return presenter.walletTransactions.orEmpty().size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Dispatches on the holder's class; both kinds bind the same list entry for the
            // position.
            if (holder is TransactionViewHolder)
                holder.bindView(presenter.walletTransactions.orEmpty()[position])
            else if (holder is HeaderViewHolder)
                holder.bindView(presenter.walletTransactions.orEmpty()[position])
        }

        inner class TransactionViewHolder(itemView: View, val context: Context = itemView.context) : BaseViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.transactionImage)
            val description: TextView = itemView.findViewById(R.id.transactionDescription)
            val subtext: TextView = itemView.findViewById(R.id.transactionSubtext)
            val value: TextView = itemView.findViewById(R.id.transactionValue)
            val status: TextView = itemView.findViewById(R.id.transactionStatus)

            fun bindView(transaction: WalletTransaction) {
                // Shows the shop image, using the user placeholder both while loading and on
                // error. Needs the fragment to be attached, because of activity!!.
                GlideApp.with(activity!!.applicationContext).load(transaction.tokenShop.image).placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user).into(image)
                description.text = transaction.memo

                value.text = transaction.getAmountString()
                // Income or expense is judged from the formatted amount text: "+5" gets the income
                // colour, while "-5" or "5" gets the expense colour.
                if (value.text.contains("+"))
                    value.setTextColor(ContextCompat.getColor(context, R.color.wallet_amount_income))
                else
                    value.setTextColor(ContextCompat.getColor(context, R.color.wallet_amount_expense))

                itemView.setOnClickListener { onTransactionSelected(transaction.id) }

                // Only the first character is upper-cased, so "pending" becomes "Pending".
                status.text = transaction.status.capitalize()

                // Pending rows show a half-transparent, fully grey image; a saturation of 0
                // removes all colour.
                if (transaction.getTransactionStatus() == WalletTransaction.Companion.TransactionStatus.Pending) {
                    image.alpha = 0.5f
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0.0f)
                    image.colorFilter = ColorMatrixColorFilter(matrix)
                } else {
                    // Holders are reused, so the alpha and the identity ColorMatrix undo a greyed
                    // state left from an earlier pending row.
                    image.alpha = 1.0f
                    image.colorFilter = ColorMatrixColorFilter(ColorMatrix())
                }

                // Pending and Processing rows show only the shop name as subtext. Completed and
                // Canceled rows append " | " and the formatted creation date, and each of these
                // two statuses gets its own status colour.
                when (transaction.getTransactionStatus()) {
                    WalletTransaction.Companion.TransactionStatus.Pending, WalletTransaction.Companion.TransactionStatus.Processing -> {
                        description.setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                        status.setTextColor(ContextCompat.getColor(context, R.color.hornet_almost_black))

                        subtext.text = transaction.tokenShop.name
                    }

                    WalletTransaction.Companion.TransactionStatus.Completed -> {
                        description.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
                        status.setTextColor(ContextCompat.getColor(context, R.color.wallet_status_completed))

                        subtext.text = transaction.tokenShop.name + " | " + WalletUtils.getFormattedDate(transaction.created, resources)
                    }

                    WalletTransaction.Companion.TransactionStatus.Canceled -> {
                        description.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
                        status.setTextColor(ContextCompat.getColor(context, R.color.wallet_status_cancelled))

                        subtext.text = transaction.tokenShop.name + " | " + WalletUtils.getFormattedDate(transaction.created, resources)
                    }
                    // Header rows (IN_PROGRESS_HEADER, HISTORY_HEADER) are not transactions.
                    else -> {}
                }
            }
        }

        inner class HeaderViewHolder(itemView: View, val context: Context = itemView.context) : BaseViewHolder(itemView) {
            val header: TextView = itemView.findViewById(R.id.headerText)

            fun bindView(transaction: WalletTransaction) {
                // getStatusText supplies a string resource id, which is resolved through the
                // fragment's resources.
                header.text = getString(transaction.getStatusText())
            }
        }

    }
}
