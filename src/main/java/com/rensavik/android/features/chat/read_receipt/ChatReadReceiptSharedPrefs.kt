/*
 * Shared-preferences store for read-receipt state, backed by a BaseSharedPrefs file whose name
 * ends in "-v.002".
 */
package com.rensavik.android.features.chat.read_receipt

import android.content.Context
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.BaseSharedPrefs
import com.rensavik.android.commons.ISharedPrefs
import com.rensavik.android.commons.getClassName

class ChatReadReceiptSharedPrefs(val context: Context? = HornetApplication.currentActivityReference?.get()) :
    ISharedPrefs {

    val delegate = BaseSharedPrefs(
        context,
        ChatReadReceiptSharedPrefs::class.java.name + "-v.002"
    )

    /**
     * The key argument is not used: get and set both go through the delegate's single "map" entry.
     */
    override fun get(key: String): String? {
        return delegate["map"]
    }

    override fun set(key: String, value: String?) {
        delegate["map"] = value
    }

    /**
     * Reads the value written by ChatReadReceiptHelper.cooldownTimestamp. Returns 0 when nothing
     * is stored or preferences are unavailable.
     */
    val coolDownTimeStamp: Long
        get() {
            return delegate.sharedPref?.getLong("coolDownTimeStamp" + delegate.getClassName(), 0L) ?: 0L
        }

}
