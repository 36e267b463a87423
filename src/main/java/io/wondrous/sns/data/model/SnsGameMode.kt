/*
 * Four singleton game modes plus UNKNOWN, which keeps its mode as a raw string.
 */
package io.wondrous.sns.data.model

sealed class SnsGameMode {
    object Battle : SnsGameMode()
    object NextGuest : SnsGameMode()
    object BlindDate : SnsGameMode()
    object NextDate : SnsGameMode()
    data class UNKNOWN(val mode: String) : SnsGameMode()
}
