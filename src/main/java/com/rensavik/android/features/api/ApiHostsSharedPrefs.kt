/*
 * Implements ISharedPrefs on a BaseSharedPrefs store named after this class plus a version suffix.
 * Both get and set ignore their key and always use the single entry "map". The context defaults to
 * the current activity, if any.
 */
package com.rensavik.android.features.api

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.BaseSharedPrefs
import com.rensavik.android.commons.ISharedPrefs

@StabilityInferred(parameters = 0)
class ApiHostsSharedPrefs(
    val context: Context? = HornetApplication.currentActivityReference?.get()
): ISharedPrefs {
    override fun get(key: String) = delegate["map"]
    override fun set(key: String, value: String?) {
        delegate["map"] = value
    }

    val delegate = BaseSharedPrefs(
        context = context,
        name = "${ApiHostsSharedPrefs::class.java.name}-v.002"
    )
}
