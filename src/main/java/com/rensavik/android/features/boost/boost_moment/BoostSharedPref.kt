/*
 * Opens a private SharedPreferences file named after this class plus a version suffix, using the
 * current activity by default; with no context the preferences are null.
 */
package com.rensavik.android.features.boost.boost_moment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.rensavik.android.HornetApplication

@SuppressLint("ApplySharedPref")
class BoostSharedPref(private val context: Context? = HornetApplication.currentActivityReference?.get()) {

    val sharedPref: SharedPreferences? = context?.getSharedPreferences(
        "${BoostSharedPref::class.java.name}-v.001",
        Context.MODE_PRIVATE
    )

}
