/*
 * A FrameLayout that shows a member's profile photos in a vertically snapping pager. It also shows
 * dot indicators for the public and private photo groups, chat and sting buttons, the last-online
 * line and private-access prompts. Construction inflates the layout, then waits for the first
 * global layout to attach the adapter and fix the pager height. bindPhotos fills the adapter
 * through filterMemberPhotosForPreview, sets the access texts and binds both buttons. The
 * page-change listener maps each page index to one selected dot and toggles the overlay and
 * gallery button. The listener, hasPlaceholder and isNotOwnProfile are read at bind or page-change
 * time, so callers set them before those calls.
 */
package com.rensavik.android.discover.guys.profile

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rd.PageIndicatorView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.LinearLayout
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.rensavik.android.R
import com.rensavik.android.commons.PhotoAccessDisplayText
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.discover.guys.profile.photo.FullscreenProfilePhotosAdapter
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.layoutmanager.FullScreenLayoutManager
import com.rensavik.android.widget.VerticallySnappingRecyclerView
import kotlin.math.min

// Views of the layouts, looked up on each use.
private val View.chatFab: FloatingActionButton
    get() = findViewById(R.id.chatFab)
private val View.displayOverlay: View
    get() = findViewById(R.id.displayOverlay)
private val View.honeyButtonMargin: View
    get() = findViewById(R.id.honeyButtonMargin)
private val View.lastOnline: TextView
    get() = findViewById(R.id.lastOnline)
private val View.photoGalleryRecyclerView: VerticallySnappingRecyclerView
    get() = findViewById(R.id.photoGalleryRecyclerView)
private val View.photoIndicator: LinearLayout
    get() = findViewById(R.id.photoIndicator)
private val View.privateGalleryButton: TextView
    get() = findViewById(R.id.privateGalleryButton)
private val View.privatePhotoCount: TextView
    get() = findViewById(R.id.privatePhotoCount)
private val View.privatePhotoIndicator: PageIndicatorView
    get() = findViewById(R.id.privatePhotoIndicator)
private val View.privatePhotos: View
    get() = findViewById(R.id.privatePhotos)
private val View.progressIndicatorView: ProgressBar
    get() = findViewById(R.id.progressIndicatorView)
private val View.publicPhotoCount: TextView
    get() = findViewById(R.id.publicPhotoCount)
private val View.publicPhotoIndicator: PageIndicatorView
    get() = findViewById(R.id.publicPhotoIndicator)
private val View.requestPrivateAccessTextView: TextView
    get() = findViewById(R.id.requestPrivateAccessTextView)
private val View.stingFab: FloatingActionButton
    get() = findViewById(R.id.stingFab)

class GuyProfilePicturePager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // Caps each group at 4 previews, so at most 4 public and 4 private photos reach the adapter.
    private val MAX_PREVIEWS_PER_VISIBILITY_GROUP = 4

    // Stays true until bindPhotos sets it. It controls the access level, the private preview cap,
    // the honey margin and whether the last-online line shows.
    private var isNotOwnProfile = true
    private var profilePhotoAdapter = FullscreenProfilePhotosAdapter()
    var profilePicturePagerListener: ProfilePicturePagerListener? = null
    // Set by the caller. When true, the page-change logic treats page 0 as the only public page
    // and maps every later page to a private dot.
    var hasPlaceholder = false

    // The can* flags are only read when the buttons are bound. Changing them takes effect after
    // the next bindPhotos or showRequestPrivateAccess.
    interface ProfilePicturePagerListener {
        fun onPrivateGalleryClicked()
        fun onPhotoSwipe(direction: String)
        fun onChatClicked()
        fun onStingClicked()
        var canShowHoney: Boolean
        var canShowFabs: Boolean
        var canStingMembers: Boolean
    }

    init {
        init(attrs)
    }

    // The layout is inflated with this view as its parent. RecyclerView setup waits until the
    // first layout, when the measured height exists.
    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_profile_picture_pager, this)
        setViewHeight()
    }

    fun hideRequestPrivateAccess() {
        requestPrivateAccessTextView.visibility = View.GONE
    }

    // Hides the progress bar and the dot row. It then rebinds both buttons with the listener's
    // current flags.
    fun showRequestPrivateAccess() {
        requestPrivateAccessTextView.visibility = View.VISIBLE
        progressIndicatorView.visibility = View.GONE
        photoIndicator.visibility = View.GONE
        bindSting()
        bindChat()
    }

    private fun bindSting() {
        // The sting button is hidden only when remote config turns profile sting off and the
        // listener does not report canShowFabs true. A null listener counts as not true. For
        // example, config false with a null listener hides it, while missing config shows it.
        if (!isProfileSting() && profilePicturePagerListener?.canShowFabs != true) {
            stingFab.hide()
            return
        } else {
            stingFab.show()
        }

        // bindSting runs again after the callback so the tint follows any canStingMembers change
        // made inside onStingClicked.
        stingFab.setOnClickListener {
            profilePicturePagerListener?.onStingClicked()
            bindSting()
        }

        // The tint is red only with a non-null listener whose canStingMembers is true. Otherwise,
        // including a null listener, it is grey.
        context?.let { it ->
            if(profilePicturePagerListener!=null && profilePicturePagerListener!!.canStingMembers) {
                stingFab.setColorFilter(ContextCompat.getColor(it, R.color.like_red), PorterDuff.Mode.SRC_ATOP)
            } else {
                stingFab.setColorFilter(ContextCompat.getColor(it, R.color.inactive_icon_grey), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    private fun isProfileSting(): Boolean {
        // A missing config object or a missing value counts as enabled.
        return (FirebaseRemoteConfigHelper.getGeneralConfig()?.profileSting ?: true)
    }

    private fun bindChat() {
        // The chat button needs a non-null listener reporting canShowFabs. A null listener hides
        // it.
        if (profilePicturePagerListener != null && profilePicturePagerListener!!.canShowFabs) {
            chatFab.show()
            chatFab.setOnClickListener {
                profilePicturePagerListener?.onChatClicked()
            }
        } else {
            chatFab.hide()
        }
    }

    // The count comes from the adapter, so call this after bindPhotos has filled it. When public
    // dots exist, the private selection is cleared so only one group shows a selected dot.
    fun setPublicPhotoIndicator(isVisible: Boolean) {
        if( isVisible ) {
            publicPhotoIndicator.setScaleFactor(0.6f)
            publicPhotoIndicator.count = profilePhotoAdapter.publicPhotoCount
            publicPhotoIndicator.visibility = View.VISIBLE

            if( publicPhotoIndicator.count > 0 ) {
                privatePhotoIndicator.clearSelection()
            }
        } else {
            publicPhotoIndicator.visibility = View.GONE
        }
    }

    // The count comes from the adapter. With a placeholder, no private dot starts selected.
    fun setPrivatePhotoIndicator( isVisible: Boolean ) {
        if( isVisible ) {
            privatePhotoIndicator.setScaleFactor( 0.6f )
            privatePhotoIndicator.count = profilePhotoAdapter.privatePhotoCount
            privatePhotoIndicator.visibility = View.VISIBLE

            if( hasPlaceholder ) {
                privatePhotoIndicator.clearSelection()
            }
        } else {
            privatePhotoIndicator.visibility = View.GONE
        }
    }

    fun showPhotoIndicators() {
        photoIndicator.visibility = View.VISIBLE
    }

    fun hidePhotoIndicators() {
        photoIndicator.visibility = View.GONE
    }

    fun isPhotoIndicatorsShowing(): Boolean {
        return photoIndicator.visibility == View.VISIBLE
    }

    fun setPagerIndicatorPageChangedListener() {
        photoGalleryRecyclerView.setOnPageChangedListener(object : VerticallySnappingRecyclerView.PageChangedListener {
            override fun onPageChanged(old: Int, index: Int) {
                // Equal indices also report "previous". Both groups are cleared so that exactly
                // one dot ends up selected.
                profilePicturePagerListener?.onPhotoSwipe(if (old < index) "next" else "previous")

                publicPhotoIndicator.clearSelection()
                privatePhotoIndicator.clearSelection()

                if( hasPlaceholder ) {
                    // With a placeholder only page 0 is public, and page k maps to private dot
                    // k-1. For example, index 2 selects private dot 1.
                    if( index < 1 ) {
                        publicPhotoIndicator.setSelected( index )
                        displayOverlay.visibility = View.VISIBLE
                        // On public pages the overlay shows and the gallery button is invisible
                        // and disabled. Private pages reverse this.
                        privateGalleryButton.alpha = 0f
                        privateGalleryButton.isEnabled = false
                    } else {
                        privatePhotoIndicator.setSelected( index - 1  )
                        displayOverlay.visibility = View.GONE
                        privateGalleryButton.alpha = 1f
                        privateGalleryButton.isEnabled = true
                    }
                } else {
                    // The public dot count splits the pages. For example, with 3 public dots,
                    // index 4 selects private dot 1.
                    if( index < publicPhotoIndicator.count ) {
                        publicPhotoIndicator.setSelected( index )
                        displayOverlay.visibility = View.VISIBLE
                        privateGalleryButton.alpha = 0f
                        privateGalleryButton.isEnabled = false
                    } else {
                        privatePhotoIndicator.setSelected(
                                index - publicPhotoIndicator.count)
                        displayOverlay.visibility = View.GONE
                        privateGalleryButton.alpha = 1f
                        privateGalleryButton.isEnabled = true
                    }
                }
            }
        })
    }

    // The prompt text and the gallery button get the same string resource. Both send the click to
    // onPrivateGalleryClicked and then play the click animation.
    fun configurePhotoAccess( access: FullMemberWrapper.PhotosAccess ) {
        requestPrivateAccessTextView.setText( getPhotoAccessDisplayText( access ) )
        requestPrivateAccessTextView.setOnClickListener {
            profilePicturePagerListener?.onPrivateGalleryClicked()
            it.clickAnim()
        }

        privateGalleryButton.setText( getPhotoAccessDisplayText( access ) )
        privateGalleryButton.setOnClickListener {
            profilePicturePagerListener?.onPrivateGalleryClicked()
            it.clickAnim()
        }
    }

    private fun getPhotoAccessDisplayText( access: FullMemberWrapper.PhotosAccess ) : Int {
        return PhotoAccessDisplayText.toStatusStringRes( access )
    }

    private fun setViewHeight() {
        // This runs on the first global layout, once the RecyclerView has a measured height, and
        // then removes itself so the setup happens once.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (photoGalleryRecyclerView != null) {
                    photoGalleryRecyclerView.layoutManager = FullScreenLayoutManager(context)
                    photoGalleryRecyclerView.adapter = profilePhotoAdapter

                    // Pins the layout height to the measured value and hands the same height to
                    // the adapter, so both keep using one page height.
                    photoGalleryRecyclerView.layoutParams.height = photoGalleryRecyclerView.height
                    profilePhotoAdapter.setRecyclerViewHeight(photoGalleryRecyclerView.height)
                }

                if(rootView != null) {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    //we is using verticalsnappingrecyclerview here so let the parent not handle the touch events
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // On a move, the RecyclerView's parent chain is told not to intercept, so vertical swipes
        // stay with the pager. Returning super means this view itself does not start intercepting.
        if( ev?.action == MotionEvent.ACTION_MOVE ) {
            photoGalleryRecyclerView.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    // member is typed Any, so only a FullMember fills the photos. Any other value still updates
    // the own-profile flag and rebinds both buttons.
    fun bindPhotos(member: Any, isOwnProfile: Boolean) {
        isNotOwnProfile = !isOwnProfile
        if (member is FullMemberWrapper.FullMember) {
            bindFullMember(member)
        }
        bindChat()
        bindSting()
    }

    fun bindStatusIcon(statusIcon: StatusIcon, lastOnlineText: String) {
        // The own profile hides the last-online line. Otherwise the status icon is mapped to a
        // drawable at the start side of the text.
        if (!isNotOwnProfile) {
            lastOnline.visibility = View.GONE
            return
        }
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(lastOnline, GuyProfileFragment.mapStatusIconToDrawableRes(statusIcon), 0, 0, 0)
        lastOnline.text = lastOnlineText
    }

    private fun bindFullMember(member: FullMemberWrapper.FullMember) {
        profilePhotoAdapter.memberId = member.id
        // The progress bar is hidden only while it is still visible. The fade plays only when the
        // view is attached to a window, which means a non-null windowToken.
        if (progressIndicatorView.isVisible) {
            setContentsShown(rootView?.windowToken != null)
        }
        if (!isNotOwnProfile) {
            honeyButtonMargin.visibility = View.VISIBLE
        }

        // The own profile is always treated as GRANTED. That value is written back into member, so
        // the filter and the placeholder check below see the same access.
        val access = if (isNotOwnProfile) {
            member.privatePhotosAccess
        } else {
            FullMemberWrapper.PhotosAccess.GRANTED
        }
        configurePhotoAccess( access )
        member.privatePhotosAccess = access

        // The adapter is cleared first, so rebinding replaces the previous photos instead of
        // appending to them.
        profilePhotoAdapter.clear()
        profilePhotoAdapter.addAll(
                items = filterMemberPhotosForPreview(
                        memberPhotos = member.photos,
                        access = member.privatePhotosAccess ) )
        profilePhotoAdapter.access = if (isNotOwnProfile) member.privatePhotosAccess else FullMemberWrapper.PhotosAccess.GRANTED

        // One more item, built from the first photo entry, is appended as a private placeholder.
        // This happens only for another member's profile with private photos, access not granted
        // and a non-empty photo list.
        if (member.privatePhotos > 0
                && isNotOwnProfile // personal profile will always have all (private) photos granted
                && member.privatePhotosAccess != FullMemberWrapper.PhotosAccess.GRANTED
                && !member.photos.isNullOrEmpty()) {
            // show placeholder only when access to private photos is not granted && more than 0 private photos
            profilePhotoAdapter.addOne(PhotoWrapper(member.photos[0], true).photo)
        }
    }

    // The fade-out animates the bar out. Otherwise any running animation is cleared, and in both
    // cases the bar ends GONE.
    private fun setContentsShown(animate: Boolean) {
        if (animate) {
            progressIndicatorView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out))
        } else {
            progressIndicatorView.clearAnimation()
        }
        progressIndicatorView.visibility = View.GONE
    }

    // Walks the photos in order and counts each public and private photo. It keeps the first
    // maxPublicCount public and the first maxPrivateCount private ones and skips photos that are
    // neither. For example, 6 public and 3 private photos without granted access keep public
    // photos 1–4 and private photo 1.
    private fun filterMemberPhotosForPreview(memberPhotos: List<PhotoWrapper>, access: FullMemberWrapper.PhotosAccess): List<PhotoWrapper.Photo> {
        val maxPublicCount = MAX_PREVIEWS_PER_VISIBILITY_GROUP
        val maxPrivateCount = if( isNotOwnProfile
                && access != FullMemberWrapper.PhotosAccess.GRANTED ) {
            1
        } else {
            MAX_PREVIEWS_PER_VISIBILITY_GROUP
        }

        val filteredList = ArrayList<PhotoWrapper.Photo>(
                min(memberPhotos.size, MAX_PREVIEWS_PER_VISIBILITY_GROUP * 2))
        var publicCounter = 0
        var privateCounter = 0

        for (photoWrapper in memberPhotos) {
            if( photoWrapper.photo.isPublic() ) {
                publicCounter++
            } else if( photoWrapper.photo.isPrivate() ) {
                privateCounter++
            }

            if( photoWrapper.photo.isPublic()
                    && publicCounter <= maxPublicCount ) {

                filteredList.add(photoWrapper.photo)
            } else if( photoWrapper.photo.isPrivate()
                    && privateCounter <= maxPrivateCount ) {

                filteredList.add(photoWrapper.photo)
            }
            // Stops early once both caps are reached. With granted access and fewer than 4 private
            // photos, the loop reads the whole list.
            if( publicCounter >= maxPublicCount
                    && privateCounter >= maxPrivateCount ) {
                break
            }
        }

        // placeholder in front when there are no public photos
        if (publicCounter == 0) {
            // The placeholder is flagged public and put at index 0, so the first page is always a
            // public slot.
            val privatePlaceholder = PhotoWrapper.Photo()
            privatePlaceholder.setPlaceHolder(true)
            privatePlaceholder.setIsPublic( true )
            filteredList.add(0, privatePlaceholder)
        }

        return filteredList
    }
}
