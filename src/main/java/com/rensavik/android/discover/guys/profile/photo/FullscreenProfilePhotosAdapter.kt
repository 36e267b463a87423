/*
 * Shows a member's photos as full-width image pages in a RecyclerView. Each row loads its picture
 * with Glide and hides its progress indicator once the load finishes or fails. Private photos the
 * viewer may not see are swapped for the first photo's image and blurred. Tapping a photo opens
 * the fullscreen viewer at that index. The adapter owns the photo list and shares it live with
 * every holder, pushing the current access value into each holder before it binds.
 */
package com.rensavik.android.discover.guys.profile.photo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.transformation.BlurBitmapTransformation

class FullscreenProfilePhotosAdapter(
    val squareImage: Boolean = false,
    val canShowPrivatePhotos: Boolean = true,
    var memberId: Long = 0,
    var memberUsername: String? = null
) : RecyclerView.Adapter<FullscreenProfilePhotosAdapter.PhotoViewHolder>() {

    val photos = mutableListOf<PhotoWrapper.Photo>()
    /**
     * The getter ignores the backing field and counts the list again on every read, so assigning a
     * value has no lasting effect; publicPhotoCount works the same way.
     */
    var privatePhotoCount = 0
        get() = privatePhotos()
    var publicPhotoCount = 0
        get() = publicPhotos()

    private var photoViewHeight: Int = 0

    /**
     * Assigning access rebinds every visible row, so blur and placeholder choices follow the new
     * access level at once.
     */
    var access: FullMemberWrapper.PhotosAccess? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only holders created after this call get the new height, because each holder copies the
     * height once when it is built.
     */
    fun setRecyclerViewHeight(recyclerViewHeight: Int) {
        photoViewHeight = recyclerViewHeight
        notifyDataSetChanged()
    }

    class PhotoViewHolder(val photos: List<PhotoWrapper.Photo>,
                          val photoContainer: View,
                          var access: FullMemberWrapper.PhotosAccess?,
                          val canShowPrivatePhotos: Boolean = true,
                          val photoHeight: Int,
                          val isSquare: Boolean,
                          val memberId: Long = 0,
                          val memberUsername: String? = null) : BaseViewHolder(photoContainer) {
        /**
         * The router is built lazily from the row's context the first time a photo is tapped.
         */
        val router: Router by mainThreadLazy { object : BaseRouter(photoContainer.context) {} }
        val photoView = photoContainer.findViewById<PhotoView>(R.id.image)
        val loader = photoContainer.findViewById<ContentLoadingProgressBar>(R.id.progressIndicatorView)

        /**
         * The username label is set once when the holder is created, so a later change to the
         * adapter's memberUsername only reaches newly created holders.
         */
        init {
            if (memberUsername == null) {
                //Hide the usernameTextView
                photoContainer.findViewById<TextView>(R.id.usernameTextView).visibility = View.GONE
            } else {
               //Show the usernameTextView
                photoContainer.findViewById<TextView>(R.id.usernameTextView).visibility = View.VISIBLE
                photoContainer.findViewById<TextView>(R.id.usernameTextView).text = "@${memberUsername}"

            }

        }

        fun bind(photo: PhotoWrapper.Photo, position: Int = 0) {

            photoView.setOnClickListener {
                it.clickAnim()
                openPhotoViewer(position)
            }
            // The V6 URL wins whenever it is non-empty; a null or "" V6 URL falls back to the
            // large URL.
            var url = if (photo.getV6FulllUrl().isNullOrEmpty())
                photo.getFullLargeUrl() else photo.getV6FulllUrl()
            // If the photo is private and access is anything but GRANTED, including null, the
            // first photo's URL is loaded instead. A list always holds at least this bound photo,
            // so index 0 exists.
            if (photo.isPrivate() && access != FullMemberWrapper.PhotosAccess.GRANTED) {
                // If the photo is private and the access has not been granted the placeholder
                // image is used, this is the first photo in the list
                url = if (photos[0].getV6FulllUrl().isNullOrEmpty())
                    photos[0].getFullLargeUrl() else photos[0].getV6FulllUrl()
            }

            // Sets the width to match the parent and the height to photoHeight; a parent of any
            // other layout type keeps the inflated params.
            if (photoView.parent is ConstraintLayout) {
                photoView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, photoHeight)
            } else if (photoView.parent is RelativeLayout) {
                photoView.layoutParams = RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, photoHeight)
            }

            // Loading through the application context keeps the request independent of the hosting
            // screen's lifecycle. The first page gets IMMEDIATE priority so it appears before the
            // pages that follow.
            GlideApp.with(itemView.context.applicationContext)
                .load(url).addListener(createAddListener())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(if (position == 0) Priority.IMMEDIATE else Priority.NORMAL)
                .transforms(createMultiTransformation(photo.isPrivate()))
                .into(photoView)
        }

        private fun createMultiTransformation(isPrivate: Boolean): MultiTransformation<Bitmap>  =
            if (shouldBlur(isPrivate)) MultiTransformation(CenterCrop(), BlurBitmapTransformation(photoView.context))
            else MultiTransformation(CenterCrop())


        /**
         * Both callbacks hide the progress indicator. Returning true on failure tells Glide the
         * failure is handled, so the target's own failure handling is skipped. Returning false on
         * success lets Glide put the drawable into the PhotoView.
         */
        private fun createAddListener(): RequestListener<Drawable> = object: RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<Drawable>,
                                      isFirstResource: Boolean): Boolean {
                loader.visibility = View.GONE
                return true
            }

            override fun onResourceReady(resource: Drawable,
                                         model: Any,
                                         target: Target<Drawable>,
                                         dataSource: DataSource,
                                         isFirstResource: Boolean): Boolean {
                loader.visibility = View.GONE
                return false
            }

        }

        /**
         * A private photo is blurred unless access is GRANTED and private photos may be shown. For
         * example, GRANTED with canShowPrivatePhotos false loads the real private URL but still
         * blurs it.
         */
        private fun shouldBlur(isPrivate: Boolean): Boolean =
            isPrivate && (access != FullMemberWrapper.PhotosAccess.GRANTED || !canShowPrivatePhotos)

        /**
         * A null access is passed on as NONE, and the photo list is handed over as an array.
         */
        fun openPhotoViewer(startPhoto: Int = 0) {
            router.openFullscreenPhotoViewer(memberId, photos.toTypedArray(), access
                ?: FullMemberWrapper.PhotosAccess.NONE,
                startPhoto)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // The holder shares the live photos list but copies height, square flag, member id and
        // username as they are at creation time. Access is refreshed on every bind.
        return PhotoViewHolder(photos, parent.inflateLayout(R.layout.item_fullscreen_photo, false),
            access, canShowPrivatePhotos, photoViewHeight, squareImage,memberId,memberUsername)
    }

    fun clear() {
        photos.clear()
        notifyDataSetChanged()
    }

    /**
     * The old size is the first inserted index: with 3 photos present and 2 added, rows 3 and 4
     * are reported as inserted.
     */
    fun addAll(items: List<PhotoWrapper.Photo>) {
        val size = photos.size
        this.photos.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    /**
     * The item is appended, so its index is the size before the add.
     */
    fun addOne(item: PhotoWrapper.Photo) {
        val size = this.photos.size
        this.photos.add(item)
        notifyItemInserted(size)
    }

    override fun getItemCount() = photos.size

    /**
     * Access is copied into the holder before binding, because the holder's own value dates from
     * its creation.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.access = access
        holder.bind(photos[position], position)
    }

    fun getItem(position: Int) = photos[position]

    /**
     * Uses map only to walk the list and count; the mapped result is thrown away.
     */
    private fun publicPhotos(): Int {
        var publicPhotos = 0
        photos.map { if (it.isPublic()) publicPhotos++ }
        return publicPhotos
    }

    private fun privatePhotos(): Int {
        var privatePhotos = 0
        photos.map { if (it.isPrivate()) privatePhotos++ }
        return privatePhotos
    }

}
