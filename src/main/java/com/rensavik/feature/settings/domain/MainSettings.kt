/*
 * Lists the fourteen top-level settings entries as data objects in one sealed hierarchy that
 * extends Settings. An exhaustive `when` over MainSettings stops compiling until a newly added
 * entry is handled.
 */
package com.rensavik.feature.settings.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class MainSettings: Settings() {
    /**
     * As data objects, these entries compare equal by type, and toString returns the object's
     * simple name.
     */
    data object Account: MainSettings()
    data object BlockList: MainSettings()
    data object BuzzMessage: MainSettings()
    data object Help: MainSettings()
    data object HiddenUsers: MainSettings()
    data object HornetX: MainSettings()
    data object Notifications: MainSettings()
    data object PhotoKeys: MainSettings()
    data object Premium: MainSettings()
    data object Privacy: MainSettings()
    data object ShowAds: MainSettings()
    data object Sounds: MainSettings()
    data object VideoChat: MainSettings()
    data object WebKit: MainSettings()
}
