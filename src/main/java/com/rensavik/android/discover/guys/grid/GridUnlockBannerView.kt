/*
 * Shows one of three panels above a member grid: a locked panel offering a honey purchase or
 * premium, an unlocked panel with a countdown, or a fallback that promotes premium when honey
 * can't be offered. bind picks the panel from the entitlement and from the paywall derived from
 * memberListId, then fills the locked panel asynchronously from ProductInteractor, with clicks
 * routed to the GridItemComposable listener. One Handler drives the once-a-second countdown; its
 * pending callbacks are cleared in the locked case and before each new countdown starts.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.android.models.net.product.currency.isNotExpired
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_plan.membership.unlockGridTitleAndCta
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.getPaywallName
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.views.honey.TextWithImageView
import com.rensavik.commons.extensions.clickAnim
import com.rensavik.commons.feature.discover.MemberListId
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class GridUnlockBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_members_grid_unlock_guys, this)
    }

    var memberListId: MemberListId? = null
    val productInteractor: ProductInteractor = HornetApiClientImpl.getInstance(context).productInteractor

    val noHoneyContainer: ViewGroup = findViewById(R.id.noHoneyContainer)
    val rewardTitle: TextView = findViewById(R.id.rewardTitle)
    val rewardAction: TextView = findViewById(R.id.rewardAction)

    val gridLockedContainer: ViewGroup = findViewById(R.id.gridLockedContainer)
    val unlockGuysDescription: TextView = findViewById(R.id.unlockGuysDescription)
    val purchaseEntitlement: TextWithImageView = findViewById(R.id.purchaseEntitlement)
    val purchasePremium: TextWithImageView = findViewById(R.id.purchasePremium)

    val gridUnlockedContainer: ViewGroup = findViewById(R.id.gridUnlockedContainer)
    val unlockedTimer: TextView = findViewById(R.id.unlockedTimer)

    private val handler = Handler()

    /**
     * Recomputed on every read from memberListId; it is null when there is no id, no shop product,
     * or the paywall is disabled.
     */
    private val honeyPaywall get() = memberListId?.let { HoneyPaywall(getPaywallName(it)) }
        .takeIf { it?.honeyShopProduct != null && it.enabled }

    fun bind(
        id: MemberListId?,
        entitlement: Entitlement?,
        actionListener: DiscoverGuysGridComposeFragment.GridItemComposable
    ) {
        memberListId = id

        // The locked panel shows when there is no entitlement, when its feature differs from the
        // current paywall's feature (compared with null when no paywall exists), or when it has
        // expired.
        if (entitlement == null || entitlement.feature != honeyPaywall?.feature || !entitlement.isNotExpired) {
            memberListId = id
            gridLockedContainer.visibility = View.VISIBLE
            gridUnlockedContainer.visibility = View.GONE
            noHoneyContainer.visibility = View.GONE

            // Stops any countdown left over from an earlier unlocked bind, since this view can be
            // rebound.
            handler.removeCallbacksAndMessages(null)
            honeyPaywall?.let {
                productInteractor.getHoneyShopProduct(it.productId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { honeyNotAvailable(actionListener) },
                        onSuccess = { product ->

                            unlockGuysDescription.text = product.description

                            purchaseEntitlement.setImageAsset(product.imageId)
                            purchaseEntitlement.setButtonText(
                                when {
                                    // Picks the button text by price: 100 or more uses button_0
                                    // with the raw price, a decimal price uses button_2, and
                                    // anything else uses button_1 with a currency-formatted price,
                                    // so a price of 150 takes the first branch.
                                    product.price >= 100 -> context.getString(
                                        R.string.discover_unlock_purchase_honey_button_0,
                                        product.price
                                    )
                                    product.price.isDecimal -> context.getString(
                                        R.string.discover_unlock_purchase_honey_button_2,
                                        product.price
                                    )
                                    else -> context.getString(
                                        R.string.discover_unlock_purchase_honey_button_1,
                                        productInteractor.formatToCurrency(product.price)
                                    )
                                }
                            )
                            purchaseEntitlement.setOnClickListener { view ->
                                actionListener.onItemClick(honeyPaywall)
                                view.clickAnim()
                            }
                        }
                    )
            }

            // With no paywall nothing is fetched, so the fallback is shown here; otherwise it only
            // appears through the fetch's onError.
            if (honeyPaywall == null) {
                honeyNotAvailable(actionListener)
            }

            purchasePremium.setOnClickListener {
                actionListener.promptPremium()
                it.clickAnim()
            }
        } else {
            gridUnlockedContainer.visibility = View.VISIBLE
            gridLockedContainer.visibility = View.GONE
            noHoneyContainer.visibility = View.GONE
            // No timer is drawn when diffExpiresAt is null, and the unlocked panel keeps whatever
            // text the timer had.
            entitlement.diffExpiresAt?.let { end ->
                setTimerDisplay(end)
                handler.removeCallbacksAndMessages(null)
                // The first value is drawn at once, and ticking starts one second later.
                handler.postDelayed({ scheduleTimerTick(end) }, 1000)
            }
        }
    }

    fun honeyNotAvailable(actionListener: DiscoverGuysGridComposeFragment.GridItemComposable) {
        noHoneyContainer.visibility = View.VISIBLE
        gridLockedContainer.visibility = View.GONE
        gridUnlockedContainer.visibility = View.GONE
        // A premium plan level of exactly 1 picks the title and call to action; with no client or
        // plan the flag is false.
        val (title, cta) = unlockGridTitleAndCta(SimpleDi.client()?.premiumPlan?.level == 1)
        rewardTitle.setText(title)

        rewardAction.setText(cta)
        rewardAction.isAllCaps = false
        rewardAction.setOnClickListener {
            actionListener.promptPremium()
        }
    }

    // Refreshes the countdown once per second until it runs out.
    private fun scheduleTimerTick(end: ZonedDateTime) {
        // Rescheduling stops once the remaining time reaches zero or less, leaving the last value
        // on screen.
        if (setTimerDisplay(end)) {
            honeyPaywall
            return
        }
        // Clearing before posting keeps at most one tick pending.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ scheduleTimerTick(end) }, 1000)
    }

    fun setTimerDisplay(end: ZonedDateTime): Boolean {
        // Whole seconds from now to end, for example 3725 gives 3725/3600 = 1 hour, 3725/60 % 60 =
        // 2 minutes and 3725 % 60 = 5 seconds, shown as "01:02:05".
        val until = ZonedDateTime.now().until(end, ChronoUnit.SECONDS)
        val hoursLeft = until.toInt() / 3600
        val minutesLeft = until.toInt() / 60 % 60
        val secondsLeft = until.toInt() % 60
        unlockedTimer.text = "${String.format("%02d", hoursLeft)}:${String.format("%02d", minutesLeft)}:${
            String.format(
                "%02d",
                secondsLeft
            )
        }"
        // True means the countdown has ended, which scheduleTimerTick uses to stop.
        return until <= 0L
    }
}
