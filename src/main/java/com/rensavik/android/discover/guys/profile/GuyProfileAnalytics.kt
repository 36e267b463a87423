/*
 * Logs analytics for the profile screen; an edit tap logs the MyProfile TapOnEdit event.
 */
package com.rensavik.android.discover.guys.profile

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn

object GuyProfileAnalytics {
    fun logTapOnEdit() {
        Analytics.log(EventIn.MyProfile.TapOnEdit())
    }

}
