/*
 * Extends the viewer list adapter so each viewer row whose user details are available shows an
 * open-chat button in place of its checkbox. Binding runs the base binding, skips modbot rows,
 * then sets visibility. Holder creation attaches one click listener per holder, which looks up the
 * row's current viewer and passes its details to the chat callback. The generic callback is cast
 * to the base adapter's viewers callback, so any other type throws ClassCastException at
 * construction.
 */
package io.wondrous.sns.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.SnsVideoViewerPaginatedCollection
import sns.live.subs.data.SubscriberBadgeUrl

/**
 * An Adapter that adds a button next to each viewer in list
 * that opens a chat screen
 */
internal class ViewerChatAdapter(
    collectionResponse: SnsVideoViewerPaginatedCollection,
    callback: IAdapterCallback,
    private val mOpenChatCallback: BroadcastViewersOpenChatCallback,
    imageLoader: SnsImageLoader,
    broadcastId: String?,
    currentUserId: String,
    badgeUrl: SubscriberBadgeUrl?
) : ViewerAdapter(
    collectionResponse,
    callback as ViewerAdapter.IBroadcastViewersCallback,
    imageLoader,
    broadcastId,
    currentUserId,
    badgeUrl
) {

    /**
     * Forwards to the (position, parent) overload so every holder created gets the chat-button
     * listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(position, parent)

    override fun onBindViewHolder(holder: VideoViewerHolder, position: Int) {
        // Base binding runs first so the visibility set below is applied last.
        super.onBindViewHolder(holder, position)

        // ModBot has userDetails, but we don't want to be able to show a chat button for it
        if (holder is ModbotViewerHolder) {
            return
        }

        (collectionResponse.objects[position] as SnsVideoViewer).also {
            if (it.userDetails?.isDataAvailable == true) {
                holder.checkBox.visibility = View.GONE
                holder.openChatButton.visibility = View.VISIBLE
            } else {
                holder.openChatButton.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(position: Int, parent: ViewGroup): VideoViewerHolder =
        super.onCreateViewHolder(position, parent).apply {
            openChatButton.setOnClickListener {
                // Position is read at click time because holders are reused; -1 means the holder
                // is no longer bound to a row.
                val curPosition = adapterPosition
                if (curPosition != -1) {
                    (collectionResponse.objects[curPosition] as SnsVideoViewer).also {
                        mOpenChatCallback.onChatButtonClicked(it.userDetails)
                    }
                }
            }
        }



    interface BroadcastViewersOpenChatCallback : IAdapterCallback {
        fun onChatButtonClicked(userDetails: SnsUserDetails)
    }
}
