/*
 * Holds one PrivacyScreenShotViewHelper, created together with the view model.
 */
package com.rensavik.android.fragments.settings

import com.rensavik.android.features.screenshot.PrivacyScreenShotViewHelper

class PrivacySettingsViewModel {
    val screenShotHelper = PrivacyScreenShotViewHelper()
}
