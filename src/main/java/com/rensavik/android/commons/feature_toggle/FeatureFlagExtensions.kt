/*
 * Reports whether the live tab feature flag is on in the current session's settings. It resumes
 * the session kernel before reading, and it gives false for a null context, session or settings.
 */
package com.rensavik.android.commons.feature_toggle

import android.content.Context
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl

fun isVLSLiveTabFeatureEnabled(context: Context?): Boolean {
	return context?.run {
		val sessionKernel: SessionKernel = HornetApiClientImpl.getInstance(this).sessionKernel
		sessionKernel.onResume()
		sessionKernel.session?.settings
			?.hasFeatureEnabled(SessionData.Session.Settings.FeatureFlag.VLS_LIVE_TAB)
	} ?: false
}
