package com.rensavik.android.start

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUiAutomation
import org.robolectric.util.ReflectionHelpers

/**
 * On a phone of 360 by 740 dp, a user's way in by touch from the launcher: the sign-up and log-in
 * choices and their e-mail forms, then Google's sign-in to Home, each tab of its bottom bar and the
 * profile's menu. On each screen, every control and text that shows has a size, lies on the screen
 * and is what a touch at its middle reaches. With -Dwalk.png=DIR, a picture of each screen goes there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ScreensWalkTest {

    private val faults = mutableListOf<String>()

    @Test
    fun eachScreenFromTheLauncherShowsItsControlsWhereATouchReachesThem() {
        val splashController = SignInSteps.launch()
        val splash = splashController.get()
        check(splash, "launcher")
        SignInSteps.tapText(splash, "Sign up")
        check(splash, "sign-up")
        SignInSteps.tap(splash, R.id.buttonEmailLogin)
        check(splash, "sign-up-email")
        back(splash)
        back(splash)
        SignInSteps.tap(splash, R.id.button_login)
        check(splash, "log-in")
        SignInSteps.tap(splash, R.id.buttonEmailLogin)
        check(splash, "log-in-email")
        back(splash)
        SignInSteps.tap(splash, R.id.buttonGoogleLogin)
        SignInSteps.answerGoogle(splash, SignInSteps.newGoogleAccount())
        val landing = SignInSteps.nextScreen(splash)
        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
        splashController.pause().stop()
        SignInSteps.idleUntil("Home's first tab", stepMs = 20) { home.supportFragmentManager.fragments.isNotEmpty() }
        check(home, "home")
        for (tab in listOf("Discover", "Inbox", "Feed", "Profile")) {
            SignInSteps.tapText(home, tab)
            check(home, "home-" + tab.lowercase())
        }
        SignInSteps.tap(home, R.id.overflowClickable)
        check(home, "profile-menu")
        assertEquals(faults.joinToString("\n"), 0, faults.size)
    }

    /** The back key, as the device delivers it to the window on top. */
    private fun back(activity: Activity) {
        val t = SystemClock.uptimeMillis()
        for (a in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) ShadowUiAutomation.injectInputEvent(KeyEvent(t, t, a, KeyEvent.KEYCODE_BACK, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Notes each control and text of [activity]'s windows that is 0 px, off the screen or not reached by a touch. */
    private fun check(activity: Activity, screen: String) {
        // What the screen asked the server for comes back, as a user waits a moment.
        val until = System.currentTimeMillis() + 1_500
        SignInSteps.idleUntil(screen, stepMs = 20) { System.currentTimeMillis() > until }
        Screen.frame(activity)
        System.getProperty("walk.png")?.takeIf { it.isNotEmpty() }?.let { println("$screen: ${Screen.png(activity, "$it/$screen.png")}") }
        val metrics = activity.resources.displayMetrics
        val display = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        val windows = Screen.windows(activity)
        for (root in windows) {
            val top = root === windows.last()
            for (v in shown(root)) {
                val name = "$screen: ${nameOf(v)}"
                val at = IntArray(2).also { v.getLocationOnScreen(it) }
                val place = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
                if (System.getProperty("walk.dump") != null) println("  $name $place")
                val seen = Rect()
                when {
                    v.width == 0 || v.height == 0 -> faults += "$name is 0 px ($place)"
                    !display.contains(place) -> faults += "$name is off the screen ($place)"
                    !v.getGlobalVisibleRect(seen) || seen.width() * seen.height() < v.width * v.height -> faults += "$name is cut off (${place} shows $seen)"
                    top && !reaches(root, seen, v) -> faults += "$name is covered (${place})"
                }
            }
        }
    }

    /** The controls and texts that show in [root]'s window, leaving out those in lists, pagers and scrolling views. */
    private fun shown(root: View): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE || v.alpha == 0f) return
            if (v.isClickable || (v is TextView && v.text.isNotBlank())) out += v
            if (v is ViewGroup && !scrolls(v)) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun scrolls(v: ViewGroup) = v is RecyclerView || v is AbsListView || v is ViewPager || v is ScrollView ||
        v is NestedScrollView || v is HorizontalScrollView || v.javaClass.name.endsWith("ViewPager2")

    /**
     * Whether a finger at the middle of what shows of [v] ([seen]) lands on [v], on a view in it, or on a view that
     * holds it: Android's own dispatch of the touch's start, followed down its touch targets, then cancelled.
     */
    private fun reaches(root: View, seen: Rect, v: View): Boolean {
        val t = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0)
        root.dispatchTouchEvent(down)
        var got: View? = root
        while (got is ViewGroup) {
            val target = ReflectionHelpers.getField<Any?>(got, "mFirstTouchTarget") ?: break
            got = ReflectionHelpers.getField<View>(target, "child")
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, seen.exactCenterX(), seen.exactCenterY(), 0))
        return got === v || (got is ViewGroup && holds(got, v)) || (v is ViewGroup && got != null && holds(v, got)) ||
            (!v.isClickable && (got == null || got === root))
    }

    private fun holds(group: ViewGroup, v: View): Boolean {
        var p = v.parent
        while (p != null) { if (p === group) return true; p = p.parent }
        return false
    }

    private fun nameOf(v: View): String {
        val id = if (v.id != View.NO_ID) runCatching { "@id/" + v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " '${it.toString().take(30)}'" }.orEmpty()
        return (id ?: v.javaClass.simpleName) + text
    }
}
