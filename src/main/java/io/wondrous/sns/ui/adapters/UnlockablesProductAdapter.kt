/*
 * Lists unlockable products, each item showing locked or unlocked art, a selection indicator, a
 * download spinner and an optional hint pill. The adapter owns one state provider that reads its
 * selected and downloading products, and passes it to every holder it inflates. Holders therefore
 * query adapter state at bind time instead of receiving it per item. Each holder sets up its image
 * options, tooltip and click listener once in init, and bind then sets images, visibility and
 * enabled state. Clicks forward the bound item to the product click listener.
 */
package io.wondrous.sns.ui.adapters

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.Views
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.androidx.recyclerview.AdapterDelegateAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.UnlockableProduct

import it.sephiroth.android.library.tooltip.Tooltip

import sns.core.R

open class UnlockablesProductAdapter<T : UnlockableProduct> : ProductAdapter<T, UnlockablesProductAdapter.UnlockablesHolder<T>> {

    private val mTooltipHelper: TooltipHelper
    private val mProductClickListener: OnProductClickListener<T>
    /**
     * The provider is created while the adapter is still being constructed. It only keeps the
     * reference, and reads happen later at bind.
     */
    private val mStateProvider: StateProvider<T> = UnlockableStateProvider(this)

    constructor(
        productClickListener: OnProductClickListener<T>,
        imageLoader: SnsImageLoader,
        tooltipHelper: TooltipHelper
    ) : super(imageLoader) {
        mProductClickListener = productClickListener
        mTooltipHelper = tooltipHelper
    }

    constructor(
        productClickListener: OnProductClickListener<T>,
        imageLoader: SnsImageLoader,
        unlocakbleCompanion: AdapterDelegateAdapter.Factory<T, UnlockablesHolder<T>>,
        tooltipHelper: TooltipHelper
    ) : super(imageLoader, unlocakbleCompanion) {
        mProductClickListener = productClickListener
        mTooltipHelper = tooltipHelper
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): UnlockablesHolder<T> {
        val view = inflateView(R.layout.sns_unlockables_item, viewGroup)
        return UnlockablesHolder(view, mProductClickListener, imageLoader, mStateProvider, mTooltipHelper)
    }

    open class UnlockableStateProvider<T : UnlockableProduct> (private val mAdapter: UnlockablesProductAdapter<T>) : StateProvider<T> {

        /**
         * Takes the first selected product. It is null when the selection collection is null or
         * empty.
         */
        override val selectedProduct: UnlockableProduct?
            get() = mAdapter._selectedProducts?.firstOrNull() as UnlockableProduct?

        override fun isDownloading(product: T): Boolean {
            // Membership uses the collection's contains, so an equal product counts as downloading
            // even if it is a different instance.
            return mAdapter.downloadingProducts.contains(product)
        }
    }

    open class UnlockablesHolder<E : UnlockableProduct>(
        view: View,
        listener: OnProductClickListener<E>,
        private val mImageLoader: SnsImageLoader,
        private val mStateProvider: StateProvider<E>,
        tooltipHelper: TooltipHelper
    ) : RecyclerListViewHolder<E>(view) {

        private val mImageOptions: SnsImageLoader.Options
        private val productImage: ImageView
        private val indicatorImage: ImageView
        private val progressBar: ProgressBar
        private val lockedImageIcon: ImageView
        private val pillTextView: TextView
        private val mTooltip: Tooltip.TooltipView

        init {
            // A single centerInside option set is built per holder and reused on every bind.
            val builder = SnsImageLoader.Options.Builder()
            builder.centerInside()
            mImageOptions = SnsImageLoader.Options(builder)

            productImage = view.findViewById(R.id.sns_unlockables_item_image)
            indicatorImage = view.findViewById(R.id.sns_unlockables_item_indicator)
            progressBar = view.findViewById(R.id.sns_unlockables_item_loader)
            lockedImageIcon = view.findViewById(R.id.sns_unlockables_item_image_locked_icon)
            pillTextView = view.findViewById(R.id.sns_unlockables_item_hint)
            val context = pillTextView.context
            // The tooltip is built once per holder, anchored above the whole item view, with an
            // overlay and no floating animation.
            val toolTipBuilder = tooltipHelper.createTooltipBuilder()
            toolTipBuilder.withStyleId(R.style.Sns_TooltipLayout_Pink)
            toolTipBuilder.anchor(view, Tooltip.Gravity.TOP)
            toolTipBuilder.withOverlay(true)
            toolTipBuilder.floatingAnimation(null)
            val policy = Tooltip.ClosePolicy().apply {
                insidePolicy(true, true)
                outsidePolicy(true, false)
            }
            // The close policy accepts taps inside and outside with the flags shown, and the
            // tooltip closes on its own after 3000 ms.
            toolTipBuilder.closePolicy(policy, 3000)
            toolTipBuilder.build()
            mTooltip = Tooltip.make(context, toolTipBuilder)
            // The listener reads the holder's current item, so it always reports the last bound
            // product. The non-null assertion throws if a click comes before any bind.
            view.setOnClickListener { listener.onProductClicked(item!!) }
        }

        override fun bind(item: E, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            val selectedItem = mStateProvider.selectedProduct
            val isDownloading = mStateProvider.isDownloading(item)

            if (productImage != null) {
                // Locked items load lockedProductImageUrl, and unlocked items load
                // productImageUrl.
                val url = if (item.isUnlocked) item.productImageUrl else item.lockedProductImageUrl
                mImageLoader.loadImage(url, productImage, mImageOptions)
            }
            Views.setVisible(!item.isUnlocked, lockedImageIcon)

            // Uses equals against the provider's selection. A null selection matches no item.
            val isSelected = item == selectedItem
            indicatorImage.isSelected = isSelected
            Views.setVisible(isDownloading, progressBar)
            // Example: unlocked and not downloading gives enabled. Locked or downloading gives
            // disabled, unless the hint branch below re-enables it.
            itemView.isEnabled = item.isUnlocked && !isDownloading

            val requiresHint = item.requiresHint
            // A locked item with a hint swaps the indicator for a pill showing pillText, tinted
            // with the hint color.
            if (!item.isUnlocked && requiresHint != null) {
                indicatorImage.visibility = View.GONE
                // Description text makes the item clickable again even though it is locked, or
                // even while it is downloading.
                if (requiresHint.descriptionText != null) {
                    itemView.isEnabled = true
                }
                val tintList = ColorStateList.valueOf(requiresHint.color)
                pillTextView.text = requiresHint.pillText
                ViewCompat.setBackgroundTintList(pillTextView, tintList)
                pillTextView.visibility = View.VISIBLE
            } else {
                // Holders are recycled, so this branch restores the pill and indicator visibility
                // a previous hinted item may have changed.
                pillTextView.visibility = View.GONE
                indicatorImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Gives holders read access to adapter-level selection and download state without exposing the
     * adapter itself.
     */
    interface StateProvider<T> {

        val selectedProduct: UnlockableProduct?

        fun isDownloading(product: T): Boolean
    }
}
