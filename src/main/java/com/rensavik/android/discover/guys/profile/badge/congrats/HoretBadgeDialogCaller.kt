/*
 * Host callbacks for badge dialogs; the dismissal hook defaults to doing nothing.
 */
package com.rensavik.android.discover.guys.profile.badge.congrats

interface HoretBadgeDialogCaller {

    abstract fun setShouldFinish()

    fun onHorneBadgeDialogDismissed(){}

}
