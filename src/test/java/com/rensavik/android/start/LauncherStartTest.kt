package com.rensavik.android.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.HornetApplication
import com.rensavik.android.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the program as Android does: the manifest's Application, then the activity that the
 * manifest names as launcher, through onCreate/onResume. Prints the texts the screen shows and,
 * with -Dstart.png=PATH, writes a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Launcher ${activity.javaClass.name} shows: $texts")
        System.getProperty("start.png")?.takeIf { it.isNotEmpty() }?.let { path ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(path).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture of the launcher: $path")
        }
        val shown = texts.joinToString(" ").lowercase()
        assertTrue(texts.toString(), "log in" in shown || "login" in shown)
        assertTrue(texts.toString(), "sign up" in shown || "signup" in shown || "join" in shown)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
