/*
 * Shows a member's photos as RecyclerView pages, each loaded by Glide into a zoomable PhotoView
 * that opens the full-screen pager when tapped. onCreateViewHolder copies the adapter's access,
 * private-photo permission, member id and username into each holder, which keeps them.
 * onBindViewHolder picks the URL, swaps in a placeholder drawable or blurs private photos, and
 * attaches PhotoLoadListener so the holder's loader hides when loading ends.
 */
package com.rensavik.android.features.profile.v8.hub

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.github.chrisbanes.photoview.PhotoView
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.discover.guys.profile.photo.PhotoPagingActivity
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.commons.base.HornetViewHolder
import com.rensavik.commons.extensions.setOnClick
import com.rensavik.commons.ui.image_transform.BlurTransformation

class ProfilePhotosAdapter(
    val squareImage: Boolean = false,
    val canShowPrivatePhotos: Boolean = true,
    var memberId: Long = 0,
    val memberUsername: String? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val photos = arrayListOf<PhotoWrapper.Photo>()
    /**
     * Read only when a holder is created, so setting it later leaves existing holders unchanged;
     * null counts as not granted.
     */
    var access: FullMemberWrapper.PhotosAccess? = null
    var photoViewHeight : Int = 0
    var shouldPreventScreenShot : Boolean = false

    init {
        debug("init", this)
    }

    override fun getItemCount() = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = parent.inflateLayout(R.layout.item_fullscreen_photo)
        // Holders snapshot access, canShowPrivatePhotos and memberId here, so these need to be set
        // before the RecyclerView creates its views.
        val pvHolder = PhotoViewHolder(photos, layout, access, canShowPrivatePhotos, photoViewHeight, squareImage, memberId, memberUsername)
        pvHolder.shouldPreventScreenShot = shouldPreventScreenShot
        return pvHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PhotoViewHolder

        val photo = photos[position]
        val data = holder.photos
        with(holder.photoView) {
            setOnClick {
                // Taps open the full-screen pager at this position over the whole list, with
                // private access passed as not granted and screenshot prevention off.
                holder.router.toFullscreenPaging(
                    holder.photos,
                    holder.memberId,
                    position,
                    false,
                    false
                )

            }
        }

        // Prefers v6FulllUrl and falls back to fullLargeUrl when it is null or empty.
        val imageUrl = if (photo.v6FulllUrl.isNullOrEmpty()) photo.fullLargeUrl else photo.v6FulllUrl
        // private photos are loaded from the first photo of the list
        val image =
            when(photo.isPrivate){
                // A private photo at any position shows the first photo's URL instead of its own,
                // e.g. a private photo at position 3 loads photo 0's image; the list is non-empty
                // here because a position is being bound.
                true -> if(data[0].v6FulllUrl.isNullOrEmpty())  data[0].fullLargeUrl else data[0].v6FulllUrl
                false ->  imageUrl
            }

        val requests = Glide.with(holder.itemView.context.applicationContext) as GlideRequests
        val glide =
            if (photo.isBlurryPlaceholder || photo.theirPlaceHolder) {
                requests
                    .asDrawable()
                    .load(R.drawable.ic_v8_photos_empty_placeholder_large)
            } else {
                requests
                    .load(image)
            }

        glide
            .addListener(PhotoLoadListener(holder))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(if (position == 0) Priority.IMMEDIATE else Priority.NORMAL)
            .transforms(
                if (photo.isPrivate
                    && (holder.access != FullMemberWrapper.PhotosAccess.GRANTED || !holder.canShowPrivatePhotos)
                )
                    MultiTransformation(
                        when (holder.itemView.context) {
                            is PhotoPagingActivity -> FitCenter()
                            else -> CenterCrop()
                        },
                        BlurTransformation(holder.photoView.context, 25, if (photo.isBlurryPlaceholder) 2 else 4)
                    )
                else
                    MultiTransformation(
                        when (holder.itemView.context) {
                            is PhotoPagingActivity -> FitCenter()
                            else -> CenterCrop()
                        }
                    )
            )
            .into(holder.photoView)
    }

    class PhotoViewHolder(
        val photos: List<PhotoWrapper.Photo>,
        val photoContainer: View,
        val access: FullMemberWrapper.PhotosAccess?,
        val canShowPrivatePhotos: Boolean = true,
        photoHeight: Int,
        isSquare: Boolean,
        val memberId: Long = 0,
        memberUsername: String? = null
    ) : HornetViewHolder(photoContainer) {

        val router by lazy(LazyThreadSafetyMode.NONE) { PhotoRouter(itemView.context) }
        val photoView: PhotoView = photoContainer.findViewById(R.id.image)
        val loader: ContentLoadingProgressBar = photoContainer.findViewById(R.id.progressIndicatorView)
        var shouldPreventScreenShot : Boolean = false

        init {
            // A null username hides the label; otherwise it shows the name prefixed with @.
            if (memberUsername == null) {
                photoContainer.findViewById<TextView>(R.id.usernameTextView).visibility = View.GONE
            } else {
                photoContainer.findViewById<TextView>(R.id.usernameTextView).visibility =
                    View.VISIBLE
                photoContainer.findViewById<TextView>(R.id.usernameTextView).text =
                    "@${memberUsername}"
            }
        }
    }
}
