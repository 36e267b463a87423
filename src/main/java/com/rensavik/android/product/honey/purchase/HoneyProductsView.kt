/*
 * Shows purchasable honey products in a RecyclerView with an optional header row and footer row,
 * and passes taps on them to a HoneyPurchaseListener. At construction the view inflates its
 * layout, installs the inner adapter and subscribes to productObservable. Each emission hides the
 * loader and replaces the adapter's whole product list. The adapter maps positions to header,
 * product or footer rows, shifting product indices by one when the header is shown. Linkified
 * header and footer text leads to the learn-more and terms callbacks, and tapping a product's cost
 * leads to the purchase callback.
 */
package com.rensavik.android.product.honey.purchase

import android.widget.TextView
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.regex.Pattern

class HoneyProductsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val showHeader: Boolean = true,
        val showFooter: Boolean = true,
        val purchaseListener: HoneyPurchaseListener,
        val productObservable: Observable<ArrayList<Honey>>) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * findViewById runs on every access instead of being cached, so these getters work only after
     * init has inflated the layout into this view.
     */
    private val honeyProductList: RecyclerView get() = findViewById(R.id.honeyProductList)
    private val honeyProductLoader: View get() = findViewById(R.id.honeyProductLoader)


    private lateinit var productAdapter: HoneyProductAdapter

    init {
        // Constructor properties are already assigned when this init block runs, so
        // productObservable, showHeader and showFooter can be used here.
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated layout to this RelativeLayout, so the
        // list and loader can be found; this must run before the adapter is set.
        inflate(context, R.layout.layout_honey_products, this)
        productAdapter = HoneyProductAdapter()
        honeyProductList.adapter = productAdapter
        // onNext touches views, so emissions must arrive on the main thread. If the source only
        // errors, the loader stays visible and the list keeps only its header and footer rows.
        productObservable.subscribeBy(
                onError = {
                    // Errors are ignored
                },
                onNext = {

                    // update our data
                    honeyProductLoader.visibility = View.GONE
                    productAdapter.updateProducts(it)
                }
        )
    }

    private fun onProductSelected(honeyProduct: Honey) {
        purchaseListener.productSelected(honeyProduct)
    }

    private fun onPurchasePressed(honeyProduct: Honey) {
        purchaseListener.purchasePressed(honeyProduct)
    }

    private fun onLearnMorePressed() {
        purchaseListener.learnMorePressed()
    }

    private fun onTermsPressed() {
        purchaseListener.onTermsPressed()
    }

    interface HoneyPurchaseListener {
        fun purchasePressed(product: Honey)
        fun productSelected(product: Honey)
        fun learnMorePressed()
        fun onTermsPressed()
    }

    inner class HoneyProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var HEADER_ITEM_TYPE: Int = 0
        private val PRODUCT_ITEM_TYPE = 1
        private val FOOTER_ITEM_TYPE = 2

        /**
         * Both flags are copied once, when the adapter is created, so row layout is fixed for the
         * life of this view.
         */
        private val HEADER_ENABLED = showHeader
        private val FOOTER_ENABLED = showFooter

        private var honeyProducts: ArrayList<Honey>? = null
        private var selectedProduct: Honey? = null

        fun updateProducts(products: ArrayList<Honey>) {
            honeyProducts = products
            notifyDataSetChanged()
        }

        /**
         * With the header and footer on and 3 products, itemCount is 5: position 0 is the header,
         * 4 is the footer and 1 to 3 are products. With no products yet, the count is 2, so
         * position 1 is the footer.
         */
        override fun getItemViewType(position: Int): Int {
            if (HEADER_ENABLED && position == 0) {
                return HEADER_ITEM_TYPE
            } else if (FOOTER_ENABLED && position == itemCount - 1) {
                return FOOTER_ITEM_TYPE
            } else {
                return PRODUCT_ITEM_TYPE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                HEADER_ITEM_TYPE -> HoneyHeaderViewHolder(parent)
                PRODUCT_ITEM_TYPE -> HoneyProductViewHolder(parent)
                FOOTER_ITEM_TYPE -> HoneyFooterViewHolder(parent)
                else -> HoneyProductViewHolder(parent)
            }
        }

        override fun getItemCount(): Int {
            // Adds one row for each enabled extra, so before any emission only header and footer
            // rows exist.
            return if (HEADER_ENABLED && FOOTER_ENABLED) {
                (honeyProducts?.size ?: 0) + 2
            } else if (!HEADER_ENABLED && !FOOTER_ENABLED) {
                return honeyProducts?.size ?: 0
            } else {
                (honeyProducts?.size ?: 0) + 1
            }
        }

        private fun getProductForListIndex(listIndex: Int): Honey? {
            // The header takes position 0, so with it shown position 1 maps to product index 0.
            // The footer sits after every product, so it needs no offset.
            return honeyProducts?.get(listIndex - if (HEADER_ENABLED) 1 else 0)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HoneyHeaderViewHolder -> {
                    holder.bind()
                }
                is HoneyProductViewHolder -> {
                    // The call returns null while honeyProducts is null, and the row is then left
                    // unbound.
                    getProductForListIndex(position)?.let {
                        holder.bind(it)
                    }
                }
                is HoneyFooterViewHolder -> {
                    holder.bind()
                }
            }
        }

        inner class HoneyHeaderViewHolder(val parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_honey_info, parent, false)) {

            private val HONEY_EMOJI_TEXT = " :honey: "

            fun bind() {
                itemView.findViewById<TextView>(R.id.honeyInfoText).text = resources.getString(R.string.honey_usage_info_text)
                // The pattern is applied to the learnMoreButton text, and each match becomes
                // tappable and calls onLearnMorePressed. The span callback colours the matched
                // range orange, while underlining stays on and the link colour is turned off.
                val linkify = CustomLinkify.with(CustomPatterns.ALL_PATTERN, { clicked ->
                    onLearnMorePressed()
                }) { matchedText: String, start: Int, end: Int, spannable: Spannable, _: CustomLinkify.LinkifiedSpan ->

                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.hornet_gui_orange)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.useLinkColourForMatches(false)
                        .useUnderlineForMatches(true)
                linkify.into(itemView.findViewById<TextView>(R.id.learnMoreButton))
            }
        }

        inner class HoneyFooterViewHolder(val parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_honey_terms, parent, false)) {

            fun bind() {
                // The terms-of-sale string is put into the agreement text, and the same string is
                // compiled as the pattern below so the match finds it. Any regex metacharacters in
                // that resource would change what it matches.
                itemView.findViewById<TextView>(R.id.hornetPurchaseTerms).text = resources.getString(R.string.honey_purchase_agreement, resources.getString(R.string.honey_terms_of_sale))
                val pattern = Pattern.compile(resources.getString(R.string.honey_terms_of_sale))
                // A match in the terms text calls onTermsPressed and is coloured orange, with no
                // underline and no link colour.
                val linkify = CustomLinkify.with(pattern, { clicked ->
                    onTermsPressed()

                }) { matchedText: String, start: Int, end: Int, spannable: Spannable, _: CustomLinkify.LinkifiedSpan ->

                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.hornet_gui_orange)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.useLinkColourForMatches(false)
                        .useUnderlineForMatches(false)

                linkify.into(itemView.findViewById<TextView>(R.id.hornetPurchaseTerms))
            }
        }

        inner class HoneyProductViewHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_honey_product, parent, false)) {


            fun bind(honeyProduct: Honey) {
                // The listener is replaced on every bind, so a recycled row buys the product it
                // currently shows rather than an earlier one.
                itemView.findViewById<TextView>(R.id.productCost).setOnClickListener {
                    it.clickAnim()
                    onPurchasePressed(honeyProduct)
                }

                itemView.findViewById<TextView>(R.id.productTitle).text = honeyProduct.title
                itemView.findViewById<TextView>(R.id.productCost).text = honeyProduct.getFormattedPrice()
            }
        }
    }

}
