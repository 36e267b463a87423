/*
 * Supplies the remote-config ad settings for one fixed key as a no-argument function; each invoke
 * asks the helper again, and this object keeps no copy.
 */
package com.rensavik.android.discover.guys

import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.AdConfig
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object AdConfigProvider : kotlin.jvm.internal.Lambda<AdConfig>(0), Function0<AdConfig>{
    @org.jetbrains.annotations.NotNull
    override fun invoke(): AdConfig{
        return FirebaseRemoteConfigHelper.getAdConfig("hns")
    }
}
