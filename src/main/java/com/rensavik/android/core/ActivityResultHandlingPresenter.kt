/*
 * Contract for presenters that receive activity results and report a Boolean outcome.
 */
package com.rensavik.android.core

import android.content.Intent

interface ActivityResultHandlingPresenter {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
