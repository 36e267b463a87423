/*
 * Binds one lockable gift product into a grid cell. It sets the cell background (depending on
 * select mode), the currency icon, and then either a promotion pill for unlocked gifts or lock
 * indicators for locked ones. The holder owns an optional countdown timer that writes into the
 * description view. Every bind cancels that timer first, so a recycled cell stops showing the
 * previous product's countdown. Click handling is wired in init, and the long-click and batch
 * helpers hand the bound item to listeners passed in by the caller.
 */
package io.wondrous.sns.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.meetme.util.android.Displays
import com.meetme.util.time.SnsClock
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.ProductLockReason
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsProductPromotion.TYPE as Type
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.gifts.SendLimitation
import io.wondrous.sns.economy.LockableVideoGiftProduct
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.data.LongClickAndHoldCallback
import io.wondrous.sns.util.extensions.getColor
import io.wondrous.sns.util.extensions.getString
import java.text.NumberFormat
import java.util.Locale
import sns.core.R

class GiftProductViewHolder(
    private val clock: SnsClock,
    view: View,
    imageLoader: SnsImageLoader,
    listener: OnProductClickListener<LockableVideoGiftProduct>,
    @IdRes appCurrencyValueTv: Int,
    @IdRes realWorldCostTv: Int,
    @IdRes descriptionTv: Int,
    @IdRes productIv: Int,
    @IdRes vipPillTv: Int,
    @IdRes lockIcon: Int,
    @IdRes lockRequirement: Int
) : ProductAdapter.ProductHolder<LockableVideoGiftProduct>(
    view,
    imageLoader,
    listener,
    appCurrencyValueTv,
    realWorldCostTv,
    descriptionTv,
    productIv
) {

    /**
     * Read only during bind, so a change to select mode or to the selected SKUs shows after the
     * cell is bound again.
     */
    var config: GiftAdapter.Config = GiftAdapter.Config()

    /**
     * These optional views are used only through safe calls below, so a layout without them is
     * tolerated.
     */
    private val vipPill = view.findViewById<ImageView>(vipPillTv)
    private val lockRequirement = view.findViewById<TextView>(lockRequirement)
    private val lockIcon = view.findViewById<View>(lockIcon)
    /**
     * Formats the remaining send count with the device locale's grouping, for example 1234 becomes
     * "1,234" in a US locale.
     */
    private val remainingSendCountFormatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    /**
     * Kept so the next bind can cancel the timer before the holder shows another product.
     */
    var countDownTimer: CountDownTimer? = null

    /** A click on the gift tells the listener which product it was, once one is bound. */
    private fun onClick(view: View) {
        // A click with no bound item is ignored.
        item?.let { onItemClickListener.onProductClicked(it) }
    }

    /** A long click tells the listener about the bound product; true when one was bound. */
    fun callOnLongClickListener(listener: OnProductLongClickListener<LockableVideoGiftProduct>): Boolean {
        // Returns false without calling the listener when nothing is bound.
        val product = item ?: return false
        listener.onProductLongClicked(product)
        return true
    }

    /** The hold callback of batch gifting: holding starts it for the bound product, releasing stops it. */
    fun callOnBatchClickListener(listener: OnGiftBatchListener<LockableVideoGiftProduct>): LongClickAndHoldCallback =
        object : LongClickAndHoldCallback {
            override fun onHoldStart() {
                item?.let { listener.startBatchGifting(it) }
            }

            override fun onHoldFinished() {
                // Stop is forwarded even when no item is bound, so a hold that ends after
                // unbinding still ends the batch.
                listener.stopBatchGifting()
            }
        }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        // Cleared after cancelling so the next bind does not keep a finished timer around.
        countDownTimer = null
    }

    /**
     * These three drawables are built once per holder and reused on every bind; only their paint
     * colours change.
     */
    private val contentShapeDrawable: ShapeDrawable
    private val maskShapeDrawable: ShapeDrawable
    private val promotionBgDrawable: ShapeDrawable

    init {
        clickableView.setOnClickListener { onClick(it) }

        val resources = clickableView.context.resources
        val cornerRadius = resources.getDimension(R.dimen.sns_gift_menu_item_bg_corner_radius)

        // The eight radii are the x and y pairs for all four corners, and null inner parts give a
        // filled rounded rectangle.
        val shape = RoundRectShape(FloatArray(8) { cornerRadius }, null, null)
        contentShapeDrawable = ShapeDrawable(shape)
        // The mask limits the ripple to the rounded shape, and its colour only needs to be opaque.
        maskShapeDrawable = ShapeDrawable(shape).apply { paint.color = Color.LTGRAY }

        val promotionCornerRadius = resources.getDimension(R.dimen.sns_gift_menu_promotion_corner_radius)
        val bgShape = RoundRectShape(FloatArray(8) { promotionCornerRadius }, null, null)
        promotionBgDrawable = ShapeDrawable(bgShape)
    }

    override fun bind(item: LockableVideoGiftProduct, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)
        // Cancelled before anything else so the old product's timer cannot overwrite the
        // description being set below.
        cancelCountDownTimer()
        val product = item.product

        // In select mode, selected SKUs get the themed separator colour and all other cells are
        // transparent. Outside select mode, the product's own background colour is used.
        val backgroundColor = if(config.isSelectMode) {
            if(item.product.productSku in config.selectedSkus) {
                getColor(
                    context.resolveAttribute(
                        sns.common.ui.R.attr.snsGiftMenuSeparatorColor,
                        0
                    )
                )
            } else {
                Color.TRANSPARENT
            }
        } else {
            item.product.backgroundColor
        }
        contentShapeDrawable.paint.color = backgroundColor
        // A new ripple is created on every bind and wraps the shared content and mask drawables.
        clickableView.background = RippleDrawable(
            ColorStateList.valueOf(Color.LTGRAY),
            contentShapeDrawable, maskShapeDrawable
        )

        // A null icon id gives a null drawable, which clears any icon left from an earlier bind.
        val drawable = item.product.currencyIconResourceId?.let {
            ContextCompat.getDrawable(context, it)
        }
        appCurrencyValue.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val isUnlocked = item.isUnlocked
        // True only for a Locked state whose reason is SUBSCRIPTION; any other state gives false.
        val isLockedWithSubscription = (item.lockedState as? UnlockableProductState.Locked)?.reason == ProductLockReason.SUBSCRIPTION
        // Any non-empty item name is treated as a level lock, and that name is shown as the
        // requirement text.
        val isLockedWithLevel = item.name.isNotEmpty()

        if (isUnlocked) {
            lockIcon?.isVisible = false
            if (product.isOnboardingGift) {
                // An onboarding gift replaces the price with an uppercase "free" label and drops
                // the currency icon set above.
                appCurrencyValue.setCompoundDrawables(null, null, null, null)
                val freeText = itemView.context.getString(R.string.sns_live_gifts_free).uppercase(Locale.getDefault())
                appCurrencyValue.text = freeText
                appCurrencyValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.sns_live_onboarding_first_free_gift_tooltip_color))
            }
            description?.run {
                when (product.promotion.type) {
                    Type.CUSTOM -> {
                        val text = product.promotion.text
                        val textLength = text?.length ?: 0
                        // Custom text is shown only when it has 1 to 8 characters. A 9-character
                        // text hides the pill and leaves the old text in place. A null text gives
                        // length 0 and hides the pill.
                        isVisible = textLength in 1..TEXT_PROMOTION_MAX_LENGTH
                        if (text != null && textLength <= TEXT_PROMOTION_MAX_LENGTH) {
                            this.text = text
                            setTextColor(product.promotion.textColor)
                            promotionBgDrawable.paint.color = product.promotion.backgroundColor
                            background = promotionBgDrawable
                        }
                    }
                    Type.TIMER -> {
                        // A null expiration time leaves the description exactly as the previous
                        // bind left it.
                        product.expirationTime?.let { expirationTime ->
                            isVisible = true
                            setTextColor(product.promotion.textColor)
                            promotionBgDrawable.paint.color = product.promotion.backgroundColor
                            background = promotionBgDrawable
                            // For example, an expiration 10,000 ms ahead of the clock starts a
                            // timer for 10,000 ms.
                            val timeRemaining = expirationTime - clock.currentTime()
                            if (timeRemaining > 0L) {
                                cancelCountDownTimer()
                                countDownTimer = GiftCountDownTimer(timeRemaining, this@GiftProductViewHolder).also {
                                    it.start()
                                }
                            } else {
                                // Already expired, so the ended text is shown at once and no timer
                                // is started.
                                text = getString(sns.common.ui.R.string.sns_common_ended)
                            }
                        }
                    }
                    Type.SEND_LIMITED -> {
                        // Only a Limited send limitation shows the remaining count; any other
                        // limitation hides the pill.
                        when(val limitation = product.sendLimitation) {
                            is SendLimitation.Limited -> {
                                setBackgroundResource(R.drawable.sns_gift_text_pill_send_limitation)
                                val remainingText = remainingSendCountFormatter.format(limitation.count)
                                text = remainingText
                                isVisible = true
                            }
                            else -> {
                                isVisible = false
                            }
                        }
                    }
                    else -> {
                        // Other promotion types are mapped to their resources. The background,
                        // drawables and padding are applied even for PROMOTION_NONE, but the title
                        // and visibility are set only for real promotions.
                        val promotion = PromotionResources.fromType(product.promotion.type)
                        setBackgroundResource(promotion.bgResource)
                        setCompoundDrawablesWithIntrinsicBounds(
                            promotion.compoundDrawablesLeft,
                            promotion.compoundDrawablesTop,
                            promotion.compoundDrawablesRight,
                            promotion.compoundDrawablesBottom
                        )
                        // The padding is stored in dp and converted to pixels for this view's
                        // density.
                        compoundDrawablePadding = Displays.dpToPixel(
                            itemView.context,
                            promotion.compoundDrawablePadding
                        ).toInt()
                        if (promotion != PromotionResources.PROMOTION_NONE) {
                            setText(promotion.title)
                            isVisible = promotion.isVisible
                        }
                    }
                }
            }
        } else {
            // A locked gift shows the lock icon and hides the promotion and the price; some
            // branches below show them again.
            lockIcon?.isVisible = true
            description?.isVisible = false
            appCurrencyValue.isVisible = false
            // A VIP tier above zero takes precedence over the subscription and level checks. Each
            // known tier picks its own badge, and an unknown tier hides the pill.
            if (product.vipTier > 0L) {
                vipPill?.run {
                    when (product.vipTier) {
                        SnsBadgeTier.TIER_1.tier -> {
                            setBackgroundResource(sns.vip.res.R.drawable.sns_ic_live_vip_green_16)
                            isVisible = true
                        }
                        SnsBadgeTier.TIER_2.tier -> {
                            setBackgroundResource(sns.vip.res.R.drawable.sns_ic_live_vip_purple_16)
                            isVisible = true
                        }
                        SnsBadgeTier.TIER_3.tier -> {
                            setBackgroundResource(sns.vip.res.R.drawable.sns_ic_live_vip_black_16)
                            isVisible = true
                        }
                        SnsBadgeTier.TIER_4.tier -> {
                            setBackgroundResource(sns.vip.res.R.drawable.sns_ic_live_vip_boss_16)
                            isVisible = true
                        }
                        else -> {
                            isVisible = false
                        }
                    }
                }
            } else {
                when {
                    isLockedWithSubscription -> {
                        // A subscription lock shows the price again and hides the level
                        // requirement. Only an EXCLUSIVE promotion brings the description pill
                        // back.
                        appCurrencyValue.isVisible = true
                        lockRequirement?.isVisible = false
                        description?.run {
                            val type = product.promotion.type
                            if (type == Type.EXCLUSIVE) {
                                val promotion = PromotionResources.fromType(type)
                                isVisible = promotion.isVisible
                                setText(promotion.title)
                                setBackgroundResource(promotion.bgResource)
                            }
                        }
                    }
                    isLockedWithLevel -> {
                        lockRequirement?.run {
                            // The requirement text is the item's name, shown beside the lock icon.
                            text = item.name
                            isVisible = true
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The longest custom promotion text that is still shown, counted in characters.
         */
        private const val TEXT_PROMOTION_MAX_LENGTH = 8
    }
}
