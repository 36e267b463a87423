/*
 * A Parcelize subtype of VideoCallSharedSecret that holds the secret as an encrypted string.
 */
package io.wondrous.sns.data.model.videocall

import kotlinx.parcelize.Parcelize

@Parcelize
data class EncryptedSharedSecret(val encrypted: String): VideoCallSharedSecret()
