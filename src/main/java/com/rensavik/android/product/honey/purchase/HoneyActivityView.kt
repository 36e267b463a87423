/*
 * Shows a scrolling list of currency transactions that arrive as batches from an injected
 * observable. The view subscribes as soon as it is built, drops the subscription when it leaves
 * the window and subscribes again when it returns. Each batch goes to the inner adapter, which
 * either replaces, prepends to or appends to its list and then redraws every row. Each row shows
 * the transaction description and a relative time, and a row click is routed through the holder to
 * the enclosing view.
 */
package com.rensavik.android.product.honey.purchase

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.models.net.product.currency.CurrencyTransaction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class HoneyActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val activityListener: HoneyActivityListener,
    val activityObservable: Observable<HoneyTransactionsUpdate>
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up again on every access, so it can only be read after the layout has been inflated
     * into this view.
     */
    private val honeyActivityList: RecyclerView get() = findViewById(R.id.honeyActivityList)


    private lateinit var activityAdapter: HoneyActivityAdapter

    private var activitySubscription: Disposable? = null

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Must run before the adapter is attached, because the list lookup above needs the
        // inflated layout.
        inflate(context, R.layout.layout_honey_activities, this)

        activityAdapter = HoneyActivityAdapter()
        honeyActivityList.adapter = activityAdapter

        subscribeActivities()
    }

    private fun subscribeActivities() {
        activitySubscription = activityObservable
            .subscribeBy(onError = {
                // Errors are ignored.
            }, onNext = {
                activityAdapter.updateActivities(it)
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check is true when no subscription exists or the old one is disposed. The
        // subscription made during construction is still live on the first attach, so it is not
        // doubled.
        if (activitySubscription?.isDisposed != false) {
            subscribeActivities()
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops batches from reaching the adapter while the view is detached; the
        // next attach subscribes again.
        activitySubscription?.dispose()
        super.onDetachedFromWindow()
    }

    private fun onActivitySelected(activity: CurrencyTransaction) {

    }

    interface HoneyActivityListener {

    }

    /**
     * When refresh is true, the adapter clears its current rows before adding transactions.
     */
    class HoneyTransactionsUpdate(val transactions: List<CurrencyTransaction>, val refresh: Boolean)

    inner class HoneyActivityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var ACTIVITY_ITEM_TYPE = 0

        private val honeyActivities: MutableList<CurrencyTransaction> = mutableListOf()

        /**
         * After a refresh the list is empty, so there is no first time to compare and the batch is
         * appended. Otherwise, if the current top is updated at 10:00 and the new batch starts at
         * 10:05, the batch goes to the top. A batch starting at 9:50, or with a null time, goes to
         * the end.
         */
        fun updateActivities(activityUpdate: HoneyTransactionsUpdate) {
            if (activityUpdate.refresh) {
                honeyActivities.clear()
            }

            // Transactions newer than the current first one go to the top; others are appended.
            val firstUpdate = honeyActivities.firstOrNull()?.updated
            val secondUpdate = activityUpdate.transactions.firstOrNull()?.updated
            if (firstUpdate != null && true == secondUpdate?.isAfter(firstUpdate)) {
                honeyActivities.addAll(0, activityUpdate.transactions)
            } else {
                honeyActivities.addAll(activityUpdate.transactions)
            }
            // Every row is rebound, because inserts can happen at index 0 as well as at the end.
            notifyDataSetChanged()
        }

        /**
         * Every row reports the same view type, so onCreateViewHolder always builds the same
         * holder.
         */
        override fun getItemViewType(position: Int) = ACTIVITY_ITEM_TYPE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                else -> HoneyActivityViewHolder(parent)
            }

        override fun getItemCount(): Int = honeyActivities.size

        private fun getActivityForListIndex(listIndex: Int): CurrencyTransaction? {
            // Indexing the list directly throws for a position outside its size rather than
            // returning null.
            return honeyActivities[listIndex]
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HoneyActivityViewHolder) {
                val activity = getActivityForListIndex(position)
                activity?.let { holder.bind(it) }
            }
        }
    }

    private inner class HoneyActivityViewHolder(parent: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_honey_activity, parent, false)
    ) {

        fun bind(honeyActivity: CurrencyTransaction) {
            itemView.setOnClickListener {
                productSelectedAction(honeyActivity)
            }
            itemView.findViewById<TextView>(R.id.activityDescription).text = honeyActivity.description

            // The minimum resolution of 0 lets the text read in seconds for very recent
            // transactions. The time is measured against the device clock at bind time.
            itemView.findViewById<TextView>(R.id.activityTime).text = DateUtils.getRelativeTimeSpanString(
                honeyActivity.updated.toInstant().toEpochMilli(),
                System.currentTimeMillis(),
                0
            )
        }

        fun deselectedAnimation() {

        }

        fun selectedAnimation() {

        }

        fun productSelectedAction(honeyActivity: CurrencyTransaction) {
            onActivitySelected(honeyActivity)

        }
    }

}
