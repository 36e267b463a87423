/*
 * Pairs each of four verification pose names with its drawable, then picks one of them at random
 * for each new instance.
 */
package com.rensavik.android.features.v8.verification.model

import com.rensavik.android.R
import kotlin.random.Random

class IdentityVerificationPoses {

    data class Pose(val name: String, val image: Int)

    val data = listOf(
        Pose("thumbs_up", R.drawable.ic_v8_verify_thumbs_up),
        Pose("hold_five", R.drawable.ic_v8_verify_hold_five),
        Pose("hold_four", R.drawable.ic_v8_verify_hold_four),
        Pose("side_five", R.drawable.ic_v8_verify_side_five),
    )

    /**
     * Chosen once at construction, so reading it again on the same instance returns the same pose.
     */
    val pose = data.random(Random.Default)
}
