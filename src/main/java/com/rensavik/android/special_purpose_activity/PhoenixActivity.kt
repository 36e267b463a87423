package com.rensavik.android.special_purpose_activity

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process

/**
 * Restarts the app in a fresh process. The activity runs in its own process: it starts the given
 * intents (by default the launcher) and then ends its process, after the caller's process has
 * already ended itself.
 */
class PhoenixActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        val intents = intent.getParcelableArrayListExtra<Intent>(KEY_RESTART_INTENTS)
        if (!intents.isNullOrEmpty()) {
            startActivities(intents.toTypedArray())
        }
        finish()
        Runtime.getRuntime().exit(0)
    }

    companion object {
        private const val KEY_RESTART_INTENTS = "phoenix_restart_intents"

        /**
         * Restarts the app on its launcher activity.
         */
        @JvmStatic
        fun triggerRiseFromAshes(context: Context) {
            triggerRiseFromAshes(context, getRestartIntent(context))
        }

        /**
         * Restarts the app and opens the given intents, the first one as the root of a new task.
         */
        @JvmStatic
        fun triggerRiseFromAshes(context: Context, vararg nextIntents: Intent) {
            require(nextIntents.isNotEmpty()) { "At least one intent is needed to restart the app" }
            nextIntents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            val intent = Intent(context, PhoenixActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putParcelableArrayListExtra(KEY_RESTART_INTENTS, ArrayList(nextIntents.asList()))
            context.startActivity(intent)
            if (context is Activity) {
                context.finish()
            }
            Runtime.getRuntime().exit(0)
        }

        private fun getRestartIntent(context: Context): Intent {
            val packageName = context.packageName
            return context.packageManager.getLaunchIntentForPackage(packageName)
                ?: throw IllegalStateException("Unable to determine the launch intent for $packageName")
        }

        /**
         * True when the calling process is the app's main process (the one named like the
         * application's process), false in the restart process or any other helper process. A
         * process whose name cannot be read counts as the main one.
         */
        @JvmStatic
        fun isAppDefaultProcess(context: Context): Boolean {
            val processName = currentProcessName(context) ?: return true
            val defaultProcessName = context.applicationInfo?.processName ?: context.packageName
            return processName == defaultProcessName
        }

        private fun currentProcessName(context: Context): String? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()?.let { return it }
            }
            val pid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
            return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        }
    }
}
