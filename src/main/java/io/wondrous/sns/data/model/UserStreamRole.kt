/*
 * Restricts strings to the listed stream role values; with SOURCE retention the annotation exists
 * only in source, not at runtime.
 */
package io.wondrous.sns.data.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class UserStreamRole {
    companion object {
        const val ADMIN = "admin"
        const val STREAMER = "streamer"
        const val BOUNCER = "bouncer"
    }
}
