/*
 * Presenter for the profile edit screen: it copies the session's account and profile into the
 * view, collects edits as keyed changes in a selective-update wrapper, and saves them. On save, a
 * changed username is validated and sent first, and only its success leads on to the profile
 * update carrying display name, bio and the collected attributes, after which the profile is
 * stored in the member repository. Height, weight and units getters prefer a pending change over
 * the stored profile value, so the view can show unsaved edits. Photo slots are filled from the
 * session kernel's public and private photo lists, recording which photo id each ImageView shows.
 */
package com.rensavik.android.discover.guys.profile.edit

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.analytics.length
import com.rensavik.android.analytics.stringType
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.commons.events.RefreshProfileEvent
import com.rensavik.android.discover.guys.profile.edit.attributes.EditAgeHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditEthnicityHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditHeightHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditKysHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditLocationHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditLookingForHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditMeasurementUnitsHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditRelationshipHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditRoleHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.EditWeightHelper
import com.rensavik.android.discover.guys.profile.edit.commons.setImageToAddPhoto
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.lookup.EthnicityLookup
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.utils.CustomPatterns
import java.util.regex.Pattern

class EditProfilePresenter(
        var view: EditProfileView?,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)

) : LifecycleBoundPresenter(context, client) {

    /**
     * Released in onDestroy.
     */
    private val interactor = EditProfileInteractor()

    /**
     * Maps an ImageView id to the id of the photo loadPhotos put into that view.
     */
    val photoIdsMap = HashMap<Int, Long?>()

    /**
     * Read once from the session when the presenter is built and never reassigned here.
     */
    var profile: FullMemberWrapper.FullMember? = client.sessionKernel.session?.profile
        private set

    private var account = client.sessionKernel.session?.account

    /**
     * Pending edits; if this were null, getCurrentProfileUpdate returns null, addChange does
     * nothing and containsChangeOf reports false.
     */
    private var profileUpdateWrapper: ProfileSelectiveUpdateWrapper? = ProfileSelectiveUpdateWrapper()

    private fun getCurrentProfileUpdate() = profileUpdateWrapper?.profileSelectiveUpdate

    /**
     * Fills the view from account and profile; attribute strings also reflect pending height,
     * weight and unit changes.
     */
    fun configureView() {
        configureAboutYou()
        configureVisibility()
        configureAttributes()
    }

    /**
     * Height and weight strings depend on the unit, so the whole attribute block is re-rendered;
     * the new unit must already be recorded with addChange.
     */
    fun measureUnitsChanged() {
        configureAttributes()
    }

    fun isPremium(): Boolean = account?.premium?.isActive() ?: false

    /**
     * True only when the account has a non-empty username and the profile's account flag is true;
     * any null along the way gives false.
     */
    fun isUserNameClaimed(): Boolean =
            if (account?.username.isNullOrEmpty()) false else profile?.account?.usernameClaimed ?: false

    private fun configureAboutYou() {
        account?.let {
            view?.username = (it.username ?: "")
        }
        profile?.let {
            // An empty or null display name is shown as a fixed default name.
            view?.displayName = (if (it.displayName.isNullOrEmpty()) {
                "The Hornet Guy"
            } else {
                it.displayName!!
            })
            view?.bio = (it.bio ?: "")
        }
    }

    private fun configureVisibility() {
        profile?.let {
            view?.isShowDistance = (it.showDistancePreference())
            // The profile stores visibility, while the view's switch means the opposite.
            view?.isInvisible = (!it.isVisible())
        }
    }

    private fun configureAttributes() {
        profile?.let {
            view?.lookingFor = (EditLookingForHelper.getLookingForAsString(context, getProfileLookupFor()))
            view?.age = (EditAgeHelper.getAgeString(context, it.age))
            view?.ethnicity = (EditEthnicityHelper.getEthnicityAsString(context, it.ethnicity))
            view?.height = (EditHeightHelper.getHeightAsString(context, getHeight(), getUnitsOfMeasure()))
            view?.weight = (EditWeightHelper.getWeightAsString(context, getWeight(), getUnitsOfMeasure()))
            view?.role = (EditRoleHelper.getIdentityAsString(context, it.identity))
            view?.relationship = (EditRelationshipHelper.getRelationshipAsString(context, it.relationship))
            view?.location = (EditLocationHelper.getCityString(context, it.city))
            view?.kys = (EditKysHelper.getKYSAsString(context, it.knowYourStatus))
            view?.units = (EditMeasurementUnitsHelper.getMeasurementUnitAsString(context, getUnitsOfMeasure()))
        }
    }

    fun onShowDistanceChanged(isChecked: Boolean) {
        addChange("show_distance", isChecked)
    }

    fun onInvisibleChanged(isChecked: Boolean) {
        // Inverted to match the profile's key: a checked invisible switch records "visible" =
        // false.
        addChange("visible", !isChecked)
    }

    /**
     * Null and empty usernames compare equal, so a null account and an empty field count as
     * unchanged.
     */
    private fun isUsernameNew() = (account?.username ?: "") != (view?.username ?: "")

    /**
     * The analytics event is logged before validation, so it fires even when the save later fails.
     */
    fun updateProfile(onSuccess: () -> Unit, onError: () -> Unit) {
        logEventTapOnSaveChanges()

        // The username goes first; the profile update runs only from its success callback, so a
        // username failure sends no profile changes.
        if (isUsernameNew()) {
            updateUsername(
                    { updateDisplayNameBioAndAttributes(onSuccess, onError) },
                    onError
            )
        } else {
            updateDisplayNameBioAndAttributes(onSuccess, onError)
        }
    }

    /**
     * The in-memory account username changes only after the server accepts the new name.
     */
    private fun updateUsername(onSuccess: () -> Unit, onError: () -> Unit) {
        val newUsername = view?.username ?: ""

        if (validateUsername(newUsername)) {
            interactor.updateUsername(client, newUsername,
                    onSuccess = {
                        onSuccess()
                        account?.username = newUsername
                        view?.updateUsernameClaimed()
                    },
                    onFailure = { status ->
                        onError()
                        when (status) {
                            // 422: the username is already taken
                            422 -> view?.showUsernameInUseError()
                            else -> view?.showUpdateUsernameError()
                        }
                    })
        } else {
            // No request is made for a name that fails the pattern.
            onError()
            view?.showInvalidUsernameError()
        }

    }

    /**
     * Display name and bio are recorded as changes on every save, whether edited or not, and are
     * null once the view has been detached.
     */
    private fun updateDisplayNameBioAndAttributes(onSuccess: () -> Unit, onError: () -> Unit) {
        val newDisplayName = view?.displayName
        val newBio = view?.bio

        addChange("display_name", newDisplayName)
        addChange("bio", newBio)

        if (profile != null && profileUpdateWrapper != null) {
            // The retry callback reruns this whole method, re-recording display name and bio from
            // the view at that time.
            val request = UpdateProfileRequest(client, profile!!, profileUpdateWrapper!!)
            interactor.triggerProfileUpdate(request,
                    onSuccess = {
                        updateCache()
                        onSuccess()
                    },
                    onFailure = { onError() },
                    retry = { updateDisplayNameBioAndAttributes(onSuccess, onError) })
        } else {
            // Without a profile or change wrapper there is nothing to send, so the caller gets an
            // error at once.
            onError()
        }
    }

    private fun updateCache() {
        // Stores the presenter's profile object in the member repository so other screens read it.
        profile?.let { MembersRepositoryImpl.storeMember(it) }
    }

    override fun onDestroyView() {
        // Cleared so callbacks arriving after the view is gone fall through the view's null-safe
        // calls.
        view = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        interactor.onDestroy()
        super.onDestroy()
    }

    fun getPrivatePhotoCount() = getPrivatePhotos().size

    private fun getPrivatePhotos() = client.sessionKernel.privatePhotos

    fun getPublicPhotoCount() = getPublicPhotos().size

    private fun getPublicPhotos() = client.sessionKernel.publicPhotos

    fun loadPublicPhotos(photoImagesViews: Array<out ImageView>) {
        val photos = getPublicPhotos()
        loadPhotos(photos, photoImagesViews, true)
    }

    fun loadPrivatePhotos(photoImagesViews: Array<out ImageView>) {
        val photos = client.sessionKernel.privatePhotos
        loadPhotos(photos, photoImagesViews, false)
    }

    /**
     * Slot rules in order: non-premium fifth public slot, then a photo if one exists, then the
     * main-photo upload prompt for public slot 0, else an add-photo image. Example for a
     * non-premium user with 2 public photos and 6 slots: slots 0 and 1 show photos, 2 and 3
     * add-photo, 4 the premium icon, 5 add-photo.
     */
    private fun loadPhotos(photos: ArrayList<PhotoWrapper>, photoImagesViews: Array<out ImageView>, isPublic: Boolean) {
        photoImagesViews.forEachIndexed { index, imageView ->
            imageView.scaleType = ImageView.ScaleType.CENTER
            // Every slot starts tinted; the premium and photo branches clear the tint, while the
            // main-photo upload branch keeps it.
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.border_light))

            // The fifth public slot is reserved for premium members
            if (index == 4 && !isPremium() && isPublic) {
                imageView.clearColorFilter()
                imageView.setImageResource(R.drawable.premium_icon)
                imageView.scaleType = ImageView.ScaleType.CENTER
                imageView.setBackgroundResource(R.drawable.bg_rounded_border_corner_light)
            } else if (index < photos.size) {
                imageView.clearColorFilter()
                val photoWrapper = photos[index]
                val photo = photoWrapper.photo
                // Lets click handlers map the tapped view back to its photo.
                photoIdsMap[imageView.id] = photo.id
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                GlideApp
                        .with(context)
                        .load(photo.thumbnailLarge)
                        .placeholder(R.drawable.ic_hornet_logo)
                        .into(photoImagesViews[index])
            } else if (index == 0 && isPublic){
                imageView.setBackgroundResource(R.drawable.bg_rounded_border_corner_light)
                imageView.setImageResource(R.drawable.main_photo_upload)
                imageView.scaleType = ImageView.ScaleType.CENTER
            } else {
                imageView.setImageToAddPhoto()
            }
        }
    }

    fun subscribe() {
        // Starts lookup loading without using its result; lookup getters below return empty lists,
        // or null for identities, until lookups exist.
        client.lookupKernel.initialize().subscribe();
    }

    fun getLocation(): String? = profile?.city

    fun getIdentity() = profile?.identity

    fun getIdentities() = client.lookupKernel.lookups?.identities

    fun getKnowYourStatus() = profile?.knowYourStatus

    fun getHivStatuses() = client.lookupKernel.lookups?.hivStatuses ?: ArrayList()

    fun getRelationshipStatus() = profile?.relationshipStatus

    fun getRelationships() = client.lookupKernel.lookups?.relationships ?: ArrayList()

    /**
     * A pending height wins: a change of 180 gives 180; a pending value that is not an Int gives
     * 0; otherwise the profile's height, or 0 with no profile.
     */
    fun getHeight(): Int = if (containsChangeOf("height")) getNewValueOf("height") as? Int ?: 0 else profile?.height ?: 0

    fun getWeight(): Int = if (containsChangeOf("weight")) getNewValueOf("weight") as? Int ?: 0 else profile?.weight ?: 0

    /**
     * Expects a pending unit value to be a non-null Lookup, and a non-null profile when no unit
     * change is pending.
     */
    fun getUnitsOfMeasure(): Lookup? = if (containsChangeOf("unit_of_measure")) getNewValueOf("unit_of_measure") as Lookup else profile!!.unitsOfMeasure

    fun getLookupsEthnicities(): ArrayList<EthnicityLookup> = client.lookupKernel.lookups?.ethnicities ?: ArrayList()

    fun getProfileEthnicity() = profile?.ethnicity

    fun getLookupsLookingFor() = client.lookupKernel.lookups?.lookingFor ?: ArrayList()

    fun getLookupsMeasurementUnit() = client.lookupKernel.lookups?.units ?: ArrayList()

    fun getProfileLookupFor(): List<Lookup> = profile?.lookingFor ?: ArrayList()

    fun containsChangeOf(key: String) = getCurrentProfileUpdate()?.containsChangeOf(key) ?: false

    fun getNewValueOf(key: String) = getCurrentProfileUpdate()?.getNewValueOf(key)

    fun addChange(key: String, value: Any?) {
        getCurrentProfileUpdate()?.addChange(key, value)
    }

    /**
     * The whole string must match the pattern, not just a part of it.
     */
    private fun validateUsername(newUsername: String) =
            CustomPatterns.RAW_USERNAME_PATTERN.matcher(newUsername).matches()

    fun postEditProfile() {
        // Tells subscribers of the refresh event to reload the profile.
        RxEventBus.post(RefreshProfileEvent())
    }

    private fun logEventTapOnSaveChanges() {
        // Analytics uses the profile's about and headline values, replaced by pending "about_you"
        // or "headline" changes, while saving records the bio under "bio".
        var existingAboutYou: String? = profile?.about
        var existingHeadLine: String? = profile?.headline

        if (getCurrentProfileUpdate()?.containsChangeOf("about_you") == true) {
            existingAboutYou = "${getCurrentProfileUpdate()?.getNewValueOf("about_you")}"
        }

        if (getCurrentProfileUpdate()?.containsChangeOf("headline") == true) {
            existingHeadLine = "${getCurrentProfileUpdate()?.getNewValueOf("headline")}"
        }

        // Both texts are joined with a space; a null becomes the text "null". Example: about "hi
        // #gym", headline null gives "hi #gym null", tags ["#gym"], length 7.
        EditProfileAnalytics.tapOnSaveChanges(stringType.id to "${existingAboutYou} ${existingHeadLine}".extractHashTags(),
                length.id to (existingAboutYou?.length ?: 0))
    }

    private fun String.extractHashTags(): List<String> {
        // A tag is "#" plus the following run of non-whitespace, so "#a#b" yields the single tag
        // "#a#b".
        val p = Pattern.compile("#(\\S+)")
        val m = p.matcher(this)
        val hashTags = ArrayList<String>()

        while (m.find()) {
            hashTags.add("#" + m.group(1))
        }

        return hashTags
    }

}
