/*
 * Shows a list of premium products with an optional header and footer, and passes the user's
 * chosen product to a listener when they tap subscribe. During construction the view inflates its
 * layout and attaches PremiumProductAdapter. It subscribes to productObservable only when the
 * account has no active premium. Each emission replaces the adapter's list, selects the first
 * product and hides the loader. Tapping a product row changes the selection and rebinds the
 * product rows, and the footer's subscribe button hands that selection to purchaseListener. When
 * premium is active, no products are loaded and the footer shows the renewal or expiry date
 * instead of the purchase controls.
 */
package com.rensavik.android.product.premium

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.product.premium.features.PremiumFeaturesPagerView
import com.rensavik.commons.base.HornetViewHolder
import com.rensavik.commons.extensions.clickAnim

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

import timber.log.Timber

import java.util.Date
import java.util.MissingFormatArgumentException

/**
 * showHeader and showFooter are copied into the adapter when it is created, so changing them
 * afterwards has no effect. premiumStatus decides both whether products are loaded and which
 * footer content is shown. selectedItem is passed to the header's features pager.
 */
class PremiumProductsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val showHeader: Boolean = true,
    val showFooter: Boolean = true,
    val premiumStatus: SessionData.Session.Account.Premium? = null, // only shown if null or inactive
    val purchaseListener: PremiumPurchaseListener,
    val productObservable: Observable<ArrayList<Subscription>>,
    val selectedItem: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init before anything reads it; the product stream callbacks and the RecyclerView
     * both reach the adapter through this field.
     */
    private lateinit var productAdapter: PremiumProductAdapter

    init {
        // Inflating with this as the root attaches the layout's children to the view, so the
        // findViewById calls below search this view's own subtree.
        View.inflate(context, R.layout.layout_premium_products, this)
        productAdapter = PremiumProductAdapter()
        // The safe call means a layout without premiumProductList leaves the adapter unattached,
        // but the stream below still fills it.
        findViewById<RecyclerView>(R.id.premiumProductList)?.adapter = productAdapter

        // Products load only for a missing or inactive premium status; with active premium the
        // list holds just the header and footer. On each emission the insertion starts after the
        // header. For example, with the header on and 3 products this is
        // notifyItemRangeInserted(1, 3).
        if (premiumStatus == null || !premiumStatus.isActive()) {
            //Load all subscriptions
            productObservable
                .subscribeBy(
                    onError = {
                        Timber.tag("PURCHASE").e("PremiumProductsView | onError | productObservable | error:%s", it.message)
                    },
                    onNext = {
                        findViewById<ContentLoadingProgressBar>(R.id.premiumProductLoader)?.isGone = true
                        productAdapter.premiumProducts = it
                        productAdapter.selectedProduct = it.firstOrNull()

                        val position = if (productAdapter.HEADER_ENABLED) 1 else 0
                        productAdapter.notifyItemRangeInserted(position, productAdapter.premiumProducts?.size ?: 0)
                    }
                )
        }
    }

    /**
     * Lays out an optional header at position 0, then one row per product, then an optional footer
     * as the last item; every position lookup below adds 1 when the header is enabled.
     */
    inner class PremiumProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Fixed when the adapter is constructed from the outer view's constructor arguments.
         */
        val HEADER_ENABLED = showHeader
        val FOOTER_ENABLED = showFooter
        /**
         * The header uses view type 0 directly in getItemViewType and onCreateViewHolder, so these
         * two values must stay different from 0 and from each other.
         */
        val PRODUCT_ITEM_TYPE = 1
        val FOOTER_ITEM_TYPE = 2
        /**
         * Null until the first emission; header and footer are still counted, so they show while
         * products load.
         */
        var premiumProducts: ArrayList<Subscription>? = null
        /**
         * Set to the first product on each emission and replaced when a row is tapped; matched
         * against the list with indexOf, which relies on equals.
         */
        var selectedProduct: Subscription? = null

        /**
         * Converts the selected product into an adapter position by finding its list index and
         * shifting it past the header. For example, with the header on and the selection at index
         * 2, this returns 3. It returns -1 when nothing is selected or the list is null.
         */
        private fun getSelectedPosition(): Int {
            return if (selectedProduct != null && premiumProducts != null) {
                premiumProducts?.indexOf(selectedProduct)?.plus(if (HEADER_ENABLED) 1 else 0) ?: -1
            } else {
                -1
            }
        }

        /**
         * Adds one slot each for the header and footer. For example, 3 products with both enabled
         * give 5 items, and with neither enabled give 3.
         */
        override fun getItemCount() = if (HEADER_ENABLED && FOOTER_ENABLED) {
            (premiumProducts?.size ?: 0) + 2
        } else if (HEADER_ENABLED || FOOTER_ENABLED) {
            (premiumProducts?.size ?: 0) + 1
        } else {
            premiumProducts?.size ?: 0
        }

        /**
         * The header is checked first, so with both enabled and no products, position 0 is the
         * header and position 1 is the footer. With only the footer enabled and no products,
         * position 0 is the footer.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                HEADER_ENABLED && position == 0 -> 0
                FOOTER_ENABLED && position == itemCount - 1 -> FOOTER_ITEM_TYPE
                else -> PRODUCT_ITEM_TYPE
            }
        }

        /**
         * Dispatches on the holder's class rather than on the view type, so each branch reads only
         * the cached views of its own holder type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            when (holder) {
                is PremiumHeaderViewHolder -> {
                    // Re-sent on every header bind, so a recycled header always shows the page
                    // chosen by selectedItem.
                    val featuresView = holder.itemView.findViewById<PremiumFeaturesPagerView>(R.id.premiumFeaturesPagerView)
                    featuresView?.setSelectedItem(selectedItem)
                }
                is PremiumFooterViewHolder -> {
                    val premiumExpiryStatusLine = holder.premiumExpiryStatusLine
                    val purchasePremiumDisplay = holder.purchasePremiumDisplay
                    val premiumActiveDisplay = holder.premiumActiveDisplay

                    // Without active premium, the footer shows the purchase controls and wires the
                    // button. The listener reads selectedProduct when tapped, not when bound, so
                    // it always uses the current selection.
                    if (premiumStatus == null || !premiumStatus.isActive()) {
                        premiumActiveDisplay.isGone = true
                        purchasePremiumDisplay.isVisible = true

                        holder.subscribeButton.setOnClickListener {
                            it.clickAnim()

                            // If nothing is selected, for example before the first emission, the
                            // tap only plays the click animation.
                            selectedProduct?.let(purchaseListener::purchaseProductClicked)
                        }
                    } else {
                        // With active premium, the purchase controls are hidden and the status
                        // line describes the current term.
                        premiumActiveDisplay.isVisible = true
                        purchasePremiumDisplay.isGone = true

                        with(premiumStatus) {
                            if (isActive()) {
                                // Subscriptions get the renews wording and other premium gets the
                                // expires wording. Both format validUntil, taken as epoch
                                // milliseconds, with the device's medium date format.
                                if (isSubscription()) {
                                    premiumExpiryStatusLine.setText(
                                        context.getString(R.string.settings_premium_subscription_renews,
                                            DateFormat.getMediumDateFormat(context).format(
                                                Date(
                                                    validUntil.toInstant().toEpochMilli()
                                                )
                                            ))
                                    )
                                } else {
                                    premiumExpiryStatusLine.setText(
                                        context.getString(
                                            R.string.settings_premium_membership_expires,
                                            DateFormat.getMediumDateFormat(context).format(
                                                Date(
                                                    validUntil.toInstant().toEpochMilli()
                                                )
                                            ))
                                    )
                                }
                            }
                        }


                    }
                }
                is PremiumProductViewHolder -> {
                    // Removes the header offset to get the list index. For example, adapter
                    // position 1 with the header enabled reads product 0.
                    val item = premiumProducts?.get(position - if (HEADER_ENABLED) 1 else 0)
                    item?.also { subscription ->

                        val subscriptionSelected = holder.subscriptionSelected
                        val subscriptionUnselected = holder.subscriptionUnselected
                        val subscriptionSubtitleContainer = holder.subscriptionSubtitleContainer

                        val subscriptionSaleBackground = holder.subscriptionSaleBackground
                        val subscriptionSale = holder.subscriptionSale
                        val subscriptionTitle = holder.subscriptionTitle
                        val subscriptionPrice = holder.subscriptionPrice

                        with(holder.itemView.context) {
                            with(holder.itemView) {
                                with(holder.subscriptionTitle) {
                                    // Each spaced hyphen in the title becomes a spaced en dash, so
                                    // "Premium - 1 month" displays with an en dash.
                                    text = subscription.title.replace(" - ", " \u2013 ")
                                }
                                with(holder.subscriptionPrice) {
                                    text = subscription.getFormattedPrice(false)
                                }
                                // Inside this block, append and isNotEmpty act on the subtitle
                                // builder, getString comes from the item's Context, and
                                // setOnClickListener and isVisible act on holder.itemView, through
                                // the enclosing with scopes.
                                with(SpannableStringBuilder()) {
                                    if (subscription.isSubscription()) {
                                        val discountPercent = subscription.discountPercent
                                        // The sale badge is filled in only for a positive
                                        // discount; zero or a negative value hides it.
                                        if (discountPercent > 0) {
                                            // If formatting the string with discountPercent throws
                                            // MissingFormatArgumentException, the badge text falls
                                            // back to empty instead of failing the bind.
                                            val saleText = try {
                                                getString(
                                                    R.string.settings_premium_subscription_subtitle_save,
                                                    discountPercent
                                                )
                                            } catch (e: MissingFormatArgumentException) {
                                                ""
                                            }
                                            // Every period is removed from the formatted sale text
                                            // before display.
                                            subscriptionSale.text = saleText.replace(".", "")


                                            // The colour follows the term length: more than 3
                                            // months uses the year colour, 2 or 3 months the
                                            // quarter colour, and anything shorter the month
                                            // colour. For example, 12 gives the year colour, 3 the
                                            // quarter colour and 1 the month colour.
                                            val color = if (subscription.extensionInMonths > 3)
                                                R.color.subscription_sale_year
                                            else if (subscription.extensionInMonths > 1) {
                                                R.color.subscription_sale_quarter
                                            } else {
                                                R.color.subscription_sale_month
                                            }

                                            subscriptionSale.setTextColor(
                                                ContextCompat.getColor(
                                                    holder.itemView.context,
                                                    color
                                                )
                                            )
                                            // The badge background drawable is tinted with the
                                            // same colour as the sale text so the two match.
                                            DrawableCompat.setTint(
                                                subscriptionSaleBackground.drawable,
                                                ContextCompat.getColor(
                                                    holder.itemView.context,
                                                    color
                                                )
                                            )

                                        } else {
                                            subscriptionSaleBackground.isGone = true
                                            subscriptionSale.isGone = true
                                        }

                                        // Only terms of 1, 3 or 12 months add a payment line. Any
                                        // other length leaves the builder empty, which hides the
                                        // subtitle container below.
                                        when (subscription.extensionInMonths) {
                                            1 -> {
                                                // The trim predicate removes leading and trailing
                                                // characters at or below a space, which covers
                                                // whitespace and control characters.
                                                append(
                                                    getString(
                                                        R.string.settings_premium_subscription_subtitle_payment_monthly,
                                                        subscription.getFormattedPrice(
                                                            false
                                                        )
                                                    ).trim { it <= ' ' }
                                                )
                                            }
                                            3 -> append(
                                                getString(
                                                    R.string.settings_premium_subscription_subtitle_payment_quarterly,
                                                    subscription.getFormattedPrice(
                                                        false
                                                    )
                                                ).trim { it <= ' ' }
                                            )
                                            12 -> append(
                                                getString(
                                                    R.string.settings_premium_subscription_subtitle_payment_annual,
                                                    subscription.getFormattedPrice(
                                                        false
                                                    )
                                                ).trim { it <= ' ' }
                                            )
                                        }
                                    } else {
                                        // Products whose isSubscription() is false always get a
                                        // payment subtitle showing their formatted price.
                                        append(getString(R.string.settings_premium_purchase_subtitle_payment, subscription.getFormattedPrice(false)))
                                    }
                                    holder.subscriptionSubtitle.text = this
                                    // Records the old selected position, switches the selection,
                                    // then refreshes every product row only if the position moved.
                                    // For example, with the header on and 3 products this calls
                                    // notifyItemRangeChanged(1, 3). Tapping the row that is
                                    // already selected triggers no rebind.
                                    setOnClickListener {
                                        val previousPosition = getSelectedPosition()
                                        selectedProduct = subscription
                                        if (previousPosition != getSelectedPosition()) {
                                            notifyItemRangeChanged(if (HEADER_ENABLED) 1 else 0, premiumProducts?.size ?: 0)
                                        }
                                    }
                                    // The container is hidden when no line was appended, so an
                                    // empty subtitle takes no space.
                                    if (this.isNotEmpty()) {
                                        subscriptionSubtitleContainer.isVisible = true
                                    } else {
                                        subscriptionSubtitleContainer.isGone = true
                                    }
                                }
                                // The selected row gets 20sp orange title and price text and the
                                // selected icon. Every other row is reset to 19sp black text with
                                // the unselected icon, so recycled holders never keep a previous
                                // highlight.
                                if (holder.position == getSelectedPosition()) {
                                    subscriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                                    subscriptionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                                    subscriptionTitle.setTextColor( ContextCompat.getColor(context, R.color.hornet_orange))
                                    subscriptionPrice.setTextColor( ContextCompat.getColor(context, R.color.hornet_orange))

                                    subscriptionUnselected.isGone = true
                                    subscriptionSelected.isVisible = true
                                } else {
                                    subscriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F)
                                    subscriptionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F)
                                    subscriptionTitle.setTextColor( ContextCompat.getColor(context, R.color.md_black_1000))
                                    subscriptionPrice.setTextColor( ContextCompat.getColor(context, R.color.md_black_1000))

                                    subscriptionUnselected.isVisible = true
                                    subscriptionSelected.isGone = true
                                }
                                // Called on holder.itemView through the enclosing scope, making
                                // the row visible on every bind.
                                isVisible = true
                            }
                        }
                    }
                }
            }
        }

        /**
         * Maps 0 to the header and the two named types to their holders; any other value falls
         * back to a product row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> PremiumHeaderViewHolder(parent)
                PRODUCT_ITEM_TYPE -> PremiumProductViewHolder(parent)
                FOOTER_ITEM_TYPE -> PremiumFooterViewHolder(parent)
                else -> PremiumProductViewHolder(parent)
            }
        }

        /**
         * The footer views are looked up once when the holder is created. The non-null assertions
         * throw at that point if the footer layout lacks any of these ids.
         */
        private inner class PremiumFooterViewHolder(val parent: ViewGroup) : HornetViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_settings_premium_membership_footer, parent, false)
        ) {

            val subscribeButton = itemView.findViewById<TextView>(R.id.subscribeButton)!!
            val purchasePremiumDisplay = itemView.findViewById<ViewGroup>(R.id.purchasePremiumDisplay)!!
            val premiumExpiryStatusLine = itemView.findViewById<TextView>(R.id.premiumExpiryStatusLine)!!
            val premiumActiveDisplay = itemView.findViewById<ViewGroup>(R.id.premiumActiveDisplay)!!
        }

        /**
         * Keeps no view references; the features pager is looked up on each bind instead.
         */
        private inner class PremiumHeaderViewHolder(val parent: ViewGroup) : HornetViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.item_premium_features_header, parent, false)
        )

        /**
         * Caches every view that the product branch of onBindViewHolder sets. The assertions make
         * a missing id fail when the row is created rather than when it is bound.
         */
        private inner class PremiumProductViewHolder(parent: ViewGroup) : HornetViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.activity_settings_premium_membership_subscription,
                parent, false
        )) {
            val subscriptionTitle = itemView.findViewById<TextView>(R.id.subscriptionTitle)!!
            val subscriptionPrice = itemView.findViewById<TextView>(R.id.subscriptionPrice)!!
            val subscriptionSale = itemView.findViewById<TextView>(R.id.subscriptionSale)!!
            val subscriptionSaleBackground = itemView.findViewById<ImageView>(R.id.subscriptionSaleBackground)!!
            val subscriptionSubtitle = itemView.findViewById<TextView>(R.id.subscriptionSubtitle)!!
            val subscriptionSubtitleContainer = itemView.findViewById<ViewGroup>(R.id.subscriptionSubtitleContainer)!!
            val subscriptionUnselected = itemView.findViewById<ImageView>(R.id.subscriptionUnselected)!!
            val subscriptionSelected = itemView.findViewById<ImageView>(R.id.subscriptionSelected)!!
        }
    }
    /**
     * Implemented by the host and called with the currently selected product when the footer's
     * subscribe button is tapped.
     */
    interface PremiumPurchaseListener{
        fun purchaseProductClicked(product: Subscription)
    }
}
