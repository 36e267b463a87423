package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.utils.UnitsOfMeasure
import com.rensavik.android.utils.bugs_collection.AndroidNumberPickerInitialStateBugWorkaround

object EditWeightHelper {

  fun showDialog(activity: EditProfileActivity) {
    val presenter = activity.presenter

    // create number picker dialog
    val unitsOfMeasure = presenter.getUnitsOfMeasure()!!
    val view = activity.layoutInflater.inflate(R.layout.dialog_with_one_number_picker, null)
    val picker = (view as ViewGroup).findViewById(R.id.number_picker) as NumberPicker
    // 44 is a slot below the real range. The formatter shows it as an em dash and OK stores null
    // for it, so real weights start at 45 kg.
    picker.minValue = 44 // 44(kilograms) is the minimum selectable value
    picker.maxValue = 293 // 293(kilograms) is the maximum selectable value
    picker.setFormatter { value ->
      if (value >= 45) {
        getWeightAsString(activity, UnitsOfMeasure.kilogramsToGrams(value), unitsOfMeasure)
      } else {
        activity.getString(R.string.em_dash)
      }
    }
    picker.wrapSelectorWheel = false
    val defaultSuggestion = 80 // suggest 80(kilograms) as a starting point
    val weight = presenter.getWeight()
    // A pending change wins, and a pending null maps back to the 44 dash slot. Otherwise the
    // stored grams are converted, and no stored weight (under 1 g) suggests 80 kg.
    val weightInKilogram =
        if (presenter.containsChangeOf("weight"))
            (presenter.getNewValueOf("weight") as Int?)?.let { UnitsOfMeasure.gramsToKilograms(it) }
                ?: 44
        else if (weight >= 1) UnitsOfMeasure.gramsToKilograms(weight) else defaultSuggestion
    // Values under 44 are never set, so the picker keeps its own initial state.
    if (weightInKilogram >= 44)
        picker.value = weightInKilogram // param must be in kilograms
    AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(
        picker) // this bug causes confusion: the NumberPicker shows minVal when in fact it should
    // show a range of values are between minVal and a known starting point

    AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
        .setTitle(R.string.profile_weight)
        .setView(view)
        .setPositiveButton(android.R.string.ok) { _, _ ->
              if (picker.value >= 45) {
                activity.weight = (
                    getWeightAsString(
                        activity,
                        UnitsOfMeasure.kilogramsToGrams(picker.value),
                        unitsOfMeasure))
                // Update presenter
                presenter.addChange(
                    "weight",
                    UnitsOfMeasure.kilogramsToGrams(picker.value))
              } else {
                // May have clicked `Do not show` button. So, don't save the value.
                val nullWeightString = activity.getString(R.string.profile_weight_hint)
                activity.weight = (nullWeightString)
                // Update presenter
                presenter.addChange("weight", null)
              }
            }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
  }

  /**
   * weight is in grams. Under 1 g or missing units gives the hint text. Units id 1 selects the
   * imperial string in pounds, and any other id selects kilograms.
   */
  fun getWeightAsString(context: Context, weight: Int, unitsOfMeasure: Lookup?): String {
    return if (weight < 1 || unitsOfMeasure == null) {
      context.getText(R.string.profile_weight_hint) as String
    } else if (unitsOfMeasure.id == 1) {
      // weight will always be saved in backend in grams. so need to convert the weight from grams
      // to lbs
      // here before showing the number in UI
      context.getString(
          R.string.weight_units_imperial, UnitsOfMeasure.gramsToPounds(weight))
    } else {
      // weight will always be saved in backend in grams. so need to convert the weight from grams
      // to
      // kilogram here
      // before showing the number in UI
      context.getString(R.string.weight_units_metric, UnitsOfMeasure.gramsToKilograms(weight))
    }
  }
}
