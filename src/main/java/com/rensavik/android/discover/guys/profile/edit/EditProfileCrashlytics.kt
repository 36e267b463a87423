/*
 * Writes fixed breadcrumb messages to Crashlytics about image picking, opening the crop screen and
 * the photo upload type. All messages use one shared tag, and each is logged at a set level:
 * debug, warn or error.
 */
package com.rensavik.android.discover.guys.profile.edit

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.WARN
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.BaseActivity

object EditProfileCrashlytics {

    /**
     * Readable from anywhere, but it can only be reassigned inside this object.
     */
    var TAG = "HornetApp"
        private set

    fun onImagepickSucess(that: BaseActivity) {
        // The message includes the activity's current lifecycle state when this is called.
        Crashlytics.log(
            DEBUG, TAG,
            "ChatFragment.onImagePickSuccess() when ${that.lifecycle.currentState}"
        )
    }

    fun onImagePickSuccessButInvalid(that: BaseActivity) {
        Crashlytics.log(
            WARN, TAG,
            "onImagePickSuccess() called, but chat fragment is detached"
        )
    }

    fun canOpenCropFragment() {
        Crashlytics.log(WARN, TAG, "Can not open crop fragment when fragment is not added")
    }

    fun wrongPhotoUploadTypeUsed() {
        Crashlytics.log(ERROR, TAG, "Wrong photo upload type used in profile photos grid fragment")
    }

}
