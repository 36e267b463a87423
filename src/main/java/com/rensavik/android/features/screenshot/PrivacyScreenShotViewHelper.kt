/*
 * Holds one ProfileSettingsInteractor that the switch listener posts through.
 */
package com.rensavik.android.features.screenshot

class PrivacyScreenShotViewHelper {
    val interactor = ProfileSettingsInteractor()
}
