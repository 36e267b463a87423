/*
 * Calls FirebaseRemoteConfigHelper.getAdConfig with key "hnf" on every invocation and returns its
 * result.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

internal object AdConfigHnf : Function0<FirebaseRemoteConfigHelper.AdConfig> {
   override fun invoke() = FirebaseRemoteConfigHelper.getAdConfig("hnf")
}
