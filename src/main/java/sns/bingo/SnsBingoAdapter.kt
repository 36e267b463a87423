/*
 * Shows bingo items in a RecyclerView grid, diffs list updates asynchronously through
 * BingoDiffCallback, and tracks one selected item by product SKU. setSelection matches the
 * requested item against the current list and asks RecyclerView to rebind only the newly and
 * previously selected rows. Each ViewHolder reads the adapter's selectedItem during bind to show
 * the selection frame, and clears the selection if its item has been gifted. It then either loads
 * the product thumbnail or animates in the sender photo, award pill and background. Clicks pass
 * the holder's bound item to the callback given to the adapter.
 */
package sns.bingo

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.meetme.util.android.Views
import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.data.model.gifts.bingo.isGifted
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.orFalse

import java.text.NumberFormat

class SnsBingoAdapter(private val imageLoader: SnsImageLoader, private val onBingoItemClicked: (BingoItem) -> Unit) :
    RecyclerListAdapter<BingoItem, SnsBingoAdapter.ViewHolder>(
        AsyncDifferAdapterDelegate.createFactory(BingoDiffCallback())
    ) {

    /**
     * Every holder shares these options, so a failed product image load falls back to the generic
     * gift drawable.
     */
    private val imageOptions = SnsImageLoader.Options.DEFAULT.buildUpon()
        .errorDrawable(sns.common.ui.R.drawable.sns_ic_bc_gift_34)
        .build()
    /**
     * Uses the default locale's number format, so an award of 1500 may display as "1,500".
     */
    internal val numberFormatter = NumberFormat.getNumberInstance()

    /**
     * Holds an element taken from getItems(), not the caller's object, because bind and indexOf
     * compare it by equality.
     */
    internal var selectedItem: BingoItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(R.layout.sns_bingo_grid_item),
            imageOptions,
            imageLoader,
            onBingoItemClicked
        )
    }

    fun setSelection(bingoItem: BingoItem?) {
        // Matching by productSku lets a caller pass another copy of an item and still select the
        // current list element. A SKU not in the list yields null, which clears the selection.
        val newSelection = getItems().firstOrNull { it.productSku == bingoItem?.productSku }
        if (selectedItem != newSelection) {
            val previous = selectedItem
            selectedItem = newSelection
            // The new row is refreshed to show its frame and the old row to hide it.
            // updateItemSelectionIfNeeded ignores null and items not in the list.
            updateItemSelectionIfNeeded(newSelection)
            updateItemSelectionIfNeeded(previous)
        }
    }

    internal fun updateItemSelectionIfNeeded(bingoItem: BingoItem?) {
        val index = getItems().indexOf(bingoItem)
        // Gifted rows are not notified, since rebinding one would restart its entrance animations.
        if (index != -1 && bingoItem?.isGifted != true) {
            notifyItemChanged(index)
        }
    }

    companion object {}

    inner class ViewHolder(
        itemView: View,
        private val imageOptions: SnsImageLoader.Options,
        private val imageLoader: SnsImageLoader,
        private val onBingoItemClicked: (BingoItem) -> Unit
    ) : RecyclerListViewHolder<BingoItem>(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.sns_gift_thumbnail)
        private val userPhoto: ImageView = itemView.findViewById(R.id.sns_gift_user_photo)
        private val giftCostPill: TextView = itemView.findViewById(R.id.sns_gift_cost_pill)
        private val giftReceivedBg: View = itemView.findViewById(R.id.sns_gift_received_bg)
        private val selectedItemFrame: View = itemView.findViewById(R.id.sns_gift_selected_frame)

        init {
            // The listener reads item at click time, so a recycled holder reports whatever item it
            // is currently bound to.
            itemView.setOnClickListener {
                item?.let {
                    onBingoItemClicked(it)
                }
            }
        }

        override fun bind(item: BingoItem, position: Int, items: List<Any>) {
            super.bind(item, position, items)

            // A gifted item can no longer stay selected, so clear the selection if it points to it.
            if (item.isGifted && selectedItem?.productSku == item.productSku) {
                if (selectedItem != null) {
                    val old = selectedItem
                    selectedItem = null
                    // Both calls pass the gifted and index check only for rows that are still
                    // listed and ungifted. This row's frame is hidden by the visibility line
                    // below.
                    updateItemSelectionIfNeeded(null)
                    updateItemSelectionIfNeeded(old)
                }
            }

            // The frame is decided by equality with the stored selection, for gifted and ungifted
            // rows alike.
            selectedItemFrame.visibility = if (selectedItem == item) View.VISIBLE else View.GONE
            val isGifted = item.isGifted
            thumbnail.visibility = if (!isGifted) View.VISIBLE else View.GONE
            if (isGifted) {
                // If a bingo item has been gifted, we'll hide the thumbnail and animate in the user
                // photo and the gift value.
                Views.setVisible(true, userPhoto, giftCostPill, giftReceivedBg)
                giftCostPill.text = numberFormatter.format(item.award)
                // Without a sender photo URL, a default profile drawable is shown instead.
                item.senderPhotoUrl?.let {
                    imageLoader.loadImage(it, userPhoto)
                } ?: userPhoto.setImageResource(sns.common.ui.R.drawable.sns_ic_default_profile_50)
                // The cost pill starts slightly after the user photo so the animations overlap
                userPhoto.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        sns.common.ui.R.anim.sns_scale_in
                    ).apply {
                        duration = 400
                        interpolator = AccelerateDecelerateInterpolator()
                        startOffset = 0
                    }
                )
                giftCostPill.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        sns.common.ui.R.anim.sns_scale_in
                    ).apply {
                        duration = 400
                        interpolator = AnticipateOvershootInterpolator()
                        // Starting 120 ms after the photo, which also runs 400 ms, makes the
                        // pill's scale-in overlap the photo's.
                        startOffset = 120
                    }
                )
                giftReceivedBg.startAnimation(
                    AnimationUtils.loadAnimation(context, sns.common.ui.R.anim.sns_fade_in)
                        .apply {
                            duration = 400
                        })
            } else {
                // Hiding the gifted views here keeps a recycled holder that last showed a gifted
                // item from still displaying them.
                Views.setVisible(false, userPhoto, giftCostPill, giftReceivedBg)
                imageLoader.loadImage(item.product.productImageUrl, thumbnail, imageOptions)
            }
        }
    }

}
