/*
 * Turns emitted values into preference objects that all share one SharedPreferences instance, so a
 * stream of users or keys can be mapped straight to them.
 */
package io.wondrous.sns.chat

import android.content.SharedPreferences
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingPreferences
import io.wondrous.sns.chat.prefs.SnsStreamerFirstGiftMessageDecorationEndTimePreference
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownPreference

// classId selects which preference wrapper is created for the given key
class GiftMessageUseCaseLambda2(private val preferences: SharedPreferences, private val classId: Int): (Any) -> Any {

	override operator fun invoke(p1: Any): Any {
return when (classId) {
// Id 0 expects an SnsUser and keys by its objectId. Id 1 and every other id expect a String key. A
// wrong input type throws ClassCastException.
0-> SnsStreamerFirstGiftMessageDecorationEndTimePreference(preferences, (p1 as SnsUser).objectId)
1-> ChallengesOnboardingPreferences(preferences, p1 as String)
else-> ViewerFirstGiftCooldownPreference(preferences, p1 as String)
}
}
}
