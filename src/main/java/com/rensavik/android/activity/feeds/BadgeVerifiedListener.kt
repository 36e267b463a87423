/*
 * Adapts a Boolean callback so that each verified result sets the badge state on the wrapped image
 * view.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.views.BezelImageView

class BadgeVerifiedListener(private val view: BezelImageView) : (Boolean) -> Unit {

    override fun invoke(verified: Boolean) {
        view.setHornetBadgeVerified(verified)
    }
}
