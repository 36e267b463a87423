/*
 * Exposes two cold streams that subscribe on the io scheduler. The first is the live onboarding
 * config, taken from each live config emission. The second is a first-gift decoration end-time
 * preference keyed by the current user.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.chat.prefs.SnsStreamerFirstGiftMessageDecorationEndTimePreference
import io.wondrous.sns.data.config.LiveOnboardingConfig
import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import javax.inject.Inject

class GiftMessageUseCase @Inject constructor(configRepository: ConfigRepository, profileRepository: ProfileRepository, preferences: SharedPreferences, val snsClock: SnsClock) {

	val onboardingConfig: Observable<LiveOnboardingConfig>
	val endTimePreference: Observable<SnsStreamerFirstGiftMessageDecorationEndTimePreference>

	init {
		onboardingConfig = configRepository.liveConfig.map { it.liveOnboardingConfig }.subscribeOn(Schedulers.io())
		// Nothing is read until subscription. After that, a preference object is built from the
		// shared preferences for the user that getCurrentUser emits, using that user's objectId as
		// the key.
		endTimePreference = profileRepository.getCurrentUser().toObservable()
			.map { SnsStreamerFirstGiftMessageDecorationEndTimePreference(preferences, it.objectId) }
			.subscribeOn(Schedulers.io())
	}
}
