package io.wondrous.sns.chat

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import javax.inject.Inject

class GiftMessageUseCase @Inject constructor(configRepository: ConfigRepository, profileRepository: ProfileRepository, preferences: SharedPreferences, val snsClock: SnsClock) {

	val onboardingConfig: Observable<Any>
	val endTimePreference: Observable<Any>

	init { 
 // subscribeOn(io) moves subscription and upstream mapping off the caller's thread.
 onboardingConfig = configRepository.liveConfig.map(ChatViewModelKtLambda2(ChatViewModelKtLambda56(9), 29)).subscribeOn(Schedulers.io())
// Each emitted current user becomes an end-time preference keyed by that user's objectId.
endTimePreference = profileRepository.currentUser.toObservable().map(GiftMessageUseCaseLambda3(GiftMessageUseCaseLambda2(preferences, 0), 0)).subscribeOn(Schedulers.io())
} 
}
