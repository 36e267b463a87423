/*
 * Holds a HornetApiClient given at construction and declares no methods.
 */
package com.rensavik.android.activity.settings

import com.rensavik.android.net.HornetApiClient

class SettingsPresenter(val client: HornetApiClient){
}
