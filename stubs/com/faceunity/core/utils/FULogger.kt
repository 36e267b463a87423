// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.utils

import android.util.Log

object FULogger {
    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun w(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun e(tag: String, message: String) { Log.e(tag, message) }
}
