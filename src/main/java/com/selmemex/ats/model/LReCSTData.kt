/*
 * Wraps key-value data as a JSONObject and produces an MD5 hash of its JSON text through
 * HashingHandler.
 */
package com.selmemex.ats.model

import com.selmemex.ats.util.HashingHandler
import com.selmemex.ats.util.logE
import org.json.JSONObject
import java.security.MessageDigest

class LReCSTData {

    var eCSTObject: JSONObject? = null

    /**
     * Entries are added in sorted key order; any exception is logged and leaves eCSTObject null.
     */
    constructor(data: Map<String, Any?>) {
        eCSTObject = try {
            data.mapToOrderedJSONObject()
        } catch (e: Exception) {
            logE(this, "eCSTObject creation failed. ${e.localizedMessage}")
            null
        }
    }

    constructor(data: JSONObject) {
        eCSTObject = data
    }

    private fun Map<String, Any?>.mapToOrderedJSONObject(): JSONObject {
        return JSONObject().also { json ->
            this.keys
                .sorted()
                .forEach { json.put(it, this[it]) }
        }
    }

    /**
     * If eCSTObject is null, the text that gets hashed is "null".
     */
    fun getHashedValue(): String = eCSTObject.toString().run {
        val messageDigest = MessageDigest.getInstance("MD5")
        HashingHandler.hashString(this, messageDigest)
    }
}
