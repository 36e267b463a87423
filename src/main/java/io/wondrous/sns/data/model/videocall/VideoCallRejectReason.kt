/*
 * String constants that name why a video call was rejected, grouped in the companion of an
 * annotation class.
 */
package io.wondrous.sns.data.model.videocall

 /**
  * With source retention the annotation is dropped at compile time, so at runtime the reasons are
  * plain strings.
  */
 @Retention(AnnotationRetention.SOURCE)
annotation class VideoCallRejectReason {
    companion object {
        const val UNKNOWN = "unknown"
        const val REJECT = "reject"
        const val BLOCK_USER = "block_user"
        const val BLOCK_ALL = "block_all"
        const val OPT_OUT = "opt_out"
    }
}
