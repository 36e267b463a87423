/*
 * Logs edit-profile taps as analytics events: each method builds one EventIn.MyProfile event and
 * hands it to Analytics.log, and the save-changes method passes its key/value pairs into that
 * event unchanged.
 */
package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn

object EditProfileAnalytics {
    fun tapOnSaveChanges(vararg args: Pair<String, Any?>) =
        Analytics.log(EventIn.MyProfile.TapOnSaveChanges(*args))

    fun tapOnDelete() =
        Analytics.log(EventIn.MyProfile.TapOnDeletePhoto())

    fun tapOnSetAsProfilePhoto() {
        Analytics.log(EventIn.MyProfile.TapOnSetAsProfilePhoto())
    }


    fun tapOnMakePrivate() =
        Analytics.log(EventIn.MyProfile.TapOnMakePrivate())

    fun tapOnMakePublic() =
        Analytics.log(EventIn.MyProfile.TapOnMakePublic())
}
