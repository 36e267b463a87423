/*
 * Describes the screen a photo picker works through: its activity, and starting activities with or
 * without a request code.
 */
package com.rensavik.android.features.profile.v8.photo

import android.app.Activity
import android.content.Intent
import com.rensavik.commons.feature.progress.ProgressView

interface PhotoPickerView : ProgressView {

    val activity: Activity

    fun startActivityForResult(intent: Intent, requestCode: Int)
    fun startActivity(intent: Intent)
}
