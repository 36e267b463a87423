/*
 * An edit-profile screen exposes its presenter, context and number format, and takes a birth date
 * string through setAge.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import com.rensavik.android.discover.guys.profile.edit.EditProfilePresenter
import java.text.NumberFormat

interface IEditProfileView {

    val presenter: EditProfilePresenter

    val context: Context

    val numberFormat: NumberFormat

    fun setAge(birthDateStr: String)
}
