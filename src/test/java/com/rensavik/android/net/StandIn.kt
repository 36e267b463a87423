package com.rensavik.android.net

import org.json.JSONObject
import java.io.File

/**
 * The stand-in of the app's REST API (stubs/api, started by tools/standin.sh). Tests point nothing
 * at it by code: the JVM's hosts file and trust store (surefire's argLine) send the code's own hosts
 * to it. A test calls [start] before it uses the network.
 */
object StandIn {
    private val root: File by lazy {
        generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .firstOrNull { File(it, "tools/standin.sh").isFile } ?: error("no tools/standin.sh above ${System.getProperty("user.dir")}")
    }

    @Volatile
    private var started = false

    /** Makes sure the stand-in runs (`bash tools/standin.sh start` from the checkout root). */
    @JvmStatic
    @Synchronized
    fun start() {
        if (started) return
        val process = ProcessBuilder("bash", "tools/standin.sh", "start").directory(root).inheritIO().start()
        check(process.waitFor() == 0) { "the stand-in did not start: see target/standin/server.log" }
        started = true
    }

    /**
     * The last SMS or e-mail ([kind] "sms" or "email") that the stand-in sent to [to], as the
     * member's phone or mailbox receives it: {"kind", "to", "text", "code"?, ...}; null if none.
     */
    @JvmStatic
    fun lastMessage(kind: String, to: String): JSONObject? {
        val outbox = File(root, "target/standin/outbox.jsonl")
        if (!outbox.isFile) return null
        return outbox.readLines().asReversed().map { JSONObject(it) }
            .firstOrNull { it.optString("kind") == kind && it.optString("to") == to }
    }
}
