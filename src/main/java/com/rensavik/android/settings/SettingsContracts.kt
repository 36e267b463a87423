/*
 * Declares the single view callback the settings presenter uses to show the premium screen.
 */
package com.rensavik.android.settings

interface SettingsContracts {

    interface View {

        fun showPremiumScreen()
    }
}
