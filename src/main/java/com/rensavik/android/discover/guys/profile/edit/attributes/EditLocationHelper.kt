/*
 * Lets the user edit a free-text location in a dialog prefilled from the presenter, stores the
 * result as a pending "location" change and shows it on the activity. getCityString applies the
 * same rule for display, turning a blank value into the hint text.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import kotlin.text.isBlank

object EditLocationHelper {

    fun showDialog(activity: EditProfileActivity) {
        val presenter = activity.presenter
        val promptsView = activity.layoutInflater.inflate(R.layout.dialog_location, null) as EditText
        promptsView.setText(presenter.getLocation())

        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog).setTitle(R.string.settings_privacy_location_title).setView(promptsView)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val location = promptsView.text.toString()
                // Blank input, including whitespace only, clears the location: the change is
                // stored as null and the activity shows the hint text.
                if (location.isBlank()) {
                    activity.location = (activity.getString(R.string.profile_age_hint))
                    presenter.addChange("location", null)
                } else {
                    activity.location = (location)
                    presenter.addChange("location", location)
                }
            }.setNegativeButton(android.R.string.cancel, null).show()
    }

    fun getCityString(context: Context, city: String?): String {
        return if (city.isNullOrBlank()) { context.getString(R.string.profile_age_hint) } else city
    }


}
