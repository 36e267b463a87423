/*
 * Click listener for a recent-photo row. It toggles the row through the presenter, checks the
 * selection size afterwards, and always calls the adapter's onRecentPhotoClick at the end.
 */
package com.rensavik.android.chat

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R

/**
 * Toggles the selection of a recently sent photo, allowing at most MAX_RECENT_PHOTO selected photos.
 */
internal class RecentSentPhotoClickListener(
    private val holder: ChatFragment.RecentSentPhotoViewHolder,
    private val adapter: ChatFragment.RecentSentPhotosAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.fragment.presenter
                .onToggleRecentSentPhotoSelected(position)
            // The toggle is applied first and checked afterwards. With 10 photos selected, tapping
            // an eleventh makes 11, so the toggle is undone and a toast names the limit of 10.
            // Removing a photo from the selection always stays within the limit.
            if (adapter.fragment.presenter.selectedRecentPhotos.size <= MAX_RECENT_PHOTO) {
                holder.setSelectionState(
                    adapter.fragment.presenter.selectedRecentPhotos.contains(position)
                )
            } else {
                adapter.fragment.presenter.onToggleRecentSentPhotoSelected(position)
                Toast.makeText(
                    adapter.fragment.context,
                    adapter.fragment.getString(
                        R.string.chat_recent_photo_limit,
                        MAX_RECENT_PHOTO
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Runs even when the position is NO_POSITION, so the sheet's send button is refreshed on
        // every tap.
        adapter.onRecentPhotoClick()
    }
}
