/*
 * Zero-argument function that, by classId, either builds the router (0) or progress view (3), or
 * runs a fetch or gallery action and returns Unit. The result is cast unchecked to T, so a
 * mismatched T fails later at the caller.
 */
package com.rensavik.android.features.profile.v8.hub

import com.rensavik.android.commons.ProgressViewImpl

// Backs both lazy initializers and Unit callbacks, so the result type is chosen by the caller.
@Suppress("UNCHECKED_CAST")
class ProfileFragmentLambda3<T>(
    private val classId: Int,
    private val fragment: ProfileFragment
) : () -> T {
    override fun invoke(): T {
        when (classId) {
            // requireContext throws if the fragment is not attached, so this runs only after
            // attachment.
            0 -> return ProfileFragmentRouter(fragment, fragment.requireContext()) as T

            1 -> {
                fragment.profileViewModel.getFullMember(false)
                return Unit as T
            }

            2 -> {
                fragment.profileViewModel.onPrivateGalleryClicked()
                return Unit as T
            }

            // requireActivity likewise throws when the fragment has no activity.
            3 -> return ProgressViewImpl(fragment.requireActivity()) as T

            else -> {
                fragment.getFullMember()
                return Unit as T
            }
        }
    }
}
