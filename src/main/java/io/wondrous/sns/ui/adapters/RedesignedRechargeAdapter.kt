/*
 * Adapts payment products into recharge-menu cells, picking a grid or list layout, and a promoted
 * variant of each, per item. Each bind fills in the text views, then clones the cell's
 * ConstraintLayout into a ConstraintSet. It moves views according to the
 * RechargeMenuPlacementModifiers and applies the set back. The list holder overrides the same
 * hooks to place views relative to the price view instead of the container edges. An optional
 * Lottie idle animation is scheduled after a configured delay. The adapter records product ids
 * whose animation has started so that each product plays it only once per adapter instance.
 */
package io.wondrous.sns.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.meetme.util.androidx.constraintlayout.connectParentBottom
import com.meetme.util.androidx.constraintlayout.connectParentTop
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.config.HorizontalPosition
import io.wondrous.sns.data.config.VerticalPosition
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.economy.IdleAnimationSetting
import io.wondrous.sns.economy.RechargeMenuPlacementModifiers
import io.wondrous.sns.ui.views.SnsLightningDealTimerView
import io.wondrous.sns.util.extensions.getContext
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import java.text.NumberFormat
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import sns.payments.recharge.R

/**
 * isListLayout is fixed for the adapter's life, so every item uses either the list layouts or the
 * grid layouts. Only the promoted flag varies per item.
 */
class RedesignedRechargeAdapter(
    private val isListLayout: Boolean,
    private val itemClickListener: OnProductClickListener<PaymentProduct>,
    imageLoader: SnsImageLoader,
    private val isFormatProductValueEnabled: Boolean,
    private val placementModifiers: RechargeMenuPlacementModifiers = RechargeMenuPlacementModifiers(),
    private val idleAnimationSetting: IdleAnimationSetting
) : ProductAdapter<PaymentProduct, RedesignedRechargeAdapter.RechargeViewHolder>(imageLoader) {

    /**
     * Layout resource ids double as view types, so getItemViewType and onCreateViewHolder must
     * stay in step with these four constants.
     */
    companion object {
        private val LAYOUT_GRID = R.layout.sns_payment_item_redesign
        private val LAYOUT_GRID_PROMOTED = R.layout.sns_payment_promoted_item_redesigned
        private val LAYOUT_LIST = R.layout.sns_payment_item_redesign_list
        private val LAYOUT_LIST_PROMOTED = R.layout.sns_payment_promoted_item_redesign_list
    }

    /**
     * Holds the ids of products whose idle animation has actually started. An id is added inside
     * the delayed runnable, not at scheduling time, so a cell recycled before the delay runs can
     * schedule the animation again on its next bind.
     */
    private val animatedProductIdSet: LinkedHashSet<String> = LinkedHashSet()

    /**
     * The item is cast to PaymentProduct and asserted non-null, so a null or foreign item at this
     * position throws. For example, a promoted item in list mode yields LAYOUT_LIST_PROMOTED.
     */
    @LayoutRes
    override fun getItemViewType(position: Int): Int =
        (getItem(position)!! as PaymentProduct).isPromoted().let { isPromoted ->
            when {
                isListLayout && isPromoted -> LAYOUT_LIST_PROMOTED
                isListLayout -> LAYOUT_LIST
                isPromoted -> LAYOUT_GRID_PROMOTED
                else -> LAYOUT_GRID
            }
        }

    /**
     * The promoted and plain layouts share a holder class; only list versus grid changes the
     * class. Any view type not produced by getItemViewType ends in error().
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): RechargeViewHolder {
        return when(viewType) {
            LAYOUT_GRID -> RechargeViewHolder(inflateView(viewType, parent), isFormatProductValueEnabled)
            LAYOUT_LIST -> RechargeListViewHolder(inflateView(viewType, parent), isFormatProductValueEnabled)
            LAYOUT_GRID_PROMOTED -> RechargeViewHolder(inflateView(viewType, parent), isFormatProductValueEnabled)
            LAYOUT_LIST_PROMOTED -> RechargeListViewHolder(inflateView(viewType, parent), isFormatProductValueEnabled)
            else -> error("Unknown viewType: $viewType")
        }
    }

    /**
     * Recycling stops a running Lottie animation and drops its composition. It also removes the
     * pending start runnable, so a delayed animation never starts on a cell that now shows a
     * different product.
     */
    override fun onViewRecycled(holder: RechargeViewHolder) {
        when (holder) {
            is RechargeViewHolder -> {
                with (holder.idleAnimationView) {
                    if (isAnimating) {
                        cancelAnimation()
                        (drawable as? LottieDrawable)?.clearComposition()
                    }
                }
                holder.startIdleAnimationRunnable?.let { holder.idleAnimationView.removeCallbacks(it) }
            }
        }
    }

    /**
     * Holds the grid-cell behaviour. Its open methods are the hooks that RechargeListViewHolder
     * overrides; bind calls them in a fixed order. The resource ids passed to ProductHolder are
     * the price, cost, upsell and image views that the base class exposes.
     */
    open inner class RechargeViewHolder(view: View, isFormatProductValueEnabled: Boolean = false) :
        ProductAdapter.ProductHolder<PaymentProduct>(
            view,
            imageLoader,
            itemClickListener,
            R.id.sns_recharge_item_currency_amount,
            R.id.sns_recharge_item_cost,
            R.id.sns_recharge_item_upsell,
            R.id.sns_recharge_item_image
        ) {

        protected val rechargeItemContainer: ConstraintLayout = view.findViewById(R.id.sns_recharge_item_container)
        /**
         * A single ConstraintSet is reused for every bind of this holder. It is re-cloned from the
         * container each time before being edited.
         */
        protected val constraintSet = ConstraintSet()
        /**
         * Used by connectViews to align a view's left and right edges with its target.
         */
        protected val commonSideConstraints = intArrayOf(ConstraintSet.LEFT, ConstraintSet.RIGHT)
        protected val valueAdd: TextView = view.findViewById(R.id.sns_recharge_item_value_add)
        protected val strikethroughView: TextView = view.findViewById(R.id.sns_recharge_item_strikethrough)
        protected val percentageOffView: TextView = view.findViewById(R.id.sns_recharge_item_percentage_off)
        /**
         * The lightning-deal views are nullable because not every inflated layout has to contain
         * them. Every use goes through a null check.
         */
        protected val lightningDealTimerView: SnsLightningDealTimerView? =
            view.findViewById(R.id.sns_recharge_item_lightning_deal_timer)
        protected val lightningDealTimerBackgroundView: View? =
            view.findViewById(R.id.sns_recharge_item_lightning_deal_timer_background)
        val idleAnimationView: LottieAnimationView =
            view.findViewById(R.id.sns_recharge_item_idle_animation)
        /**
         * Scales the price view's size into the idle animation's size. For example, a 100×40 px
         * price view gives a 140×95 px animation (40 × 2.38 = 95.2, truncated).
         */
        protected open val widthMultiplyCoefficient = 1.4f
        protected open val heightMultiplyCoefficient = 2.38f
        /**
         * The runnable currently posted for this holder. It is kept so that onViewRecycled can
         * cancel it.
         */
        var startIdleAnimationRunnable: Runnable? = null

        /**
         * Image options show product art centred inside its bounds, with a coin drawable on load
         * errors.
         */
        init {
            imageOptions = SnsImageLoader.Options(SnsImageLoader.Options.Builder().apply {
                centerInside = true
                errorDrawable = R.drawable.sns_group_coins
            })
            // A locale-aware formatter is installed only when value formatting is enabled and none
            // is set yet. This means an existing formatter is never replaced.
            if (isFormatProductValueEnabled && currencyFormatter == null) {
                currencyFormatter = NumberFormat.getInstance(Locale.getDefault())
            }
        }

        /**
         * The displayed price is the exchange value's amount, converted with toInt().
         */
        final override fun getPriceToDisplay(product: PaymentProduct): Int = product.exchangeValue.amount.toInt()

        /**
         * On the grid, upsell text is hidden while a lightning deal is active. The timer takes the
         * same gridUpsellPosition slot, as isLightningDealTimerVisible and
         * updateLightningDealPlacement show.
         */
        override fun isUpsellTextVisible(item: PaymentProduct): Boolean {
            val hasUpsell = !item.upsellText.isNullOrEmpty()
            return hasUpsell && item.lightningDealExpireAt == null && placementModifiers.gridUpsellPosition.isVisible()
        }

        /**
         * Order matters here. Text and visibility are set first, then all constraint edits happen
         * on one cloned set, then the idle animation is scheduled. The animation's size depends on
         * realWorldCost's measured width and height at the time the runnable runs.
         */
        final override fun bind(item: PaymentProduct, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)

            setValueAddText(item.valueAddText)

            // Colouring needs both the upsell text and the colour, and applies only to
            // non-promoted items.
            if (!item.isPromoted() && item.upsellText != null && item.upsellColor != null) {
                highlightUpsellText(item)
            }

            setStrikethroughText(item.strikethroughAmount)

            // The percentage-off text is assigned even when the view is gone. Visibility depends
            // on listPercentageOffPosition, and on no other modifier.
            percentageOffView.run {
                val text = item.discountText
                val shouldShow = (text != null && placementModifiers.listPercentageOffPosition.isVisible())

                this.visibility = if (shouldShow) View.VISIBLE else View.GONE
                this.text = text
            }

            val showLightningDealTimer = isLightningDealTimerVisible(item)
            lightningDealTimerView?.visibility = if (showLightningDealTimer) View.VISIBLE else View.GONE
            lightningDealTimerBackgroundView?.visibility = if (showLightningDealTimer) View.VISIBLE else View.GONE

            // The !! cannot fail here, because both versions of isLightningDealTimerVisible
            // require lightningDealExpireAt to be non-null.
            if (showLightningDealTimer && lightningDealTimerView != null) {
                val expireAtMillis = item.lightningDealExpireAt!!.time
                lightningDealTimerView.startTimer(expireAtMillis, Long.MAX_VALUE)
            }

            constraintSet.apply {
                // Cloning first captures the container's current constraints. The three update
                // hooks then edit only what they need, and applyTo writes everything back in a
                // single step.
                clone(rechargeItemContainer)
                updatePlacements()
                updateUpsellPlacement(item)
                updateLightningDealPlacement()
                applyTo(rechargeItemContainer)
            }

            // The animation is skipped once this product id is in animatedProductIdSet. That makes
            // it play at most once per product for this adapter instance.
            if (item.hasIdleAnimation && !animatedProductIdSet.contains(item.id)) {
                val productId = item.id
                // Lottie's repeatCount counts extra plays, so the setting is reduced by one. A
                // setting of 3 gives repeatCount 2 (three plays in total). A setting of 0 or 1
                // gives 0 (a single play).
                val idleAnimationRepeatCount = max(idleAnimationSetting.repeatCount - 1, 0)
                val idleAnimationDelaySeconds = idleAnimationSetting.delaySeconds

                idleAnimationView.run {
                    repeatCount = idleAnimationRepeatCount
                    // When the animation ends, the view is hidden again so that the static cell
                    // shows through.
                    addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            idleAnimationView.visibility = View.GONE
                            idleAnimationView.clearAnimation()
                        }
                    })
                }
                // The view is sized from realWorldCost only when the runnable runs, after layout.
                // At that point the price view has a real width and height to scale.
                val startIdleAnimationRunnable = Runnable {
                    idleAnimationView.run {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = (realWorldCost!!.width * widthMultiplyCoefficient).toInt()
                            height = (realWorldCost!!.height * heightMultiplyCoefficient).toInt()
                        }.let {
                            this.layoutParams = it
                            this.visibility = View.VISIBLE
                        }
                        this.playAnimation()
                        // The id is recorded only once playback has started.
                        animatedProductIdSet.add(productId)
                    }
                }
                // For example, delaySeconds 2 posts the runnable 2000 ms later on the view's
                // handler.
                idleAnimationView.postDelayed(startIdleAnimationRunnable, TimeUnit.SECONDS.toMillis(idleAnimationDelaySeconds.toLong()))
                this.startIdleAnimationRunnable = startIdleAnimationRunnable
            }
        }

        /**
         * The grid version hides value-add text when it is null or empty, or when
         * gridValueAddPosition is NONE.
         */
        protected open fun setValueAddText(text: String?) {
            val showValueAdd = !text.isNullOrEmpty() && placementModifiers.gridValueAddPosition != HorizontalPosition.NONE
            valueAdd.visibility = if (showValueAdd) View.VISIBLE else View.GONE
            valueAdd.text = text
        }

        /**
         * The span covers the whole text, from 0 to length. The cast is safe because
         * isStrikethroughVisible returned true, which means the text is non-empty.
         */
        protected open fun setStrikethroughText(text: String?) {
            val showStrikethrough = isStrikethroughVisible(text)
            strikethroughView.visibility = if (showStrikethrough) View.VISIBLE else View.GONE

            if (showStrikethrough) {
                strikethroughView.text = (text as CharSequence).run {
                    SpannableString.valueOf(this)
                        .apply { setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                }
            }
        }

        protected open fun isStrikethroughVisible(strikethroughText: CharSequence?): Boolean =
            !strikethroughText.isNullOrEmpty()

        /**
         * A colour string that Color.parseColor cannot read makes the background tint transparent
         * instead of throwing out of bind.
         */
        protected open fun highlightUpsellText(item: PaymentProduct) {
            description?.background?.setTint(
                try {
                    Color.parseColor(item.upsellColor)
                } catch (e: Exception) {
                    Color.TRANSPARENT
                }
            )
        }

        /**
         * The timer needs an expiry time and a visible gridUpsellPosition.
         */
        protected open fun isLightningDealTimerVisible(item: PaymentProduct): Boolean =
            item.lightningDealExpireAt != null && placementModifiers.gridUpsellPosition.isVisible()

        /**
         * The upsell view is pinned to the parent's top or bottom edge. The product image's top
         * margin is then switched to the dimension that matches that placement.
         */
        protected open fun updateUpsellPlacement(item: PaymentProduct) {
            description?.let { description ->
                val upsellPosition = placementModifiers.gridUpsellPosition
                when (upsellPosition) {
                    // Clearing the opposite edge first stops the view from keeping both a top and
                    // a bottom anchor.
                    VerticalPosition.TOP -> {
                        constraintSet.run {
                            clear(description.id, ConstraintSet.BOTTOM)
                            connectParentTop(description)

                            productImage?.let { image ->
                                setMargin(
                                    image.id,
                                    ConstraintSet.TOP,
                                    getContext().resources.getDimensionPixelSize(
                                        R.dimen.sns_recharge_menu_grid_price_top_margin_upsell_top_placement
                                    )
                                )
                            }
                        }
                    }
                    VerticalPosition.BOTTOM -> {
                        constraintSet.run {
                            clear(description.id, ConstraintSet.TOP)
                            connectParentBottom(description)

                            productImage?.let { image ->
                                setMargin(
                                    image.id,
                                    ConstraintSet.TOP,
                                    getContext().resources.getDimensionPixelSize(
                                        R.dimen.sns_recharge_menu_grid_price_top_margin_upsell_bottom_placement
                                    )
                                )
                            }
                        }
                    }
                    // VerticalPosition.NONE is a case when the view is not visible (gone placement)
                    VerticalPosition.NONE -> {
                    }
                }.run { }
            }
        }

        /**
         * The timer and its background follow gridUpsellPosition rather than a setting of their
         * own, so they occupy the upsell slot on the grid.
         */
        protected open fun updateLightningDealPlacement() {
            val lightningDealPosition = placementModifiers.gridUpsellPosition
            val showLightningDealTimer = lightningDealPosition != VerticalPosition.NONE
            val lightningDealTimer = lightningDealTimerView
            val lightningDealTimerBackground = lightningDealTimerBackgroundView

            if (showLightningDealTimer) {
                when (lightningDealPosition) {
                    VerticalPosition.TOP -> {
                        constraintSet.run {
                            lightningDealTimer?.let {
                                clear(it.id, ConstraintSet.BOTTOM)
                                connectParentTop(it)
                            }
                            lightningDealTimerBackground?.let {
                                clear(it.id, ConstraintSet.BOTTOM)
                                connectParentTop(it)
                            }
                        }
                    }
                    VerticalPosition.BOTTOM -> {
                        constraintSet.run {
                            lightningDealTimer?.let {
                                clear(it.id, ConstraintSet.TOP)
                                connectParentBottom(it)
                            }
                            lightningDealTimerBackground?.let {
                                clear(it.id, ConstraintSet.TOP)
                                connectParentBottom(it)
                            }
                        }
                    }
                    // do nothing
                    VerticalPosition.NONE -> Unit
                }
            }
        }

        /**
         * The price top margin is always set from gridPricePosition. The value-add steps that
         * follow run only when gridValueAddPosition is not NONE.
         */
        protected open fun updatePlacements() {
            // price
            val priceTopMarginValRes = when (placementModifiers.gridPricePosition) {
                io.wondrous.sns.economy.RechargeMenuGridPricePosition.TOP -> {
                    R.dimen.sns_recharge_menu_grid_product_price_top_margin_with_strikethrough
                }
                io.wondrous.sns.economy.RechargeMenuGridPricePosition.CENTER -> {
                    sns.common.ui.R.dimen.half_grid_padding
                }
                io.wondrous.sns.economy.RechargeMenuGridPricePosition.BOTTOM -> {
                    R.dimen.sns_recharge_menu_grid_product_price_top_margin_with_percent_off
                }
            }
            // getDimension returns a float, and toInt() truncates it to whole pixels.
            constraintSet.setMargin(
                realWorldCost!!.id,
                ConstraintSet.TOP,
                getContext().resources.getDimension(priceTopMarginValRes).toInt()
            )

            // value add position
            if (placementModifiers.gridValueAddPosition == HorizontalPosition.NONE) {
                return
            }
            // When the upsell is visible, the value-add vertical edge is taken from not() of the
            // upsell position. When the upsell is not visible, it defaults to TOP.
            val upsellPosition = when {
                placementModifiers.gridUpsellPosition.isVisible() ->
                    placementModifiers.gridUpsellPosition.not()
                else ->
                    VerticalPosition.TOP
            }
            val valueAddPosition = placementModifiers.gridValueAddPosition

            // A vertical result of NONE leaves the value-add view's vertical constraints as they
            // were cloned.
            when (upsellPosition) {
                VerticalPosition.TOP -> {
                    constraintSet.run {
                        clear(valueAdd.id, ConstraintSet.BOTTOM)
                        connect(valueAdd.id, ConstraintSet.TOP, rechargeItemContainer.id, ConstraintSet.TOP)
                    }
                }
                VerticalPosition.BOTTOM -> {
                    constraintSet.run {
                        clear(valueAdd.id, ConstraintSet.TOP)
                        connect(valueAdd.id, ConstraintSet.BOTTOM, rechargeItemContainer.id, ConstraintSet.BOTTOM)
                    }
                }
                // VerticalPosition.NONE is a case when the view is not visible (gone placement)
                else -> {
                }
            }

            // The horizontal side is pinned to the container's start or end edge. The opposite
            // side is cleared first.
            when (valueAddPosition) {
                HorizontalPosition.LEFT -> {
                    constraintSet.run {
                        clear(valueAdd.id, ConstraintSet.END)
                        connect(valueAdd.id, ConstraintSet.START, rechargeItemContainer.id, ConstraintSet.START)
                    }
                }
                HorizontalPosition.RIGHT -> {
                    constraintSet.run {
                        clear(valueAdd.id, ConstraintSet.START)
                        connect(valueAdd.id, ConstraintSet.END, rechargeItemContainer.id, ConstraintSet.END)
                    }
                }
                else -> {
                }
            }

            // The rounded-corner shape depends on the vertical and horizontal pair. TOP+RIGHT and
            // BOTTOM+LEFT use one shape, and TOP+LEFT and BOTTOM+RIGHT use the other. Every other
            // combination falls back to the first shape.
            with(valueAdd) {
                when {
                    upsellPosition == VerticalPosition.TOP && valueAddPosition == HorizontalPosition.RIGHT ->
                        setBackgroundResource(sns.common.ui.R.drawable.sns_shape_rect_corners_12dp_0dp_12dp_0dp)
                    upsellPosition == VerticalPosition.BOTTOM && valueAddPosition == HorizontalPosition.LEFT ->
                        setBackgroundResource(sns.common.ui.R.drawable.sns_shape_rect_corners_12dp_0dp_12dp_0dp)
                    upsellPosition == VerticalPosition.TOP && valueAddPosition == HorizontalPosition.LEFT ->
                        setBackgroundResource(sns.common.ui.R.drawable.sns_shape_rect_corners_0dp_12dp_0dp_12dp)
                    upsellPosition == VerticalPosition.BOTTOM && valueAddPosition == HorizontalPosition.RIGHT ->
                        setBackgroundResource(sns.common.ui.R.drawable.sns_shape_rect_corners_0dp_12dp_0dp_12dp)
                    else ->
                        setBackgroundResource(sns.common.ui.R.drawable.sns_shape_rect_corners_12dp_0dp_12dp_0dp)
                }
            }
        }
    }

    /**
     * The list variant places its labels relative to the price view using the list-specific
     * modifiers. It also turns off lightning-deal placement.
     */
    inner class RechargeListViewHolder(view: View, isFormatProductValueEnabled: Boolean = false) : RechargeViewHolder(view, isFormatProductValueEnabled) {
        /**
         * For example, a 100×40 px price view gives a 143×105 px animation in list cells.
         */
        override val widthMultiplyCoefficient = 1.43f
        override val heightMultiplyCoefficient = 2.63f

        /**
         * Promoted list items keep their layout's upsell placement. Other items place the upsell
         * above or below appCurrencyValue according to listUpsellPosition.
         */
        override fun updateUpsellPlacement(item: PaymentProduct) {
            if (!item.isPromoted()) {
                description?.let { description ->
                    connectViews(description.id, appCurrencyValue.id, placementModifiers.listUpsellPosition)
                }
            }
        }

        override fun updateLightningDealPlacement() {
            /* do nothing */
        }

        /**
         * Unlike the grid rule, an active lightning deal does not hide the upsell in list cells.
         */
        override fun isUpsellTextVisible(item: PaymentProduct): Boolean {
            val hasUpsell = !item.upsellText.isNullOrEmpty()
            return hasUpsell && placementModifiers.listUpsellPosition.isVisible()
        }

        /**
         * A trailing space is appended, and the span stops one character short of the end. For
         * "100", the text is "100 " and only "100" is struck through.
         */
        override fun setStrikethroughText(text: String?) {
            val showStrikethrough = isStrikethroughVisible(text)
            strikethroughView.visibility = if (showStrikethrough) View.VISIBLE else View.GONE

            if (showStrikethrough) {
                strikethroughView.visibility = View.VISIBLE
                strikethroughView.text = "$text ".run {
                    SpannableString.valueOf(this)
                        .apply { setSpan(StrikethroughSpan(), 0, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                }
            }
        }

        /**
         * The list version ignores gridValueAddPosition and shows any non-empty text, with a
         * trailing space added.
         */
        override fun setValueAddText(text: String?) {
            val showValueAdd = !text.isNullOrEmpty()

            with (valueAdd) {
                if (showValueAdd) {
                    visibility = View.VISIBLE
                    setTextOrHideIfEmpty("$text ")
                } else {
                    visibility = View.GONE
                }
            }
        }

        /**
         * Strikethrough text additionally needs listStrikethroughPosition to be visible.
         */
        override fun isStrikethroughVisible(strikethroughText: CharSequence?): Boolean =
            super.isStrikethroughVisible(strikethroughText)
                    && placementModifiers.listStrikethroughPosition.isVisible()

        /**
         * In list cells the timer depends only on an expiry time being present.
         */
        override fun isLightningDealTimerVisible(item: PaymentProduct): Boolean =
            item.lightningDealExpireAt != null

        /**
         * The strikethrough and percentage-off views are both placed relative to the price view,
         * and only when realWorldCost exists.
         */
        override fun updatePlacements() {
            val percentageId = percentageOffView.id
            val strikeId = strikethroughView.id

            realWorldCost?.id?.let { realWorldCost ->
                when {
                    // When both labels are configured for the same visible position,
                    // percentage-off is placed with not() of that position so that the two labels
                    // do not share one anchor.
                    placementModifiers.listStrikethroughPosition.isVisible()
                            && placementModifiers.listPercentageOffPosition == placementModifiers.listStrikethroughPosition -> {
                        connectViews(
                            strikeId,
                            realWorldCost,
                            placementModifiers.listStrikethroughPosition
                        )
                        connectViews(
                            percentageId,
                            realWorldCost,
                            placementModifiers.listStrikethroughPosition.not()
                        )
                    }
                    else -> {
                        // Otherwise each label follows its own configured position. A position of
                        // NONE leaves that label's constraints unchanged.
                        connectViews(
                            strikeId,
                            realWorldCost,
                            placementModifiers.listStrikethroughPosition
                        )
                        connectViews(
                            percentageId,
                            realWorldCost,
                            placementModifiers.listPercentageOffPosition
                        )
                    }
                }
            }
        }

        /**
         * TOP puts the view directly above the target (its bottom is tied to the target's top).
         * BOTTOM puts it directly below. In both cases the left and right edges are aligned with
         * the target's.
         */
        private fun connectViews(viewId: Int, targetId: Int, position: VerticalPosition) {
            when (position) {
                VerticalPosition.TOP -> {
                    constraintSet.run {
                        clear(viewId, ConstraintSet.TOP)
                        connect(viewId, ConstraintSet.BOTTOM, targetId, ConstraintSet.TOP)
                        commonSideConstraints.forEach { connect(viewId, it, targetId, it) }
                    }
                }
                VerticalPosition.BOTTOM -> {
                    constraintSet.run {
                        clear(viewId, ConstraintSet.BOTTOM)
                        connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.BOTTOM)
                        commonSideConstraints.forEach { connect(viewId, it, targetId, it) }
                    }
                }
                // VerticalPosition.NONE is a case when the view is not visible (gone placement)
                VerticalPosition.NONE -> Unit
            }.let { }
        }

        /**
         * List cells colour the upsell text itself rather than tinting its background. An
         * unreadable colour makes the text transparent.
         */
        override fun highlightUpsellText(item: PaymentProduct) {
            description?.setTextColor(
                try {
                    Color.parseColor(item.upsellColor)
                } catch (e: Exception) {
                    Color.TRANSPARENT
                }
            )
        }
    }
}
