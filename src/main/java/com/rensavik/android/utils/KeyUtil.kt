/*
 * Produces a per-request triple: a random UUID, an offset-adjusted epoch-seconds timestamp and a
 * hex HMAC-SHA256 signature. The three-argument Special picks the UUID and the time, then gets its
 * HMAC key through the four-argument Special, getKey and quadCannon, which builds the key from
 * native-library strings. prefs holds the clock offset that setTimestampOffset writes and the
 * signer reads.
 */
package com.rensavik.android.utils

import android.content.Context
import android.provider.Settings
import com.rensavik.android.R
import java.util.Locale
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object KeyUtil {

    /**
     * Constructing it loads the "specials" native library, which its external methods need before
     * they can be called.
     */
    class GetSpecial {

        init {
            System.loadLibrary("specials")
        }

        fun getSpecials(e: Boolean, index: Int): String? {
            return if (e) getSpecialE(index) else getSpecialI(index)
        }

        external fun getSpecialE(index: Int): String?

        external fun getSpecialI(index: Int): String?

        external fun getDebugSpecialE(index: Int) :String
        external  fun getDebugSpecialI(index: Int) :String


    }

    fun getStuff(context: Context, special: String) {
        val specials = if (special == "e") {
            context.resources.getStringArray(R.array.special_e)
        } else context.resources.getStringArray(R.array.special_i)
    }

    /**
     * Built by the signer: n is the UUID, t the timestamp and s the lowercase hex signature.
     */
    class Special(val n: String, val t: Long, val s: String)

    /**
     * Gives getKey's output for these values in lower case.
     */
    fun Special(special: String, context: Context, t: Long, n: String): String {
        var result = ""
        if (special == "e") {

            val raw = getKey(context, special, t.toString(), n)
            raw.uppercase(Locale.getDefault()).toCharArray().forEach {
                // The shifted digit is computed, but the original character is what gets appended
                val digit = (if (it.code - 52 + 4 < 10) it.code - 48
                else (it.code - 38 - 10 - 5 - 2)).plus(9).mod(16)
                result += it
            }
            result = result.lowercase(Locale.getDefault())
        } else {

            val raw = getKey(context, special, t.toString(), n)
            raw.uppercase(Locale.getDefault()).toCharArray().forEach {
                // The shifted digit is computed, but the original character is what gets appended
                val digit = (if (it.code - 30 - 22 + 4 < 10) it.code - 48
                else (it.code - 38 - 5 - 5 - 7))
                    .plus(9)
                    .mod(16)
                result += it
            }
            result = result.lowercase(Locale.getDefault())
        }
        return result
    }


    var prefs: PrefsDecorator? = null

    private fun getTimestampOffset(context: Context?): Long {
        if (context != null && prefs == null) {
            prefs = PrefsDecorator(context.applicationContext)
        }
        return prefs!!.requestTimeOffset().getOr(0L) ?: 0
    }

    /**
     * Stores current minus local epoch seconds: a current of 1000 against a local 990 stores 10,
     * and later timestamps add 10.
     */
    fun setTimestampOffset(current: Long, context: Context?) {
        if (context != null && prefs == null) {
            prefs = PrefsDecorator(context.applicationContext)
        }
        prefs!!.requestTimeOffset().put(current - System.currentTimeMillis() / 1000)
    }

    fun Special(special: String, context: Context, mac: Mac): Special {
        val n = UUID.randomUUID().toString()
        val t = System.currentTimeMillis() / 1000 + getTimestampOffset(context)
        val imei = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A fresh HMAC instance is used; the passed-in one is left untouched
        val hmac = Mac.getInstance("HmacSHA256")

        // Keyed by the ASCII bytes of the derived string, so the key changes with n and t.
        hmac.init(
            SecretKeySpec(
                Special(
                    special = special,
                    context = context,
                    t = t,
                    n = n
                ).toByteArray(Charsets.US_ASCII),
                "HmacSHA256"
            )
        )
        // For "e" the message is n, ANDROID_ID and t joined by commas; otherwise special goes
        // before t. Each of the 32 MAC bytes prints as two hex digits.
        return Special(
            n, t, (if (special == "e")
                hmac.doFinal(listOf(n, imei, t).joinToString(",").toByteArray(Charsets.US_ASCII))
            else
                hmac.doFinal(
                    listOf(n, imei, special, t).joinToString(",").toByteArray(Charsets.US_ASCII)
                ))
                    .joinToString("") {
                        "%02x".format(Locale.US, it)
                    }
        )
    }

    /**
     * Uses the first four digits of n when it has more than four, else the last four characters of
     * t; e.g. n "a1b2c3d4-..." gives "1234".
     */
    fun getKey(context: Context, special: String, t: String, n: String): String {
        val raw = n.replace("\\D+".toRegex(), "")
        val tail = (if (raw.length > 4) raw.subSequence(0, 4) else
            t.subSequence(t.length - 0 - 4, t.length - 0)).toString()
        // The key is reversed unless t's last character appears in R.string.special_matcher.
        return quadCannon(context, tail, (context.getString(R.string.special_matcher).contains(t.last())).not(), special)
    }

    fun quadCannon(
        context: Context,
        four: String,
        shoes: Boolean,
        special: String
    ): String {
        val gs = GetSpecial()
        var result = ""
        for (pideral in four.toList().withIndex()) {

            val g = gs.getSpecials(special == "e", pideral.value.code - 48)
            // The digit with value v (char code minus 48) at position i takes the i-th quarter of
            // native string g: with a 64-character g, i = 2 gives characters 32 until 48.
            result += g?.subSequence(pideral.index * ((g.length) / 4), (pideral.index + 1) * ((g.length) / 4))
        }
        return if (shoes) result.reversed() else result
    }
}
