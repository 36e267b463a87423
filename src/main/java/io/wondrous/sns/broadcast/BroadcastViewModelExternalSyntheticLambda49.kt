/*
 * Three-argument combiners selected by classId: branch 0 picks one streamer's status flag for a
 * video, branch 1 merges two HD flags with a uid, and any other id returns the first Boolean after
 * type-checking the other two.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.SnsVideo

class BroadcastViewModelExternalSyntheticLambda49(val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    return when (classId) {
      0 -> {
        val video = p1 as SnsVideo
        val leftStreamerStatus = p2 as Pair<*, *>
        val rightStreamerStatus = p3 as Pair<*, *>
        // The !! throws if the video has no user details; the id match ignores case, and any
        // mismatch, including a null first element, falls back to the right streamer's flag.
        val userDetails = video.userDetails!!
        if (userDetails.tmgUserId.equals(leftStreamerStatus.first as String?, ignoreCase = true)) {
          leftStreamerStatus.second as Boolean
        } else {
          rightStreamerStatus.second as Boolean
        }
      }
      1 -> {
        val isHdConfigEnabled = p1 as Boolean
        val hdFeatureEnabled = p2 as Boolean
        val uid = p3 as Int
        Pair(isHdConfigEnabled && hdFeatureEnabled, uid)
      }
      else -> {
        val inCooldown = p1 as Boolean
        p2 as Boolean
        p3 as Boolean
        inCooldown
      }
    }
  }
}
