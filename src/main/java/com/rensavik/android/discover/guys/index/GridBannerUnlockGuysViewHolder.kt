/*
 * Renders one grid cell that offers to unlock more members, showing one of three containers:
 * locked (a honey price plus a premium button), unlocked (a countdown to the entitlement's expiry)
 * or no-honey (a premium-only offer). The public bind shows the unlocked state when the
 * entitlement's feature matches the current list's paywall. Otherwise it shows the locked state,
 * which fetches the shop product asynchronously and falls back to no-honey on error, when there is
 * no paywall, or when remote config disables the product. The countdown is a Handler task that
 * reposts itself every second, tracked by timeTicking.
 */
package com.rensavik.android.discover.guys.index

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.core.AdAdapterClickListener
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.getPaywallName
import com.rensavik.android.models.net.product.PaywallView
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.TimeFormattingUtil
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.views.honey.TextWithImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The defaults take the product interactor from the API client singleton and inflate the cell with
 * attachToRoot false, so the parent list attaches the view itself.
 */
class GridBannerUnlockGuysViewHolder(
        parent: ViewGroup,
        private val productInteractor: ProductInteractor = HornetApiClientImpl.getInstance(parent.context).productInteractor,
        itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_members_grid_unlock_guys, parent, false)
) : BaseViewHolder(itemView), PaywallView {

    private val noHoneyContainer = itemView.findViewById<ViewGroup>(R.id.noHoneyContainer)
    private val rewardTitle = itemView.findViewById<TextView>(R.id.rewardTitle)
    private val rewardAction = itemView.findViewById<TextView>(R.id.rewardAction)
    private val gridLockedContainer = itemView.findViewById<ViewGroup>(R.id.gridLockedContainer)
    internal val unlockGuysDescription = itemView.findViewById<TextView>(R.id.unlockGuysDescription)
    internal val purchaseEntitlement = itemView.findViewById<TextWithImageView>(R.id.purchaseEntitlement)
    private val purchasePremium = itemView.findViewById<TextWithImageView>(R.id.purchasePremium)
    private val gridUnlockedContainer = itemView.findViewById<ViewGroup>(R.id.gridUnlockedContainer)
    private val unlockedTimer = itemView.findViewById<TextView>(R.id.unlockedTimer)
    var memberListId: MemberListId? = null
    /**
     * It is created without a looper argument, so it posts to the looper of the thread that builds
     * the holder, and every countdown tick runs there.
     */
    private val handler = Handler()

    // Paywall of the current list, or null when it has no shop product or is disabled
    internal val honeyPaywall get() = memberListId?.let { HoneyPaywall(it.getPaywallName()) }?.run{ if(honeyShopProduct == null || !enabled) null else this }

    /**
     * True while a countdown is scheduled. Writing false cancels any pending tick, but writing
     * true schedules nothing by itself.
     */
    private var timeTicking = false
        set(value) {
            if(value == false) {
                clearHandler()
            }
            field = value
    }

    /**
     * The list id is stored first because honeyPaywall is derived from it, both in the feature
     * comparison and in either branch.
     */
    fun bind(memberListId: MemberListId?, entitlement: Entitlement?, listener: AdAdapterClickListener<Any?>) {
        this.memberListId = memberListId
        when {
            entitlement != null && entitlement.feature == honeyPaywall?.feature ->
                bind(entitlement)
            else -> bind(memberListId, listener)
        }
    }

    /**
     * Resets to the locked state and stops the countdown before the asynchronous load, so a
     * recycled holder does not keep showing an earlier timer while the request is pending.
     */
    private fun bind(memberListId: MemberListId?, listener: AdAdapterClickListener<Any?>) {
        timeTicking = false
        this.memberListId = memberListId
        gridLockedContainer.visibility = View.VISIBLE
        gridUnlockedContainer.visibility = View.GONE
        noHoneyContainer.visibility = View.GONE

        clearHandler()

        // Each read of honeyPaywall builds a new HoneyPaywall from memberListId. The request runs
        // only when that paywall has a shop product and is enabled, and results are observed on
        // the main thread because they update views.
        honeyPaywall?.run {
            productInteractor
                    .getHoneyShopProduct(productId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { honeyNotAvailable(listener) },
                            onSuccess = {
                                val honeyShopConfig =
                                        FirebaseRemoteConfigHelper.HoneyShopConfig.getHoneyShopProduct(this.paywallId)
                                if (honeyShopConfig == null || !honeyShopConfig.enabled) {
                                    // Even after a successful fetch, a missing or disabled
                                    // remote-config shop entry switches the cell to the no-honey
                                    // state.
                                    honeyNotAvailable(listener)
                                } else {
                                    unlockGuysDescription.text = itemView.context.getString(
                                            R.string.guys_unlock_grid_description,
                                            TimeFormattingUtil.secondsToLocalisedDuration(itemView.context, it.expiryTime)
                                    )
                                    purchaseEntitlement.visibility = View.VISIBLE
                                    purchaseEntitlement.setText(it.price.toString())
                                    purchaseEntitlement.setOnClickListener {
                                        // honeyPaywall is read at click time, so the reported item
                                        // reflects memberListId when tapped, not when bound.
                                        listener.onItemClick(honeyPaywall)
                                        it.clickAnim()
                                    }
                                }
                            }
                    )
        }
        // When there is no paywall, no request is made, so the no-honey state is shown
        // synchronously here.
        if (honeyPaywall == null) honeyNotAvailable(listener)

        // The premium button is wired on every locked bind, whatever the outcome of the product
        // request.
        purchasePremium.setOnClickListener {
            listener.onItemClick(MembersGridFragment.RewardVideoItem)
            it.clickAnim()
        }

    }
    /**
     * Shows the fallback offer and stops any countdown. Its action reports RewardVideoItem, the
     * same item the premium button sends.
     */
    internal fun honeyNotAvailable(listener: AdAdapterClickListener<Any?>) {
            timeTicking = false
            noHoneyContainer.visibility = View.VISIBLE
            gridLockedContainer.visibility = View.GONE
            gridUnlockedContainer.visibility = View.GONE
            rewardTitle.setText(R.string.paywall_unlock_guys_title)
            rewardAction.setText(R.string.paywall_unlock_by_going_premium)
            rewardAction.setOnClickListener { listener.onItemClick(MembersGridFragment.RewardVideoItem) }
    }

    private fun bind(entitlement: Entitlement) {
        if (entitlement.feature == honeyPaywall?.feature) {
            gridUnlockedContainer.visibility = View.VISIBLE
            gridLockedContainer.visibility = View.GONE
            noHoneyContainer.visibility = View.GONE

            // Skipping when a countdown is already running keeps a rebind with the same
            // entitlement from restarting the loop. The first render happens immediately, before
            // the one-second delay.
            if (!timeTicking) {
                setTimerDisplay(entitlement.diffExpiresAt)
                timerAnimation(entitlement.diffExpiresAt)
            }
            timeTicking = true
        }
    }

    /**
     * Formats as hours:minutes:seconds with hours uncapped; for example, 3725 gives 01:02:05 and
     * 90000 gives 25:00:00.
     */
    private fun formatSecondsToTimerDisplay(seconds: Int): String {
        val secondsString = String.format("%02d", (seconds) / 3600)
        val minutesString = String.format("%02d", (seconds) / 60 % 60)
        val millisecondsString = String.format("%02d", (seconds) % 60)
        return "$secondsString:$minutesString:$millisecondsString"
    }

    private fun setTimerDisplay(expires: ZonedDateTime): Boolean {
        // Whole seconds from now until expiry, truncated; a past expiry gives zero or a negative
        // count.
        val remainingDuration = ZonedDateTime.now().until(expires, ChronoUnit.SECONDS)
        unlockedTimer.text = formatSecondsToTimerDisplay(remainingDuration.toInt())
        // Returns true once expired, which ends the loop in timerAnimation.
        return (remainingDuration <= 0L)
    }

    private fun clearHandler() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing first keeps at most one tick pending. Each tick redraws and reposts itself one
     * second later until setTimerDisplay reports expiry, then it resets timeTicking.
     */
    private fun timerAnimation(expires: ZonedDateTime) {
        clearHandler()
        handler.postDelayed({
            if (setTimerDisplay(expires))
                timeTicking = false
            else
                timerAnimation(expires)
        }, 1000)
    }
}
