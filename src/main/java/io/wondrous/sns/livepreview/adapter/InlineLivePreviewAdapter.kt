package io.wondrous.sns.livepreview.adapter

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.recyclerview.fragment.RecyclerFragmentViewHolder
import com.meetme.util.android.recyclerview.fragment.StatefulAdapter

import io.wondrous.sns.livepreview.LivePreviewDecorationConfig
import io.wondrous.sns.livepreview.LivePreviewState
import io.wondrous.sns.livepreview.LivePreviewStateListener

/**
 * Adapter which acts as a delegate [androidx.recyclerview.widget.RecyclerView.Adapter] to another
 * adapter.  Primary responsibility is to translate the position of the live preview top-level item,
 * but also handles view-holder lifecycle, and item ids.  The adapter's items ids are stable, and
 * mimic those of the [contentAdapter] with the exception of the live preview item which has
 * an id of 0.
 */
class InlineLivePreviewAdapter<ContentViewHolderType : RecyclerView.ViewHolder> @JvmOverloads constructor(
    parent: Fragment,
    private val contentAdapter: RecyclerView.Adapter<ContentViewHolderType>,
    previewPosition: Int = -1,
    previewDecorationConfig: LivePreviewDecorationConfig = LivePreviewDecorationConfig(),
    @StyleRes previewCustomContainerStyle: Int? = null,
    onPreviewStateChanged: ((LivePreviewState) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StatefulAdapter {

    private val livePreviewAdapter: LivePreviewRecyclerAdapter
    var previewPosition: Int = previewPosition
    private var attachedRecyclerView: RecyclerView? = null
    private val adapterObserver: AdapterObserver

    init {
        // Calls super directly because this class's setHasStableIds override always throws.
        super.setHasStableIds(true)
        adapterObserver = AdapterObserver(this)
        attachedRecyclerView?.let(contentAdapter::onAttachedToRecyclerView)
        contentAdapter.registerAdapterDataObserver(adapterObserver)
        // make sure the observer gets notified, in case data has already propagated
        if (contentAdapter.itemCount > 0) {
            // Replays items already in the content adapter so the outer adapter reports them as
            // inserted.
            adapterObserver.onItemRangeInserted(0, contentAdapter.itemCount)
        }

        livePreviewAdapter =
            LivePreviewRecyclerAdapter(
                parent,
                previewDecorationConfig,
                previewCustomContainerStyle,
                object : LivePreviewStateListener {
                    override fun onLivePreviewStateChanged(state: LivePreviewState) {
                        onPreviewStateChanged?.invoke(state)
                    }
                }) {
                // This trailing lambda receives the enabled/disabled status, and any status change
                // triggers a full refresh.
                notifyDataSetChanged()
            }
    }

    /**
     * Always throws. Stable ids are set once in init, and ids come from the content adapter plus 0
     * for the preview.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        // ids are automatically set to be stable, fail fast if they manually try and change it
        throw UnsupportedOperationException(
            "Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag."
        )
    }

    /**
     * Rows after the preview shift down by one. With the preview at 2, outer position 3 maps to
     * content position 2 and outer 1 stays 1. Callers check isLivePreview first, so the preview
     * row itself is never mapped.
     */
    private fun getContentAdapterPosition(position: Int): Int {
        return if ((previewPosition.takeIf { it <= contentAdapter.itemCount } ?: -1) != -1 &&
            position >= previewPosition.takeIf { it <= contentAdapter.itemCount } ?: -1
        ) {
            position - 1
        } else {
            position
        }
    }

    override fun getItemCount(): Int {
        // A preview position above the content count is treated as -1, so no row is added. With 5
        // items, a preview at 2 gives 6 rows and a preview at 7 gives 5.
        return contentAdapter.itemCount + if ((previewPosition.takeIf { it <= contentAdapter.itemCount } ?: -1) != -1) 1 else 0
    }

    /**
     * Content items must not use id 0, or they would share the preview's stable id.
     */
    override fun getItemId(position: Int): Long {
        return if (isLivePreview(position)) {
            // live preview has id of 0
            0L
        } else {
            contentAdapter.getItemId(getContentAdapterPosition(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLivePreview(position)) {
            VIEW_TYPE_LIVE_PREVIEW
        } else {
            contentAdapter.getItemViewType(getContentAdapterPosition(position))
        }
    }

    private fun isLivePreview(position: Int) =
        (previewPosition.takeIf { it <= contentAdapter.itemCount } ?: -1) != -1 &&
            (previewPosition.takeIf { it <= contentAdapter.itemCount } ?: -1) == position

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Repeated attaches to the same RecyclerView are ignored so the inner adapters are
        // attached only once.
        if (attachedRecyclerView === recyclerView) {
            return // nothing to do
        }
        attachedRecyclerView = recyclerView
        contentAdapter.onAttachedToRecyclerView(recyclerView)
        livePreviewAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attachedRecyclerView = null
        contentAdapter.onDetachedFromRecyclerView(recyclerView)
        livePreviewAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LIVE_PREVIEW) {
            livePreviewAdapter.onCreateViewHolder(parent)
        } else {
            contentAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Decided by holder type rather than position, because attach, detach and recycle callbacks
     * carry no adapter position.
     */
    private fun isPreviewViewHolder(holder: RecyclerView.ViewHolder) =
        RecyclerFragmentViewHolder::class.java.isInstance(holder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isLivePreview(position)) {
            // The preview adapter holds exactly one item, so its position is always 0.
            livePreviewAdapter.onBindViewHolder(holder as RecyclerFragmentViewHolder, 0)
        } else {
            contentAdapter.onBindViewHolder(holder as ContentViewHolderType, getContentAdapterPosition(position))
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (isPreviewViewHolder(holder)) {
            livePreviewAdapter.onViewAttachedToWindow(holder as RecyclerFragmentViewHolder)
        } else {
            contentAdapter.onViewAttachedToWindow(holder as ContentViewHolderType)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (isPreviewViewHolder(holder)) {
            livePreviewAdapter.onViewDetachedFromWindow(holder as RecyclerFragmentViewHolder)
        } else {
            contentAdapter.onViewDetachedFromWindow(holder as ContentViewHolderType)
        }
    }

    /**
     * Returning true lets RecyclerView recycle the preview holder even while it has transient
     * state.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return if (isPreviewViewHolder(holder)) {
            // always allow the preview view to be recycled
            true
        } else {
            contentAdapter.onFailedToRecycleView(holder as ContentViewHolderType)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (isPreviewViewHolder(holder)) {
            val previewHolder = holder as RecyclerFragmentViewHolder
            // drop the fragment bound to the recycled container
            val itemId = livePreviewAdapter.itemForViewHolder((previewHolder.itemView as FrameLayout).id)
            if (itemId != null) {
                livePreviewAdapter.removeFragment(itemId)
                livePreviewAdapter.mItemIdToViewHolder.remove(itemId)
            }
        } else {
            contentAdapter.onViewRecycled(holder as ContentViewHolderType)
        }
    }

    private class AdapterObserver(private val adapter: InlineLivePreviewAdapter<*>) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (adapter.contentAdapter.itemCount == 0) {
                // Once the content is empty, the fragment stored under id 0 is dropped before the
                // refresh.
                adapter.livePreviewAdapter.removeFragment(0)
            }
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(
            positionStart: Int,
            itemCount: Int
        ) {
            // The preview row goes too only when the content is now shorter than its position.
            val containedPreview = adapter.previewPosition in
                (adapter.contentAdapter.itemCount + 1)..(adapter.contentAdapter.itemCount + itemCount)
            val adjustStart = positionStart.toAdjustedPosition(containedPreview)
            adapter.notifyItemRangeRemoved(adjustStart, if (containedPreview) itemCount + 1 else itemCount)
        }

        override fun onItemRangeMoved(
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            // A move is reported as a removal followed by an insertion, so it is not animated as a
            // move. The content count stays the same, so the preview row neither goes nor comes.
            adapter.notifyItemRangeRemoved(fromPosition.toAdjustedPosition(false), itemCount)
            adapter.notifyItemRangeInserted(toPosition.toAdjustedPosition(false), itemCount)
        }

        override fun onItemRangeInserted(
            positionStart: Int,
            itemCount: Int
        ) {
            // The preview row comes too only when the content has just reached its position.
            val containedPreview = adapter.previewPosition in
                (adapter.contentAdapter.itemCount - itemCount + 1)..adapter.contentAdapter.itemCount
            val adjustStart = positionStart.toAdjustedPosition(containedPreview)
            adapter.notifyItemRangeInserted(adjustStart, if (containedPreview) itemCount + 1 else itemCount)
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int
        ) {
            val containedPreview =
                adapter.previewPosition in positionStart until positionStart + itemCount
            val adjustStart = positionStart.toAdjustedPosition(containedPreview)
            val adjustEnd = (positionStart + itemCount - 1).toAdjustedPosition(containedPreview)
            adapter.notifyItemRangeChanged(adjustStart, adjustEnd - adjustStart + 1)
        }

        /**
         * Maps a content position to its outer position; positions at or after a displayed preview
         * shift up by one.
         */
        private fun Int.toAdjustedPosition(containsPreview: Boolean): Int {
            return if (adapter.isLivePreview(adapter.previewPosition) && this >= adapter.previewPosition) {
                this + 1
            } else {
                this
            }
        }
    }

    companion object {
        /**
         * Content view types must never be -2, or their rows would be created by the preview
         * adapter.
         */
        private const val VIEW_TYPE_LIVE_PREVIEW = -2
    }
}
