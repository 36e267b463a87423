/*
 * Gender filter choices; a missing stored gender reads as BOTH.
 */
package io.wondrous.sns.nextdate.streamer

enum class Gender {
    BOTH,
    FEMALE,
    MALE
}
