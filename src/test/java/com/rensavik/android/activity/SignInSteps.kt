package com.rensavik.android.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.UserHandle
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowContextImpl
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.rensavik.android.activity.settings.SettingsActivity
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.settings.SettingsFragment
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.TestFirebase
import com.rensavik.android.net.StandIn
import org.json.JSONArray
import java.util.Base64
import java.util.UUID
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A user's steps on the program's start screens, for the account jobs' tests: the launcher from the
 * manifest, its welcome and sign-in screens, and the host's part where an outside screen answers
 * (Google's account picker). Requests go to the stand-in API ([StandIn]).
 */
object SignInSteps {
    val app: HornetApplication get() = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until [done] holds (the app's requests come back on OkHttp's threads). */
    fun idleUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Starts the activity that the manifest names as launcher, as Android does. */
    fun launch(): ActivityController<SplashActivity> {
        StandIn.start()
        // Errors on the app's worker threads are printed (the crash reporter's handler would end the JVM).
        TestFirebase.start(app)
        // An intent that no service of the manifest resolves is refused (the tests run with [DeclaredServices]).
        // At process start Android runs the manifest's content providers; Facebook's initializes its SDK.
        @Suppress("DEPRECATION")
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(app)
        giveDeviceId(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** Touches the view [id] of [activity]. */
    fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        assertNotNull("no view ${activity.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}", view)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts that [view] and the views in it show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks the item [id] of the options menu of [activity]. */
    fun menu(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the button [which] (DialogInterface.BUTTON_...) of the dialog on top. */
    fun answerDialog(which: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        ((dialog as? AlertDialog)?.getButton(which) ?: (dialog as android.app.AlertDialog).getButton(which)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Google's id token for the account [email] (a JWT, as Google's servers sign it; the stand-in
     * takes its "sub" as the Google account and its "email" as the address).
     */
    fun googleIdToken(email: String, id: String): String {
        fun part(json: JSONObject) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray())
        return part(JSONObject().put("alg", "RS256").put("typ", "JWT")) + "." +
            part(JSONObject().put("iss", "https://accounts.google.com").put("sub", id).put("email", email)
                .put("email_verified", true).put("exp", System.currentTimeMillis() / 1000 + 3600)) + ".c2lnbmF0dXJl"
    }

    /** A Google account that no run has used yet: its address. */
    fun newGoogleAccount(name: String = "kim") = "$name.${UUID.randomUUID().toString().take(8)}@mail.example"

    /**
     * Google's account picker answers the sign-in screen that the app opened: the account
     * [email], with its id token, status success (what SignInHubActivity returns).
     */
    fun answerGoogle(activity: Activity, email: String) {
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the app opened no screen for a result", asked)
        shadowOf(activity).nextStartedActivity // the same start, as the other list records it
        check(asked.intent.component?.className?.endsWith(".SignInHubActivity") == true) { "not Google's sign-in: ${asked.intent}" }
        val id = "1" + email.hashCode().toUInt().toString().padStart(20, '0')
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, googleSignInResult(email, googleIdToken(email, id), id))
    }

    /** The next screen that [activity] (or the app) started, once it does. */
    fun nextScreen(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil("the next screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * From the launcher's welcome screen: "Log in", "Continue with Google", the account picker
     * answers with the account [email]; returns the landing screen's intent that the splash started.
     */
    fun signInWithGoogle(splash: SplashActivity, email: String): Intent {
        tap(splash, R.id.button_login)
        tap(splash, R.id.buttonGoogleLogin)
        answerGoogle(splash, email)
        return nextScreen(splash)
    }

    /** Settings, Account, "Log out", confirmed; returns the launcher of the restarted app. */
    fun logOut(from: Activity): SplashActivity {
        val settings = openAccountSettings(from)
        return restartAfter {
            menu(settings, R.id.menu_logout)
            answerDialog(DialogInterface.BUTTON_POSITIVE)
        }.get()
    }

    /**
     * The settings' account page, opened as the profile tab's settings button opens settings
     * (SettingsActivity_), then its "Account" row.
     */
    fun openAccountSettings(from: Activity): SettingsActivity {
        from.startActivity(SettingsActivity_.intent(from).get())
        val settings = Robolectric.buildActivity(SettingsActivity_::class.java, shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = settings.findViewById<ListView>(R.id.list)
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it) == SettingsFragment.SettingsItem.POSITION_ACCOUNT }
        list.performItemClick(list.adapter.getView(row, null, list), row, list.adapter.getItemId(row))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(settings.supportFragmentManager.findFragmentByTag("settings:account"))
        return settings
    }

    /** What the process restart (PhoenixActivity: Runtime.exit) ended, once [block] led to it. */
    class ProcessEnded : SecurityException("the app ended its process to restart")

    /**
     * Runs [block] and the main looper until the app ends its process to restart (the log out and
     * the account deletion do); the host then starts it again, as PhoenixActivity's new process
     * does: returns the launcher that it opens.
     */
    @Suppress("DEPRECATION", "removal")
    fun restartAfter(block: () -> Unit): ActivityController<SplashActivity> {
        val before = System.getSecurityManager()
        var ended = false
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) = Unit
            override fun checkPermission(perm: java.security.Permission?, context: Any?) = Unit
            override fun checkExit(status: Int) {
                ended = true
                throw ProcessEnded()
            }
        })
        try {
            block()
            idleUntil("the app's restart") { ended }
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.none { it is ProcessEnded }) throw e
        } finally {
            System.setSecurityManager(before)
        }
        // What the app started on its way out (PhoenixActivity, which starts the launcher anew).
        shadowOf(app).clearNextStartedActivities()
        return launch()
    }

}

/** A device has an ANDROID_ID (Robolectric's settings start without one). */
fun giveDeviceId(context: Context) {
    if (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) == null)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e1d0c4b3a291807")
}

/**
 * What Google's account picker (SignInHubActivity) returns for the account [email] with its
 * [idToken]: the account in GoogleSignInAccount's own JSON form, status success.
 */
fun googleSignInResult(email: String, idToken: String, id: String): Intent {
    val account = GoogleSignInAccount.zab(JSONObject()
        .put("id", id).put("tokenId", idToken).put("email", email)
        .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
        .put("obfuscatedIdentifier", id)
        .put("grantedScopes", JSONArray(listOf("openid", "profile", "email"))).toString())
    return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
}

/**
 * Android starts and binds only the services that some installed package declares (Robolectric
 * answers any intent, with no service behind it): an intent that no service resolves is refused.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class DeclaredServices : ShadowContextImpl() {
    @RealObject private lateinit var context: Context
    private fun declared(intent: Intent) = context.packageManager.resolveService(intent, 0) != null

    @Implementation override fun startService(service: Intent): ComponentName? =
        if (declared(service)) super.startService(service) else null

    @Implementation override fun bindService(service: Intent, conn: ServiceConnection, flags: Int) =
        declared(service) && super.bindService(service, conn, flags)

    @Implementation override fun bindService(service: Intent, flags: Int, executor: Executor, conn: ServiceConnection) =
        declared(service) && super.bindService(service, flags, executor, conn)

    @Implementation override fun bindServiceAsUser(service: Intent, conn: ServiceConnection, flags: Int, user: UserHandle) =
        declared(service) && super.bindServiceAsUser(service, conn, flags, user)
}

/**
 * Google's sign-in service (Play services, which this machine lacks) answering a sign-out: done.
 * The app's GoogleApiClient never connects here, so the SDK's own call would fail before it asks.
 */
@Implements(className = "com.google.android.gms.auth.api.signin.internal.zbd", isInAndroidSdk = false)
class GoogleSignInService {
    @Implementation
    fun signOut(client: GoogleApiClient): PendingResult<Status> = PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
}

/**
 * Google's reCAPTCHA (SafetyNet, in Play services, which this machine lacks) answering as it does
 * for a person: a token. The app's own call would wait for Play services for ever here.
 */
@Implements(className = "com.google.android.gms.safetynet.SafetyNetClient", isInAndroidSdk = false)
class ReCaptchaService {
    @Implementation
    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> =
        Tasks.forResult(SafetyNetApi.RecaptchaTokenResponse().apply {
            setResult(object : SafetyNetApi.RecaptchaTokenResult {
                override fun getTokenResult() = "recaptcha-token-" + java.util.UUID.randomUUID()
                override fun getStatus() = Status.RESULT_SUCCESS
            })
        })
}
