package com.rensavik.android.features.permissions

import android.annotation.SuppressLint
import android.content.Context
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.BaseSharedPrefs
import com.rensavik.android.commons.ISharedPrefs
import com.rensavik.android.features.debug_settings.DebugSettingsStore

/**
 * The suppression matches the commit() writes callers make on sharedPref.
 */
@SuppressLint("ApplySharedPref")
class PermissionsSharedPrefs(
    val context: Context? = HornetApplication.currentActivityReference?.get()
) : ISharedPrefs {
    /**
     * The store name is built from DebugSettingsStore's class name plus a suffix, so changing
     * either points at a different store.
     */
    val baseSharedPrefs = BaseSharedPrefs(
        context,
        DebugSettingsStore::class.java.name + "-v.014"
    )

    // Every key is read from and written to the single "map" entry.
    override fun get(key: String): String? {
        return baseSharedPrefs.get("map")
    }

    override fun set(key: String, data: String?) {
        baseSharedPrefs.set("map", data)
    }

}
