/*
 * Checks that a profile view by another member reaches the notifications list. The member signs in
 * through the app. Ben is set up through call, a private helper that sends JSON to the API: it
 * gets a session, a display name, and a viewed_me record naming the member. Home then opens
 * NotificationsActivity from its bell, and the test waits until the laid-out list holds the line
 * about Ben.
 */
package com.rensavik.android.features.home.feed_hub

import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.notifications.NotificationsActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Another member (on his own phone) looks at the member's profile; the feed's bell opens
 * the notifications, which say so.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /** The other member's phone: a request to the API as his app makes it. */
    private fun call(method: String, path: String, body: JSONObject, token: String? = null): JSONObject {
        // Every request has a JSON body, even the session POST; the path is appended to the v3 API
        // root.
        val c = URL("https://app-api.example/api/v3/$path").openConnection() as HttpsURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The Authorization header uses the Hornet scheme, and it is left out when no token is
        // given, as for the session request.
        token?.let { c.setRequestProperty("Authorization", "Hornet $it") }
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        // For codes of 400 and above the error stream is read, so the failure message below can
        // carry the server's text.
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        check(c.responseCode < 400) { "$method $path: ${c.responseCode} $text" }
        // A blank answer becomes an empty JSONObject rather than a parse failure.
        return if (text.isBlank()) JSONObject() else JSONObject(text)
    }

    @Test
    fun theBellShowsWhoCheckedTheMemberOut() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        // The member's own id comes from the app's session and is what Ben's viewed list must
        // name.
        val me = HornetApiClientImpl.getInstance(app).session!!.profile.id!!

        val ben = SignInSteps.newGoogleAccount("ben")
        // Ben's session uses provider Google with his account as id and a Google ID token as
        // secret; only the returned access_token is kept.
        val token = call("POST", "session", JSONObject().put("session", JSONObject()
            .put("provider", "Google").put("id", ben).put("secret", SignInSteps.googleIdToken(ben, ben))))
            .getJSONObject("session").getString("access_token")
        call("PUT", "profile", JSONObject().put("profile", JSONObject().put("display_name", "Ben")), token)
        // viewed is an array holding the member's id only.
        call("POST", "members/viewed_me", JSONObject().put("viewed", JSONArray(listOf(me))), token)

        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
        SignInSteps.tap(home, R.id.notificationsImageView)
        val next = SignInSteps.nextScreen(home)
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java, next).setup().get()
        idleUntil("Ben's visit") {
            // The list is laid out 1920 pixels tall so its rows exist as views; the text has to
            // match exactly.
            screen.findViewById<RecyclerView>(R.id.list)?.let { list ->
                SignInSteps.texts(SignInSteps.laidOut(list, 1920)).any { it == "Ben checked you out" }
            } == true
        }
    }
}
