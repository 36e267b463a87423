/*
 * Runs the profile editing screen. Text fields and switches expose the profile values to
 * EditProfilePresenter, which reads them through the overridden properties when updateProfile
 * runs. onCreate sets up photo slots, premium paywalls and a username red dot. setPublicPhotos and
 * setPrivatePhotos rebuild the photo grids on create, on every resume, on a RefreshPhotosEvent and
 * when the private-photo edit request returns; each asks the presenter to load images and then
 * attaches add or edit click handlers. Saving shows a named progress task. On success it hides the
 * keyboard and leaves through onBackPressed, unless another task is running or
 * shouldFinishActivity is cleared.
 */
package com.rensavik.android.discover.guys.profile.edit

import android.widget.TextView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.rensavik.android.views.BezelImageView
import com.google.android.material.textfield.TextInputEditText
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import com.rensavik.android.R
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.commons.functions.sessionHasFreeInvisibleFeature
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.commons.DisposableWrapper
import com.rensavik.android.discover.guys.commons.events.RefreshPhotosEvent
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
import com.rensavik.android.discover.guys.profile.edit.commons.AddImagePicker
import com.rensavik.android.discover.guys.profile.edit.commons.EditImageDialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.EditImageDialogView
import com.rensavik.android.discover.guys.profile.edit.commons.FragmentImageCropperView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import java.text.NumberFormat
import com.rensavik.android.commons.feature_toggle.FeatureToggle
import com.rensavik.android.commons.feature_toggle.IFeatureToggle

/**
 * Implements three view interfaces so the presenter, the image cropper and the photo action
 * dialogs can call back into the activity; every helper here is given this activity as its host.
 */
@Layout(R.layout.activity_edit_profile)
@dagger.hilt.android.AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity<EditProfilePresenter>(), EditProfileView, FragmentImageCropperView, EditImageDialogView {
    /** Feature switches; Hilt sets the app's toggles when the activity is injected. */
    var featureToggle: IFeatureToggle = FeatureToggle

    /**
     * Cleared while a badge dialog is shown over this screen, so finishing the edit leaves the
     * screen (and the dialog) open.
     */
    var shouldFinishActivity: Boolean = true

    // Views of the layout, looked up on each use.
    private val premiumInvisibleView: View
        get() = findViewById(R.id.premiumInvisibleView)
    private val ageEditText: EditText
        get() = findViewById(R.id.ageEditText)
    private val bioEditText: TextInputEditText
        get() = findViewById(R.id.bioEditText)
    private val cropContainer: View
        get() = findViewById(R.id.cropContainer)
    private val editPrivatePhotoTextView: TextView
        get() = findViewById(R.id.editPrivatePhotoTextView)
    private val editPublicPhotoTextView: TextView
        get() = findViewById(R.id.editPublicPhotoTextView)
    private val ethnicityEditText: TextInputEditText
        get() = findViewById(R.id.ethnicityEditText)
    private val featuredPhotoEight: BezelImageView
        get() = findViewById(R.id.featuredPhotoEight)
    private val featuredPhotoFive: BezelImageView
        get() = findViewById(R.id.featuredPhotoFive)
    private val featuredPhotoFour: BezelImageView
        get() = findViewById(R.id.featuredPhotoFour)
    private val featuredPhotoOne: BezelImageView
        get() = findViewById(R.id.featuredPhotoOne)
    private val featuredPhotoSeven: BezelImageView
        get() = findViewById(R.id.featuredPhotoSeven)
    private val featuredPhotoSix: BezelImageView
        get() = findViewById(R.id.featuredPhotoSix)
    private val featuredPhotoThree: BezelImageView
        get() = findViewById(R.id.featuredPhotoThree)
    private val featuredPhotoTwo: BezelImageView
        get() = findViewById(R.id.featuredPhotoTwo)
    private val heightEditText: TextInputEditText
        get() = findViewById(R.id.heightEditText)
    private val invisibleSwitch: SwitchCompat
        get() = findViewById(R.id.invisibleSwitch)
    private val kysEditText: TextInputEditText
        get() = findViewById(R.id.kysEditText)
    private val locationEditText: TextInputEditText
        get() = findViewById(R.id.locationEditText)
    private val lookingForEditText: TextInputEditText
        get() = findViewById(R.id.lookingForEditText)
    private val mainPhotoImageView: BezelImageView
        get() = findViewById(R.id.mainPhotoImageView)
    private val mainPhotoTextView: TextView
        get() = findViewById(R.id.mainPhotoTextView)
    private val nameEditText: TextInputEditText
        get() = findViewById(R.id.nameEditText)
    private val premiumMorePrivatePhotosView: LinearLayout
        get() = findViewById(R.id.premiumMorePrivatePhotosView)
    private val premiumPhotosLayout: LinearLayout
        get() = findViewById(R.id.premiumPhotosLayout)
    private val privatePhotoFour: BezelImageView
        get() = findViewById(R.id.privatePhotoFour)
    private val privatePhotoOne: BezelImageView
        get() = findViewById(R.id.privatePhotoOne)
    private val privatePhotoThree: BezelImageView
        get() = findViewById(R.id.privatePhotoThree)
    private val privatePhotoTwo: BezelImageView
        get() = findViewById(R.id.privatePhotoTwo)
    private val redDotTextView: TextView
        get() = findViewById(R.id.redDotTextView)
    private val relationshipEditText: TextInputEditText
        get() = findViewById(R.id.relationshipEditText)
    private val roleEditText: TextInputEditText
        get() = findViewById(R.id.roleEditText)
    private val showDistanceSwitch: SwitchCompat
        get() = findViewById(R.id.showDistanceSwitch)
    private val unitsEditText: TextInputEditText
        get() = findViewById(R.id.unitsEditText)
    private val uploadPhotoTextView: TextView
        get() = findViewById(R.id.uploadPhotoTextView)
    private val usernameEditText: TextInputEditText
        get() = findViewById(R.id.usernameEditText)
    private val weightEditText: TextInputEditText
        get() = findViewById(R.id.weightEditText)


    companion object {
        const val REQUEST_CODE = 1698
    }

    /**
     * A result with this request code rebuilds both photo grids in onActivityResult; results with
     * any other code are passed to AddImagePicker.
     */
    private val EDIT_PRIVATE_PHOTO_REQUEST_CODE = 1738
    /**
     * Built lazily on first use, with this activity passed for both constructor arguments.
     */
    override val presenter: EditProfilePresenter by mainThreadLazy { EditProfilePresenter(this, this) }

    /**
     * One picker instance serves the add-photo click handlers and also receives the permission and
     * activity results, so the whole pick flow goes through the same object.
     */
    private val addImagePicker: AddImagePicker by mainThreadLazy { AddImagePicker(this) }
    /**
     * Tracks progress tasks by name; isTaskInProgress casts it back to ProgressViewImpl to ask
     * whether a task is still showing.
     */
    private val progressView: ProgressView by mainThreadLazy { ProgressViewImpl(this) }
    override val activity: BaseActivity
        get() = this
    /**
     * The cropper fragment goes into the same container that showCropFragmentContainer and
     * hideCropFragmentContainer toggle.
     */
    override val cropFragmentContainerResId = R.id.cropContainer

    val prefs: PrefsDecorator by mainThreadLazy { PrefsDecorator(this) }
    /**
     * An anonymous subclass with no overrides, so every navigation call runs BaseRouter's own
     * behaviour.
     */
    val router: Router by mainThreadLazy { object : BaseRouter(this@EditProfileActivity) {} }
    /**
     * Holds the event subscription made in onCreate; onDestroy releases it.
     */
    private val disposableWrapper: DisposableWrapper = DisposableWrapper()
    /**
     * Formats numbers using the device's default locale.
     */
    val numberFormat: NumberFormat = NumberFormat.getNumberInstance()

    /**
     * Trimmed name that reads back as null when it is empty or equals the literal "The Hornet
     * Guy". For example, "  Sam " gives "Sam" and "   " gives null.
     */
    override var displayName: String?
        get() = nameEditText.text.toString().trim().let {
            if (it == "The Hornet Guy" || it.isNullOrEmpty()) {
                null
            } else {
                it
            }
        }
        set(displayName) {
            nameEditText.setText(displayName)
        }

    override var username: String
        get() = usernameEditText.text.toString()
        set(username) {
            usernameEditText.setText(username)
        }

    /**
     * Trimmed; whitespace-only text reads as null, so a blank bio counts as absent rather than
     * empty.
     */
    override var bio: String?
        get() = bioEditText.text.toString().trim().let {
            if (it.isEmpty()) null else it
        }
        set(bio) {
            bioEditText.setText(bio)
        }

    /**
     * Unlike displayName and bio, this and the other plain string fields return the raw text,
     * untrimmed and never null.
     */
    override var lookingFor: String
        get() = lookingForEditText.text.toString()
        set(lookingFor) {
            lookingForEditText.setText(lookingFor)
        }

    override var age: String
        get() = ageEditText.text.toString()
        set(age) {
            ageEditText.setText(age)
        }

    override var ethnicity: String
        get() = ethnicityEditText.text.toString()
        set(ethnicity) {
            ethnicityEditText.setText(ethnicity)
        }

    override var height: String
        get() = heightEditText.text.toString()
        set(height) {
            heightEditText.setText(height)
        }

    override var weight: String
        get() = weightEditText.text.toString()
        set(weight) {
            weightEditText.setText(weight)
        }

    override var role: String
        get() = roleEditText.text.toString()
        set(role) {
            roleEditText.setText(role)
        }

    override var relationship: String
        get() = relationshipEditText.text.toString()
        set(relationshipStatus) {
            relationshipEditText.setText(relationshipStatus)
        }

    override var location: String
        get() = locationEditText.text.toString()
        set(location) {
            locationEditText.setText(location)
        }

    override var kys: String
        get() = kysEditText.text.toString()
        set(kys) {
            kysEditText.setText(kys)
        }

    override var units: String
        get() = unitsEditText.text.toString()
        set(units) {
            unitsEditText.setText(units)
        }

    /**
     * The Up arrow goes through onBackPressed, so it also calls presenter.postEditProfile;
     * returning true marks the event as handled.
     */
    override fun onSupportNavigateUp() = true.apply { onBackPressed() }

    /**
     * Writing a changed value fires whatever checked-change listener configureFreeInvisibleFeature
     * attached, just as a user toggle would.
     */
    override var isInvisible: Boolean
        get() = invisibleSwitch.isChecked
        set(b) {
            invisibleSwitch.isChecked = b
        }

    override var isShowDistance: Boolean
        get() = showDistanceSwitch.isChecked
        set(b) {
            showDistanceSwitch.isChecked = b
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any switch listener is attached below, so values it writes into the fields
        // and switches reach no presenter callback.
        presenter.configureView()
        // The title is set only when an action bar is returned.
        configureActionBarWithBackArrow()?.title = getString(R.string.navigation_account_edit)
        setClickListeners()
        setPublicPhotos()
        setPrivatePhotos()
        // The private-gallery link and the paywalls below each read presenter.isPremium once,
        // here; a later change of premium state is not reapplied to them.
        setEditPrivatePhotoGallery()
        setPremium()
        // Attached after configureView, so only later changes, by the user or through
        // isShowDistance, reach the presenter.
        showDistanceSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.onShowDistanceChanged(isChecked) }
        // Uses the default false, so visibility depends on presenter.isUserNameClaimed.
        setRedDot()
        // The public reorder link is wired for every user, while the private one is gated in
        // setEditPrivatePhotoGallery.
        editPublicPhotoTextView.setOnClickListener {
            it.clickAnim()
            navigateToReorderPubliPhotos()
        }
        // Each RefreshPhotosEvent rebuilds both photo grids; any other event type matches no
        // branch and is ignored.
        disposableWrapper.create {
            when (it) {
                is RefreshPhotosEvent -> {
                    setPrivatePhotos()
                    setPublicPhotos()
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the event subscription before the base class tears the activity down.
        disposableWrapper.destroy()
        super.onDestroy()
    }

    override fun updateUsernameClaimed() {
        // Hides the dot directly instead of asking presenter.isUserNameClaimed again.
        setRedDot(true)
    }

    /**
     * Hides the dot when the caller reports the username was just updated or the presenter says it
     * is claimed. Otherwise it shows the username label with a red dot appended.
     */
    private fun setRedDot(isUsernameUpdated: Boolean = false) {
        if (isUsernameUpdated || presenter.isUserNameClaimed()) {
            redDotTextView.visibility = View.GONE
        } else {
            redDotTextView.text = getString(R.string.global_username).let {
                configureRedDot(it)
            }
            redDotTextView.visibility = View.VISIBLE
        }

    }

    /**
     * Appends ● to the label and paints every character except the ● transparent, so the text
     * keeps the label's width but only the dot shows. The dot is shrunk to 96%, raised as
     * superscript and coloured red. Example: an 8-character label gives 9 characters; span 0..8 is
     * transparent and span 8..9 holds the three dot spans.
     */
    private fun configureRedDot(username: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder("$username●")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.TRANSPARENT),
            0, spannableStringBuilder.length - 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The index of the ●, the last character; each dot span covers just [index, index + 1).
        val redDotSpanLength = spannableStringBuilder.length - 1
        spannableStringBuilder.setSpan(
            RelativeSizeSpan(0.96f),
            redDotSpanLength, redDotSpanLength + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            SuperscriptSpan(),
            redDotSpanLength, redDotSpanLength + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.RED),
            redDotSpanLength, redDotSpanLength + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }


    private fun navigateToEditPublicOrPrivatePhotos() {
        router.openMyProfilePhotoSettings()
    }

    private fun navigateToReorderPubliPhotos() {
        router.openReorderPhotosPublic()
    }

    private fun navigateToReorderPrivatePhotos() {
        router.openReorderPhotosPrivate()
    }

    /**
     * Premium users get a link that reorders private photos, and the upsell banner is hidden.
     * Other users get an upload-more label that, like the now visible banner, opens the premium
     * screen on the unlimited-photos feature.
     */
    private fun setEditPrivatePhotoGallery() {
        if (isPremium()) {
            with(editPrivatePhotoTextView) {
                setText(R.string.edit_private_photo_gallery)
                setOnClickListener {
                    it.clickAnim()
                    navigateToReorderPrivatePhotos()
                }

            }
            premiumMorePrivatePhotosView.visibility = View.GONE
        } else {
            with(editPrivatePhotoTextView) {
                setText(R.string.upload_more_private_photos)
                setOnClickListener {
                    it.clickAnim()
                    navigateToPremium("Photos addPhoto", R.string.settings_premium_feature_unlimited_photos)
                }
            }
            premiumMorePrivatePhotosView.visibility = View.VISIBLE
            premiumMorePrivatePhotosView.setOnClickListener {
                it.clickAnim()
                navigateToPremium("Photos addPhoto", R.string.settings_premium_feature_unlimited_photos)
            }

        }
    }

    private fun setPremium() {
        // The invisible switch is configured first, then the photo paywall; each reads isPremium
        // on its own.
        configureFreeInvisibleFeature()
        configurePremiumPhotosPaywall()
    }

    /**
     * For non-premium users the extra photo rows are hidden, featuredPhotoFour gets a paywall
     * handler and premiumInvisibleView opens the invisible-mode upsell. setPublicPhotos touches
     * featuredPhotoFour only for premium users, so this handler is not replaced later.
     */
    private fun configurePremiumPhotosPaywall() {
        if (isPremium()) {
            premiumPhotosLayout.visibility = View.VISIBLE
            premiumInvisibleView.visibility = View.GONE

        } else {
            premiumPhotosLayout.visibility = View.GONE
            featuredPhotoFour.setOnClickListener {
                it.clickAnim()
                navigateToPremium("Photos addPhoto", R.string.settings_premium_feature_unlimited_photos)
            }
            premiumInvisibleView.visibility = View.VISIBLE
            premiumInvisibleView.setOnClickListener {
                it.clickAnim()
                navigateToPremiumPrivacyInvisible()
            }
        }
    }

    private fun configureFreeInvisibleFeature() {
        // Premium users and sessions with the free invisible feature have their toggles passed to
        // presenter.onInvisibleChanged; every other user gets the blocking listener below.
        if (isPremium() || sessionHasFreeInvisibleFeature(this)) {
            invisibleSwitch.isEnabled = true
            invisibleSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.onInvisibleChanged(isChecked) }
        } else {
            invisibleSwitch.isEnabled = true
            // Forced off before the listener is attached, so this write triggers nothing.
            invisibleSwitch.isChecked = false
            // The listener detaches itself while resetting the switch to false and then
            // reattaches. Without the detach, the reset would re-enter onCheckedChanged and open
            // the premium screen a second time.
            invisibleSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    invisibleSwitch.setOnCheckedChangeListener(null)
                    invisibleSwitch.isChecked = false
                    navigateToPremiumPrivacyInvisible()
                    invisibleSwitch.setOnCheckedChangeListener(this)
                }
            })
        }
    }

    private fun navigateToPremiumPrivacyInvisible() {
        navigateToPremium("Privacy invisible", R.string.settings_premium_feature_invisible_mode)
    }

    /**
     * Each call asks the presenter again, so grids rebuilt later follow its current answer.
     */
    private fun isPremium(): Boolean {
        return presenter.isPremium()
    }

    /**
     * Each attribute field is made read-only by clickable() and opens its own helper dialog, with
     * this activity as the host.
     */
    private fun setClickListeners() {
        lookingForEditText.clickable().setOnClickListener {
            EditLookingForHelper.showDialog(this)
        }

        ageEditText.clickable().setOnClickListener {
            EditAgeHelper.showDialog(this)
        }

        ethnicityEditText.clickable().setOnClickListener {
            EditEthnicityHelper.showDialog(this)
        }

        heightEditText.clickable().setOnClickListener {
            EditHeightHelper.showDialog(this)
        }

        weightEditText.clickable().setOnClickListener {
            EditWeightHelper.showDialog(this)
        }

        roleEditText.clickable().setOnClickListener {
            EditRoleHelper.showDialog(this)
        }

        relationshipEditText.clickable().setOnClickListener {
            EditRelationshipHelper.showDialog(this)
        }

        locationEditText.clickable().setOnClickListener {
            EditLocationHelper.showDialog(this)
        }

        kysEditText.clickable().setOnClickListener {
            EditKysHelper.showDialog(this)
        }

        unitsEditText.clickable().setOnClickListener {
            EditMeasurementUnitsHelper.showDialog(this)
        }
    }

    /**
     * The referer text is wrapped in a Referrer, and selectedFeature is a string resource id
     * naming the feature to show.
     */
    private fun navigateToPremium(referer: String, selectedFeature: Int) {
        PremiumMembershipUtils.showPremiumMembershipScreen(this, prefs, Referrer(referer), selectedFeature)
    }

    /**
     * Makes the field non-editable: no focus, no cursor and TYPE_NULL input, so no keyboard
     * typing. Clicks are kept so a dialog can set the value. Returns the same field for chaining.
     */
    private fun EditText.clickable(): EditText {
        isFocusable = false
        isClickable = true
        isCursorVisible = false
        inputType = InputType.TYPE_NULL
        return this
    }

    override fun setPublicPhotos() {
        // Premium users get the main slot plus eight featured slots (9 in all); everyone else gets
        // the main slot plus three (4 in all).
        val publicPhotos = if (isPremium()) {
            arrayOf(
                mainPhotoImageView,
                featuredPhotoOne,
                featuredPhotoTwo,
                featuredPhotoThree,
                featuredPhotoFour,
                featuredPhotoFive,
                featuredPhotoSix,
                featuredPhotoSeven,
                featuredPhotoEight
            )
        } else {
            arrayOf(
                mainPhotoImageView,
                featuredPhotoOne,
                featuredPhotoTwo,
                featuredPhotoThree
            )
        }

        // The loop below reads photoIdsMap by view id and the public photo count after this load
        // call.
        presenter.loadPublicPhotos(publicPhotos)

        // Slots at or past the public photo count become add buttons, and filled slots with a
        // known id open an action dialog. Example: with 2 public photos, slots 0 and 1 open
        // dialogs and slots 2 onward open the picker.
        publicPhotos.forEachIndexed { index, imageView ->
            val photoId = presenter.photoIdsMap[imageView.id]
            if (index >= presenter.getPublicPhotoCount()) {
                imageView.setOnClickListener {
                    it.clickAnim()
                    // The pick is flagged as the main photo when the main slot was tapped or no
                    // public photo exists yet; both are checked at click time, not when the grid
                    // is built.
                    addImagePicker.showImagePickerPublic(
                        it === mainPhotoImageView
                                || presenter.getPublicPhotoCount() == 0
                    )
                }
            } else if (photoId != null) {
                imageView.setOnClickListener {
                    // Slot 0 is the main photo, so it gets the main-photo action dialog instead of
                    // the public one.
                    if (index == 0) {
                        EditImageDialogHelper(this).showActionDialogForMainPhoto(photoId, imageView)
                    } else
                        EditImageDialogHelper(this).showActionDialogForPublicPhotos(photoId, imageView)
                }
            }
        }

        // With no public photos, the upload prompt replaces the main photo label.
        if (presenter.getPublicPhotoCount() == 0) {
            uploadPhotoTextView.visibility = View.VISIBLE
            mainPhotoTextView.visibility = View.GONE
        } else {
            uploadPhotoTextView.visibility = View.GONE
            mainPhotoTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Four private slots for every user, with the same add-or-edit split as setPublicPhotos; every
     * filled slot opens the private photo dialog.
     */
    override fun setPrivatePhotos() {
        val privatePhotos: Array<ImageView?> = arrayOf(
            privatePhotoOne,
            privatePhotoTwo,
            privatePhotoThree,
            privatePhotoFour
        )
        // requireNoNulls throws if any slot is null, so a missing view fails here before the loop
        // casts it.
        presenter.loadPrivatePhotos(privatePhotos.requireNoNulls())
        privatePhotos.forEachIndexed { index, imageView ->
            val photoImageView = imageView as ImageView
            val photoId = presenter.photoIdsMap[photoImageView.id]
            if (index >= presenter.getPrivatePhotoCount()) {
                photoImageView.setOnClickListener {
                    it.clickAnim()
                    addImagePicker.showImagePickerPrivate()
                }
            } else if (photoId != null) {
                photoImageView.setOnClickListener {
                    EditImageDialogHelper(this).showActionDialogForPrivatePhotos(photoId, photoImageView)
                }
            }
        }
    }

    override fun hideCropFragmentContainer() {
        cropContainer.visibility = View.GONE
    }

    override fun showCropFragmentContainer() {
        cropContainer.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the save action is handled here; every other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                updateProfile()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The progress task named "updateProfile" is shown before the call and dismissed on both
     * outcomes. Only success leaves the screen; an error keeps the edits in place.
     */
    fun updateProfile() {
        showProgressDialog("updateProfile")
        presenter.updateProfile(
            onSuccess = {
                dismissProgressDialog("updateProfile")
                dimissKeyboardPostEventAndFinish()
            },
            onError = {
                dismissProgressDialog("updateProfile")
            })
    }

    /**
     * Leaves only when no progress task is still showing and shouldFinishActivity is set.
     * onBackPressed runs only if the activity is not already finishing, and finish() follows in
     * both cases.
     */
    private fun dimissKeyboardPostEventAndFinish() {
        KeyboardUtil.hideKeyboard(this)
        if (!isTaskInProgress() && shouldFinishActivity) {
            if (!isFinishing) {
                onBackPressed()
            }
            finish()
        }
    }

    /**
     * The Up arrow, the back key and a successful save that is not already finishing all pass
     * through here, so postEditProfile runs before the base class handles back.
     */
    override fun onBackPressed() {
        presenter.postEditProfile()
        super.onBackPressed()
    }

    /**
     * Falls back to false when progressView is not a ProgressViewImpl.
     */
    private fun isTaskInProgress() = (progressView as? ProgressViewImpl)?.isTaskInProgress()
        ?: false


    override fun showProgressDialog(task: String) {
        progressView.showProgressDialog(task)
    }

    override fun dismissProgressDialog(task: String) {
        progressView.dismissProgressDialog(task)
    }

    /**
     * Nothing is shown when the helper returns no dialog; the same holds for the two username
     * errors below.
     */
    override fun showUpdateUsernameError() {
        DialogHelper.createAlertDialog(
            this,
            R.string.global_saving_failed
        )?.show()
    }

    override fun showUsernameInUseError() {
        DialogHelper.createAlertDialog(
            this,
            R.string.username_in_use
        )?.show()
    }

    override fun showInvalidUsernameError() {
        DialogHelper.createAlertDialog(
            this,
            R.string.username_invalid
        )?.show()
    }


    /**
     * Every permission result is handed to the image picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        addImagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Grids are rebuilt on every resume, so coming back to this screen refreshes the photos and
     * the number of public slots.
     */
    override fun onResume() {
        super.onResume()
        setPrivatePhotos()
        setPublicPhotos()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is checked first, so the picker never sees the private-photo edit
        // result.
        if (requestCode == EDIT_PRIVATE_PHOTO_REQUEST_CODE) {
            setPublicPhotos()
            setPrivatePhotos()
        } else {
            addImagePicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showError(error: String?) {
        // The error dialog is shown only while isValid holds; otherwise the error is dropped.
        if (isValid) {
            DialogHelper.createErrorDialog(this@EditProfileActivity, error)?.show()
        }
    }
}
