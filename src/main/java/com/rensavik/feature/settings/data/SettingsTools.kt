/*
 * Derives a hash string from an email through a companion helper that needs no instance.
 */
package com.rensavik.feature.settings.data

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

class SettingsTools {
	companion object {
		// SHA-256 of the ASCII bytes, as zero-padded lowercase hex
		fun createUserHash(email: String): String = MessageDigest.getInstance("SHA-256").let {
			it.update(email.toByteArray(Charset.forName("US-ASCII")), 0, email.length)
			// Signum 1 keeps the digest unsigned; the width is twice the byte count, so 32 bytes
			// give %064x.
			it.digest().let { digest ->
				BigInteger(1, digest).let { number -> String.format(format = "%0" + digest.size.shl(1) + "x", args = arrayOf(number)) }
			}
		}
	}
}
