/*
 * Opens a private preferences file through a context, which defaults to the current activity.
 */
package com.rensavik.android.features.boost_moment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.rensavik.android.HornetApplication

@SuppressLint("ApplySharedPref")
class BoostSharedPref(private val context: Context? = HornetApplication.currentActivityReference?.get()) {

  /**
   * The file name is the class's full name plus a suffix. With a null context, sharedPref stays
   * null.
   */
  val sharedPref: SharedPreferences? = context?.getSharedPreferences(BoostSharedPref::class.java.name + "-v.001", Context.MODE_PRIVATE)

}
