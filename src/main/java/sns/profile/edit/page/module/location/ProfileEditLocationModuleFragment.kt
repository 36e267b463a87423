/*
 * Runs one page of a profile-edit flow where the user sets a location, either by picking a city in
 * a search activity or by using the device's current position. User input goes into the view model
 * through its subjects (userSelectedLocationSubject, userSelectedOnlyShowCountrySubject, submit),
 * and the fragment observes the view model's outputs to drive the text field, the loading
 * drawable, the checkbox, the confirm button, error dialogs and flow continuation.
 * Current-position lookups need fine location permission, which is requested through a launcher,
 * with a rationale or settings dialog on denial. A located place without a city is reverse
 * geocoded off the main thread before it is handled like a search result.
 */
package sns.profile.edit.page.module.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.meetme.util.android.Displays
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.SavedStateViewModelFactory

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.SnsLocation
import io.wondrous.sns.places.SnsPlacesComponent
import io.wondrous.sns.theme.SnsTheme

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.places.geocoder.GeocoderSearchActivity
import sns.profile.edit.page.R
import sns.places.geocoder.getCurrentPlaces
import sns.profile.edit.page.module.ProfileModuleFragment

/**
 * Gets its view model factory, places component and theme through the constructor, so each
 * instance depends on them being injected.
 */
internal class ProfileEditLocationModuleFragment @Inject constructor(
    private val viewModelFactory: ProfileEditLocationViewModel.Factory,
    private val placesComponent: SnsPlacesComponent,
    override val snsTheme: SnsTheme?
) : ProfileModuleFragment() {

    /**
     * Uses the same trigger value that picks the description text in onViewCreated.
     */
    override val triggerName: String? get() = args.trigger

    /** The last confirm state, applied again when the page resumes. */
    private var confirmEnabledState = false

    /**
     * Read lazily from the fragment arguments; requireArguments throws if none are set, and the
     * view model factory below depends on this value.
     */
    internal val args by lazy { requireArguments().getParcelableDataExtra<ProfileEditLocationArgs>() }

    /**
     * Scoped to this fragment's own viewModelStore, so the view model is built once per fragment
     * through SavedStateViewModelFactory wrapping viewModelFactory.create(args).
     */
    private val viewModel: ProfileEditLocationViewModel by createViewModelLazy(
        ProfileEditLocationViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args) }, this) }
    )

    /**
     * Assigned in onViewCreated; the permission and error dialog code reads it, so those paths
     * must not run before the view exists.
     */
    private lateinit var dialogFactory: ProfileEditLocationDialogFactory
    private lateinit var onlyShowCountryCheckBox: CheckBox

    /**
     * On RESULT_OK, reads the picked place from the "sns.location" extra. A missing or
     * non-SnsLocation extra becomes SnsLocation.NONE and goes through the same
     * isMinRequiredFieldsSet check, which sends it to either the selection subject or the NoCity
     * error. A cancelled result sends nothing.
     */
    private val resultsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            placesComponent.navigator()
            result.data?.let { data ->
                val extras = data.extras ?: Bundle.EMPTY
                val city = extras.getSerializable("sns.location") as? SnsLocation ?: SnsLocation.NONE
                if (city.isMinRequiredFieldsSet) {
                    viewModel.userSelectedLocationSubject.onNext(city)
                } else {
                    viewModel.unableToLocateError.onNext(ProfileEditLocationViewModel.LocationError.NoCity)
                }
            }
        }
        // Runs whatever the result code is, after a 200 ms delay; the view is read again inside
        // because it may be gone by then, and nothing is scheduled when there is no view now.
        view?.postDelayed({
            // Close the keyboard the search screen may have left open
            val root = view
            val inputManager = context?.getSystemService(InputMethodManager::class.java)
            if (root != null) {
                inputManager?.hideSoftInputFromWindow(root.windowToken, 0)
            }
        }, 200L)
    }

    /**
     * A granted request starts a location lookup. A denial with rationale shows a dialog whose OK
     * button asks again, and a denial without rationale does nothing here.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            getLocation()
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                val dialog = MaterialAlertDialogBuilder(dialogFactory.context)
                    .setTitle(R.string.sns_profile_edit_location_permissions_needed)
                    .setMessage(R.string.sns_profile_edit_location_permission_denied)
                    .setPositiveButton(sns.common.ui.R.string.sns_btn_okay) { _, _ ->
                        requestLocationPermission()
                    }
                    .setNegativeButton(sns.common.ui.R.string.sns_cancel, null)
                    .setCancelable(false)
                    .create()
                // Dismisses and drops any dialog the factory already holds before showing the new
                // one, so only the latest dialog stays tracked.
                dialogFactory.dialog?.dismiss()
                dialogFactory.dialog = null
                dialog.show()
                dialogFactory.dialog = dialog
            }
        }
    }

    /**
     * Kept in a field so the onlyShowCountry observer can detach and reattach this exact listener.
     */
    private val onlyShowCountryListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.userSelectedOnlyShowCountrySubject.onNext(isChecked)
    }

    /**
     * Callers invoke this only after the permission level is granted or the permission result is
     * true. The locator is deferred until subscription. A 10 second timeout, an error or an empty
     * stream (through firstOrError) all end as SnsLocation.NONE, and the loading flag goes true on
     * subscribe.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        val locator = placesComponent.locator()
        val context = requireContext()
        val locationStream = Observable.defer { locator.getCurrentPlaces(context) }
                .timeout(10L, TimeUnit.SECONDS, Schedulers.computation())
                .firstOrError()
                .onErrorReturnItem(SnsLocation.NONE) // In case we time out or error, return no location
                .doOnSubscribe { viewModel.locationLoading.onNext(true) }
                .toFlowable()
        val data = LiveDataUtils.toLiveDataStream(locationStream)
        // The observer reacts to the first non-null value only, then removes itself and clears
        // loading. For example, a timeout yields NONE, which raises LocationError.Failed, while
        // any real place goes to locationFetched.
        data.observe(viewLifecycleOwner, object : Observer<SnsLocation> {
            override fun onChanged(value: SnsLocation) {
                // If we have a complete result, remove the listener.
                data.value?.let {
                    data.removeObserver(this)
                    viewModel.locationLoading.onNext(false)
                    if (it == SnsLocation.NONE) { // NONE means the lookup failed or timed out
                        viewModel.unableToLocateError.onNext(ProfileEditLocationViewModel.LocationError.Failed)
                    } else {
                        viewModel.locationFetched.onNext(it)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()
        // Posted to the view's queue, so the saved confirm state is applied after work already
        // queued on the main thread.
        requireView().post { callback.navView.nextButton.isEnabled = confirmEnabledState }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the listeners below are set, because their dialogs read dialogFactory.
        dialogFactory = ProfileEditLocationDialogFactory(requireContext(), viewLifecycleOwner)
        val callback = requireCallback()

        bindView {
            iconResId = sns.profile.view.R.drawable.sns_ic_location_80dp
            titleResId = R.string.sns_profile_edit_location_title
            // Chooses the description by trigger: "edit_profile" maps to 0 rather than a string
            // resource, and any other or null trigger gets the default description.
            descriptionResId = (
                when (args.trigger) {
                    "nearbyTab" -> R.string.sns_profile_edit_location_nearby_desc
                    "startBroadcast" -> R.string.sns_profile_edit_location_start_stream_desc
                    "streamInteraction" -> R.string.sns_profile_edit_location_stream_interaction_desc
                    "edit_profile" -> 0
                    "filteredNextDate" -> R.string.sns_profile_edit_location_next_date_desc
                    else -> R.string.sns_profile_edit_location_desc
                }
            )
            // The widget layout added here holds the input and checkbox looked up by id below.
            addWidget(R.layout.sns_profile_edit_location_widget)
        }

        val locationInput = view.findViewById<TextInputLayout>(R.id.sns_profile_edit_location_input).apply {
            // The end icon, which fetches the current position, is shown only when location
            // service is enabled in the args.
            setEndIconVisible(args.locationServiceEnabled)
            setEndIconOnClickListener {
                // Any permission level other than the listed ones falls into the empty else branch
                // and does nothing.
                when (PermissionUtils.getPermissionLevel(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // granted
                    1 -> getLocation()
                    // not granted yet
                    -1,
                    -2 -> {
                        requestLocationPermission()
                    }
                    // denied for good, only the app settings can change it
                    -3 -> {
                        // The positive button opens the app settings screen through
                        // PermissionUtils.getSettingsIntent.
                        val dialog = MaterialAlertDialogBuilder(dialogFactory.context)
                            .setTitle(R.string.sns_profile_edit_location_permissions_needed)
                            .setMessage(R.string.sns_profile_edit_location_permission_denied_forever)
                            .setPositiveButton(R.string.sns_profile_edit_location_btn_settings) { _, _ ->
                                startActivity(PermissionUtils.getSettingsIntent(requireContext()))
                            }
                            .setNegativeButton(sns.common.ui.R.string.sns_cancel, null)
                            .setCancelable(false)
                            .create()
                        dialogFactory.dialog?.dismiss()
                        dialogFactory.dialog = null
                        dialog.show()
                        dialogFactory.dialog = dialog
                    }
                    else -> {
                    }
                }
            }
        }

        // The progress indicator is built only for its indeterminate drawable, sized to 24 dp
        // converted to pixels, which is shown while a lookup runs.
        val loadingDrawable = CircularProgressIndicator(requireContext()).apply {
            indicatorSize = Displays.dpToPixel(requireContext(), 24).toInt()
        }.indeterminateDrawable

        locationInput.apply {
            // Tapping the text field opens the city search; the !! throws if the layout has no
            // EditText.
            editText!!.setOnClickListener {
                // Open the city search activity
                placesComponent.navigator()
                resultsLauncher.launch(Intent(requireContext(), GeocoderSearchActivity::class.java))
            }
        }

        // The checkbox is hidden unless the args enable the only-show-my-country option.
        onlyShowCountryCheckBox = view.findViewById<CheckBox>(R.id.sns_profile_edit_location_show_country).apply {
            isVisible = args.onlyShowMyCountryEnabled
            setOnCheckedChangeListener(onlyShowCountryListener)
        }

        observe(viewModel.locatedPlace) { location ->
            val coordinates = location.coordinates
            val context = requireContext()
            // The context is captured on the main thread first, because the callable runs on an IO
            // thread. Any error falls back to the unchanged location.
            val lookup = Single.fromCallable {
                when {
                    // Fills a missing city by reverse geocoding the coordinates off the main thread,
                    // taking only the first match. If there is no match or the lookup fails the city
                    // stays null and the NoCity error follows.
                    location.city == null && coordinates != null -> {
                        location.copy(
                            city = Geocoder(context)
                                .getFromLocation(coordinates.latitude, coordinates.longitude, 1)
                                ?.firstOrNull()
                                ?.locality
                        )
                    }
                    else -> {
                        location
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(location)
                .toFlowable()
            val data = LiveDataUtils.toLiveDataStream(lookup)
            data.observe(viewLifecycleOwner, object : Observer<SnsLocation> {
                override fun onChanged(value: SnsLocation) {
                    // Removes itself on the first value, so each located place is handled once.
                    data.removeObserver(this)
                    val newLocation = value
                    if (newLocation.isMinRequiredFieldsSet) {
                        // Treat the located place like a city search result
                        viewModel.userSelectedLocationSubject.onNext(newLocation)
                    } else {
                        viewModel.unableToLocateError.onNext(ProfileEditLocationViewModel.LocationError.NoCity)
                    }
                }
            })
        }

        observe(viewModel.showLocationLoading) { loading ->
            locationInput.editText?.apply {
                if (loading) {
                    // show loading drawable in place of the end icon
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, loadingDrawable, null)
                } else {
                    // clear the loading drawable
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
            // The end icon and the loading drawable never show together: the icon comes back only
            // when loading ends and location service is enabled.
            locationInput.isEndIconVisible = !loading && args.locationServiceEnabled
        }

        observe(viewModel.selectedLocation) {
            // Joins the non-null parts, so city "Paris", null state and country "France" give
            // "Paris, France", and all-null parts give an empty field.
            locationInput.editText?.setText(listOfNotNull(it.city, it.state, it.country).joinToString(", "))
        }

        observe(viewModel.onlyShowCountry) {
            // The listener is removed while the state is set in code, so this update is not sent
            // back into userSelectedOnlyShowCountrySubject as a user choice.
            onlyShowCountryCheckBox.setOnCheckedChangeListener(null)
            onlyShowCountryCheckBox.isChecked = it
            onlyShowCountryCheckBox.setOnCheckedChangeListener(onlyShowCountryListener)
        }

        observe(viewModel.confirmEnabled) {
            // Saved so that onResume can apply the state again.
            confirmEnabledState = it
            callback.navView.nextButton.isEnabled = it
        }

        observe(viewModel.showUnableToLocateError) {
            when (it) {
                // Both error kinds show a message with a single OK button through
                // dialogFactory.showDialog.
                ProfileEditLocationViewModel.LocationError.Failed -> dialogFactory.showDialog {
                    setMessage(R.string.sns_profile_edit_location_error_failed)
                    setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
                }
                ProfileEditLocationViewModel.LocationError.NoCity -> dialogFactory.showDialog {
                    setMessage(R.string.sns_profile_edit_location_error_no_city)
                    setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
                }
            }
        }

        // Success moves the hosting flow to its next step.
        observe(viewModel.finishWithSuccess) { callback.flowContinue() }

        observe(viewModel.showGenericError) {
            dialogFactory.showDialog {
                setMessage(sns.common.ui.R.string.sns_error_generic)
                setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
            }
        }

        observe(viewModel.showLoading) { callback.showLoading(it) }

        // Confirm taps reach the view model only through observeResumed.
        observeResumed(callback.confirm) {
            viewModel.submit.onNext(Unit)
        }
    }

    /**
     * When the "sawInitialLocationPermission" flag in the "PreferenceHelper" preferences is not
     * yet true, it is saved before the launch; the permission request runs either way.
     */
    private fun requestLocationPermission() {
        if (requireContext().getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).getBoolean("sawInitialLocationPermission", false).not()) {
            PreferenceHelper.savePreference(requireContext(), "sawInitialLocationPermission")
        }
        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
