/*
 * Keeps a private photo limit in shared preferences. The limit is 9 when nothing has been saved
 * and grows by 3 with each increment.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.content.Context
import android.content.SharedPreferences

class PrivatePhotoCountRepo(val context: Context) {
	private var PRIVATE_MODE: Int = 0
	private val sharedPref: SharedPreferences = context.getSharedPreferences("PrivatePhotoCountRepov.002-test", PRIVATE_MODE)

	fun incMaxCount(): Int {
		val val2Inc = 3
		val maxCountCurrent = getMaxCount()
		var newValue = (maxCountCurrent + val2Inc)
		// apply() writes in the background and the returned value is computed here, so the first
		// call returns 9 + 3 = 12 straight away.
		sharedPref.edit().putInt("PrivatePhotoMaxCount", newValue).apply()
		return newValue
	}

	fun getMaxCount(): Int {
		val default = 9
		return sharedPref.getInt("PrivatePhotoMaxCount", default)
	}
}
