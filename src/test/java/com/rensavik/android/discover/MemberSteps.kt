package com.rensavik.android.discover

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.discover.guys.index.GuysGridFragment
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.home.discovery.DiscoverHubFragment
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A member's steps from the launcher to the discover and profile screens, for the tests of jobs
 * 11-25 (through the program's own screens, with the stand-in API answering).
 */
object MemberSteps {

    /**
     * Runs the main looper, its clock going with the wall clock (the app's delayed tasks come
     * due), until [done] holds; the app's requests come back on OkHttp's threads.
     */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** A new member signs in with Google from the launcher: the Home screen that opens. */
    fun home(email: String = SignInSteps.newGoogleAccount()): HomeActivity {
        val splash = SignInSteps.launch()
        val landing = SignInSteps.signInWithGoogle(splash.get(), email)
        splash.pause().stop().destroy() // it finished itself: Android ends it
        return Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
    }

    /** Picks the tab [item] of Home's bottom bar, as a touch on it does. */
    fun tab(home: HomeActivity, item: Int) {
        home.findViewById<android.support.design.widget.BadgedBottomNavigationView>(R.id.navigationView).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the bar switches 50 ms after the touch
    }

    /** Home's Discover tab, once its guys grid shows members: the grid. */
    fun discover(home: HomeActivity): GuysGridFragment {
        tab(home, R.id.discover_nav_item)
        var grid: GuysGridFragment? = null
        waitUntil("the grid's members") {
            grid = home.supportFragmentManager.fragments.filterIsInstance<DiscoverHubFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<GuysGridFragment>()?.firstOrNull()
            grid?.let { members(it).isNotEmpty() } == true
        }
        return grid!!
    }

    /** Touches the view that shows [text] on [activity]'s screen, as a finger does. */
    fun tapText(activity: Activity, text: String) {
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.isShown && v.text.toString().equals(text, ignoreCase = true) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        touch(find(activity.window.decorView) ?: error("nothing on ${activity.javaClass.simpleName} shows '$text'"))
    }

    /** Clicks the row that shows [text] on [activity]'s screen (the first clickable view that holds it). */
    fun click(activity: Activity, text: String) {
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.isShown && v.text.toString().equals(text, ignoreCase = true) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val roots = listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView.let { listOfNotNull(it) }
        var view = roots.reversed().firstNotNullOfOrNull { find(it) } ?: error("nothing on ${activity.javaClass.simpleName} shows '$text'")
        while (!view.isClickable) view = view.parent as? android.view.View ?: error("'$text' is not clickable")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the guys search from [home]'s Discover hub, as a touch on the toolbar's title does. */
    fun openSearch(home: HomeActivity): com.rensavik.android.discover.guys.search.SearchGuysActivity {
        SignInSteps.tap(home, R.id.customAppBarLayout)
        return next(home, com.rensavik.android.discover.guys.search.SearchGuysActivity::class.java)
    }

    /**
     * [finished] has finished: Android hands its result to [below], the activity that started it
     * (and its fragment, if one started it), which then comes back to the front.
     */
    fun returnResult(finished: Activity, below: Activity) {
        check(finished.isFinishing) { "${finished.javaClass.simpleName} has not finished" }
        val sh = shadowOf(finished)
        shadowOf(below).receiveResult(finished.intent, sh.resultCode, sh.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's touch at the middle of [view]. */
    fun touch(view: android.view.View) {
        val seen = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val inWindow = IntArray(2).also { view.getLocationInWindow(it) }
        val onScreen = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = seen.exactCenterX() + onScreen[0] - inWindow[0]
        val y = seen.exactCenterY() + onScreen[1] - inWindow[1]
        val t = android.os.SystemClock.uptimeMillis()
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val e = android.view.MotionEvent.obtain(t, t, action, x, y, 0).apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN }
            org.robolectric.shadows.ShadowUiAutomation.injectInputEvent(e)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The members that a grid shows, in its order. */
    fun members(grid: Fragment): List<MemberSearchResult> {
        val list = grid.view?.findViewById<RecyclerView>(R.id.gridView) ?: return emptyList()
        val adapter = list.adapter as? com.rensavik.android.discover.guys.index.MembersGridFragment.MemberAdapter ?: return emptyList()
        return adapter.items.filterIsInstance<MemberSearchResult>()
    }

    /** Scrolls [grid] to its end (the grid asks for its next page there). */
    fun scrollToEnd(grid: Fragment) {
        val list = grid.requireView().findViewById<RecyclerView>(R.id.gridView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.scrollBy(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Touches the grid cell of the member [name] (the grid opens his profile). */
    fun tapMember(grid: Fragment, name: String) {
        val list = grid.requireView().findViewById<RecyclerView>(R.id.gridView)
        val position = (list.adapter as com.rensavik.android.discover.guys.index.MembersGridFragment.MemberAdapter).items
            .indexOfFirst { it is MemberSearchResult && it.displayName == name }
        check(position >= 0) { "$name is not in the grid" }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The app opened from a link (as a tapped notification opens it, with the link as its data),
     * while the member's session is stored: the Home screen that the launcher forwards to.
     */
    fun openLink(link: String): HomeActivity {
        val splash = Robolectric.buildActivity(com.rensavik.android.activity.SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup()
        return next(splash.get(), HomeActivity::class.java).also { splash.pause().stop().destroy() }
    }

    /** The texts that [activity]'s screen shows. */
    fun texts(activity: Activity): List<String> = SignInSteps.texts(activity.window.decorView)

    /** The activity that [from] started next, created and resumed as Android does. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent: Intent = SignInSteps.nextScreen(from)
        check(intent.component?.className == cls.name) { "${from.javaClass.simpleName} opened ${intent.component?.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}

/**
 * Another member: an account of the stand-in that signs in with a Google token through the API
 * itself (only to act on the other side: look at a profile, follow ...), as his own app would.
 */
class OtherMember(name: String) {
    val token: String
    val id: Long

    init {
        val secret = "$name-${java.util.UUID.randomUUID()}"
        val session = call("POST", "session", org.json.JSONObject().put("session",
            org.json.JSONObject().put("provider", "Google").put("id", secret).put("secret", secret)), bearer = null)!!.getJSONObject("session")
        token = session.getString("access_token")
        id = session.getJSONObject("profile").getLong("id")
    }

    fun call(method: String, path: String, body: org.json.JSONObject? = null, bearer: String? = token): org.json.JSONObject? {
        val c = java.net.URL("https://app-api.example/api/v3/$path").openConnection() as javax.net.ssl.HttpsURLConnection
        c.requestMethod = method
        bearer?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        check(c.responseCode < 300) { "$method $path: ${c.responseCode} ${c.errorStream?.reader()?.readText()}" }
        val text = c.inputStream.use { it.reader().readText() }
        return if (text.isBlank()) null else org.json.JSONObject(text)
    }

    /** He looks at the profile of the member [memberId] (his app reports the profiles viewed). */
    fun views(memberId: Long) {
        call("POST", "members/viewed_me", org.json.JSONObject().put("viewed", org.json.JSONArray(listOf(memberId))))
    }
}

