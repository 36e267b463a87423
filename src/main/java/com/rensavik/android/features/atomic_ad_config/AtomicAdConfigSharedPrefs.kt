/*
 * Keeps ad-free hours state in a private SharedPreferences file named after this class. Clearing
 * it writes zero to both the hours key and the timestamp key.
 */
package com.rensavik.android.features.atomic_ad_config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.rensavik.android.HornetApplication

@SuppressLint("ApplySharedPref")
class AtomicAdConfigSharedPrefs(val context: Context? = HornetApplication.currentActivityReference?.get()) :
	IAtomicAdConfigSharedPrefs{

	/**
	 * Null when no context is available, so each edit chain below then does nothing.
	 */
	val sharedPref: SharedPreferences? = context?.getSharedPreferences(
			this::class.java.name + "-v.002",
			Context.MODE_PRIVATE
	)

	fun clearAdFreeHours(){
		sharedPref?.edit()?.putLong("ad_free_hours", 0)?.commit()
		sharedPref?.edit()?.putLong("timestamp", 0)?.commit()
	}

}
