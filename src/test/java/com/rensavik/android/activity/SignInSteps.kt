package com.rensavik.android.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.net.HornetApiClientImpl
import android.os.UserHandle
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.awaitCancellation
import org.robolectric.shadows.ShadowCameraCharacteristics
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowContextImpl
import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.start.Screen
import java.time.Duration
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
import com.rensavik.android.product.PlayStore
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

    private var providersRan = false

    /**
     * What Android does as the app's process starts, before the launcher: the device has its own
     * ANDROID_ID ([giveDeviceId]) and is online ([DeviceOnline]); the app's process has its name in
     * its ApplicationInfo (Android's main process is named after the package; Robolectric leaves it
     * null, and WorkManager then counts itself in another process and runs nothing); and the
     * manifest's content providers run (Robolectric runs none by itself): Facebook's initializes its
     * SDK, and androidx.startup's runs the initializers that its meta-data name: the process
     * lifecycle's (it tells the Application when the app goes to the foreground, where the realtime
     * connection starts), the live SDK's (its services, plugins, media uploader...), WorkManager's...
     * All but EmojiCompat's: it loads its font from Play services' font provider, which this device
     * lacks (sign-in waited on it for ever), and the app sets EmojiCompat up itself (EmojiCompatKernel).
     * The phone has a back and a front camera, and the Play Store ([PlayStore]). Once a process.
     * A device draws a frame when the screen asks for one and idles between them; the host's looper runs
     * frames back to back until none is asked for, so what Compose asks frames for without end (a pop-up's
     * poll of its place, an endless animation) waits instead, where it is ([EndlessWaits]).
     */
    @OptIn(InternalComposeUiApi::class)
    fun startProcess() {
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(EndlessWaits) }
        giveDeviceId(app)
        PlayStore.install(app)
        val cameras = app.getSystemService(CameraManager::class.java)
        if (cameras.cameraIdList.isEmpty()) for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT))
            shadowOf(cameras).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, facing) })
        DeviceOnline.start(app)
        app.applicationInfo.processName = app.packageName
        @Suppress("DEPRECATION")
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(app)
        if (!providersRan) {
            val named = app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA).metaData
            val initializers = Bundle().apply {
                named.keySet().filter { !it.startsWith("androidx.emoji2.") }.forEach { putString(it, named.getString(it)) }
            }
            AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize", Bundle::class.java).apply { isAccessible = true }
                .invoke(AppInitializer.getInstance(app), initializers)
            providersRan = true
        }
    }

    private object EndlessWaits : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /**
     * Runs the main looper until [done] holds (the app's requests come back on OkHttp's threads);
     * with [stepMs], its clock goes that far a turn, as the wall clock does (the app's delayed tasks come due).
     */
    fun idleUntil(what: String, timeoutMs: Long = 20_000, stepMs: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            with(shadowOf(Looper.getMainLooper())) { if (stepMs > 0) idleFor(Duration.ofMillis(stepMs)) else idle() }
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Starts the process ([startProcess]) and the activity that the manifest names as launcher, as Android does. */
    fun launch(): ActivityController<SplashActivity> {
        StandIn.start()
        // Errors on the app's worker threads are printed (the crash reporter's handler would end the JVM).
        TestFirebase.start(app)
        // An intent that no service of the manifest resolves is refused (the tests run with [DeclaredServices]).
        startProcess()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * The launcher, "Log in", Google with the account [email] (a new one by default), and the Home
     * screen that the splash opens, resumed as Android resumes it; the splash, which finished
     * itself, is stopped and ended.
     */
    fun signInToHome(email: String = newGoogleAccount()): ActivityController<HomeActivity> {
        val splashController = launch()
        val splash = splashController.get()
        val landing = signInWithGoogle(splash, email)
        check(landing.component?.className == HomeActivity::class.java.name) { "landed on $landing" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup()
        splashController.pause().stop()
        if (splash.isFinishing) splashController.destroy()
        return home
    }

    /**
     * A finger touches what shows [text] on [activity]'s windows (dialogs first; the same text, then
     * the same but for case, then one that contains it; or `@id/name`), as [com.rensavik.android.start.UserSteps] does.
     */
    fun tapText(activity: Activity, text: String) {
        // What a list or pager brings in is touched once it has come onto the screen.
        var found: Screen.Found? = null
        idleUntil("'$text' on the screen", 5_000, stepMs = 20) { found = runCatching { Screen.find(activity, text) }.getOrNull(); found != null }
        touch(found!!)
    }

    /**
     * A finger's touch (down, up) at the middle of what shows of [found], once the screen has settled (half a
     * second), on the window's next frame. It goes to the top window of its screen: a test leaves the
     * screens that it opened before in place, where a user has gone back from them.
     */
    fun touch(found: Screen.Found) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val activity = Screen.activityOf(found.view.context)
        activity?.let { Screen.frame(it) }
        Screen.touch(found, into = activity?.let { Screen.windows(it).last() } ?: found.view.rootView)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts that [activity]'s windows show (its own, then its dialogs and pop-ups). */
    fun texts(activity: Activity): List<String> = Screen.windows(activity).flatMap { texts(it) }

    /** Whether one of [activity]'s texts holds [text]. */
    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    /** Touches the view [id] of [activity]. */
    fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        assertNotNull("no view ${activity.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}", view)
        touch(Screen.Found(view))
    }

    /** The texts that [view] and the views in it show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [view] laid out at a phone's width, 1080 px, and [height] px: a list lays out the rows that fit in it, past the screen's end. */
    fun <V : View> laidOut(view: V, height: Int): V = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    /** Picks the item [id] of the options menu of [activity]. */
    fun menu(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the button [which] (DialogInterface.BUTTON_...) of the dialog on top. */
    fun answerDialog(which: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        touch(Screen.Found((dialog as? AlertDialog)?.getButton(which) ?: (dialog as android.app.AlertDialog).getButton(which)))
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
        val id = googleId(email)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, googleSignInResult(email, googleIdToken(email, id), id))
    }

    /** Google's id of the account [email], as the account picker answers it. */
    private fun googleId(email: String) = "1" + email.hashCode().toUInt().toString().padStart(20, '0')

    /** The member [email] signs in with Google again through the API client: the server's session of now. */
    fun signInAgain(email: String, context: Context) {
        HornetApiClientImpl.getInstance(app).login(SessionRequest(email, googleIdToken(email, googleId(email)), SessionRequest.LOGIN_GOOGLE), context).blockingGet()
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
        val settings = openSettings(from)
        settingsRow(settings, SettingsFragment.SettingsItem.POSITION_ACCOUNT)
        assertNotNull(settings.supportFragmentManager.findFragmentByTag("settings:account"))
        return settings
    }

    /** Settings, opened as the profile tab's settings button opens it (SettingsActivity_), once its list shows. */
    fun openSettings(from: Activity): SettingsActivity_ {
        from.startActivity(SettingsActivity_.intent(from).get())
        val settings = Robolectric.buildActivity(SettingsActivity_::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idleUntil("the settings list") { (settings.findViewById<ListView>(R.id.list)?.childCount ?: 0) > 0 }
        return settings
    }

    /** Taps the row [item] of the settings list (its page opens in the settings screen, or its own screen starts). */
    fun settingsRow(settings: SettingsActivity, item: SettingsFragment.SettingsItem) {
        val list = settings.findViewById<ListView>(R.id.list)
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
        list.performItemClick(list.adapter.getView(row, null, list), row, list.adapter.getItemId(row))
        shadowOf(Looper.getMainLooper()).idle()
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

/**
 * A device has its own ANDROID_ID (Robolectric's settings start without one): a new one for each
 * test's device and each run. It is the app's MQTT client id, and the broker lets one connection a client id.
 */
fun giveDeviceId(context: Context) {
    if (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) == null)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().replace("-", "").take(16))
}

/**
 * The device is online, as a phone on Wi-Fi is: [start] gives its active network the internet and
 * validated capabilities (Robolectric's has none), which Robolectric tells the network callbacks
 * registered by then; one that the app registers later hears it as Android tells it (onAvailable,
 * onCapabilitiesChanged, onBlockedStatusChanged(false), on the callback's handler, the main thread
 * by default), where Robolectric tells it nothing. WorkManager's network constraint, for one, waits
 * for that. Every test has this shadow (robolectric.properties); it tells nothing before [start].
 */
@Implements(ConnectivityManager::class)
class DeviceOnline : ShadowConnectivityManager() {
    @Implementation override fun registerNetworkCallback(request: NetworkRequest?, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        tell(callback, handler) { request == null || request.canBeSatisfiedBy(it) }
    }

    @Implementation override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        tell(callback, handler) { true }
    }

    /** Tells [callback] on its handler that the device's network is there, once it is online and if [wants] it. */
    private fun tell(callback: ConnectivityManager.NetworkCallback, handler: Handler?, wants: (NetworkCapabilities) -> Boolean) {
        val network = activeNetwork ?: return
        val capabilities = getNetworkCapabilities(network)?.takeIf { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && wants(it) } ?: return
        (handler ?: Handler(Looper.getMainLooper())).post {
            if (callback !in networkCallbacks) return@post
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, capabilities)
            callback.onBlockedStatusChanged(network, false)
        }
    }

    companion object {
        fun start(context: Context) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.activeNetwork ?: return
            if (connectivity.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true) return
            @Suppress("DEPRECATION")
            val wifi = connectivity.activeNetworkInfo?.type != ConnectivityManager.TYPE_MOBILE
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
            listOfNotNull(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED.takeIf { wifi },
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
                .forEach { shadowOf(capabilities).addCapability(it) }
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        }
    }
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
 * The app's own (the MQTT client's...) are bound for real, with their binder: surefire's -Drobolectric.bindRealServices=true.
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
