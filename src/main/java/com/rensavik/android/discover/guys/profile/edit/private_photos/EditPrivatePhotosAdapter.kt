/*
 * Drives a RecyclerView that shows a header row, one row per private photo slot and a footer row.
 * The slot list holds the session's photos padded with nulls up to a maximum from countRepo. An
 * empty slot shows an add-photo image that opens the private image picker, and a filled slot loads
 * its thumbnail and offers action and delete dialogs. Tapping the footer raises the maximum and
 * appends more empty slots. Nothing shows until updatePhotoWrappers has been called.
 */
package com.rensavik.android.discover.guys.profile.edit.private_photos

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.commons.EditImageDialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.EditImageDialogView
import com.rensavik.android.discover.guys.profile.edit.commons.PrivatePhotoCountRepo
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.discover.guys.profile.edit.commons.setImageToAddPhoto
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.views.BezelImageView

class EditPrivatePhotosAdapter(
    val activity: EditPrivatePhotosActivity,
    val countRepo: PrivatePhotoCountRepo = PrivatePhotoCountRepo(activity)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind() {
            //Nothing to do
        }
    }

    class FooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind() {
            //Nothing to do
        }
    }


    class PrivatePhotosViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(photoWrapper: PhotoWrapper? = null,
                 onClick: (() -> Unit)? = null) {
            // A null wrapper means an empty slot, so the delete icon is hidden and the add-photo
            // image is tapped to add a photo.
            if (photoWrapper == null) {
                view.findViewById<AppCompatImageView>(R.id.deleteImageView).visibility = View.GONE
                // The result of setImageToAddPhoto is the view that gets the click listener.
                val imageView = view.findViewById<BezelImageView>(R.id.imageView).setImageToAddPhoto()
                imageView.setOnClickListener {
                    it.clickAnim()
                    onClick?.invoke()
                }

            } else {
                // Visibility is set again in both branches because a recycled view may still hold
                // the state from an earlier slot.
                view.findViewById<AppCompatImageView>(R.id.deleteImageView).visibility = View.VISIBLE
                view.findViewById<BezelImageView>(R.id.imageView).apply {
                    setOnClickListener {
                        it.clickAnim()
                        onClick?.invoke()
                    }
                    // Clears any color filter and sets FIT_XY so the thumbnail is not drawn with
                    // styling left from an earlier bind of this recycled view.
                    this.clearColorFilter()
                    this.scaleType = ImageView.ScaleType.FIT_XY
                    // Uses the application context, so the load is not tied to the activity. The
                    // placeholder shows while loading and also if the load fails.
                    GlideApp.with(itemView.context.applicationContext)
                            .load(photoWrapper.photo.thumbnailLarge)
                            .placeholder(R.drawable.placeholder_user)
                            .error(R.drawable.placeholder_user)
                            .into(view.findViewById<BezelImageView>(R.id.imageView))
                }
            }
        }
    }

    /**
     * Slots in display order; a null entry is an empty add-photo slot.
     */
    private val photoWrappers = arrayListOf<PhotoWrapper?>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than header or footer gets a photo slot holder.
        when (viewType) {
            HEADER_TYPE -> {
                return HeaderViewHolder(parent.inflateLayout(R.layout.activity_edit_private_photos_header, attachToRoot = false))
            }
            FOOTER_TYPE -> {
                return FooterViewHolder(parent.inflateLayout(R.layout.activity_edit_private_photos_footer, attachToRoot = false))
            }
        }
        return PrivatePhotosViewHolder(parent.inflateLayout(R.layout.activity_edit_private_photos_item, attachToRoot = false))
    }

    fun updatePhotoWrappers(photos: ArrayList<PhotoWrapper>) {
        photoWrappers.clear()
        photoWrappers.addAll(photos)
        // Pads only up to the maximum; if there are more photos than the maximum, none are
        // dropped.
        updateDataWithMaxCount(countRepo.getMaxCount())
        notifyDataSetChanged()
    }

    private fun updateDataWithMaxCount(maxCount: Int) {
        while (photoWrappers.size < maxCount) {
            photoWrappers.add(null)
        }
    }

    /**
     * Position 0 is the header, positions 1 to size are slots, and size+1 is the footer. With 3
     * photos and a maximum of 6, positions 1 to 6 are slots and 7 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HEADER_TYPE
            position <= photoWrappers.size -> CONTENT_TYPE
            else -> FOOTER_TYPE
        }
    }

    private fun addMorePhotos() {
        // incMaxCount returns the raised maximum, and the list is then padded to it.
        updateDataWithMaxCount(countRepo.incMaxCount())
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind()
            is FooterViewHolder -> holder.view.setOnClickListener {
                it.clickAnim()
                addMorePhotos()
            }
            is PrivatePhotosViewHolder -> {
                // Subtracts one for the header row.
                val index = position - 1
                if (index >= 0 && index < photoWrappers.size) {
                    val photoWrapper = photoWrappers[index]
                    // The click lambda keeps this bind's wrapper, so it acts on the slot as it was
                    // when bound.
                    holder.bind(photoWrapper) {
                        if (photoWrapper == null) {
                            activity.addImagePicker.showImagePickerPrivate()
                        } else {
                            // Casts the activity to EditImageDialogView, which throws if the
                            // activity does not implement it.
                            EditImageDialogHelper(activity as EditImageDialogView).showActionDialogForPrivatePhotos(
                                    photoWrapper.photo.id, holder.view)
                        }
                    }
                    // The listener is set on empty slots too, but it does nothing there because
                    // the wrapper is null.
                    holder.view.findViewById<AppCompatImageView>(R.id.deleteImageView).setOnClickListener {
                        it.clickAnim()
                        if (photoWrapper != null)
                            EditImageDialogHelper(activity as EditImageDialogView).deletePhotoAction(photoWrapper.photo.id, holder.view)
                    }
                } else {
                    // An index outside the list binds as an empty slot.
                    holder.bind {
                        activity.addImagePicker.showImagePickerPrivate()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Slots plus the header and footer rows.
        return photoWrappers.size + 1 + //Header Item
                1 //FooterItem
    }

    companion object {
        const val HEADER_TYPE = 0
        const val CONTENT_TYPE = 1
        const val FOOTER_TYPE = 2
    }
}
