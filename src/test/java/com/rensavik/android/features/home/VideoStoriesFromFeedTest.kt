/*
 * Sets up another member's posts through HTTPS calls made the way his own app makes them, then
 * signs Ann in and checks the Home feed's video carousel. postsMoment sends a form-encoded moment
 * with Ben's bearer token, while postsVideo PUTs bytes to the bucket and then registers the file
 * through OtherMember.call. After Ann follows Ben, the test calls the feed's refresh listener
 * directly, waits for Ben's name, and taps it. The intent it starts must open
 * UserVideoPagingActivity, which must show the caption.
 */
package com.rensavik.android.features.home

import com.rensavik.android.activity.SignInSteps
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.R
import com.rensavik.android.chat.ChatSteps
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.StandIn
import com.rensavik.android.start.OtherMember
import com.rensavik.android.user_video.consume.UserVideoPagingActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection

/**
 * The video stories of the other members show in the Home feed's carousel; touching one
 * opens its stories.
 */
@RunWith(RobolectricTestRunner::class)
class VideoStoriesFromFeedTest {

    /** Ben posts a video story: its file goes to the storage bucket, then the API registers it. */
    private fun OtherMember.postsVideo(caption: String) {
        val put = URL("https://bucket.example/public/$id/story.mp4").openConnection() as HttpsURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "video/mp4")
        // The body is 4096 bytes following their index modulo 256; the test checks only the 200
        // answer, not the content.
        put.outputStream.use { it.write(ByteArray(4096) { i -> i.toByte() }) }
        check(put.responseCode == 200)
        // The s3 upload_url names the same bucket path as the PUT, so the registered story points
        // at the file just uploaded.
        call("POST", "user_videos", JSONObject().put("user_video", JSONObject()
            .put("upload_url", "s3://bucket.example/public/$id/story.mp4").put("caption", caption)))
    }

    private fun OtherMember.postsMoment(text: String) {
        val post = URL("https://app-api.example/api/v3/moments").openConnection() as HttpsURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Authorization", "Bearer $token")
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The field name is text[body] percent-encoded and the value is form-encoded, so "Off for
        // a run" goes out as text%5Bbody%5D=Off+for+a+run.
        post.outputStream.use { it.write("text%5Bbody%5D=${URLEncoder.encode(text, "UTF-8")}".toByteArray()) }
        // A created moment must answer 201; any other code fails the check at once.
        check(post.responseCode == 201)
    }

    @Test
    fun anotherMembersVideoStoryOpensFromTheFeedCarousel() {
        // StandIn has to be running before Ben's requests, since they are made before any sign-in.
        StandIn.start()
        val ben = OtherMember("Ben")
        ben.postsMoment("Off for a run")
        ben.postsVideo("Sunset run")
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("ann")).get()
        // Ann follows Ben and pulls her feed down: his posts are in it, and its head shows the
        // members' video stories
        HornetApiClientImpl.getInstance(home).followMember(ben.id).blockingGet()
        // SwipeRefreshLayout keeps its listener in the private mListener field, read here by
        // reflection; calling onRefresh on it runs the same refresh a pull-down would, without
        // touch events.
        val feed = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(feed) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        SignInSteps.idleUntil("Ben's video story in the feed", stepMs = 20) { SignInSteps.shows(home, "Ben") }
        SignInSteps.tapText(home, "Ben")
        // The tap started an activity; its intent must name UserVideoPagingActivity.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(UserVideoPagingActivity::class.java.name, opened.component?.className)
        // Building the stories screen from that same intent keeps whatever extras the carousel put
        // in it.
        val stories = Robolectric.buildActivity(UserVideoPagingActivity::class.java, opened).setup().get()
        SignInSteps.idleUntil("Ben's story", stepMs = 20) { SignInSteps.shows(stories, "Sunset run") }
    }
}
