/*
 * Lets the helper reach the activity, show progress, redraw both photo albums and report errors.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import com.rensavik.android.core.BaseActivity

interface EditImageDialogView : ProgressView {
    val activity: BaseActivity
    fun setPrivatePhotos()
    fun setPublicPhotos()
    fun showError(error: String? = null)
}
