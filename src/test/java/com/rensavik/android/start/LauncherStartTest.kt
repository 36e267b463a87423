package com.rensavik.android.start

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.HornetApplication
import com.rensavik.android.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the program as Android does: the manifest's Application, then the activity that the
 * manifest names as launcher, through onCreate/onResume. Prints the texts the screen shows and,
 * with -Dstart.png=PATH, writes a picture of it ([Screen] reads and draws the screen).
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @Test
    fun launcherShowsLoginAndSignUp() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is HornetApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
        ).setup()
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        assertTrue(activity is SplashActivity)

        val texts = Screen.texts(activity)
        println("Launcher ${activity.javaClass.name} shows: $texts")
        System.getProperty("start.png")?.takeIf { it.isNotEmpty() }?.let { path ->
            println("Picture of the launcher: ${Screen.png(activity, path)}")
        }
        val shown = texts.joinToString(" ").lowercase()
        assertTrue(texts.toString(), "log in" in shown || "login" in shown)
        assertTrue(texts.toString(), "sign up" in shown || "signup" in shown || "join" in shown)
    }
}
