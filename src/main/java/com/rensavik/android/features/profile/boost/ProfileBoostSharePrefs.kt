package com.rensavik.android.features.profile.boost

import android.content.Context
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.BaseSharedPrefs
import com.rensavik.android.commons.ISharedPrefs

/**
 * The store name is the class name plus a suffix, so changing either changes the name used.
 */
class ProfileBoostSharePrefs(val context: Context? = HornetApplication.currentActivityReference?.get()): ISharedPrefs by BaseSharedPrefs(context, "${ProfileBoostSharePrefs::class.java.name}-v.002") {
    /**
     * When the current grid boost expires, as ISO zoned date-time text; null until one is stored.
     */
    var expiredAt: String?
        get() = this["expired_at"]
        set(value) {
            this["expired_at"] = value
        }
}
