/*
 * Shows a member's profile photos as full-height pages in a vertically snapping gallery, along
 * with page indicators, a private-photos button, a "view more" button and chat, sting and FAB
 * controls. bindPhotos is the main entry point. It applies the private-photo access state,
 * rebuilds the adapter's list from up to four public previews plus placeholder or blurred private
 * entries, and then calls configurePagingIndicator. That call installs a page listener that
 * switches the buttons on and off as the user scrolls. Most decisions read viewModel, so it should
 * be set before bindPhotos. When it is null, counts read as zero and the view acts as if it is not
 * their profile. configurePhotoAccess owns the private-photo request flows, and their callbacks
 * feed results back by calling configurePhotoAccess and bindSting again.
 */
package com.rensavik.android.features.profile.v8.hub

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.NewGuyProfilePicturePagerBinding
import com.rensavik.android.discover.guys.profile.ProfilePicturePagerListener
import com.rensavik.android.features.private_photo_request_paywall.PrivatePhotoRequestController
import com.rensavik.android.features.profile.utils.PhotoAccessUtil
import com.rensavik.android.features.v8.utils.getPrivatePhotoCount
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.PhotoWrapper.Photo
import com.rensavik.android.models.net.response.FullMemberWrapper.FullMember
import com.rensavik.android.models.net.response.FullMemberWrapper.PhotosAccess
import com.rensavik.android.routing.PhotoAccessRouter
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.layoutmanager.FullScreenLayoutManager
import com.rensavik.android.widget.VerticallySnappingRecyclerView
import com.rensavik.commons.extensions.setOnClick

import kotlin.math.max

import timber.log.Timber

class ProfilePicturePager @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToParent set to true, so the layout's views become children of this
    // FrameLayout at construction; it is public so callers can reach individual views.
    val binding: NewGuyProfilePicturePagerBinding = NewGuyProfilePicturePagerBinding.inflate(LayoutInflater.from(context), this, true)
    // Cap on public photos previewed in the pager; any beyond this are reached through the
    // view-more button on the last preview page.
    private val MAX_PREVIEWS_PER_VISIBILITY_GROUP = 4
    // A single adapter whose photos list bindPhotos edits in place; it is attached to the
    // RecyclerView only during the first layout pass in init.
    private val profilePhotoAdapter = ProfilePhotosAdapter(false, false)
    // Set by bindPhotos before it calls configurePhotoAccess, so the lock icon chosen there
    // reflects the profile being bound.
    private var isOwnProfile = false
    // Last page index reported by the page listener; it starts at 0.
    var pagerSelected = 0

    var profilePicturePagerListener: ProfilePicturePagerListener? = null
    // Called with true when the private-photos or view-more button appears, and with false from
    // hidePrivatePhotosButton.
    var privatePhotosButtonsVisibilityListener: ((Boolean) -> Unit)? = null
    var viewModel: ProfileViewModel? = null

    init {
        debug("init", this)

        // The gallery's height is only known after layout, so the layout manager and adapter are
        // attached here rather than directly in init.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.photoGalleryRecyclerView.layoutManager = FullScreenLayoutManager(context)

                val photoGalleryRecyclerView = binding.photoGalleryRecyclerView
                photoGalleryRecyclerView.setAdapter(profilePhotoAdapter)

                // The measured height is copied into layoutParams and the adapter, so each photo
                // fills exactly one page; for example, a 1600px-tall gallery gets 1600px items and
                // each snap moves one photo.
                val height = photoGalleryRecyclerView.height
                photoGalleryRecyclerView.layoutParams.height = height
                profilePhotoAdapter.photoViewHeight = height
                profilePhotoAdapter.notifyDataSetChanged()

                // The listener removes itself after the first pass; otherwise every later layout
                // would reattach the adapter and refresh all items.
                if (rootView != null) {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    // Configured once with a paywall identifier; memberId is filled in on each private-photos
    // click.
    private val privatePhotoRequestController = PrivatePhotoRequestController().apply {
        paywall = "profile_private_photo_access_request"
    }

    // Hides the progress indicator. It fades out only when animate is true; otherwise any running
    // animation is cleared so the view simply disappears.
    private fun setContentsShown(animate: Boolean) {
        val progressBar = binding.progressIndicatorView

        if (animate) {
            progressBar.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out))
        } else {
            progressBar.clearAnimation()
        }
        progressBar.setVisibility(View.GONE)
    }

    // Equals the public-indicator dot count, which configurePagingIndicator sets to at least 1
    // whenever photos exist.
    val pagerSize: Int
        get() = binding.publicPhotoIndicator.getCount()

    // True when either the private-photos or the view-more button is showing.
    val shouldHideOwnFabs: Boolean
        get() = binding.privatePhotosButton.getVisibility() == View.VISIBLE || binding.viewMorePublicPhotosButton.getVisibility() == View.VISIBLE

    // Checks only the private-photos button; showTheirFab uses it to keep the overlay hidden on
    // the private page.
    val shouldHideTheirFabs: Boolean
        get() = binding.privatePhotosButton.getVisibility() == View.VISIBLE

    // Counts all of the member's public photos from the view model, not only the previews in the
    // pager.
    val hasPublicPhotos: Boolean
        get() = (if (viewModel != null) viewModel!!.publicPhotosCount else 0) > 0

    internal val publicPhotosCount: Int
        get() = if (viewModel != null) viewModel!!.publicPhotosCount else 0

    // The chat button is shown and wired only on their profile; the method returns the button in
    // that case and Unit otherwise.
    fun bindChat(): Any {
        val chatButton = binding.chatButton

        if (isTheirProfile) {
            chatButton.visibility = View.VISIBLE
            chatButton.setOnClick {
                profilePicturePagerListener?.onChatClicked()
            }
            return chatButton
        } else {
            chatButton.visibility = View.GONE
            return Unit
        }
    }

    fun bindPhotos(member: FullMember, isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile
        profilePhotoAdapter.memberId = member.id.toLong()
        // Inside this block, clear, size and addAll act on the adapter's photos list.
        profilePhotoAdapter.photos.run {
            profilePhotoAdapter.shouldPreventScreenShot = member.preventScreenshot
            if (binding.progressIndicatorView.visibility == View.VISIBLE) {
                // A null windowToken means the view is not attached to a window yet, so the fade
                // is skipped.
                setContentsShown(rootView.windowToken != null)
            }

            // Viewing your own profile always counts as GRANTED, and that value is written back
            // onto the member.
            val access = if (viewModel?.isOwnProfile == true) PhotosAccess.GRANTED else member.privatePhotosAccess
            configurePhotoAccess(access)
            member.privatePhotosAccess = access

            // Stale items are removed and announced before new ones are inserted.
            clear()
            profilePhotoAdapter.notifyDataSetChanged()

            val photos = member.photos?.toList() ?: emptyList()
            val publicPhotos = photos.filter { it.photo?.isPublic == true }

            // For example, six public photos give four previews here, while publicPhotosCount
            // stays 6.
            val publicPhotosNeeded = publicPhotos.take(MAX_PREVIEWS_PER_VISIBILITY_GROUP)
            val publicPhotosList = publicPhotosNeeded.map { it.photo }.toMutableList()

            // If the member has no private photos, neither branch matches and the list holds only
            // the public previews, which may leave it empty.
            when {
                // No public photos - add a placeholder and a blurred private photo placeholder
                publicPhotosList.isEmpty() && viewModel?.let { (it.fullMember?.getPrivatePhotoCount(it.isOwnProfile) ?: 0) > 0 } == true -> {
                    val placeholderPhoto = Photo().apply {
                        placeHolder = true
                        theirPlaceHolder = viewModel?.isTheirProfile == true
                        setIsPublic(true)
                    }
                    publicPhotosList.add(0, placeholderPhoto)

                    val fakeBlurPublicPhoto = PhotoWrapper(true, null).photo.apply {
                        isBlurryPlaceholder = true
                    }
                    publicPhotosList.add(fakeBlurPublicPhoto)
                }
                // Have public photos - add a blurred private photo entry
                publicPhotosList.isNotEmpty() && viewModel?.let { (it.fullMember?.getPrivatePhotoCount(it.isOwnProfile) ?: 0) > 0 } == true -> {
                    // photos is non-empty here because the public previews came from it, so index
                    // 0 exists; for example, 3 public photos plus private ones give 4 pages, with
                    // the blurred entry last.
                    val privatePhotoBlurry = PhotoWrapper(photos[0], true).photo
                    publicPhotosList.add(privatePhotoBlurry)
                }
            }

            // previousSize is 0 after clear(), so the insert range covers the whole new list.
            val previousSize = size
            addAll(publicPhotosList)
            profilePhotoAdapter.notifyItemRangeInserted(previousSize, publicPhotosList.size)

            // access is set after the insert, so a full refresh follows to rebind every item with
            // it.
            profilePhotoAdapter.access = access
            profilePhotoAdapter.notifyDataSetChanged()
            viewModel?.run {
                // The no-photo placeholder shows only on their profile when the member has no
                // photos.
                binding.photoPlaceHolder.visibility = if (!isTheirProfile || this.hasPhotos) View.GONE else View.VISIBLE
            }
        }
        // Must run after the list is filled, because the indicator counts the public items now in
        // the adapter.
        configurePagingIndicator()

        // Chat, sting and the FAB overlay apply only to their profile; otherwise the overlay is
        // hidden.
        if (isTheirProfile) {
            showTheirFab()
            bindChat()
            bindSting()
        } else {
            hideTheirFab()
        }
    }

    fun bindSting() {
        binding.stingButton.run {
            // The button is hidden only when the remote flag is explicitly false and this is not
            // their profile; a missing config shows it.
            if (FirebaseRemoteConfigHelper.getGeneralConfig()?.profileSting == false && !isTheirProfile) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClick {
                    profilePicturePagerListener?.onStingClicked()
                    // Rebinding after the click refreshes the tint, which is red only when the
                    // listener reports canStingMembers as true and grey otherwise, including when
                    // there is no listener.
                    bindSting()
                }
                this@ProfilePicturePager.context?.apply {
                    this@run.setColorFilter(ContextCompat.getColor(this, when (profilePicturePagerListener?.canStingMembers) {
                        true -> R.color.like_red
                        else -> R.color.inactive_icon_grey
                    }), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    fun configureAddProfileWhenOnlyPrivatePhotos(shouldAddProfilePhotos: Boolean) {
        if (shouldAddProfilePhotos) {
            binding.addProfilePhotoView.visibility = View.VISIBLE
            binding.addProfilePhotoView.setOnClick {
                // The click posts an AddProfilePhoto event for the view model's observers to
                // handle.
                viewModel?.viewLiveData?.value = ProfileViewModel.ViewLiveData.AddProfilePhoto
            }
        } else {
            binding.addProfilePhotoView.visibility = View.GONE
        }
    }

    fun configurePagingIndicator() {
        // With no view model or no photos, all indicators are hidden and no page listener is
        // installed.
        if (viewModel?.hasPhotos != true) {
            binding.photoIndicator.visibility = View.GONE
            binding.publicPhotoIndicator.visibility = View.GONE
            binding.privateLockIndicator.visibility = View.GONE
            return
        } else {
            binding.photoIndicator.visibility = View.VISIBLE
        }

        binding.run {
            // One dot per public item in the adapter, with a minimum of 1; pages at or beyond this
            // count are private entries.
            publicPhotoIndicator.count = max(profilePhotoAdapter.photos.filter { it.isPublic }.size, 1)
            publicPhotoIndicator.visibility = View.VISIBLE
            privateLockIndicator.visibility = if (viewModel?.let { (it.fullMember?.getPrivatePhotoCount(it.isOwnProfile) ?: 0) > 0 } == true) View.VISIBLE else View.GONE
            photoGalleryRecyclerView.setOnPageChangedListener(object : VerticallySnappingRecyclerView.PageChangedListener {
                override fun onPageChanged(old: Int, pos: Int) {
                    pagerSelected = pos

                    // Clearing first means that at most one dot is selected after each page
                    // change.
                    binding.publicPhotoIndicator.clearSelection()

                    when (hasPublicPhotos) {
                        true -> {
                            addProfilePhotoView.visibility = View.GONE

                            // Example: with 3 public previews the count is 3, so pos 3 is the
                            // blurred private page, which shows the private button and hides the
                            // FABs.
                            when (pos < binding.publicPhotoIndicator.count) {
                                true -> {
                                    publicPhotoIndicator.setSelected(pos)
                                    hidePrivatePhotosButton()
                                    showTheirFab()
                                }
                                false -> {
                                    privatePhotosButton.visibility = View.VISIBLE
                                    privatePhotosButtonsVisibilityListener?.invoke(true)
                                    addProfilePhotoView.visibility = View.GONE
                                    hideTheirFab()
                                }
                            }

                            // Last preview page while more public photos exist: offer the full gallery
                            if (pos == 3 && publicPhotosCount > MAX_PREVIEWS_PER_VISIBILITY_GROUP) {
                                hidePrivatePhotosButton()
                                privatePhotosButtonsVisibilityListener?.invoke(true)

                                viewMorePublicPhotosTextView.text = resources.getString(R.string.view_more_public_photos, (publicPhotosCount - MAX_PREVIEWS_PER_VISIBILITY_GROUP).toString())
                                viewMorePublicPhotosButton.run {
                                    visibility = View.VISIBLE
                                    setOnClick {
                                        viewModel?.run {
                                            // This version's public gallery has no screenshot
                                            // guard to pass fullMember's preventScreenshot to.
                                            SimpleDi.router()?.openProfilePublicGallery(memberId)
                                        }
                                    }
                                }
                                hideTheirFab()
                            } else {
                                viewMorePublicPhotosButton.visibility = View.GONE
                            }
                        }
                        false -> {
                            // Without public photos, page 0 holds the placeholder. The add-photo
                            // prompt appears only there, on your own profile, when private photos
                            // exist.
                            val shouldAddProfilePhotos: Boolean = pos == 0 && viewModel?.isOwnProfile == true && viewModel!!.publicPhotosCount <= 0 && (viewModel!!.fullMember?.getPrivatePhotoCount(viewModel!!.isOwnProfile) ?: 0) > 0
                            configureAddProfileWhenOnlyPrivatePhotos(shouldAddProfilePhotos)

                            viewMorePublicPhotosButton.visibility = View.GONE

                            // With no public photos only page 0 is public, so any later page is
                            // the private entry.
                            when (pos < 1) {
                                true -> {
                                    publicPhotoIndicator.setSelected(pos)
                                    hidePrivatePhotosButton()
                                    showTheirFab()
                                }
                                false -> {
                                    privatePhotosButton.visibility = View.VISIBLE
                                    privatePhotosButtonsVisibilityListener?.invoke(true)
                                    addProfilePhotoView.visibility = View.GONE
                                    hideTheirFab()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    fun configurePhotoAccess(access: PhotosAccess) {
        binding.run {
            privatePhotosTextView.text = PhotoAccessUtil.getPrivateText(access).run {
                // For legacy premium users, or when no request limit applies, the text is plain;
                // the same condition picks the older router flow on click.
                when (SimpleDi.isLegacyPremium() || PrivatePhotoRequestController.limit == 0) {
                    true -> context.getString(this)
                    false -> when (access) {
                        // Only the NONE state adds the request counter, for example "<text> 2/5"
                        // when 2 of 5 requests are used.
                        PhotosAccess.NONE -> "${context.getString(this)} ${PrivatePhotoRequestController.count}/${PrivatePhotoRequestController.limit}"
                        else -> context.getString(this)
                    }
                }
            }
            privatePhotosImageView.apply {
                // Your own profile always shows the plain lock; on other profiles the icon follows
                // the access state.
                setImageResource(if (!isOwnProfile) when (access) {
                    PhotosAccess.PENDING -> R.drawable.ic_v8_requested_white
                    PhotosAccess.GRANTED -> R.drawable.ic_v8_unlocked_white
                    else -> R.drawable.ic_lock
                } else R.drawable.ic_lock)
            }
            // The handler is replaced on every call and captures this call's access; the callbacks
            // below call configurePhotoAccess again, which installs a handler for the new state.
            privatePhotosButton.setOnClick {
                when (!SimpleDi.isLegacyPremium() && PrivatePhotoRequestController.limit != 0) {
                    true -> {
                        privatePhotoRequestController.run {
                            memberId = viewModel?.memberId
                            try {
                                // SEND marks the request pending and increments the shared
                                // counter, UNSEND reverses both, and CANCELED posts the member id
                                // to memberUnlock.
                                open { action: PrivatePhotoRequestController.Action? ->
                                    when (action) {
                                        PrivatePhotoRequestController.Action.SEND -> {
                                            viewModel?.photoAccessState?.value = PhotosAccess.PENDING
                                            configurePhotoAccess(PhotosAccess.PENDING)
                                            bindSting()
                                            if (PrivatePhotoRequestController.limit != 0) {
                                                // Count the sent request
                                                PrivatePhotoRequestController.count = PrivatePhotoRequestController.count + 1
                                            }
                                        }
                                        PrivatePhotoRequestController.Action.UNSEND -> {
                                            viewModel?.photoAccessState?.value = PhotosAccess.NONE
                                            configurePhotoAccess(PhotosAccess.NONE)
                                            bindSting()

                                            if (PrivatePhotoRequestController.limit != 0) {
                                                // Unsend request
                                                PrivatePhotoRequestController.count = PrivatePhotoRequestController.count - 1
                                            }
                                        }
                                        PrivatePhotoRequestController.Action.CANCELED -> {
                                            viewModel?.memberUnlock?.postValue(viewModel?.memberId)
                                        }
                                        null -> Unit
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception from open is logged and not rethrown, so that click
                                // has no further effect.
                                Timber.e(e)
                            }
                        }
                    }
                    false -> {
                        context?.apply {
                            // Show old flow
                            SimpleDi.router()!!.openPrivatePhotos(context = this, permission = access == PhotosAccess.NONE, isBlurryPlaceHolder = false, memberId = viewModel?.memberId, preventScreenshot = viewModel?.fullMember?.preventScreenshot == true, action = PhotoAccessRouter.Action()
                                    .onFailToSend {
                                        SimpleDi.toaster()?.showError(it.resId)
                                    }
                                    .onPhotoRequestSent {
                                        viewModel?.photoAccessState?.value = PhotosAccess.PENDING
                                        configurePhotoAccess(PhotosAccess.PENDING)
                                        bindSting()
                                    }.onPhotoRequestCanceled {
                                        viewModel?.photoAccessState?.value = PhotosAccess.NONE
                                        configurePhotoAccess(PhotosAccess.NONE)
                                        bindSting()
                                    }.onPhotoRequestAccepted {
                                        viewModel?.memberUnlock?.postValue(viewModel?.memberId)
                                    })
                        }
                    }
                }
            }

            // The state is published on every call, including the first one from bindPhotos.
            viewModel?.photoAccessState?.value = access
            // Green when access is granted on their profile or when viewing your own profile;
            // orange otherwise.
            privateLockIndicator.setImageResource(when ((access == PhotosAccess.GRANTED && isTheirProfile) || isOwnProfile) {
                true -> R.drawable.ic_v8_lock_green
                false -> R.drawable.ic_v8_lock_orange
            })
        }
    }

    fun hidePrivatePhotosButton() {
        binding.privatePhotosButton.visibility = View.GONE
        // Always notifies the listener with false, even if the button was already hidden.
        privatePhotosButtonsVisibilityListener?.invoke(false)
    }

    fun hideTheirFab() {
        binding.fabOverlay.visibility = View.GONE
        // Besides hiding the overlay, this posts an AvatarVisibility(false) event so observers can
        // react as well.
        viewModel?.viewLiveData?.value = ProfileViewModel.ViewLiveData.AvatarVisibility(false)
    }

    val isTheirProfile: Boolean
        get() = viewModel?.isTheirProfile == true

    fun showTheirFab() {
        // Does nothing unless this is their profile; while the private-photos button is showing,
        // the overlay is hidden instead of shown.
        if (isTheirProfile) {
            when (shouldHideTheirFabs) {
                true -> hideTheirFab()
                false -> {
                    binding.fabOverlay.visibility = View.VISIBLE
                    if (viewModel?.isTheirProfile == true) {
                        viewModel?.viewLiveData?.value = ProfileViewModel.ViewLiveData.AvatarVisibility(true)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Keep the parent from taking over drags on the photo gallery
        if (ev?.action == MotionEvent.ACTION_MOVE) {
            // Android clears this request when a gesture ends, so it is made again on every move;
            // the super result is still returned, so this view does not take the events itself.
            binding.photoGalleryRecyclerView.parent.requestDisallowInterceptTouchEvent(true)
        }

        return super.onInterceptTouchEvent(ev)
    }
}
