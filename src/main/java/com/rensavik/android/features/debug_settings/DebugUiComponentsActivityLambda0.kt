/*
 * Runs one of several debug demos when a View is clicked, with the demo chosen by the id given at
 * construction: a bottom sheet, an error dialog fragment, a retry/cancel dialog, two age pickers,
 * a date picker, or a timed progress dialog. Each branch takes its fragment manager, inflater,
 * strings or binding from the hosting DebugUiComponentsActivity, and the clicked View itself is
 * never used.
 */
package com.rensavik.android.features.debug_settings

import android.app.Activity
import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.commons.DialogHelperBuilder
import com.rensavik.android.discover.guys.profile.edit.attributes.AgePresenter
import com.rensavik.android.discover.guys.profile.edit.attributes.EditAgeHelper
import com.rensavik.android.discover.guys.profile.edit.attributes.NewEditAgeHelper
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.commons.extensions.buildProgressDialog
import com.rensavik.commons.ui.GenericErrorDialogFragment
import java.util.Calendar

/**
 * Ids 0 to 5 each pick a specific demo, and any other value, negatives included, falls through to
 * the progress dialog branch.
 */
public class DebugUiComponentsActivityLambda0(
    private val activity: DebugUiComponentsActivity,
    private val id: Int
) : Function1<View, Unit> {
  public override fun invoke(it: View) {
    when (id) {
      0 -> {
        // honeyBottomSheet can return null, and then nothing is shown; otherwise the sheet is
        // added under the tag buyHoney.
        val bottomSheet = SimpleDi.honeyBottomSheet(activity, "debug")
        bottomSheet?.show(activity.supportFragmentManager, "buyHoney")
      }
      1 -> {
        GenericErrorDialogFragment().show(
            activity.supportFragmentManager,
            "GenericErrorDialogFragment"
        )
      }
      2 -> {
        val dialogBuilder = DialogHelperBuilder(activity)
        // The retry action is an empty lambda, so only the dialog's look is exercised. If build()
        // yields null, the safe calls skip the title, the message and show.
        dialogBuilder.retryAndCancel { }
        dialogBuilder.build()?.setTitle("Some Title")?.setMessage(R.string.global_error_generic)?.show()
      }
      3 -> {
        val helper = NewEditAgeHelper(object : AgePresenter {
          override val profile: FullMemberWrapper.FullMember?
            get() = null
          override val profileSelectiveUpdate: ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate?
            get() = null
        }, null)
        // The helper gets a presenter whose profile and pending update are both null. Any dialog
        // the helper already holds is dismissed before alertDialog is replaced below.
        helper.alertDialog?.dismiss()
        val dialogView =
            activity.layoutInflater.inflate(R.layout.dialog_with_one_number_picker, null) as ViewGroup
        val picker = dialogView.findViewById<NumberPicker>(R.id.number_picker)
        // The picker offers ages 17 to 99 shown as plain numbers, and wrapping is off, so
        // scrolling stops at either end.
        picker.minValue = 17
        picker.maxValue = 99
        picker.setFormatter { value -> value.toString() }
        picker.wrapSelectorWheel = false
        val presenter = helper.presenter
        // Pending age change first, otherwise the profile age (25 when under 18)
        var age = 0
        if (presenter?.profileSelectiveUpdate?.containsChangeOf("age") == true) {
          // A pending age that is not an Int falls back to 17.
          age = presenter?.profileSelectiveUpdate?.getNewValueOf("age") as? Int ?: 17
        } else if (presenter != null) {
          val profile = presenter.profile
          if (profile != null) {
            // Example: a profile age of 16 gives 25, and a profile age of 30 gives 30.
            age = if (profile.age >= 18) profile.age else 25
          }
        }
        // age stays 0 when there is neither a pending change nor a profile, and then the picker
        // keeps its current value instead of being set.
        if (age >= 17) {
          picker.value = age
        }
        // OK hands the picker's value and the activity to helper.onAgeSelected, and Cancel only
        // closes the dialog. The dialog that is shown is stored back on the helper, so a later run
        // can dismiss it.
        helper.alertDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.profile_age)
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok) { _, _ ->
              helper.onAgeSelected(activity, picker.value)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
      }
      4 -> {
        val host = activity
        // host is captured first because inside this object, activity names the overridden
        // property itself, so returning activity there would call its own getter.
        EditAgeHelper.showDialog(object : AgePresenter {
          override val activity: Activity
            get() = host
          override val profile: FullMemberWrapper.FullMember?
            get() = null
          override val profileSelectiveUpdate: ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate?
            get() = null
        })
      }
      5 -> {
        val dateSetListener = DebugUiComponentsActivityDateSetListener()
        val cal = Calendar.getInstance()
        // The dialog opens on today's date from Calendar. Calendar.MONTH is zero-based, which
        // matches what DatePickerDialog expects. The chosen date goes to a listener that ignores
        // it.
        val datePickerDialog = DatePickerDialog(activity, com.rensavik.commons.R.style.AppTheme_HornetAlertDialog,
            dateSetListener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show()
      }
      else -> {
        // The user cannot cancel the dialog and its progress is indeterminate, so the delayed
        // dismiss below is what closes it.
        val progressDialog = activity.buildProgressDialog.apply {
          setTitle(activity.getString(R.string.feed_upload_feed_photo))
          setMessage(activity.getString(R.string.feed_upload_feed_photo_uploading))
          isIndeterminate = true
          setCancelable(false)
          show()
        }
        // The dismiss is posted through the binding's progressDialog view and runs after 2 * 1000
        // = 2000 ms.
        activity.binding.progressDialog.postDelayed({ progressDialog.dismiss() }, 2 * 1000L)
      }
    }
  }
}
