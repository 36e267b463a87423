package com.rensavik.android

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Robolectric

/**
 * Starts Firebase for tests whose code logs to crash reporting. No Firebase server is reachable
 * here, so its background work fails: those failures are printed instead of reaching the crash
 * reporter's handler, which ends the JVM when no other handler is set.
 */
object TestFirebase {
    private val printOnly = Thread.UncaughtExceptionHandler { thread, error -> System.err.println("Uncaught on ${thread.name}: $error") }

    fun start(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build())
        if (Thread.getDefaultUncaughtExceptionHandler() !== printOnly) Thread.setDefaultUncaughtExceptionHandler(printOnly)
    }

    /** Starts Firebase, then a plain activity that a test's screens and presenters run in. */
    fun activity(): FragmentActivity {
        start(ApplicationProvider.getApplicationContext())
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }
}
