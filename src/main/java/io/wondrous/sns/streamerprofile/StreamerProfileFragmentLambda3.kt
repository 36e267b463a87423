/*
 * Injects dependencies into one of two streamer profile screens through the given fragment's SNS
 * fragment component. Id 0 injects a StreamerProfileFragment and any other id injects a
 * StreamerProfileBottomSheetDialogFragment. The target is cast without a check, so a mismatched
 * target throws ClassCastException.
 */
package io.wondrous.sns.streamerprofile

import androidx.fragment.app.Fragment
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent

class StreamerProfileFragmentLambda3(
    val fragment: Fragment,
    val id: Int,
) : SnsInjector {
    public override fun inject(target: Any?) {
        when (id) {
            0 -> {
            fragment.snsFragmentComponent().streamerProfileComponent().inject(target as StreamerProfileFragment)
            }
            else -> {
            fragment.snsFragmentComponent().streamerProfileBottomSheetComponent().inject(target as StreamerProfileBottomSheetDialogFragment)
            }

        }
    }
}
