/*
 * Builds the typed navigation argument from a Bundle, reading memberId as a Long.
 */
package com.rensavik.android.features.manage_private_access.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManagePrivateGalleryFragmentArgs(
    val memberId: Long = 0L,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManagePrivateGalleryFragmentArgs {
            bundle.classLoader = ManagePrivateGalleryFragmentArgs::class.java.classLoader
            // containsKey separates an absent key from a present one: a bundle holding memberId 42
            // yields 42, and an empty bundle yields 0.
            val __memberId : Long =
                if (bundle.containsKey("memberId")) {
                    bundle.getLong("memberId")
                } else {
                    0L
                }
            return ManagePrivateGalleryFragmentArgs(__memberId)
        }
    }
}
