/*
 * Shows an age-picking dialog built on a NumberPicker, updates the view's age text and records the
 * pick as a pending change on the presenter's selective-update object. Picker value 17 acts as a
 * "not set" slot shown as an em dash, and confirming it clears the age. Only the latest dialog is
 * kept in alertDialog, so showDialog and onDestroy can dismiss it. With no presenter or update
 * object, lookups report no change and writes do nothing.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import java.text.NumberFormat
import java.util.Locale

class NewEditAgeHelper(val view: AgeView, val presenter: AgePresenter?) {
  private val numberFormat: NumberFormat = NumberFormat.getNumberInstance()
  var alertDialog: AlertDialog? = null

  private val profileSelectiveUpdate: ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate?
    get() = presenter?.profileSelectiveUpdate

  fun showDialog(activity: Activity?) {
    if (activity == null) {
      return
    }
    // Closes a dialog left open by an earlier call so only one stays on screen.
    alertDialog?.dismiss()

    // create number picker dialog
    val view = activity.layoutInflater.inflate(R.layout.dialog_with_one_number_picker, null)
    val picker = (view as ViewGroup).findViewById(R.id.number_picker) as NumberPicker
    picker.minValue = 17
    picker.maxValue = 99
    picker.setFormatter { value ->
      if (value >= 18) {
        numberFormat.format(value.toLong())
      } else {
        activity.getString(R.string.em_dash)
      }
    }
    picker.wrapSelectorWheel = false
    // A pending change wins, and a pending null falls back to 17, the em dash. Otherwise a profile
    // age of 18 or more is used, else 25. With no profile the age is 0, which the check below
    // skips, so the picker stays at 17. Example: profile age 30 and no change gives 30.
    var age = if (containsChangeOf("age")) {
      getNewValueOf("age") as? Int ?: 17
    } else {
      val profile = presenter?.profile
      profile?.let { if (it.age >= 18) it.age else 25 } ?: 0
    }

    if (age >= 17) {
      picker.value = age // param must be in between 17 to 99
    }

    alertDialog = AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
        .setTitle(R.string.profile_age)
        .setView(view)
        .setPositiveButton(android.R.string.ok) { _, _ ->
              if (picker.value >= 18) {
                this@NewEditAgeHelper.view.age = getAgeString(activity, picker.value)
                addChange("age", picker.value)
              } else { // May have clicked `Do not show` button. So, don't save the value.
                doNotShow(activity)
              }
            }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
  }

  fun onDestroy() {
    alertDialog?.dismiss()
  }

  internal fun doNotShow(activity: Activity) {
    val ageString = activity.getString(R.string.profile_age_hint)
    view.age = ageString ?: ""
    addChange("age", null)
  }

  private fun containsChangeOf(key: String): Boolean =
      profileSelectiveUpdate?.containsChangeOf(key) ?: false

  private fun getNewValueOf(key: String): Any? {
    return profileSelectiveUpdate?.getNewValueOf(key)
  }

  /**
   * When presenter or its update object is null, the view still shows the pick but nothing is
   * recorded.
   */
  internal fun addChange(key: String, value: Any?) {
    profileSelectiveUpdate?.addChange(key, value)
  }

  /**
   * Unlike the picker labels, which use the default-locale numberFormat, this always formats
   * digits with the US locale.
   */
  fun getAgeString(context: Context, age: Int): String {
    return if (age < 1) {
      context.getText(R.string.profile_age_hint) as String
    } else {
      String.format(Locale.US, "%d", age)
    }
  }
}
