/*
 * Adapter for a favorite-gifts panel. It maps each FavoriteGiftsItem variant to a layout id,
 * inflates that layout and wraps it in a matching view holder, and forwards clicks to the
 * constructor callbacks. Gift cards split input two ways: a long click goes to the product
 * listener for premium or animated gifts, while a one-second hold starts batch gifting for plain
 * gifts. The shared editModeEnabled flag is read at bind time and inside listeners, so holders
 * must be rebound after it changes. Diffing matches gifts by SKU and every other item by its
 * class.
 */
package sns.live.gifts.favorite

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil

import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.ShapeAppearanceModel
import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.ui.adapters.OnGiftBatchListener
import io.wondrous.sns.ui.adapters.OnProductLongClickListener
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setOnLongClickAndHoldListener
import io.wondrous.sns.util.extensions.data.LongClickAndHoldCallback

import kotlin.math.max

import sns.live.gifts.R

class FavoriteGiftsPanelAdapter(
    private val imageLoader: SnsImageLoader,
    private val onProductLongClickListener: OnProductLongClickListener<VideoGiftProduct>,
    private val giftBatchListener: OnGiftBatchListener<VideoGiftProduct>,
    private val onItemClickListener: (FavoriteGiftsItem) -> Unit,
    internal val interactedDragDrop: (Unit) -> Unit,
    internal val onOrderChanged: (itemsOrder: List<FavoriteGiftsItem.Gift>) -> Unit,
    private val onMinimizeClickListener: (Unit) -> Unit

) : RecyclerListAdapter<FavoriteGiftsItem, FavoriteGiftsPanelAdapter.ItemViewHolder>(
    AsyncDifferAdapterDelegate.createFactory(FavoriteGiftsItemCallback())) {

    /**
     * Read in bind, bindDragState and the card listeners. Flipping it does not redraw bound
     * holders by itself; their fab and shape stay as they are until the next bind.
     */
    internal var editModeEnabled = false

    internal var lastSeenItems: List<FavoriteGiftsItem>? = null

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate viewType
     * directly. The when has no else branch, so every variant must be listed here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            FavoriteGiftsItem.Add -> R.layout.sns_gift_favorite_item_add
            FavoriteGiftsItem.AddMinimize -> R.layout.sns_gift_favorite_item_add_minimize
            FavoriteGiftsItem.Edit -> R.layout.sns_gift_favorite_item_edit
            FavoriteGiftsItem.EditMinimize -> R.layout.sns_gift_favorite_item_edit_minimize
            FavoriteGiftsItem.Placeholder -> R.layout.sns_gift_favorite_item_placeholder
            is FavoriteGiftsItem.Gift -> R.layout.sns_gift_favorite_item_gift
            is FavoriteGiftsItem.Text -> R.layout.sns_gift_favorite_item_text
        }
    }

    /**
     * Both minimize layouts share ItemMinimizeViewHolder. A viewType that was not produced by
     * getItemViewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return parent.inflate(viewType).run {
            when (viewType) {
                R.layout.sns_gift_favorite_item_add -> ItemAddViewHolder(this)
                R.layout.sns_gift_favorite_item_add_minimize -> ItemMinimizeViewHolder(this)
                R.layout.sns_gift_favorite_item_edit -> ItemEditViewHolder(this)
                R.layout.sns_gift_favorite_item_edit_minimize -> ItemMinimizeViewHolder(this)
                R.layout.sns_gift_favorite_item_gift -> ItemGiftViewHolder(this)
                R.layout.sns_gift_favorite_item_text -> ItemTextViewHolder(this)
                R.layout.sns_gift_favorite_item_placeholder -> ItemEmptyViewHolder(this)
                else -> throw IllegalStateException("Unknown viewType=$viewType")
            }
        }
    }

    internal inner class ItemGiftViewHolder(
        itemView: View
    ) : ItemViewHolder(itemView) {

        private val fabView: FloatingActionButton =
            itemView.findViewById(R.id.sns_gift_favorite_item_gift_fab)

        private val cardView: MaterialCardView =
            itemView.findViewById(R.id.sns_gift_favorite_card)

        private val imageView: ImageView =
            itemView.findViewById(R.id.sns_gift_favorite_item_gift_image)

        private val currencyTextView: TextView =
            itemView.findViewById(R.id.sns_gift_favorite_item_gift_text)

        private val strokeView: View =
            itemView.findViewById(R.id.sns_gift_favorite_item_gift_stroke)

        /**
         * Captured from the card as it was inflated, so leaving edit mode or finishing a drag
         * restores the card's original shape.
         */
        private val shapeDefault: ShapeAppearanceModel = cardView.shapeAppearanceModel

        // Top edge cut out around the fab, cradled by its radius plus bottom margin
        private val shapeCutout: ShapeAppearanceModel = shapeDefault.toBuilder()
            .setTopEdge(
                run {
                    // The cradle radius is half the fab's custom size plus its bottom margin. For
                    // example, a size of 48px and a margin of 4px give 24 + 4 = 28. The max keeps
                    // the radius at least 0 when the margin is negative. fabMargin is 3dp
                    // converted with the system density, so a density of 2 gives 6px.
                    val fabDiameter = fabView.customSize.toFloat()
                    val fabMargin = 3 * Resources.getSystem().displayMetrics.density
                    val bottomMargin =
                        (fabView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                    BottomAppBarTopEdgeTreatment(
                        fabMargin,
                        0f,
                        max(fabDiameter / 2 + bottomMargin, 0f)
                    ).also { it.setFabDiameter(fabDiameter) }
                }
            )
            .build()

        init {
            // This only acts outside edit mode, and only for premium or Lottie-animated products.
            // Returning true consumes the event, so the shared click listener does not also fire.
            cardView.setOnLongClickListener {
                // item is null while the holder is unbound, so product is null and nothing is
                // reported.
                val product = (item as FavoriteGiftsItem.Gift?)?.product
                // process business logic in the panel
                if (!editModeEnabled) {
                    product?.takeIf { it.isPremium || it.lottieAnimationMedia != null }
                        ?.also { onProductLongClickListener.onProductLongClicked(it) }
                }
                // avoid default implementation
                true
            }
            // The hold path takes exactly the gifts the long-click path rejects: non-premium gifts
            // with no Lottie media. A given gift therefore triggers only one of the two.
            cardView.setOnTouchListener(
                setOnLongClickAndHoldListener(
                    view = cardView,
                    delayInMillis = 1000L,
                    longClickAndHoldListener = object : LongClickAndHoldCallback {
                        override fun onHoldStart() {
                            val product = (item as FavoriteGiftsItem.Gift?)?.product
                            // process business logic in the panel
                            if (!editModeEnabled
                                && product != null
                                && !product.isPremium
                                && product.lottieAnimationMedia == null
                            ) {
                                giftBatchListener.startBatchGifting(product)
                            }
                        }

                        override fun onHoldFinished() {
                            // Called on every hold end, even when onHoldStart started nothing,
                            // because it does not check edit mode or the product.
                            giftBatchListener.stopBatchGifting()
                        }
                    }
                )
            )
        }

        override fun bind(item: FavoriteGiftsItem, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            // This cast holds because getItemViewType routes only Gift items to this holder's
            // layout.
            val product = (item as FavoriteGiftsItem.Gift).product
            // Only the integer part of the amount is shown; any fraction is dropped by toLong.
            currencyTextView.text = product.purchaseValue.amount.toLong().toString()
            val currencyIconId = product.currencyIconResourceId
            currencyTextView.setCompoundDrawablesWithIntrinsicBounds(
                currencyIconId?.let { ContextCompat.getDrawable(context, it) },
                null,
                null,
                null
            )
            imageLoader.loadImage(product.productImageUrl, imageView)
            // Outside edit mode the fab takes no space. bindDragState uses isInvisible instead, so
            // the layout does not shift during a drag.
            fabView.isGone = !editModeEnabled
            cardView.shapeAppearanceModel = if (editModeEnabled) shapeCutout else shapeDefault
            // The stroke starts hidden on every bind and appears only while the item is dragged.
            strokeView.isGone = true
        }

        fun bindDragState(dragging: Boolean) {
            // While dragging, the fab is hidden, the default shape is used and the stroke is
            // shown. When the drag stops, the fab and cutout come back only if edit mode is still
            // on.
            val showStates = editModeEnabled && !dragging
            fabView.isInvisible = !showStates
            cardView.shapeAppearanceModel = if (showStates) shapeCutout else shapeDefault
            strokeView.isGone = !dragging
        }

        override fun onItemDragStart() {
            bindDragState(true)
        }

        override fun onItemDragStop() {
            bindDragState(false)
        }
    }

    private inner class ItemTextViewHolder(itemView: View) :
        ItemViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.sns_gift_favorite_item_text_content)
        override fun bind(item: FavoriteGiftsItem, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            textView.setText((item as FavoriteGiftsItem.Text).textResId)
        }
    }

    abstract inner class ItemViewHolder(
        itemView: View
    ) : RecyclerListViewHolder<FavoriteGiftsItem>(itemView) {

        init {
            // A single listener is set on the root and also on the card when the layout has one,
            // since the card's own click handling would otherwise swallow taps. Taps on an unbound
            // holder are ignored.
            val listener = View.OnClickListener {
                // process business logic in the panel
                onItemClickListener.invoke(item ?: return@OnClickListener)
            }
            itemView.setOnClickListener(listener)
            itemView.findViewById<View>(R.id.sns_gift_favorite_card)
                ?.setOnClickListener(listener)
        }

        /**
         * No-op by default; only the gift holder reacts to drags.
         */
        open fun onItemDragStart() {
        }

        open fun onItemDragStop() {
        }
    }

    private inner class ItemAddViewHolder(itemView: View) :
        ItemViewHolder(itemView)

    private inner class ItemEditViewHolder(itemView: View) :
        ItemViewHolder(itemView)

    private inner class ItemEmptyViewHolder(itemView: View) :
        ItemViewHolder(itemView)

    private inner class ItemMinimizeViewHolder(itemView: View) :
        ItemViewHolder(itemView) {
        init {
            // Not null-safe, so both minimize layouts must contain this id. The minimize callback
            // runs before the item callback.
            itemView.findViewById<View>(R.id.sns_gift_favorite_card_minimize)
                .setOnClickListener {
                    onMinimizeClickListener.invoke(Unit)
                    onItemClickListener.invoke(item ?: return@setOnClickListener)
                }
        }
    }

    private class FavoriteGiftsItemCallback : DiffUtil.ItemCallback<FavoriteGiftsItem>() {

        /**
         * Gifts with the same SKU count as the same item, so a change in price or image shows as
         * an update rather than a remove plus insert. Other items match by class only, so any two
         * Text items match and their content is then compared in areContentsTheSame.
         */
        override fun areItemsTheSame(a: FavoriteGiftsItem, b: FavoriteGiftsItem): Boolean {
            return if (a is FavoriteGiftsItem.Gift && b is FavoriteGiftsItem.Gift) {
                a.product.productSku == b.product.productSku
            } else {
                a::class == b::class
            }
        }

        override fun areContentsTheSame(a: FavoriteGiftsItem, b: FavoriteGiftsItem): Boolean {
            // This depends on the equals of FavoriteGiftsItem. For Gift, that decides whether a
            // product change triggers a rebind.
            return a == b
        }
    }

    companion object

}
