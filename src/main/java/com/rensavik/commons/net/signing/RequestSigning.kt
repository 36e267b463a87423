package com.rensavik.commons.net.signing

import androidx.annotation.Keep
import java.util.Locale
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

@Keep
object RequestSigning {

    // Takes four digits from the nonce, or the last four of the timestamp, to build the signing key.
    private fun getKey(
        special: String,
        timestamp: String,
        nonce: String,
        specialGenerator: SpecialGenerator
    ): String {
        val digitsOnly = Regex("\\D+")
        val replace = nonce.replace(digitsOnly, "")
        // A UUID nonce with four or fewer digits falls back to the timestamp's last four, e.g.
        // "12345678" gives "5678"; a timestamp under four characters throws.
        val four = when (replace.length) {
            in 0..4 -> timestamp.subSequence(timestamp.length - 4, timestamp.length)
            else -> replace.subSequence(0, 4)
        }
        // shoes is false only when the timestamp's last character appears in "06482", and then the
        // key is not reversed.
        val shoes = "06482".contains(timestamp.last()).not()
        return merge(
            four.toString(),
            shoes,
            special,
            specialGenerator
        )
    }

    // Appends one quarter of the specials per character of [four], reversed when [shoes] is set.
    private fun merge(
        four: String,
        shoes: Boolean = true,
        special: String,
        specialGenerator: SpecialGenerator
    ): String {
        var result = ""
        four.forEachIndexed { index, _ ->
            val specials = specialGenerator.getSpecials()
            // With 22 specials each quarter is 5 characters (index 1 takes 5 until 10), and the
            // remaining 2 are never used.
            val quarter = when (special) {
                "e" -> specials?.subSequence(
                    specials.length / 4 * index,
                    specials.length / 4 * (index + 1)
                )
                else -> specials?.subSequence(
                    specials.length / 4 * index,
                    specials.length / 4 * (index + 1)
                )
            }
            result += quarter
        }

        return when (shoes) {
            true -> result.reversed()
            else -> result
        }
    }

    fun Special(special: String, t: Long, n: String, specialGenerator: SpecialGenerator ): String {
        val key = getKey(special, t.toString(), n, specialGenerator)
        return key.lowercase()
    }

    /**
     * Signs the nonce, device, special (unless it is "e") and timestamp with HMAC-SHA256.
     *
     * @return The nonce, timestamp and hex-encoded signature.
     */
    fun Special(
        special: String = "e",
        device: String,
        specialGenerator: SpecialGenerator
    ): Signature {
        val nonce = UUID.randomUUID().toString()
        // This is in seconds, corrected by the server's clock offset; the same value is both
        // signed and returned.
        val timestamp = System.currentTimeMillis().div(1000) + timestampOffset

        val mac: Mac = Mac.getInstance("HmacSHA256")
        val Special = Special(special, timestamp, nonce, specialGenerator)
        val signingKey = Special.toByteArray(Charsets.US_ASCII)
        mac.init(SecretKeySpec(signingKey, "HmacSHA256"))

        // Fields are comma-joined, and ASCII encoding turns any non-ASCII character in device into
        // '?'.
        val data = when (special) {
            "e" -> listOf(nonce, device, timestamp.toString())
            else -> listOf(nonce, device, special, timestamp.toString())
        }.joinToString(",").toByteArray(Charsets.US_ASCII)
        // Each byte becomes two lowercase hex digits, so the 32-byte HMAC gives 64 characters.
        return mac.doFinal(data).joinToString(separator = "") { s ->
            String.format(Locale.US, "%02x", s)
        }.let {
            Signature(nonce, timestamp, it)
        }
    }

    /**
     * Seconds to add to the device clock to get the server's clock. The server rejects requests
     * signed with a timestamp too far from its own (HTTP 461, carrying its time).
     */
    @Volatile
    var timestampOffset: Long = 0L
        private set

    /** Sets [timestampOffset] from the server's current time [serverTime] (epoch seconds). */
    fun setTimestampOffset(serverTime: Long) {
        timestampOffset = serverTime - System.currentTimeMillis().div(1000)
    }

    class Signature(val n: String, val t: Long, val s: String)

    interface SpecialGenerator {
        fun getSpecials(): String
    }
}
