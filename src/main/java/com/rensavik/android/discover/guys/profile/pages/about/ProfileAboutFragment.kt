/*
 * Fills the "about" section of a member profile from calls made by a ProfileAboutPresenter, which
 * this fragment creates lazily with the member id and own-profile flag from its arguments. Each
 * text row is shown with its icon when its data is present and collapsed when it is empty. For the
 * own profile, bindOwnPhotos fills public and private preview grids, with add-photo slots and edit
 * links that open the edit-profile screen. For other members, bindPhotos fills a featured grid
 * that blurs non-public thumbnails and a private gallery button labelled from the photo access
 * state. Views are found through requireView(), so every bind call needs the fragment's view to
 * exist, and clicks go back to the presenter or to the router.
 */
package com.rensavik.android.discover.guys.profile.pages.about

import android.widget.ImageView
import com.rensavik.android.views.BezelImageView
import android.widget.TextView
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.commons.PhotoAccessDisplayText
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.discover.guys.profile.ProfileEventLogger
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.discover.guys.profile.edit.commons.setImageToAddPhoto
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.transformation.BlurTransformation
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

// Views of the layouts, looked up on each use.
private val View.ownPhotoLayout: View
    get() = findViewById(R.id.ownPhotoLayout)
private val View.photoLayout: View
    get() = findViewById(R.id.photoLayout)
private val View.aboutEdit: TextView
    get() = findViewById(R.id.aboutEdit)
private val View.letPeopleKnowMoreText: TextView
    get() = findViewById(R.id.letPeopleKnowMoreText)
private val View.photoCount: TextView
    get() = findViewById(R.id.photoCount)
private val View.photoCountOverlay: BezelImageView
    get() = findViewById(R.id.photoCountOverlay)
private val View.photoPreview1: BezelImageView
    get() = findViewById(R.id.photoPreview1)
private val View.photoPreview2: BezelImageView
    get() = findViewById(R.id.photoPreview2)
private val View.photoPreview3: BezelImageView
    get() = findViewById(R.id.photoPreview3)
private val View.photoPreview4: BezelImageView
    get() = findViewById(R.id.photoPreview4)
private val View.privateGalleryButton: TextView
    get() = findViewById(R.id.privateGalleryButton)
private val View.privatePhotoCount: TextView
    get() = findViewById(R.id.privatePhotoCount)
private val View.privatePhotoCountOverlay: BezelImageView
    get() = findViewById(R.id.privatePhotoCountOverlay)
private val View.privatePhotoEdit: TextView
    get() = findViewById(R.id.privatePhotoEdit)
private val View.privatePhotoPreview1: BezelImageView
    get() = findViewById(R.id.privatePhotoPreview1)
private val View.privatePhotoPreview2: BezelImageView
    get() = findViewById(R.id.privatePhotoPreview2)
private val View.privatePhotoPreview3: BezelImageView
    get() = findViewById(R.id.privatePhotoPreview3)
private val View.privatePhotoPreview4: BezelImageView
    get() = findViewById(R.id.privatePhotoPreview4)
private val View.profileAboutDescriptionIcon: ImageView
    get() = findViewById(R.id.profileAboutDescriptionIcon)
private val View.profileAboutDescriptionText: TextView
    get() = findViewById(R.id.profileAboutDescriptionText)
private val View.profileAboutJoinedText: TextView
    get() = findViewById(R.id.profileAboutJoinedText)
private val View.profileAboutKysIcon: ImageView
    get() = findViewById(R.id.profileAboutKysIcon)
private val View.profileAboutKysText: TextView
    get() = findViewById(R.id.profileAboutKysText)
private val View.profileAboutLocationIcon: ImageView
    get() = findViewById(R.id.profileAboutLocationIcon)
private val View.profileAboutLocationText: TextView
    get() = findViewById(R.id.profileAboutLocationText)
private val View.profileAboutLookingIcon: ImageView
    get() = findViewById(R.id.profileAboutLookingIcon)
private val View.profileAboutLookingText: TextView
    get() = findViewById(R.id.profileAboutLookingText)
private val View.profileAboutRelationshipIcon: ImageView
    get() = findViewById(R.id.profileAboutRelationshipIcon)
private val View.profileAboutRelationshipText: TextView
    get() = findViewById(R.id.profileAboutRelationshipText)
private val View.pubicPhotoEdit: TextView
    get() = findViewById(R.id.pubicPhotoEdit)
private val View.publicPhotoCount: TextView
    get() = findViewById(R.id.publicPhotoCount)
private val View.publicPhotoCountOverlay: BezelImageView
    get() = findViewById(R.id.publicPhotoCountOverlay)
private val View.publicPhotoPreview1: BezelImageView
    get() = findViewById(R.id.publicPhotoPreview1)
private val View.publicPhotoPreview2: BezelImageView
    get() = findViewById(R.id.publicPhotoPreview2)
private val View.publicPhotoPreview3: BezelImageView
    get() = findViewById(R.id.publicPhotoPreview3)
private val View.publicPhotoPreview4: BezelImageView
    get() = findViewById(R.id.publicPhotoPreview4)

/**
 * Acts both as the view the presenter drives and as the provider of the router the presenter
 * navigates with.
 */
class ProfileAboutFragment :
    PresenterBaseFragment<ProfileAboutPresenter>(R.layout.fragment_profile_about),
    RouterProvider, ProfileAboutContract.ProfileAboutView {

    companion object {
        /**
         * Puts the member id and own-profile flag in the arguments bundle so they survive fragment
         * re-creation; isOwnProfile defaults to false.
         */
        fun buildWith(memberId: Long, isOwnProfile: Boolean = false) =
            ProfileAboutFragment().apply {
                arguments = Bundle(2).apply {
                    putLong("memberId", memberId)
                    putBoolean("isOwnProfile", isOwnProfile)
                }
            }
    }

    // Built on first access, passing this fragment as the view; context!! throws if that first
    // access happens while the fragment is detached.
    override val presenter: ProfileAboutPresenter by mainThreadLazy { ProfileAboutPresenter(this, router, memberId, isOwnProfile, context!!) }

    // Lazy as well, so the context is read only when the router is first used, not at
    // construction.
    override val router: Router by mainThreadLazy {
        object : BaseRouter(context!!) {}
    }

    // Falls back to false when the argument is missing, so a fragment built without buildWith
    // behaves as another member's profile.
    private val isOwnProfile by fragmentBooleanArg(false)
    // Falls back to 0 when the argument is missing.
    private val memberId by fragmentLongArg(0)

    // The edit link exists only on the own profile; a tap logs the event with this memberId before
    // opening the edit screen.
    override fun bindIsOwnProfile(isOwnProfile: Boolean) {
        if (isOwnProfile) {

            requireView().aboutEdit.setVisibility(View.VISIBLE)
            requireView().aboutEdit.setOnClickListener {
                ProfileEventLogger.myProfileTapOnEdit(memberId)
                router.openMyEditProfile()
            }
        } else {

            requireView().aboutEdit.setVisibility(View.GONE)
        }
    }

    // GONE, unlike INVISIBLE, removes the view from layout, so hidden rows take no space and the
    // rows below move up.
    private fun setVisibility(view: View, isVisible: Boolean) {

        view.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    // Text and icon are toggled together so an icon never stands alone; the same pairing holds for
    // the other rows.
    override fun setVisibilityOfLocation(isVisible: Boolean) {

        setVisibility(requireView().profileAboutLocationText, isVisible)
        setVisibility(requireView().profileAboutLocationIcon, isVisible)
    }

    override fun bindCityAndDistance(city: String?) {
        // Null, empty and whitespace-only cities all hide the row; the text is set before the row
        // is shown.
        if (city != null && !city.isBlank()) {
            requireView().profileAboutLocationText.text = city
            setVisibilityOfLocation(true)
        } else {
            setVisibilityOfLocation(false)
        }
    }

    override fun setVisibilityOfLookingFor(isVisible: Boolean) {

        setVisibility(requireView().profileAboutLookingText, isVisible)
        setVisibility(requireView().profileAboutLookingIcon, isVisible)
    }

    override fun bindLookingFor(lookingFor: List<Lookup>) {
        if (lookingFor.isNotEmpty()) {
            // Titles are joined with the comma string resource; a null title becomes an empty
            // entry, so titles "A", null, "B" give "A", separator, empty, separator, "B".
            requireView().profileAboutLookingText.text =
                lookingFor.joinToString(separator = resources.getString(R.string.comma), transform = { it.title.orEmpty() })
            setVisibilityOfLookingFor(true)
        } else {
            setVisibilityOfLookingFor(false)
        }
    }

    override fun setVisibilityOfRelationship(isVisible: Boolean) {

        setVisibility(requireView().profileAboutRelationshipText, isVisible)
        setVisibility(requireView().profileAboutRelationshipIcon, isVisible)
    }

    override fun bindRelationshipStatus(relationshipStatus: Lookup?) {
        // A null status hides the row; otherwise the status title is shown as given.
        if (relationshipStatus != null) {
            requireView().profileAboutRelationshipText.text = relationshipStatus.title
            setVisibilityOfRelationship(true)
        } else {
            setVisibilityOfRelationship(false)
        }
    }

    // This row has no icon, so only the text is toggled.
    override fun setVisibilityOfLetPeopleKnowMore(isVisible: Boolean) {


        setVisibility(requireView().letPeopleKnowMoreText, isVisible)
    }

    override fun setVisibilityOfKys(isVisible: Boolean) {

        setVisibility(requireView().profileAboutKysText, isVisible)
        setVisibility(requireView().profileAboutKysIcon, isVisible)
    }

    override fun bindKys(status: Lookup?, lastTested: ZonedDateTime?, showKys: Boolean) {
        // The row is shown only when showKys is true and a status exists. With a test date, the
        // status title and the date in medium localized style fill the kys_status_and_date
        // template; with no date, the title alone is shown.
        if (showKys.and(other = status != null)) {
            requireView().profileAboutKysText.text =
                lastTested?.let {
                    getString(
                        R.string.kys_status_and_date, status?.title,
                        it.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                    )
                } ?: status?.title
            setVisibilityOfKys(true)
        } else {
            setVisibilityOfKys(false)
        }
    }

    override fun setVisibilityOfDescreption(isVisible: Boolean) {

        setVisibility(requireView().profileAboutDescriptionText, isVisible)
        setVisibility(requireView().profileAboutDescriptionIcon, isVisible)
    }

    // Values are joined in the fixed order ethnicity, height, weight, identity, and only nulls are
    // dropped; e.g. null, "180", null, title "X" gives "180", comma, "X". An empty string is kept
    // and yields an empty entry.
    override fun bindDescription(ethnicity: Lookup?, height: String?, weight: String?, identity: Lookup?) {
        val values = mutableListOf(ethnicity?.title, height, weight, identity?.title)
        val items = values.filterNotNull()
        if (items.isNotEmpty()) {
            requireView().profileAboutDescriptionText.text =
                items.joinToString(separator = resources.getString(R.string.comma))
            setVisibilityOfDescreption(true)
        } else {
            setVisibilityOfDescreption(false)
        }
    }

    // Sets the text only; this row has no visibility toggle and is never hidden here.
    override fun bindJoined(joinedDate: String) {
        requireView().profileAboutJoinedText.text = joinedDate
    }

    // The own-profile grids replace the other-member photo layout, so the two layouts are never
    // visible together after this call.
    override fun bindOwnPhotos(publicPhotos: List<String>, privatePhotos: List<String>) {

        requireView().ownPhotoLayout.setVisibility(View.VISIBLE)
        requireView().photoLayout.setVisibility(View.GONE)

        // Public

        listOf(
            requireView().publicPhotoPreview1, requireView().publicPhotoPreview2,
            requireView().publicPhotoPreview3, requireView().publicPhotoPreview4
        ).forEachIndexed { i, imageView ->
            if (publicPhotos.size > i) {
                // Slot i shows public photo i; tapping it opens the viewer for the public set at
                // index i.
                GlideApp.with(context!!)
                    .load(publicPhotos[i])
                    .into(imageView)

                imageView.setOnClickListener {
                    presenter.openPhotoViewer(true, i)
                    it.clickAnim()
                }

                // Each slot view is reused across calls and may earlier have been an add-photo
                // slot, so any color filter left on it is cleared once it shows a photo.
                imageView.clearColorFilter()
            } else {
                // Add image

                imageView.setImageToAddPhoto()
                // Slots beyond the photo count become add-photo buttons tagged "public" that open
                // the edit screen.
                imageView.setOnClickListener {
                    ProfileEventLogger.myProfileTapOnAddPhoto("public")
                    navigateToEditProfile()
                    it.clickAnim()
                }
            }
        }


        // With more than four photos, the fourth slot gets a "+N" overlay for the rest, e.g. 7
        // photos show "+3". Its listener then replaces the viewer listener set in the loop above,
        // so this block must run after the loop.
        if (publicPhotos.size > 4) {
            requireView().publicPhotoCountOverlay.setVisibility(View.VISIBLE)
            requireView().publicPhotoCount.text = "+" + (publicPhotos.size - 4)
            requireView().publicPhotoCount.setVisibility(View.VISIBLE)

            requireView().publicPhotoPreview4.setOnClickListener {
                presenter.openPublicGallery()
            }
        } else {
            // The loop has just set the fourth slot's listener on this call, so no reset is needed
            // here.
            requireView().publicPhotoCountOverlay.setVisibility(View.GONE)
            requireView().publicPhotoCount.setVisibility(View.GONE)
        }

        requireView().pubicPhotoEdit.setOnClickListener {
            ProfileEventLogger.myProfileTapOnEditPhotos()
            navigateToEditProfile()
        }

        // Private

        listOf(
            requireView().privatePhotoPreview1, requireView().privatePhotoPreview2,
            requireView().privatePhotoPreview3, requireView().privatePhotoPreview4
        ).forEachIndexed { i, imageView ->

            if (privatePhotos.size > i) {
                // Same pattern as the public grid, but the viewer is opened for the private set
                // and empty slots log "private".
                GlideApp.with(context!!)
                    .load(privatePhotos[i])
                    .into(imageView)

                imageView.setOnClickListener {
                    presenter.openPhotoViewer(false, i)
                    it.clickAnim()
                }

                imageView.clearColorFilter()

            } else {
                // Add image

                imageView.setImageToAddPhoto()
                imageView.setOnClickListener {
                    ProfileEventLogger.myProfileTapOnAddPhoto("private")
                    navigateToEditProfile()

                    it.clickAnim()
                }
            }
        }

        // With more than four private photos, e.g. 6, the fourth slot shows "+2" and opens the
        // private gallery instead of the viewer.
        if (privatePhotos.size > 4) {
            requireView().privatePhotoCountOverlay.setVisibility(View.VISIBLE)
            requireView().privatePhotoCount.text = "+" + (privatePhotos.size - 4)
            requireView().privatePhotoCount.setVisibility(View.VISIBLE)

            requireView().privatePhotoPreview4.setOnClickListener {
                presenter.openPrivateGallery()
            }
        } else {
            requireView().privatePhotoCountOverlay.setVisibility(View.GONE)
            requireView().privatePhotoCount.setVisibility(View.GONE)
        }

        requireView().privatePhotoEdit.setOnClickListener {
            ProfileEventLogger.myProfileTapOnEditPhotos()
            navigateToEditProfile()
        }
    }

    // Same destination as the edit link, but logs no event; callers log their own before calling.
    private fun navigateToEditProfile() {
        router.openMyEditProfile()
    }


    // Other-member layout. The whole photo section is hidden only when there are no featured
    // photos and no private photos; with private photos alone, only the featured grid is hidden
    // and the gallery button remains.
    override fun bindPhotos(photos: List<PhotoWrapper.Photo>, extras: Int, hasPrivatePhotos: Boolean, privateAccess: FullMemberWrapper.PhotosAccess) {

        requireView().ownPhotoLayout.setVisibility(View.GONE)

        if (photos.isEmpty() and !hasPrivatePhotos) {
            requireView().photoLayout.setVisibility(View.GONE)
        } else {
            requireView().photoLayout.setVisibility(View.VISIBLE)

            if (photos.isEmpty()) {
                requireView().photoLayout.findViewById<View>(R.id.featuredPhotosContainer).setVisibility(View.GONE)
            } else {
                requireView().photoLayout.findViewById<View>(R.id.featuredPhotosContainer).setVisibility(View.VISIBLE)

                listOf(
                    requireView().photoPreview1,
                    requireView().photoPreview2,
                    requireView().photoPreview3,
                    requireView().photoPreview4
                ).forEachIndexed { i, imageView ->

                    if (i < photos.size) {
                        // Unused slots are INVISIBLE rather than GONE, so the filled slots keep
                        // their grid positions.
                        imageView.setVisibility(View.VISIBLE)

                        val p = photos[i]
                        GlideApp.with(context!!).load(p.thumbnailLarge).apply {
                            // Thumbnails of non-public photos are blurred unless this is the own
                            // profile; the context check keeps the blur from touching a null
                            // context.
                            if (!isOwnProfile && context != null && !p.isPublic()) {
                                transform(BlurTransformation(context!!))
                            }
                        }.into(imageView)

                        // Every featured slot opens the viewer with the first argument true, the
                        // same value the public grid passes, at the slot index.
                        imageView.setOnClickListener {
                            presenter.openPhotoViewer(true, i)
                        }

                    } else {
                        imageView.setVisibility(View.INVISIBLE)
                    }
                }

                // Extras
                if (extras > 0) {
                    requireView().photoCountOverlay.setVisibility(View.VISIBLE)
                    requireView().photoCount.text = "+" + extras
                    requireView().photoCount.setVisibility(View.VISIBLE)

                    requireView().photoPreview4.setOnClickListener {
                        presenter.openPublicGallery()
                    }
                } else {
                    requireView().photoCountOverlay.setVisibility(View.GONE)
                    requireView().photoCount.setVisibility(View.GONE)
                }
            }

            requireView().privateGalleryButton.setVisibility(
                if (hasPrivatePhotos) View.VISIBLE else View.GONE
            )

            // Reached only when the photo section is visible; when it is hidden, the button's
            // label and listener are left unchanged.
            updatePhotoAccess(privateAccess)

        }
    }

    // Also part of the view contract, so the button can be relabelled apart from bindPhotos; the
    // click is passed to the presenter to decide what follows for the current access state.
    override fun updatePhotoAccess(access: FullMemberWrapper.PhotosAccess) {
        requireView().privateGalleryButton.setText(photoAccessDisplayText(access))

        requireView().privateGalleryButton.setOnClickListener {
            presenter.privateGalleryClicked()
        }

    }

    // Returns a string resource id that PhotoAccessDisplayText picks for the access state; it is
    // passed to setText as an id, not as text.
    @StringRes
    private fun photoAccessDisplayText(access: FullMemberWrapper.PhotosAccess): Int {
        return PhotoAccessDisplayText.toStatusStringRes(access)
    }

}
