/*
 * Lets the user edit a set of live-stream search filters and hands the edited filters back to its
 * host. The filters arrive as a parcelable argument, and the controls are set from them and from
 * the view model's config stream. Save copies every control back into that same SnsSearchFilters
 * object and passes it to the host's FiltersListener. Meanwhile, onAttach looks up the user's
 * country from the device's last location through Geocoder, or from the profile's country if that
 * fails. The isWaitingForLocationUpdate flag holds off setupInitialLocation until that lookup has
 * finished. Choosing languages is handed to LanguagesActivity, and the result comes back through
 * onActivityResult.
 */
package io.wondrous.sns.live.filters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.location.LocationServices
import com.meetme.util.android.PermissionUtils
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.util.Language
import io.wondrous.sns.util.Region
import java.io.IOException
import java.util.Locale
import java.util.TreeSet
import javax.inject.Inject
import sns.core.R
import sns.profile.view.formatter.SnsEthnicityFormatter

class LiveFiltersFragment : SnsMaterialFragment() {

    /**
     * Must be implemented by the context the fragment attaches to, or onAttach throws. onSave
     * receives the same searchFilters instance that was read from the arguments, after it has been
     * changed in place. onCancel is called when the home button is pressed.
     */
    interface FiltersListener {
        fun onSave(filters: SnsSearchFilters)
        fun onCancel()
    }

    companion object {
        /**
         * Bundle key for the required SnsSearchFilters parcelable. If it is missing, onCreate
         * throws.
         */
        private const val ARG_FILTERS = "filters"
        /**
         * Request code used when launching LanguagesActivity. onActivityResult only handles
         * results that carry this code.
         */
        private const val REQUEST_SELECT_LANGUAGES = 0x101
        const val TAG = "LiveFiltersFragment"
    }

    /**
     * These string values are written into searchFilters.gender and compared with the strings in
     * the view model's availableGenderFilters. Any other config value is dropped when the spinner
     * is built.
     */
    object GENDER_TYPE {
        const val MALE = "male"
        const val FEMALE = "female"
        const val ALL = "all"
    }

    /**
     * These string values are written into searchFilters.wantsToMeet and matched against the
     * config's availableOrientationFilters. ANYONE is also the fallback when no orientation
     * spinner selection exists.
     */
    object WANTS_TO_MEET_TYPES {
        const val MEN = "men"
        const val WOMEN = "women"
        const val ANYONE = "any"
        const val BOTH = "both"
    }

    @ViewModel
    @Inject
    lateinit var filtersViewModel: LiveFiltersViewModel

    /**
     * Pairs the filter value that gets saved with the label that is shown. ArrayAdapter shows an
     * item's toString(), so the spinner shows the label while Save reads genderFilter.
     */
    class GenderFilter(val genderFilter: String, private val genderString: String) {
        override fun toString(): String {
            return genderString
        }
    }

    /**
     * Resets wants-to-meet to ANYONE only when the gender really changes. The starting
     * lastPosition is the position already selected when the listener is attached. So when the
     * Spinner reports that same position again, nothing is reset. For example, starting at index 1
     * and reporting 1 keeps the orientation, while a later pick of 0 resets it.
     */
    inner class GenderChangeListener(private var lastPosition: Int) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (lastPosition != position) {
                // reset the wants-to-meet selection to 'any' when the gender changes
                selectWantsToMeetFilter(WANTS_TO_MEET_TYPES.ANYONE)
            }
            lastPosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // no op
        }
    }

    /**
     * Same value/label pairing as GenderFilter, used for the orientation spinner. Save reads
     * wantsToMeetFilter at the selected index.
     */
    class WantsToMeetFilter(val wantsToMeetFilter: String, private val wantsToMeetString: String) {
        override fun toString(): String {
            return wantsToMeetString
        }
    }

    /**
     * Every language is passed to LanguagesActivity as the full list to choose from.
     */
    private val languagesArray: Array<Language> = Language.values()
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null
    /**
     * Shows the chosen languages joined by commas, and is hidden when there are none.
     */
    private lateinit var languagesTextView: TextView
    lateinit var searchFilters: SnsSearchFilters
    private lateinit var loadingView: ProgressBar
    private lateinit var nearMyAgeLayout: View
    private lateinit var nearMyAgeSwitch: Switch
    private lateinit var locationRadioGroup: RadioGroup
    private lateinit var countryButton: RadioButton
    private lateinit var regionButton: RadioButton
    private lateinit var worldButton: RadioButton
    lateinit var genderPreferenceRadioGroup: RadioGroup
    lateinit var genderPreferenceRadioGroupContainer: View
    /**
     * Filled only when the config enables interest filtering and offers more than one gender. Its
     * indices line up with genderSpinner's adapter.
     */
    private var genders = mutableListOf<GenderFilter>()
    private var genderSpinner: Spinner? = null
    private var wantsToMeetList = mutableListOf<WantsToMeetFilter>()
    private var wantsToMeetSpinner: Spinner? = null
    private lateinit var interestedInTextView: TextView
    /**
     * Current language choice. It is rebuilt from searchFilters.languages each time the view is
     * created, and replaced by the activity result after languages are picked.
     */
    private var selectedLanguages: TreeSet<Language> = TreeSet<Language>()

    private lateinit var ethnicityLayout: LinearLayout
    private lateinit var ethnicityCheckbox: CheckBox
    private lateinit var ethnicityTextView: TextView
    @Inject
    lateinit var snsEthnicityFormatter: SnsEthnicityFormatter

    /**
     * countryName, countryCode and region are filled by the location lookup started in onAttach.
     * All three stay null if both the device and the profile lookups give nothing.
     */
    private var countryName: String? = null
    private var countryCode: String? = null
    private var region: Region? = null
    private lateinit var filtersListener: FiltersListener

    /**
     * Set from each filter config. When true, Save reads the gender spinner. When false, Save
     * reads the gender radio group.
     */
    private var isInterestInEnabled: Boolean = false
    /**
     * True from onAttach until a lookup path finishes. While it is true, setupInitialLocation
     * returns at once, so the location buttons are not set up from half-resolved data.
     */
    private var isWaitingForLocationUpdate = false

    @Inject
    lateinit var profileRepository: ProfileRepository

    override val snsTheme: SnsTheme?
        get() = injectedTheme

    /**
     * Only a successful result carrying the language request code changes anything. The returned
     * array replaces the selection, and a missing array leaves the selection empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SELECT_LANGUAGES && resultCode == Activity.RESULT_OK && data != null) {
            selectedLanguages.clear()
            val languagesResult = data.getSerializableExtra("selected_languages") as Array<*>?
            selectedLanguages.addAll(languagesResult?.map { it as Language } ?: emptyList())
            setupAddLanguageButton(selectedLanguages)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else in onAttach, so profileRepository is set before the
        // location fallback can use it.
        snsFragmentComponent()
                .filtersComponent()
                .inject(this)
        super.onAttach(context)
        if (context !is FiltersListener) {
            throw IllegalStateException("$context must implement FiltersListener!")
        }
        filtersListener = context
        // Set before starting either lookup, so setupInitialLocation is held off until one of the
        // paths below clears the flag.
        isWaitingForLocationUpdate = true
        // Without location permission, the device location is skipped and the profile's country is
        // used instead.
        if (getContext() == null || !PermissionUtils.hasPermissions(requireContext(), *PermissionUtils.LOCATION_PERMISSIONS)) {
            getLocationFromUserProfile()
        } else {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
            @SuppressLint("MissingPermission")
            val locationTask = fusedLocationClient.lastLocation
            locationTask.addOnSuccessListener { location ->
                if (isAdded) {
                    if (location == null) {
                        getLocationFromUserProfile()
                    } else {
                        val appContext = requireContext().applicationContext
                        // Geocoding runs on the io scheduler. An IOException or a null result
                        // becomes an empty list, so onSuccess is reached with an empty list rather
                        // than an error. Only the first address is asked for.
                        Single.fromCallable {
                            try {
                                Geocoder(appContext, Locale.getDefault())
                                        .getFromLocation(location.latitude, location.longitude, 1) ?: emptyList<Address>()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                emptyList<Address>()
                            }
                        }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : SingleSubscriber<List<Address>>() {
                                    override fun onSuccess(value: List<Address>) {
                                        if (!isAdded) {
                                            return
                                        }
                                        // The first address gives the country. The region is kept
                                        // only when the country code maps to one. A country with
                                        // no region still counts as resolved here, but
                                        // setupInitialLocation then shows only the world option.
                                        if (value.isNotEmpty()) {
                                            val address = value[0]
                                            countryCode = address.countryCode
                                            countryName = address.countryName
                                            val region = countryCode?.let { Region.getRegionForCountryCode(it) }
                                            if (region != null) {
                                                this@LiveFiltersFragment.region = region
                                            }
                                        }

                                        // A null country name means the geocoder gave nothing
                                        // usable, so the profile lookup takes over and will clear
                                        // the waiting flag itself.
                                        if (countryName == null) {
                                            getLocationFromUserProfile()
                                        } else {
                                            isWaitingForLocationUpdate = false
                                            setupInitialLocation()
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        if (isAdded) {
                                            getLocationFromUserProfile()
                                        }
                                    }
                                })
                    }
                }
            }.addOnFailureListener { e ->
                e.printStackTrace()
                // If the location task fails, the profile country is used instead.
                getLocationFromUserProfile()
            }
        }
    }

    /**
     * Last step of the location lookup. It fetches the current user's mini profile and takes the
     * country code from its user details. On success or error, while the fragment is still added,
     * it always clears the waiting flag and sets up the location buttons, even when no country was
     * found.
     */
    private fun getLocationFromUserProfile() {
        profileRepository.getCurrentUser()
                .flatMap { user -> profileRepository.getMiniProfile(user.objectId, null) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : SingleSubscriber<SnsMiniProfile>() {
                    override fun onSuccess(value: SnsMiniProfile) {
                        if (isAdded) {
                            if (value.userDetails != null) {
                                val country = value.userDetails!!.country
                                if (country != null) {
                                    countryCode = country
                                    // The country name is built from the code alone, in the
                                    // default locale. For example, code "DE" becomes "Germany" on
                                    // an English device.
                                    countryName = Locale("", countryCode!!).displayName
                                    val region = Region.getRegionForCountryCode(countryCode!!)
                                    if (region != null) {
                                        this@LiveFiltersFragment.region = region
                                    }
                                }
                            }
                            isWaitingForLocationUpdate = false
                            setupInitialLocation()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (isAdded) {
                            isWaitingForLocationUpdate = false
                            setupInitialLocation()
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filters argument is required. Without it, IllegalArgumentException is thrown before
        // any view is built.
        val extras = requireArguments()
        val filters = extras.getParcelable<Parcelable>(ARG_FILTERS)
                ?: throw IllegalArgumentException("No initial filters supplied.")
        searchFilters = filters as SnsSearchFilters
        // Turns on the options menu, which holds the Save item handled in onOptionsItemSelected.
        setHasOptionsMenu(true)

        // Keeps languages sorted by enum name. This matters because setupAddLanguageButton joins
        // them in the set's order.
        selectedLanguages = TreeSet<Language> { first, second -> first.name.compareTo(second.name) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_live_filters_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_live_filters, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when {
            // Home cancels without touching searchFilters.
            itemId == android.R.id.home -> {
                filtersListener.onCancel()
                return true
            }
            itemId == R.id.menu_save -> {
                // Gender defaults to ALL. For example, if interest filtering is off and neither
                // radio button is checked, the saved gender is "all". If the women button is
                // checked, it is "female".
                var gender = GENDER_TYPE.ALL
                if (!isInterestInEnabled) {
                    when (genderPreferenceRadioGroup.checkedRadioButtonId) {
                        R.id.sns_live_filters_gender_preference_radio_button_women -> gender = GENDER_TYPE.FEMALE
                        R.id.sns_live_filters_gender_preference_radio_button_men -> gender = GENDER_TYPE.MALE
                    }
                } else {
                    // The spinner exists only when interest filtering offered more than one
                    // gender. If there is no spinner or no selection, ALL is kept.
                    val position = genderSpinner?.selectedItemPosition ?: Spinner.INVALID_POSITION
                    if (position != Spinner.INVALID_POSITION) {
                        gender = genders[position].genderFilter
                    }
                }
                searchFilters.gender = gender

                val position = wantsToMeetSpinner?.selectedItemPosition ?: Spinner.INVALID_POSITION
                // If there is no orientation spinner, or nothing is selected, wants-to-meet is
                // saved as ANYONE.
                searchFilters.wantsToMeet = if (position == Spinner.INVALID_POSITION) WANTS_TO_MEET_TYPES.ANYONE else wantsToMeetList[position].wantsToMeetFilter

                searchFilters.isNearMyAge = nearMyAgeSwitch.isChecked
                // The checkbox carries its Ethnicity in its tag, set by the config observer. So a
                // checked box saves a list with just that value, and an unchecked box saves an
                // empty list.
                searchFilters.ethnicities = if (ethnicityCheckbox.isChecked) {
                    listOfNotNull(ethnicityCheckbox.tag as? Ethnicity)
                } else {
                    emptyList()
                }
                // Exactly one location scope is saved. A country or region choice clears the other
                // two fields. Any other state, including the world button or no checked button,
                // saves isWorld = true with no country or region.
                when (locationRadioGroup.checkedRadioButtonId) {
                    countryButton.id -> {
                        searchFilters.country = countryCode
                        searchFilters.region = null
                        searchFilters.isWorld = false
                    }
                    regionButton.id -> {
                        searchFilters.country = null
                        searchFilters.region = region?.name
                        searchFilters.isWorld = false
                    }
                    else -> {
                        searchFilters.country = null
                        searchFilters.region = null
                        searchFilters.isWorld = true
                    }
                }
                // Languages are saved as their server codes, in the set's order.
                val languages = selectedLanguages.mapTo(ArrayList()) { it.serverLanguageCode }
                searchFilters.languages = languages
                filtersListener.onSave(searchFilters)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.sns_live_filters_progressbar)
        // Tints the loading spinner. It stays visible until setupInitialLocation runs with the
        // lookup finished.
        loadingView.indeterminateDrawable
                .setColorFilter(resources.getColor(R.color.sns_live_filters_section_header_text_color), PorterDuff.Mode.SRC_IN)
        nearMyAgeLayout = view.findViewById(R.id.sns_live_filters_near_my_age_layout)
        nearMyAgeSwitch = view.findViewById(R.id.sns_live_filters_near_my_age_switch)
        locationRadioGroup = view.findViewById(R.id.sns_live_filters_location_group)
        countryButton = view.findViewById(R.id.sns_live_filters_location_country_button)
        regionButton = view.findViewById(R.id.sns_live_filters_location_region_button)
        worldButton = view.findViewById(R.id.sns_live_filters_location_anywhere_button)
        languagesTextView = view.findViewById(R.id.sns_live_filters_languages_text_view)
        // Launches the language picker with the full list and the current selection. The result
        // comes back to onActivityResult under REQUEST_SELECT_LANGUAGES.
        view.findViewById<TextView>(R.id.sns_live_filters_select_more_button).setOnClickListener {
            startActivityForResult(
                    Intent(requireContext(), LanguagesActivity::class.java).apply {
                        putExtra("languages", languagesArray)
                        putExtra("selected_languages", selectedLanguages.toTypedArray())
                    },
                    REQUEST_SELECT_LANGUAGES
            )
        }

        ethnicityLayout = view.findViewById(R.id.sns_live_filters_ethnicity_layout)
        ethnicityCheckbox = view.findViewById(R.id.sns_live_filters_ethnicity_checkbox)
        ethnicityTextView = view.findViewById(R.id.sns_live_filters_ethnicity_text_view)

        genderPreferenceRadioGroup = view.findViewById(R.id.sns_live_filters_gender_preference_radio_group)
        genderPreferenceRadioGroupContainer = view.findViewById(R.id.sns_live_filters_gender_preference_container)
        // Runs again on every config emission. It shows or hides the near-my-age, interest and
        // ethnicity sections and sets them from the current searchFilters values.
        LiveDataUtils.observe(filtersViewModel.filterConfig, viewLifecycleOwner) { filterConfig ->
                    val nearMyAgeEnabled = filterConfig.nearMyAgeEnabled
                    isInterestInEnabled = filterConfig.interestInEnabled

                    nearMyAgeLayout.isVisible = nearMyAgeEnabled
                    if (nearMyAgeEnabled) {
                        nearMyAgeSwitch.isChecked = searchFilters.isNearMyAge
                    }

                    if (filterConfig.interestInEnabled) {
                        val availableGenderFilters = filterConfig.availableGenderFilters
                        val selectedGenderFilter = filterConfig.defaultGenderFilter
                        if (availableGenderFilters.size > 1) {
                            // A ViewStub leaves the view tree once inflated, so on later emissions
                            // the lookup returns null and the safe call skips inflating it again.
                            requireView().findViewById<ViewStub>(R.id.sns_gender_stub)?.inflate()
                            val genderLookingIn: View = requireView().findViewById(R.id.sns_live_filters_looking_for)
                            genderSpinner = genderLookingIn.findViewById(R.id.sns_filter_gender_spinner)
                            wantsToMeetSpinner = genderLookingIn.findViewById(R.id.sns_filter_wants_to_meet_spinner)
                            interestedInTextView = genderLookingIn.findViewById(R.id.sns_filter_interested_in)

                            // Unknown gender strings from the config are dropped, so the spinner
                            // can hold fewer items than the config lists.
                            genders = availableGenderFilters.mapNotNull { gender ->
                                when (gender) {
                                    GENDER_TYPE.MALE -> GenderFilter(GENDER_TYPE.MALE, getString(R.string.sns_live_filters_gender_men))
                                    GENDER_TYPE.FEMALE -> GenderFilter(GENDER_TYPE.FEMALE, getString(R.string.sns_live_filters_gender_women))
                                    GENDER_TYPE.ALL -> GenderFilter(GENDER_TYPE.ALL, getString(R.string.sns_live_filters_gender_anyone))
                                    else -> null
                                }
                            }.toMutableList()

                            genderSpinner?.let { genderSpinner ->
                                val adapter = ArrayAdapter(requireContext(), R.layout.sns_live_filters_spiner_item, genders)
                                adapter.setDropDownViewResource(R.layout.sns_live_filters_spiner_drop_down_item)
                                genderSpinner.adapter = adapter
                                // A gender already saved in searchFilters takes priority over the
                                // config default. The matching index is selected before the
                                // listener is attached.
                                val defaultGender = searchFilters.gender ?: selectedGenderFilter
                                genders.forEachIndexed { index, gender ->
                                    if (gender.genderFilter == defaultGender) {
                                        genderSpinner.setSelection(index)
                                    }
                                }
                                val previousPosition = genderSpinner.selectedItemPosition
                                // The listener is given the position already selected, so
                                // restoring the initial selection does not reset the orientation
                                // spinner.
                                genderSpinner.onItemSelectedListener = GenderChangeListener(previousPosition)
                            }

                            val availableOrientationFilters = filterConfig.availableOrientationFilters
                            val defaultOrientationFilter = filterConfig.defaultOrientationFilter
                            // With one orientation or none, there is nothing to choose, so the
                            // label and spinner are hidden and Save falls back to ANYONE.
                            if (availableOrientationFilters.size <= 1) {
                                interestedInTextView.isVisible = false
                                wantsToMeetSpinner?.isVisible = false
                            } else {
                                wantsToMeetList = availableOrientationFilters.mapNotNull { orientation ->
                                    when (orientation) {
                                        WANTS_TO_MEET_TYPES.ANYONE -> WantsToMeetFilter(WANTS_TO_MEET_TYPES.ANYONE, getString(R.string.sns_live_filters_wants_to_meet_anyone))
                                        WANTS_TO_MEET_TYPES.MEN -> WantsToMeetFilter(WANTS_TO_MEET_TYPES.MEN, getString(R.string.sns_live_filters_wants_to_meet_men))
                                        WANTS_TO_MEET_TYPES.WOMEN -> WantsToMeetFilter(WANTS_TO_MEET_TYPES.WOMEN, getString(R.string.sns_live_filters_wants_to_meet_women))
                                        WANTS_TO_MEET_TYPES.BOTH -> WantsToMeetFilter(WANTS_TO_MEET_TYPES.BOTH, getString(R.string.sns_live_filters_wants_to_meet_both))
                                        else -> null
                                    }
                                }.toMutableList()
                                wantsToMeetSpinner?.let { wantsToMeetSpinner ->
                                    val adapter = ArrayAdapter(requireContext(), R.layout.sns_live_filters_spiner_item, wantsToMeetList)
                                    adapter.setDropDownViewResource(R.layout.sns_live_filters_spiner_drop_down_item)
                                    wantsToMeetSpinner.adapter = adapter
                                }
                                // A saved wants-to-meet value takes priority over the config
                                // default. If neither matches a list entry, the spinner keeps its
                                // first item.
                                val defaultOrientation = searchFilters.wantsToMeet ?: defaultOrientationFilter
                                selectWantsToMeetFilter(defaultOrientation)
                            }
                        }
                    }

                    val availableEthnicities = filterConfig.availableEthnicityFilters
                    // singleOrNull gives null for no ethnicities and also for more than one, so
                    // the checkbox is shown only when exactly one ethnicity is offered.
                    val availableEthnicity = availableEthnicities.singleOrNull()
                    if (availableEthnicity == null) {
                        ethnicityLayout.isVisible = false
                    } else {
                        ethnicityLayout.isVisible = true
                        ethnicityCheckbox.isChecked = searchFilters.ethnicities.contains(availableEthnicity)
                        ethnicityCheckbox.tag = availableEthnicity
                        ethnicityTextView.text = getString(
                                R.string.sns_live_filters_ethnicity,
                                snsEthnicityFormatter.formatEthnicity(requireContext(), availableEthnicity)
                        )
                    }
                }

        // Only a true value changes anything. Then the radio button matching the saved gender is
        // checked. ALL or null leaves none checked, which Save treats as ALL.
        LiveDataUtils.observe(filtersViewModel.showGenderPreferenceRadioGroup, viewLifecycleOwner) { show ->
            if (show) {
                genderPreferenceRadioGroupContainer.isVisible = true
                with (genderPreferenceRadioGroup) {
                    isVisible = true
                    when (searchFilters.gender) {
                        GENDER_TYPE.FEMALE -> {
                            check(R.id.sns_live_filters_gender_preference_radio_button_women)
                        }

                        GENDER_TYPE.MALE -> {
                            check(R.id.sns_live_filters_gender_preference_radio_button_men)
                        }

                        else -> {}
                    }
                }
            }
        }

        // If the location lookup has already finished, this shows the location choices now.
        // Otherwise the lookup callback calls it once the flag clears.
        setupInitialLocation()

        // Server codes with no matching Language are dropped.
        selectedLanguages = searchFilters.languages
                .mapNotNull { Language.getLanguageForServerCode(it) }
                .toCollection(TreeSet<Language>())
        setupAddLanguageButton(selectedLanguages)
    }

    /**
     * Selects the first entry whose value matches. It does nothing when the list is empty or
     * nothing matches, so the current selection stays.
     */
    fun selectWantsToMeetFilter(wantsToMeet: String) {
        if (wantsToMeetList.isEmpty()) {
            return
        }
        for (i in 0 until wantsToMeetList.size) {
            if (wantsToMeetList[i].wantsToMeetFilter == wantsToMeet) {
                wantsToMeetSpinner?.setSelection(i)
                return
            }
        }
    }

    private fun setupAddLanguageButton(selectedLanguages: TreeSet<Language>) {
        if (selectedLanguages.isNotEmpty()) {
            // Each server code is shown as its language name in the default locale, for example
            // "en" as "English" on an English device.
            languagesTextView.text = selectedLanguages.joinToString(separator = ", ", transform = { Locale(it.serverLanguageCode).displayLanguage })
            languagesTextView.visibility = View.VISIBLE
        } else {
            languagesTextView.visibility = View.GONE
        }
    }

    /**
     * Returns at once while a lookup is still pending. Once called after the lookup, it hides the
     * loading view and offers country and region only when both are known. Otherwise it forces the
     * world option.
     */
    private fun setupInitialLocation() {
        if (isWaitingForLocationUpdate) {
            return
        }

        loadingView.visibility = View.GONE
        if (countryName == null || region == null) {
            countryButton.visibility = View.GONE
            regionButton.visibility = View.GONE
            setupInitialLocationWorld()
        } else {
            countryButton.text = countryName
            // The region name is fetched from a string resource. Because this when is an
            // expression over the enum, every Region constant needs its own case here.
            regionButton.setText(when (region!!) {
                Region.SOUTH_EAST_ASIA -> R.string.sns_region_southeast_asia
                Region.EAST_ASIA -> R.string.sns_region_east_asia
                Region.MIDDLE_EAST -> R.string.sns_region_middle_east
                Region.SOUTH_ASIA -> R.string.sns_region_south_asia
                Region.LATIN_AMERICA_AND_CARIBBEAN -> R.string.sns_region_latin_americas
                Region.AUSTRALIA_AND_OCEANIA -> R.string.sns_region_oceania
                Region.WESTERN_EUROPE -> R.string.sns_region_western_europe
                Region.EASTERN_EUROPE -> R.string.sns_region_eastern_europe
                Region.US_AND_CANADA -> R.string.sns_region_north_america
                Region.AFRICA -> R.string.sns_region_africa
            })
            countryButton.visibility = View.VISIBLE
            regionButton.visibility = View.VISIBLE

            // An existing choice, such as one made by the user or from a repeated call, is never
            // overwritten.
            if (locationRadioGroup.checkedRadioButtonId == -1) {
                if (searchFilters.country != null) {
                    locationRadioGroup.check(countryButton.id)
                } else if (searchFilters.region != null) {
                    locationRadioGroup.check(regionButton.id)
                } else if (searchFilters.isWorld) {
                    setupInitialLocationWorld()
                } else if (!countryCode.equals("US", true) && !countryCode.equals("CA", true)) {
                    setupInitialLocationWorld()
                } else {
                    locationRadioGroup.check(regionButton.id)
                }
            }
        }
    }

    private fun setupInitialLocationWorld() {
        locationRadioGroup.check(worldButton.id)
    }
}
