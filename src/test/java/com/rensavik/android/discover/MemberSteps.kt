package com.rensavik.android.discover

import com.rensavik.android.start.OtherMember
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
 * A member's steps from the launcher to the discover and profile screens, for their tests (through
 * the program's own screens, with the stand-in API answering).
 */
object MemberSteps {

    /** Picks the tab [item] of Home's bottom bar, as a touch on it does. */
    fun tab(home: HomeActivity, item: Int) {
        home.findViewById<android.support.design.widget.BadgedBottomNavigationView>(R.id.navigationView).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the bar switches 50 ms after the touch
    }

    /** Home's Discover tab, once its guys grid shows members: the grid. */
    fun discover(home: HomeActivity): GuysGridFragment {
        tab(home, R.id.discover_nav_item)
        var grid: GuysGridFragment? = null
        SignInSteps.idleUntil("the grid's members", stepMs = 20) {
            grid = home.supportFragmentManager.fragments.filterIsInstance<DiscoverHubFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<GuysGridFragment>()?.firstOrNull()
            grid?.let { members(it).isNotEmpty() } == true
        }
        return grid!!
    }

    /** Opens the guys search from [home]'s Discover hub, as a touch on the toolbar's title does. */
    fun openSearch(home: HomeActivity): com.rensavik.android.discover.guys.search.SearchGuysActivity {
        SignInSteps.tap(home, R.id.customBarTitle)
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

    /** The activity that [from] started next, created and resumed as Android does. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent: Intent = SignInSteps.nextScreen(from)
        check(intent.component?.className == cls.name) { "${from.javaClass.simpleName} opened ${intent.component?.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}

/** What another member does in the discover jobs, as his app does it. */
/** He adds a photo to his public or private gallery, as his app uploads it (multipart). */
fun OtherMember.photo(public: Boolean, file: java.io.File = java.io.File("tools/steps/member-photo.png")) {
    val boundary = "p20-${java.util.UUID.randomUUID()}"
    val c = java.net.URL("https://app-api.example/api/v3/photos").openConnection() as javax.net.ssl.HttpsURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Authorization", "Bearer $token")
    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
    c.outputStream.use { out ->
        out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"photo[public]\"\r\n\r\n$public\r\n" +
            "--$boundary\r\nContent-Disposition: form-data; name=\"photo[photo]\"; filename=\"${file.name}\"\r\n" +
            "Content-Type: image/png\r\n\r\n").toByteArray())
        out.write(file.readBytes())
        out.write("\r\n--$boundary--\r\n".toByteArray())
    }
    check(c.responseCode < 300) { "POST photos: ${c.responseCode} ${c.errorStream?.reader()?.readText()}" }
}

/** He answers the member [memberId]'s request for his private photos, in their chat, as his app does. */
fun OtherMember.answersPrivatePhotosRequest(memberId: Long, grant: Boolean) {
    call("POST", "messages", org.json.JSONObject().put("message", org.json.JSONObject().put("type", "permission_response")
        .put("recipient", memberId).put("sender", id)
        .put("data", org.json.JSONObject().put("permission", org.json.JSONObject().put("state", if (grant) "granted" else "rejected")))))
}
