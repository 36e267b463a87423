/*
 * Adapts the debug activity to IEditProfileView: age updates are dropped and the context is that
 * activity.
 */
package com.rensavik.android.features.debug_settings

import android.content.Context
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.discover.guys.profile.edit.EditProfilePresenter
import com.rensavik.android.discover.guys.profile.edit.attributes.IEditProfileView
import java.text.NumberFormat

class ActivityEditProfileView(private val activity: DebugUiComponentsActivity) : IEditProfileView {
    override fun setAge(value: String) {}
    /**
     * Default-locale formatter, made anew on each read.
     */
    override val numberFormat: NumberFormat
        get() = NumberFormat.getNumberInstance()
    override val context: Context
        get() = this.activity
    /**
     * Each read builds a new presenter around a fresh EditProfileActivity, so nothing carries over
     * between reads.
     */
    override val presenter: EditProfilePresenter
        get() = EditProfilePresenter(EditProfileActivity(), this.activity)
}
