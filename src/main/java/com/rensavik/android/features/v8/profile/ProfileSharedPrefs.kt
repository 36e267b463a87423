/*
 * Lets profile code read and write string entries by key through the ISharedPrefs interface by
 * delegating to a BaseSharedPrefs store. The context defaults to the current activity reference,
 * which may be null.
 */
package com.rensavik.android.features.v8.profile

import android.annotation.SuppressLint
import android.content.Context
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.BaseSharedPrefs
import com.rensavik.android.commons.ISharedPrefs

@SuppressLint("ApplySharedPref")
class ProfileSharedPrefs(
    val context: Context? = HornetApplication.currentActivityReference?.get()
) : ISharedPrefs {

    /**
     * Named from this class's qualified name plus a fixed suffix, so renaming or moving the class
     * changes the name passed in.
     */
    val baseSharedPrefs = BaseSharedPrefs(
        context,
        ProfileSharedPrefs::class.java.name + "-v.011"
    )

    // Reads the entry stored under the passed key
    override fun get(key: String): String? {
        return baseSharedPrefs[key]
    }

    /**
     * The value, including null, is passed unchanged to the backing store.
     */
    override fun set(key: String, value: String?) {
        baseSharedPrefs[key] = value
    }
}
