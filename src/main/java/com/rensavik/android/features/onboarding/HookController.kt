/*
 * Reads the onboarding hook name from remote config each time it is asked: Gson parses the
 * "onboarding" string into OnBoardingConfig.
 */
package com.rensavik.android.features.onboarding

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.JsonUtils

@StabilityInferred(parameters = 1)
class HookController {

	/**
	 * The lambda reads hook again on every call, so it reflects whatever the config holds at that
	 * moment.
	 */
	val execute = { hook }

	companion object {

		@JvmStatic
		val hook: String?
			get() {
				val data = JsonUtils.fullFeaturedGsonInstance.fromJson(
					FirebaseRemoteConfigHelper.getString(
						"onboarding"
					), FirebaseRemoteConfigHelper.OnBoardingConfig::class.java
				)
				if(data != null) {
					// hook wins; after_hook is the fallback, and with neither set the result is
					// null.
					return data.hook ?: data.after_hook
				}
				return null
			}
	}
}
