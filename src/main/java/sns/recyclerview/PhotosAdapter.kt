/*
 * Shows profile photos in a RecyclerView, diffing lists asynchronously by photo id and then by
 * full equality. When looping is enabled and the list has two or more photos, submitList wraps it
 * with a copy of the last photo at the front and the first photo at the end, and reports this
 * through hasFakeItems. Each holder loads the photo's large image and, if a click callback was
 * given, forwards clicks on the image to it.
 */
package sns.recyclerview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil

import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.util.extensions.inflate

import sns.common.ui.R

class PhotosAdapter @JvmOverloads constructor(
    private val imageLoader: SnsImageLoader,
    private val isInfinity: Boolean = true,
    private val onImageClick: (() -> Unit)? = null,
) : RecyclerListAdapter<ProfilePhoto, PhotosAdapter.PhotoHolder>(
    AsyncDifferAdapterDelegate.createFactory(PhotosDiffCallback())
) {

    /**
     * True only while the current list carries the two wrapped copies; it is reset on every
     * submission, including null.
     */
    var hasFakeItems = false
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder =
        PhotoHolder(parent.inflate(R.layout.sns_user_photo_item), imageLoader, onImageClick)

    override fun submitList(list: List<ProfilePhoto>?) {
        hasFakeItems = false
        super.submitList(list?.let {
            // Example: [A, B, C] becomes [C, A, B, C, A], while a single photo or an empty list is
            // passed through unchanged.
            if (isInfinity && it.size > 1) {
                hasFakeItems = true
                listOf(it.last()) + it + listOf(it.first())
            } else {
                it
            }
        }
        )
    }

    class PhotosDiffCallback : DiffUtil.ItemCallback<ProfilePhoto>() {
        override fun areItemsTheSame(oldItem: ProfilePhoto, newItem: ProfilePhoto): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ProfilePhoto, newItem: ProfilePhoto): Boolean =
            oldItem == newItem
    }

    class PhotoHolder(
        view: View,
        private val imageLoader: SnsImageLoader,
        onImageClick: (() -> Unit)? = null,
    ) : RecyclerListViewHolder<ProfilePhoto>(view) {
        private val photoImageView: ImageView = view.findViewById(R.id.sns_user_photo)

        init {
            onImageClick?.let {
                photoImageView.setOnClickListener { onImageClick() }
            }
        }

        override fun bind(item: ProfilePhoto, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            imageLoader.loadImage(item.large, photoImageView, SnsImageLoader.Options.NONE)
        }
    }
}
