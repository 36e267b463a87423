/*
 * Forwards back presses to the helper's onBackPressed and passes its Boolean result to the
 * dispatching base class.
 */
package io.wondrous.sns

import androidx.appcompat.app.AppCompatActivity

import io.wondrous.sns.util.DispatchingOptionalOnBackPressedCallback

class LiveBroadcastActivityBackPressedCallback(activity: AppCompatActivity, private val helper: LiveBroadcastActivityHelperKt) : DispatchingOptionalOnBackPressedCallback(activity) {

    override fun onBackPressedImpl(): Boolean = helper.onBackPressed()
}
