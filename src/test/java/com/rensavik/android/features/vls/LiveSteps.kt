package com.rensavik.android.features.vls

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.features.vls.activities.LiveBroadcastFragmentActivity
import com.rensavik.android.features.vls.activities.LiveFeedTabsActivity
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.start.Screen
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

/**
 * The live jobs' steps: the signed-in member's screens as Android runs them (the activities that the
 * app starts are created over the one that started them, and a finished one goes), their texts and
 * taps. The video engine is the first commit's MockEngine (io.wondrous.sns.broadcast.RtcStandIn).
 */
class LiveScreens {
    val stack = ArrayList<Activity>()
    val top: Activity get() = stack.last()

    /**
     * Sign in with Google from the launcher to Home, which a link to the live feed ([link]) opens, as a
     * tapped link does; [withPhoto]: the member has put a profile photo up (through the app's client) first.
     */
    fun signInAndOpen(link: String, name: String = "ann", withPhoto: Boolean = false): LiveScreens {
        // its user lets the app use the camera (going live asks for one) and the microphone
        shadowOf(SignInSteps.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        // (launch starts the process: the startup initializers run, the live SDK's among them.)
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount(name))
        if (withPhoto) {
            val photo = File.createTempFile("photo", ".png").apply { deleteOnExit() }
            photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            HornetApiClientImpl.getInstance(SignInSteps.app).uploadProfilePhoto(photo, true, Rect(0, 0, 64, 64), Rect(0, 0, 64, 64), 64, 64).blockingGet()
        }
        stack += Robolectric.buildActivity(HomeActivity::class.java, Intent(landing).setData(Uri.parse(link))).setup().get()
        return this
    }

    /** Runs the main looper with the wall clock, starting what the app asks for, until [done] holds. */
    fun waitFor(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            follow()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; ${top.javaClass.simpleName} shows ${texts()}" }
            Thread.sleep(20)
        }
    }

    private fun follow() {
        while (true) {
            val next = shadowOf(top).nextStartedActivity ?: shadowOf(SignInSteps.app).nextStartedActivity ?: break
            val name = next.component?.className ?: continue
            stack += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), next).setup().get()
        }
        while (stack.size > 1 && top.isFinishing) stack.removeAt(stack.size - 1)
    }

    /** A user's pause of [ms] (the app throttles repeated taps). */
    /** Taps [label] in the live feed and watches that stream of [streamer]'s: the live welcome closed, the member among the viewers of [broadcast]. */
    fun watchStream(label: String, streamer: LiveMember, broadcast: String) {
        tap(label)
        waitFor("the stream and the live welcome") { top is LiveBroadcastFragmentActivity && shows("Welcome to Live") }
        tap("CLOSE")
        waitFor("the member among ${streamer.name}'s viewers") { streamer.viewers(broadcast).size == 1 }
    }

    /** From the live feed, the member's first stream: he agrees to the guidelines, closes the live welcome and starts a stream with [description]. */
    fun startStream(description: String) {
        tap("Go live")
        waitFor("the guidelines") { shows("I agree to the Code of Conduct") }
        tap("@id/sns_guidelines_terms_cb")
        tap("@id/sns_guidelines_accept_btn")
        waitFor("the live feed again") { top is LiveFeedTabsActivity }
        pause(1_000)
        tap("Go live")
        waitFor("the broadcast screen and the live welcome") { top is LiveBroadcastFragmentActivity && shows("Welcome to Live") }
        tap("Close")
        waitFor("the start screen") { shows("Be good!") }
        type("@id/stream_description_edit_text", description)
        tap("@id/sns_startBtn")
    }

    fun pause(ms: Long) {
        val until = System.currentTimeMillis() + ms
        waitFor("a pause") { System.currentTimeMillis() >= until }
    }

    /** The back key on the screen on top. */
    @Suppress("DEPRECATION")
    fun back() = top.onBackPressed()

    /**
     * The top activity's windows: Screen's, and the dialogs whose context leads to no activity (the
     * live SDK's themed dialogs, SnsMaterialDialogFragment), known by the window's name.
     */
    fun windows(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val named = wm.viewRootNames.filter { it.contains("/${top.javaClass.name}/") }.mapNotNull { wm.getRootView(it) }
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        val own = Screen.windows(top)
        return own + named.filter { it !in own }
    }

    fun texts(): List<String> = windows().flatMap { root ->
        Screen.texts(root).ifEmpty { mutableListOf<View>().also { views(root, it) }.mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) } }
    }

    fun shows(text: String) = texts().any { it.contains(text) }


    private fun views(v: View, out: MutableList<View>) {
        if (!v.isShown) return
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
    }

    /** Types [text] into the field (in the window on top) with the id [id] ("@id/x"). */
    fun type(id: String, text: String) {
        val all = mutableListOf<View>()
        windows().reversed().forEach { views(it, all) }
        val field = all.firstOrNull { it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == id.drop(4) } as? TextView ?: error("no field $id: ${texts()}")
        field.requestFocus()
        field.text = text
    }

    /** Touches the view (in the window on top) that shows [text] (the same first, else containing it) or has it as content description, or the id [text] names ("@id/x"). */
    fun tap(text: String) {
        val all = mutableListOf<View>()
        windows().reversed().forEach { views(it, all) }
        var view = if (text.startsWith("@id/")) all.firstOrNull { it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == text.drop(4) }
        else all.firstOrNull { (it as? TextView)?.text?.toString()?.equals(text, ignoreCase = true) == true }
            ?: all.firstOrNull { (it as? TextView)?.text?.toString()?.contains(text, ignoreCase = true) == true || it.contentDescription?.toString()?.contains(text, ignoreCase = true) == true }
        view ?: error("nothing shows '$text': ${texts()}")
        while (!view!!.isClickable) view = view.parent as? View ?: error("'$text' can't be touched")
        // a disabled control takes no touch: the user waits until it turns on
        val touched = view
        waitFor("'$text' enabled") { touched.isEnabled }
        touched.performClick()
    }
}

/**
 * Another member of the stand-in who uses live video from his own app: he signs in through the API
 * (Google), takes a name, exchanges his session for a live token (auth.gateway) and calls the
 * gateway's Parse functions (video-api.gateway) as the live SDK does.
 */
class LiveMember(val name: String) {
    val token: String
    val id: Long
    private val liveToken: String

    init {
        val secret = "$name-${UUID.randomUUID()}"
        val session = call("https://app-api.example/api/v3/session", "POST", JSONObject().put("session",
            JSONObject().put("provider", "Google").put("id", secret).put("secret", secret)), null).getJSONObject("session")
        token = session.getString("access_token")
        id = session.getJSONObject("profile").getLong("id")
        call("https://app-api.example/api/v3/profile", "PUT", JSONObject().put("profile", JSONObject().put("display_name", name).put("age", 30)), mapOf("Authorization" to "Bearer $token"))
        liveToken = call("https://auth.gateway.live.example/oauth/token", "POST", null, emptyMap(),
            "grant_type=urn:ietf:params:oauth:grant-type:token-exchange&subject_token=$token").getString("access_token")
    }

    /** A cloud function of the gateway's Parse server: its "result". */
    fun parse(function: String, params: JSONObject = JSONObject()): Any =
        call("https://video-api.gateway.live.example/1/functions/$function", "POST", params, mapOf("X-Parse-Session-Token" to liveToken)).get("result")

    /** Goes live with [description]: the broadcast's id. */
    fun goLive(description: String) = (parse("sns-video:createBroadcast", JSONObject().put("streamDescription", description)) as JSONObject).getString("objectId")

    /** Watches the live broadcast whose description is [description]: its id. */
    fun watch(description: String): String {
        val live = (parse("sns-video:getTrendingBroadcasts", JSONObject().put("pageSize", 100)) as JSONObject).getJSONArray("broadcasts")
        val id = (0 until live.length()).map { live.getJSONObject(it) }.first { it.optString("streamDescription") == description }.getString("objectId")
        parse("sns-video:viewBroadcast", JSONObject().put("broadcastId", id))
        return id
    }

    /** Whether the broadcast is on the air. */
    fun isLive(broadcast: String) = (parse("sns-video:getBroadcast", JSONObject().put("broadcastId", broadcast)) as JSONObject).getBoolean("isActive")

    /** The names of the members who watch the broadcast now. */
    fun viewers(broadcast: String): List<String> {
        val viewers = (parse("sns-video:getCurrentViewers", JSONObject().put("broadcastId", broadcast)) as JSONObject).getJSONArray("viewers")
        return (0 until viewers.length()).map { viewers.getJSONObject(it).getJSONObject("userDetails").getString("firstName") }
    }

    /** Says [text] in the broadcast's chat. */
    fun say(broadcast: String, text: String) {
        parse("sns-chat:sendText", JSONObject().put("groupName", broadcast).put("message", text))
    }

    /** Takes his honey of the day (the daily streak: 5 on the first day). */
    fun dailyHoney() {
        call("https://app-api.example/api/v3/honey/streak", "GET", null, mapOf("Authorization" to "Bearer $token"))
    }

    /** Gives the streamer of [broadcast] the gift [sku] of the gateway's catalog, paid with his honey. */
    fun give(broadcast: String, sku: String) {
        val streamer = (parse("sns-video:getBroadcast", JSONObject().put("broadcastId", broadcast)) as JSONObject).getJSONObject("userDetails").getString("networkUserId")
        call("https://api.gateway.live.example/live/orders/live-gifts/${UUID.randomUUID()}", "PUT",
            JSONObject().put("productId", sku).put("broadcast", broadcast).put("recipient", "hornet:user:$streamer"), mapOf("Authorization" to "Bearer $liveToken"))
    }

    /** How many members follow him (his live profile's counter). */
    fun followers(): Int = call("https://api.gateway.live.example/profile/users/me", "GET", null, mapOf("Authorization" to "Bearer $liveToken"))
        .getJSONObject("counters").getInt("totalFollowers")

    private fun call(url: String, method: String, body: JSONObject?, headers: Map<String, String>?, form: String? = null): JSONObject {
        val c = URL(url).openConnection() as HttpsURLConnection
        c.requestMethod = method
        headers?.forEach { (k, v) -> c.setRequestProperty(k, v) }
        val data = form ?: body?.toString()
        if (data != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (form != null) "application/x-www-form-urlencoded" else "application/json")
            c.outputStream.use { it.write(data.toByteArray()) }
        }
        check(c.responseCode < 300) { "$method $url: ${c.responseCode} ${c.errorStream?.reader()?.readText()}" }
        return JSONObject(c.inputStream.use { it.reader().readText() })
    }
}
