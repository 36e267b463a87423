/*
 * Shows the search filter screen and passes each user edit to FiltersPresenter, which calls the
 * FiltersView setters here to draw each filter's current value. Range filters (age, height,
 * weight) open a dialog of NumberPickers. The lowest position of each picker is a sentinel: it
 * shows an em dash and is sent back as 0, the same value the setters read as no limit. List
 * filters open a multi-choice dialog over Lookup items and report the chosen ids. The menu applies
 * or clears filters through the presenter, which answers with setFiltersAppliedResult or a retry
 * dialog. disablePremiumFilters swaps paid filters for a premium call to action.
 */
package com.rensavik.android.discover.guys.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.extensions.setActionBarTitle
import com.rensavik.android.commons.extensions.showActionBar
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.UnitsOfMeasure
import com.rensavik.android.utils.bugs_collection.AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.FilterItem
import com.rensavik.android.views.FilterItem_
import com.rensavik.android.widget.ContentLoadingProgressView


import java.text.NumberFormat

/**
 * Keeps no filter state of its own beyond what each setter captures in its click listener, so
 * every dialog starts from the min, max or selected values of the latest setter call for that
 * filter.
 */
class FiltersFragment : PresenterBaseFragment<FiltersPresenter>(R.layout.fragment_discover_guys_search_filters), FiltersView {
    // Views of the layout, looked up on each use.
    private val ageFilterView: FilterItem
        get() = requireView().findViewById(R.id.ageFilterView)
    private val onlyPositiveKysFilterView: FilterItem
        get() = requireView().findViewById(R.id.onlyPositiveKysFilterView)
    private val contentLoadingProgressIndicatorView: ContentLoadingProgressView
        get() = requireView().findViewById(R.id.contentLoadingProgressIndicatorView)
    private val heightPremiumFilterView: FilterItem
        get() = requireView().findViewById(R.id.heightPremiumFilterView)
    private val lookingForPremiumFilterView: FilterItem
        get() = requireView().findViewById(R.id.lookingForPremiumFilterView)
    private val onlyOnlinePremiumFilterView: FilterItem
        get() = requireView().findViewById(R.id.onlyOnlinePremiumFilterView)
    private val relationshipPremiumFilterView: FilterItem
        get() = requireView().findViewById(R.id.relationshipPremiumFilterView)
    private val sexualPreferencePremiumFilterView: FilterItem
        get() = requireView().findViewById(R.id.sexualPreferencePremiumFilterView)
    private val weightPremiumFilterView: FilterItem
        get() = requireView().findViewById(R.id.weightPremiumFilterView)


    /**
     * Built on first access, on the main thread, with the attached context. onCreate already
     * touches it through isPremiumActive, so it exists before any view callback; a first access
     * while detached would throw at context!!.
     */
    override val presenter: FiltersPresenter by mainThreadLazy {
        FiltersPresenter(this, context!!)
    }

    /**
     * The feet picker runs 2..9 and 2 is the no-limit sentinel shown as an em dash. So 3 ft is the
     * lowest real value, and the OK handler maps 2 to 0.
     */
    val imperialFeetFormatter = NumberPicker.Formatter { value ->
        if (value >= 3) getString(R.string.distance_units_imperial_ft, value) else getString(R.string.em_dash)
    }

    /**
     * Inches have no sentinel: every value in 0..11 is labelled, even while the feet picker beside
     * it shows the em dash.
     */
    val imperialInchesFormatter = NumberPicker.Formatter { value ->
        getString(R.string.distance_units_imperial_in, value)
    }

    /**
     * The centimetre picker runs 100..261; 100 is the sentinel shown as an em dash and 101 is the
     * first real height.
     */
    val metricCmsFormatter = NumberPicker.Formatter { value ->
        if (value >= 101) getString(R.string.distance_units_metric_cm, value) else getString(R.string.em_dash)
    }

    /**
     * Picker values are whole kilograms and pass through grams to pounds only for the label, e.g.
     * 80 goes to kilogramsToGrams(80) and then to gramsToPounds. 44 is the sentinel shown as an em
     * dash.
     */
    val imperialWeightFormatter = NumberPicker.Formatter { value ->
        if (value >= 45)
            getString(R.string.weight_units_imperial, UnitsOfMeasure.gramsToPounds(UnitsOfMeasure.kilogramsToGrams(value)))
        else
            getString(R.string.em_dash)
    }

    /**
     * Uses the same 44 sentinel as the imperial formatter, but shows the kilogram value directly.
     */
    val metricWeightFormatter = NumberPicker.Formatter { value ->
        if (value >= 45) getString(R.string.weight_units_metric, value) else getString(R.string.em_dash)
    }

    /**
     * The age picker runs 17..199; 17 is the sentinel shown as an em dash, and 18 upward is
     * formatted with the default locale's integer format.
     */
    val ageFormatter = NumberPicker.Formatter { value ->
        if (value >= 18) NumberFormat.getIntegerInstance().format(value) else getString(R.string.em_dash)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the apply and clear items never
        // appear.
        setHasOptionsMenu(true)

        // Logged only when the presenter reports premium as inactive, and once per onCreate, so a
        // recreated fragment logs again.
        if (!presenter.isPremiumActive()) {
            Analytics.logPremiumViewed("filters")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_grid_filters, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume rather than set once, so the bar's visibility and title are
        // restored whenever this fragment returns to the foreground.
        showActionBar()
        setActionBarTitle(R.string.global_filters)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The presenter's click handlers return the Boolean that tells the framework the item was
        // handled; any other id falls through to the default handling.
        return when (item.itemId) {
            R.id.menu_apply_filters -> presenter.onApplyFiltersClick()
            R.id.menu_clear_filters -> presenter.onClearFiltersClick()
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * 0 means no bound on either end, e.g. min 0 and max 30 give the no-min text and 30 in locale
     * format. The click listener is replaced on each call, so the dialog always opens on the
     * latest min and max.
     */
    override fun setAgeFilter(min: Int, max: Int) {
        val (minLabel, maxLabel) = Pair(
            if (min != 0) NumberFormat.getIntegerInstance().format(min) else getString(R.string.global_no_min),
            if (max != 0) NumberFormat.getIntegerInstance().format(max) else getString(R.string.global_no_max)
        )

        setMinMaxFilter(ageFilterView, minLabel, maxLabel)

        ageFilterView.setOnClickListener {
            // A fresh dialog view is inflated on every click, so picker positions never carry over
            // from a dismissed dialog.
            val dialogView = layoutInflater.inflate(R.layout.dialog_filter_min_max_with_one_number_picker, null) as ViewGroup

            val fromAgeNumberPicker = dialogView.findViewById(R.id.number_picker_from) as NumberPicker
            val toAgeNumberPicker = dialogView.findViewById(R.id.number_picker_to) as NumberPicker

            // 17 sits one below the lowest real age so the wheel has a no-limit position. Wrapping
            // is off so scrolling past 199 doesn't jump back to the sentinel.
            fromAgeNumberPicker.minValue = 17
            fromAgeNumberPicker.maxValue = 199
            fromAgeNumberPicker.setFormatter(ageFormatter)
            fromAgeNumberPicker.wrapSelectorWheel = false

            toAgeNumberPicker.minValue = 17
            toAgeNumberPicker.maxValue = 199
            toAgeNumberPicker.setFormatter(ageFormatter)
            toAgeNumberPicker.wrapSelectorWheel = false

            // With min or max at 0 that picker stays at its minimum, the sentinel. Other values
            // outside 17..199 are clamped by NumberPicker because wrapping is off.
            setNumberPickersInitialValues(fromAgeNumberPicker, toAgeNumberPicker, min, max)

            // Called only after range, formatter and value are all set, with one call per picker.
            fixBullshitInAndroidNumberPickersInitialState(fromAgeNumberPicker)
            fixBullshitInAndroidNumberPickersInitialState(toAgeNumberPicker)

            AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.filters_age_label)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val minAge = if (fromAgeNumberPicker.value >= 18) fromAgeNumberPicker.value else 0
                    // Sentinel 17 becomes 0, the no-limit value shared with setAgeFilter; e.g.
                    // picking 17 to 35 sends (0, 35).
                    val maxAge = if (toAgeNumberPicker.value >= 18) toAgeNumberPicker.value else 0

                    presenter.onAgeFilterChange(minAge, maxAge)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * min and max are centimetres whatever the units flag. TextUtils.getHeight formats them for
     * the label and the metric picker takes them directly, while the imperial branch splits them
     * with cmToFt.
     */
    override fun setHeightFilter(min: Int, max: Int, metricUnits: Boolean) {
        val (minLabel, maxLabel) = Pair(
            if (min != 0) TextUtils.getHeight(min, metricUnits, resources) else getString(R.string.global_no_min),
            if (max != 0) TextUtils.getHeight(max, metricUnits, resources) else getString(R.string.global_no_max)
        )

        setMinMaxFilter(heightPremiumFilterView, minLabel, maxLabel)

        heightPremiumFilterView.setOnClickListener {
            if (metricUnits) {
                val dialogView = layoutInflater.inflate(R.layout.dialog_filter_min_max_with_one_number_picker, null) as ViewGroup

                val fromHeightNumberPicker = dialogView.findViewById(R.id.number_picker_from) as NumberPicker
                val toHeightNumberPicker = dialogView.findViewById(R.id.number_picker_to) as NumberPicker

                // Metric dialog: one centimetre picker per end, with 100 as the no-limit sentinel.
                fromHeightNumberPicker.minValue = 100
                fromHeightNumberPicker.maxValue = 261
                fromHeightNumberPicker.setFormatter(metricCmsFormatter)
                fromHeightNumberPicker.wrapSelectorWheel = false

                toHeightNumberPicker.minValue = 100
                toHeightNumberPicker.maxValue = 261
                toHeightNumberPicker.setFormatter(metricCmsFormatter)
                toHeightNumberPicker.wrapSelectorWheel = false

                setNumberPickersInitialValues(fromHeightNumberPicker, toHeightNumberPicker, min, max)

                fixBullshitInAndroidNumberPickersInitialState(fromHeightNumberPicker)
                fixBullshitInAndroidNumberPickersInitialState(toHeightNumberPicker)

                AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.filters_height_label)
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val minHeight = if (fromHeightNumberPicker.value >= 101) fromHeightNumberPicker.value else 0
                        // A picker left at the sentinel 100 maps to 0; e.g. 100 and 180 send (0,
                        // 180).
                        val maxHeight = if (toHeightNumberPicker.value >= 101) toHeightNumberPicker.value else 0

                        presenter.onHeightFilterChange(minHeight, maxHeight)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            } else if (!metricUnits) {
                // Imperial dialog: feet and inches pickers for each end, with each end turned back
                // into centimetres by ftToCm on OK.
                val dialogView = layoutInflater.inflate(R.layout.dialog_filter_min_max_with_two_number_pickers, null) as ViewGroup

                val feetFromHeightNumberPicker = dialogView.findViewById(R.id.number_picker_from_1) as NumberPicker
                val inchesFromHeightNumberPicker = dialogView.findViewById(R.id.number_picker_from_2) as NumberPicker
                val feetToHeightNumberPicker = dialogView.findViewById(R.id.number_picker_to_1) as NumberPicker
                val inchesToHeightNumberPicker = dialogView.findViewById(R.id.number_picker_to_2) as NumberPicker

                // Feet run 2..9 with 2 as the sentinel, and inches run 0..11 to cover one foot.
                feetFromHeightNumberPicker.minValue = 2
                feetFromHeightNumberPicker.maxValue = 9
                feetFromHeightNumberPicker.setFormatter(imperialFeetFormatter)
                feetFromHeightNumberPicker.wrapSelectorWheel = false

                inchesFromHeightNumberPicker.minValue = 0
                inchesFromHeightNumberPicker.maxValue = 11
                inchesFromHeightNumberPicker.setFormatter(imperialInchesFormatter)
                inchesFromHeightNumberPicker.wrapSelectorWheel = false

                feetToHeightNumberPicker.minValue = 2
                feetToHeightNumberPicker.maxValue = 9
                feetToHeightNumberPicker.setFormatter(imperialFeetFormatter)
                feetToHeightNumberPicker.wrapSelectorWheel = false

                inchesToHeightNumberPicker.minValue = 0
                inchesToHeightNumberPicker.maxValue = 11
                inchesToHeightNumberPicker.setFormatter(imperialInchesFormatter)
                inchesToHeightNumberPicker.wrapSelectorWheel = false

                // Only a non-zero bound moves the pickers. For 0 the feet picker stays at 2 (the
                // sentinel) and inches at 0, while the feet and inches from cmToFt are clamped to
                // the picker ranges.
                if (min != 0) {
                    val ft = UnitsOfMeasure.cmToFt(min)
                    feetFromHeightNumberPicker.value = ft.feet
                    inchesFromHeightNumberPicker.value = ft.inches
                }

                if (max != 0) {
                    val ft = UnitsOfMeasure.cmToFt(max)
                    feetToHeightNumberPicker.value = ft.feet
                    inchesToHeightNumberPicker.value = ft.inches
                }

                // Applied only after every picker has its range, formatter and value, with one
                // call per picker.
                fixBullshitInAndroidNumberPickersInitialState(feetFromHeightNumberPicker)
                fixBullshitInAndroidNumberPickersInitialState(inchesFromHeightNumberPicker)
                fixBullshitInAndroidNumberPickersInitialState(feetToHeightNumberPicker)
                fixBullshitInAndroidNumberPickersInitialState(inchesToHeightNumberPicker)

                AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.filters_height_label)
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val minHeight = if (feetFromHeightNumberPicker.value >= 3) UnitsOfMeasure.ftToCm(feetFromHeightNumberPicker.value, inchesFromHeightNumberPicker.value) else 0
                        // Any feet value of 3 or more counts, whatever the inches; at the sentinel
                        // 2 the inches are ignored and 0 is sent. E.g. 5 ft 10 in sends ftToCm(5,
                        // 10).
                        val maxHeight = if (feetToHeightNumberPicker.value >= 3) UnitsOfMeasure.ftToCm(feetToHeightNumberPicker.value, inchesToHeightNumberPicker.value) else 0

                        presenter.onHeightFilterChange(minHeight, maxHeight)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * min and max are grams. The pickers work in whole kilograms via gramsToKilograms, and OK
     * converts back with kilogramsToGrams, so only the label formatter differs between metric and
     * imperial.
     */
    override fun setWeightFilter(min: Int, max: Int, metricUnits: Boolean) {
        val (minLabel, maxLabel) = Pair(
            if (min != 0) TextUtils.getWeight(min, metricUnits, resources) else getString(R.string.global_no_min),
            if (max != 0) TextUtils.getWeight(max, metricUnits, resources) else getString(R.string.global_no_max)
        )

        setMinMaxFilter(weightPremiumFilterView, minLabel, maxLabel)

        weightPremiumFilterView.setOnClickListener {
            val dialogView = layoutInflater.inflate(R.layout.dialog_filter_min_max_with_one_number_picker, null) as ViewGroup

            val fromWeightNumberPicker = dialogView.findViewById(R.id.number_picker_from) as NumberPicker
            val toWeightNumberPicker = dialogView.findViewById(R.id.number_picker_to) as NumberPicker

            // The range is 44..293 kilograms with 44 as the sentinel. It stays in kilograms even
            // in imperial mode, where only the label turns into pounds.
            fromWeightNumberPicker.minValue = 44
            fromWeightNumberPicker.maxValue = 293
            fromWeightNumberPicker.setFormatter(if (metricUnits) metricWeightFormatter else imperialWeightFormatter)
            fromWeightNumberPicker.wrapSelectorWheel = false

            toWeightNumberPicker.minValue = 44
            toWeightNumberPicker.maxValue = 293
            toWeightNumberPicker.setFormatter(if (metricUnits) metricWeightFormatter else imperialWeightFormatter)
            toWeightNumberPicker.wrapSelectorWheel = false

            // 0 leaves the picker on the sentinel; any other gram value is converted to kilograms
            // and clamped to the picker range.
            if (min != 0) {
                fromWeightNumberPicker.value = UnitsOfMeasure.gramsToKilograms(min)
            }

            if (max != 0) {
                toWeightNumberPicker.value = UnitsOfMeasure.gramsToKilograms(max)
            }

            fixBullshitInAndroidNumberPickersInitialState(fromWeightNumberPicker)
            fixBullshitInAndroidNumberPickersInitialState(toWeightNumberPicker)

            AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.filters_weight_label)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val minWeight = if (fromWeightNumberPicker.value >= 45) UnitsOfMeasure.kilogramsToGrams(fromWeightNumberPicker.value) else 0
                    // E.g. picking 44 to 90 sends (0, kilogramsToGrams(90)).
                    val maxWeight = if (toWeightNumberPicker.value >= 45) UnitsOfMeasure.kilogramsToGrams(toWeightNumberPicker.value) else 0

                    presenter.onWeightFilterChange(minWeight, maxWeight)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    override fun setEthnicityFilter(selected: List<Int>, localLookups: List<Lookup>) {
    }

    /**
     * Shows the presented state, then routes every later toggle straight to the presenter, with no
     * dialog or OK step unlike the range filters.
     */
    override fun setOnlyOnlineFilter(enabled: Boolean) {
        onlyOnlinePremiumFilterView.setSwitchChecked(enabled)
        onlyOnlinePremiumFilterView.setSwitchListener { _, isChecked ->
            presenter.onOnlyOnlineFilterSwitch(isChecked)
        }
    }

    override fun setOnlyPositiveKYSFilter(enabled: Boolean) {
        onlyPositiveKysFilterView.setSwitchChecked(enabled)
        onlyPositiveKysFilterView.setSwitchListener { _, isChecked ->
            presenter.onOnlyPositiveKYSFilterSwitch(isChecked)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the layout gives up the row's space.
     */
    override fun hideOnlyPositiveKYSFilter() {
        onlyPositiveKysFilterView.visibility = View.GONE
    }

    /**
     * The three list filters share setMultiSelectFilter and differ only in the view and in which
     * presenter callback receives the chosen ids.
     */
    override fun setSexualPreferenceFilter(selected: List<Int>, localLookups: List<Lookup>) {
        setMultiSelectFilter(sexualPreferencePremiumFilterView, selected, localLookups) { selected ->
            presenter.onSexualPreferenceFilterChange(selected)
        }
    }

    override fun setLookingForFilter(selected: List<Int>, localLookups: List<Lookup>) {
        setMultiSelectFilter(lookingForPremiumFilterView, selected, localLookups) { selected ->
            presenter.onLookingForFilterChange(selected)
        }
    }

    override fun setRelationshipFilter(selected: List<Int>, localLookups: List<Lookup>) {
        setMultiSelectFilter(relationshipPremiumFilterView, selected, localLookups) { selected ->
            presenter.onRelationshipFilterChange(selected)
        }
    }

    /**
     * Hands the outcome back to the host: RESULT_OK with the CHANGED_FILTERS extra set to true,
     * then dismiss. The cast throws if the host is not a SearchGuysActivity.
     */
    override fun setFiltersAppliedResult() {
        if (isValid()) {
            val activity = activity as SearchGuysActivity

            val data = Intent()
            data.putExtra("com.rensavik.android.intent.result.extra.CHANGED_FILTERS", true)
            activity.setResult(Activity.RESULT_OK, data)
            activity.dismiss()
        }
    }

    /**
     * Both failures share one dialog. retryCallback comes from the presenter and runs only when
     * Retry is pressed; Cancel just closes the dialog.
     */
    override fun onFiltersApplyFailure(retryCallback: () -> Unit) {
        showErrorDialog(R.string.filters_applying_error, retryCallback)
    }

    override fun onFiltersClearFailure(retryCallback: () -> Unit) {
        showErrorDialog(R.string.filters_clearing_error, retryCallback)
    }

    /**
     * Age and positive KYS are never in this list. Only-online joins it only while
     * isOnlineOnlyPaywallActive() is true; otherwise listOfNotNull drops the null and that switch
     * keeps working.
     */
    override fun disablePremiumFilters() {
        for (it in listOfNotNull(heightPremiumFilterView, weightPremiumFilterView, sexualPreferencePremiumFilterView,
                if (presenter.isOnlineOnlyPaywallActive()) onlyOnlinePremiumFilterView else null,
                lookingForPremiumFilterView, relationshipPremiumFilterView)) {
            it.showPremiumCtaWithOnClickListener { v ->
                val referrer = when (v.id) {
                    R.id.heightPremiumFilterView -> Referrer("Height filter")
                    R.id.weightPremiumFilterView -> Referrer("Weight filter")
                    R.id.sexualPreferencePremiumFilterView -> Referrer("Sexual role filter")
                    R.id.onlyOnlinePremiumFilterView -> Referrer("Only online filter")
                    R.id.lookingForPremiumFilterView -> Referrer("Looking for filter")
                    R.id.relationshipPremiumFilterView -> Referrer("Relationship filter")
                    else -> null
                }
                referrer?.let {
                    presenter.onPremiumFilterClick(it)
                }
            }
        }
    }

    /**
     * Both indicator calls are guarded by isValid(), unlike the setters, which reach requireView()
     * directly through the view getters.
     */
    override fun showProgressIndicator() {
        if (isValid()) { contentLoadingProgressIndicatorView.show() }
    }

    override fun hideProgressIndicator() {
        if (isValid()) { contentLoadingProgressIndicatorView.hide() }
    }

    /**
     * Cancelable, so the back button dismisses it like Cancel, without running retryCallback.
     */
    private fun showErrorDialog(messageResId: Int, retryCallback: () -> Unit) {
        AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
            .setMessage(messageResId)
            .setCancelable(true)
            .setPositiveButton(R.string.global_retry) { _, _ ->
                retryCallback()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Joins the two ready-made labels with an en dash, e.g. 18 and the no-max text give "18 – "
     * followed by that text.
     */
    private fun setMinMaxFilter(filterView: FilterItem, min: String, max: String) {
        filterView.setSecondaryText("$min – $max")
    }

    /**
     * 0 means no bound, so that picker keeps its minimum, which each caller treats as its
     * sentinel; any other value is clamped by NumberPicker to the range.
     */
    fun setNumberPickersInitialValues(fromPicker: NumberPicker, toPicker: NumberPicker, min: Int, max: Int) {
        if (min != 0) {
            fromPicker.value = min
        }
        if (max != 0) {
            toPicker.value = max
        }
    }

    /**
     * Shows the titles of the selected items in a filter view and opens a multi-choice dialog when it's clicked;
     * hides the view when there are no items to choose from.
     * @param filterView [FilterItem] that needs to be initialized.
     * @param localLookups List of [Lookup] that represent all possible items.
     * @param selected List of IDs of items, selected by a user in a filter dialog.
     */
    private fun setMultiSelectFilter(filterView: FilterItem, selected: List<Int>, localLookups: List<Lookup>,
                                     onApply: (List<Int>) -> Unit) {
        // With no lookups there is nothing to choose, so the else branch hides the row and no
        // click listener is set.
        if (localLookups.isNotEmpty()) {
            val filterText = if (selected.isNotEmpty()) {
                val list = ArrayList<Lookup>()
                // Labels follow the order of selected, not of localLookups. Ids with no matching
                // lookup are skipped, and a null title adds an empty string between commas.
                for (lookupId in selected) {
                    val lookup = localLookups.firstOrNull { it.id == lookupId }
                    lookup?.let { list.add(lookup) }
                }
                list.joinToString(getString(R.string.comma)) { lookup ->  lookup.title ?: "" }
            } else {
                getString(R.string.filters_no_preference)
            }
            filterView.setSecondaryText(filterText)
            filterView.setOnClickListener { _ ->
                val checkedItems = localLookups.map {
                    it.id in selected
                }.toBooleanArray()

                // The titles array and checkedItems share the order of localLookups, so "which" in
                // the callback indexes both. Toggles edit checkedItems in place and are read only
                // when OK is pressed; Cancel discards them.
                AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(filterView.mainText)
                        .setMultiChoiceItems(localLookups.map { it.title }.toTypedArray(),
                                checkedItems) { _, which, isChecked ->
                            checkedItems[which] = isChecked
                        }
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            var selectedIds: List<Int> = listOf()
                            // Ids are collected in lookup order, not click order; with nothing
                            // checked an empty list is passed to onApply.
                            checkedItems.forEachIndexed { index, checked ->
                                if (checked) {
                                    selectedIds += localLookups[index].id
                                }
                            }
                            onApply(selectedIds)
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
            }
        } else {
            filterView.visibility = View.GONE
        }
    }
}
