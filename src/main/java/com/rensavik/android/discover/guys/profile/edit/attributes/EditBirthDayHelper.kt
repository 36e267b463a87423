/*
 * Bundles the age view and an optional presenter with a default-locale day/month/year date
 * formatter, a number formatter and a dialog slot that starts null; init calls debug before
 * building the date formatter.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import androidx.appcompat.app.AlertDialog
import com.rensavik.android.commons.extensions.debug
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class EditBirthDayHelper(val view: AgeView, val presenter: AgePresenter?) {

    private val format: NumberFormat = NumberFormat.getNumberInstance()
    val dateFormatter: SimpleDateFormat
    var alertDialog: AlertDialog? = null

    init {
        debug("init", this)
        dateFormatter = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault()
        )
    }
}
