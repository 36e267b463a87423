package com.rensavik.android.start

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.test.platform.app.InstrumentationRegistry
import io.wondrous.sns.broadcast.RtcStandIn
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.googleSignInResult
import com.rensavik.android.product.PlayStore
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUiAutomation
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap

/**
 * A user's steps on the program, with Robolectric as the host: starts the manifest's Application and
 * launcher (as [LauncherStartTest] does), then reads the steps of the file that -Dstart.steps names and
 * does the host's part for each, as Android would: touches and keys go to the window on top, typed text
 * goes through the field's input connection, the activities that the app starts are created and resumed
 * over the one that started them (and finishing returns to the one below, with its result), and a screen
 * of an outside service that was opened for a result is answered as that service answers. After each
 * step it waits until the main looper and the app's worker threads are idle (at most -Dstart.wait
 * seconds, 20 by default) and prints the activity on top and the texts that its windows show. Before it
 * reads them, and before a tap or a field is looked up, the windows are measured, laid out and drawn as
 * the device's next frame would ([Screen.frame]).
 *
 * Step words (one step a line, # starts a comment; TARGET is a "shown text" or @id/name, @android:id/name):
 *   tap TARGET            touch the view or Compose node that shows the text (or content description) or has the id
 *   tap X,Y               touch that point of the screen (the pixels of png's picture): a control with no text or description
 *   type TARGET TEXT      touch the field with that hint (or id) and type TEXT over its content ("" empties it)
 *   enter                 the keyboard's action key (done, next, go...) on the field that has the focus
 *   back                  the back key (or leave the outside screen that is open, with no answer)
 *   google EMAIL TOKEN [ID]   answer Google's account picker: that account, its id token, status success
 *   facebook USER_ID TOKEN    answer Facebook's login page: an access token for that user
 *   picture FILE          answer the camera (FILE is copied to its output) or the photo picker (FILE's Uri)
 *   push KEY=VALUE...     a push arrives: the app's messaging service gets the data message, as Firebase hands it over
 *   notification TITLE    tap the notification with that title (its content intent)
 *   location LAT,LNG      the device is there (its location manager's fix; the user lets the app use the location)
 *   wait [SECONDS]        wait until the app is idle, at most SECONDS (60 by default)
 *   png PATH              write a picture of the screen
 * As Android does, the process starts before the launcher (see [SignInSteps.startProcess]: the device's own
 * ANDROID_ID, online, the providers' initializers), the services of the manifest are bound for real
 * (-Drobolectric.bindRealServices=true) and the ones that the app starts run (created, onStartCommand),
 * and the windows that a finished activity left open go with it; when the app ends its process to start
 * again (log out), its activities go and the launcher starts anew ([restart]). The permission screen answers
 * at once for permissions that the user granted already, and the Play Store's purchase screen (its buy intent,
 * which an activity sends with startIntentSenderForResult) as a member who does not pay: cancelled.
 * The notifications that the app posts are printed.
 * The device is the tests' one (robolectric.properties and [SignInSteps.startProcess]): Google Play services
 * (sign-in, reCAPTCHA, their location service answering from the device's location manager, their maps
 * [Maps]), the Play Store ([PlayStore]), a back and a front camera, the video engine (the first commit's
 * MockEngine, [RtcStandIn]); the user lets the app use the camera and the microphone.
 * Without -Dstart.steps the test is skipped (no Application is started), so `mvn test` passes over it.
 */
@RunWith(UserSteps.Runner::class)
// The device (its phone-sized screen, its other programs: Play services, maps, the video engine...) is the tests' (robolectric.properties).
class UserSteps {

    class Runner(klass: Class<*>) : RobolectricTestRunner(klass) {
        override fun isIgnored(child: FrameworkMethod) =
            System.getProperty("start.steps").isNullOrEmpty() || super.isIgnored(child)

        /**
         * Set before the Application starts: Android's last-resort handler, to which crash reporters chain,
         * ends the program on an uncaught exception.
         */
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("FATAL EXCEPTION: ${thread.name}")
                e.printStackTrace()
                System.setProperty(CRASH, "$e (thread ${thread.name})")
            }
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    private enum class State { RESUMED, PAUSED, STOPPED, DESTROYED }

    /** An activity of the app, as the host runs it. */
    private class Shown(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var state = State.RESUMED
        fun pause() { if (state == State.RESUMED) { controller.pause(); state = State.PAUSED } }
        fun stop() { pause(); if (state == State.PAUSED) { controller.stop(); state = State.STOPPED } }
        fun destroy() { stop(); if (state == State.STOPPED) { controller.destroy(); state = State.DESTROYED } }
    }

    /** A screen of an outside service (or another app) that the app opened. */
    private class Outside(val intent: Intent, val asked: Intent, val requestCode: Int, val kind: String, val requester: Shown?)

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val main get() = shadowOf(Looper.getMainLooper())
    private val stack = ArrayList<Shown>()
    private var outside: Outside? = null
    private var lastActivity: Activity? = null
    @Volatile private var processEnded = false
    private var toasts = 0
    private val notified = Collections.newSetFromMap(IdentityHashMap<Notification, Boolean>())
    private val stuck = HashMap<Long, Pair<String, Long>>()
    private val services = HashMap<String, ServiceController<out Service>>()
    private var startIds = 0
    private val stoppedServices = mutableSetOf<String>()
    private val stepLimit = (System.getProperty("start.wait") ?: "20").toLong() * 1000
    private val quiet = (System.getProperty("start.quiet") ?: "1000").toLong()

    private val mainThread = Thread.currentThread()

    @Test
    fun steps() {
        val lines = File(System.getProperty("start.steps")!!).readLines()
        // The user lets the app use the camera, the microphone and the storage.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SignInSteps.startProcess()
        // The app ends its process to start again (PhoenixActivity: Runtime.exit) as Android lets it: see [restart].
        @Suppress("DEPRECATION", "removal")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) = Unit
            override fun checkPermission(perm: java.security.Permission?, context: Any?) = Unit
            override fun checkExit(status: Int) { if (Thread.currentThread() === mainThread) { processEnded = true; throw SignInSteps.ProcessEnded() } }
        })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val device = android.provider.Settings.Secure.getString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        println("== start: ${app.javaClass.name}, launcher ${launch.component!!.className}, device (ANDROID_ID) $device")
        show(launch, -1)
        settle(stepLimit)
        report()
        var n = 0
        for ((i, line) in lines.withIndex()) {
            val w = words(line)
            if (w.isEmpty()) continue
            println("== step ${++n} (line ${i + 1}): ${line.trim()}")
            try {
                try { step(w) } catch (e: Throwable) { if (!processEnded) throw e }
                settle(stepLimit)
            } catch (e: Throwable) {
                report()
                throw AssertionError("step $n (line ${i + 1}: ${line.trim()}): ${e.message}", e)
            }
            report()
        }
        System.getProperty("start.png")?.takeIf { it.isNotEmpty() }?.let { path ->
            stack.lastOrNull()?.let { println("Picture of the last screen: ${Screen.png(it.activity, path)}") }
        }
    }

    private fun step(w: List<String>) {
        fun arg(i: Int) = w.getOrNull(i) ?: error("'${w[0]}' needs ${i} word(s) after it")
        when (w[0]) {
            "tap" -> Regex("(\\d+),(\\d+)").matchEntire(arg(1))?.let { Screen.touch(it.groupValues[1].toFloat(), it.groupValues[2].toFloat()) }
                ?: Screen.touch(find(arg(1), field = false))
            "type" -> type(find(arg(1), field = true).view as TextView, w.getOrElse(2) { "" })
            "enter" -> enter()
            "back" -> if (outside != null) answer(null, Activity.RESULT_CANCELED, null) else key(KeyEvent.KEYCODE_BACK)
            "google" -> google(arg(1), arg(2), w.getOrNull(3))
            "facebook" -> facebook(arg(1), arg(2))
            "picture" -> picture(File(arg(1)).absoluteFile)
            "push" -> push(w.drop(1).associate { it.substringBefore('=') to it.substringAfter('=', "") })
            "notification" -> notification(arg(1))
            "location" -> location(w.drop(1).joinToString(" "))
            "wait" -> settle((w.getOrNull(1)?.toLong() ?: 60) * 1000)
            "png" -> println("   picture: ${Screen.png(top().activity, arg(1))}")
            else -> error("unknown step word '${w[0]}'")
        }
    }

    private fun words(line: String): List<String> {
        val t = line.trim()
        if (t.isEmpty() || t.startsWith("#")) return emptyList()
        return Regex("\"([^\"]*)\"|(\\S+)").findAll(t).map { if (it.groups[1] != null) it.groupValues[1] else it.groupValues[2] }.toList()
    }

    private fun top() = stack.lastOrNull() ?: error("the program shows no activity")

    /* Activities: the host starts what the app asks for, and brings back the one below when one finishes. */

    private fun show(intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        val asked = (if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) else null) ?: intent
        if (asked.action == REQUEST_PERMISSIONS) {
            // Android's permission screen answers at once, showing nothing, when the user has granted them all already.
            val names = asked.getStringArrayExtra("$PERMISSIONS_EXTRA.REQUEST_PERMISSIONS_NAMES").orEmpty()
            if (names.all { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
                println("   granted already: ${names.joinToString()}")
                stack.lastOrNull()?.let { comeBack(it, intent, requestCode, Activity.RESULT_OK, Intent().putExtra("$PERMISSIONS_EXTRA.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("$PERMISSIONS_EXTRA.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED })) }
                return
            }
        }
        val info = app.packageManager.resolveActivity(asked, 0)?.activityInfo
        val name = asked.component?.className ?: info?.name
        val own = name != null && (asked.component?.packageName ?: info?.packageName) == app.packageName
        val kind = when {
            name?.endsWith(".SignInHubActivity") == true -> "google"
            name == "com.facebook.FacebookActivity" || name == "com.facebook.CustomTabMainActivity" -> "facebook"
            asked.action == MediaStore.ACTION_IMAGE_CAPTURE -> "camera"
            asked.action in PICKERS -> "picker"
            asked.`package` == PlayStore.STORE_PACKAGE -> "store"
            own -> null
            else -> "outside"
        }
        var below = stack.lastOrNull()
        if (kind == "store") {
            // The store's purchase screen (its buy PendingIntent, which an activity sent with startIntentSenderForResult)
            // answers the activity that asked as a member who does not pay: cancelled, with the store's own code for it.
            val asking = stack.lastOrNull { shadowOf(it.activity).lastIntentSenderRequest?.requestCode == requestCode } ?: below
            asking?.pause()
            outside = Outside(intent, asked, requestCode, kind, asking)
            println("   opened the store's purchase screen: $asked")
            return answer(kind, Activity.RESULT_CANCELED, Intent().putExtra("RESPONSE_CODE", PlayStore.USER_CANCELED))
        }
        if (kind != null) {
            if (kind == "google") below?.pause() else below?.stop()
            outside = Outside(intent, asked, requestCode, kind, below)
            println("   opened the $kind screen: $asked")
            return
        }
        val cls = Class.forName(name!!).asSubclass(Activity::class.java)
        val at = stack.indexOfLast { it.activity.javaClass == cls }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && at >= 0) {
            while (stack.size > at + 1) close(stack.last(), quietly = true)
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                println("   new intent for ${cls.name}")
                stack.last().run { pause(); controller.newIntent(intent); comeBack(this, null, -1, 0, null) }
                return
            }
            close(stack.last(), quietly = true)
            below = stack.lastOrNull()
        }
        below?.pause()
        println("   opened ${cls.name}")
        val next = Shown(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode)
        lastActivity = next.activity
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { close(it, quietly = true) } else below?.stop()
        stack += next
    }

    /** The activity ends: the one below comes back (with its result if it asked for one). */
    private fun close(s: Shown, quietly: Boolean = false) {
        val wasTop = stack.lastOrNull() === s
        stack.remove(s)
        s.pause()
        if (wasTop && !quietly && outside == null) stack.lastOrNull()?.let { below ->
            val sh = shadowOf(s.activity)
            comeBack(below, s.intent, s.requestCode, sh.resultCode, sh.resultIntent)
        }
        s.destroy()
        println("   closed ${s.activity.javaClass.name}")
        for (texts in Screen.closeWindows(s.activity)) println("   (a window that it left open went with it: ${texts.joinToString(" | ")})")
    }

    private fun comeBack(s: Shown, request: Intent?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (s.state == State.STOPPED) { s.controller.restart(); s.state = State.PAUSED }
        if (request != null && requestCode >= 0) shadowOf(s.activity).receiveResult(request, resultCode, data)
        if (s.state == State.PAUSED) { s.controller.resume(); s.state = State.RESUMED }
    }

    /** Picks up the activities the app started and the ones it finished; true if the screen changed. */
    private fun follow(): Boolean {
        val shadow = shadowOf(lastActivity ?: return false)
        var moved = false
        while (true) {
            val started = shadow.nextStartedActivityForResult ?: break
            shadow.nextStartedActivity // the same start, as the other list records it
            show(started.intent, started.requestCode)
            moved = true
        }
        for (s in stack.reversed()) if (s.activity.isFinishing && s.state != State.DESTROYED) { close(s); moved = true }
        return runServices() || moved
    }

    /**
     * Android runs the services that the app starts (startService, startForegroundService): a declared
     * one of the app's process is created if it doesn't run yet (a bound one runs already: the same service) and gets
     * onStartCommand with the intent; one that was stopped (stopService, stopSelf) and is not bound
     * is destroyed. True if one started.
     */
    private fun runServices(): Boolean {
        while (true) {
            val stopped = shadowOf(app).nextStoppedService ?: break
            app.packageManager.resolveService(stopped, 0)?.serviceInfo?.name?.let { stoppedServices += it }
        }
        for ((name, controller) in services.entries.toList()) {
            if (!(shadowOf(controller.get()).isStoppedBySelf || name in stoppedServices) || boundService(name) != null) continue
            services.remove(name)
            controller.destroy()
            println("   stopped service $name")
        }
        stoppedServices.clear()
        var ran = false
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // (one of another process, such as LeakCanary's analyzer, runs there, not in the app's)
            val info = app.packageManager.resolveService(intent, 0)?.serviceInfo
                ?.takeIf { it.packageName == app.packageName && (it.processName ?: app.packageName) == app.packageName } ?: continue
            val service = boundService(info.name) ?: services[info.name]?.get() ?: run {
                println("   started service ${info.name}")
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().also { services[info.name] = it }.get()
            }
            service.onStartCommand(intent, 0, ++startIds)
            ran = true
        }
        return ran
    }

    /** The service [name] that Robolectric's real bound services run, if it is bound. */
    private fun boundService(name: String): Service? = runCatching {
        val instrumentation = Shadow.extract<Any>(InstrumentationRegistry.getInstrumentation())
        val bound = instrumentation.javaClass.getDeclaredField("realBoundServices").apply { isAccessible = true }.get(instrumentation) ?: return null
        val records = bound.javaClass.getDeclaredField("records").apply { isAccessible = true }.get(bound) as Map<*, *>
        val record = records.entries.firstOrNull { (it.key as ComponentName).className == name }?.value ?: return null
        record.javaClass.getDeclaredField("service").apply { isAccessible = true }.get(record) as Service?
    }.getOrNull()

    /** The outside screen answers [resultCode] with [data] to the activity that opened it. */
    private fun answer(kind: String?, resultCode: Int, data: Intent?) {
        val o = outside ?: error("no outside screen is open")
        check(kind == null || kind == o.kind || (kind == "picture" && o.kind in setOf("camera", "picker"))) { "the open screen is the ${o.kind} screen, not $kind" }
        outside = null
        println("   the ${o.kind} screen answers ${if (resultCode == Activity.RESULT_OK) "OK" else "canceled"}")
        o.requester?.let {
            // A PendingIntent's screen (the store's) answers by request code: no started intent asked for it.
            if (o.kind == "store") shadowOf(it.activity).callOnActivityResult(o.requestCode, resultCode, data)
            comeBack(it, o.intent.takeIf { o.kind != "store" }, o.requestCode, resultCode, data)
        }
    }

    /* Outside services, answering as they do. */

    private fun google(email: String, idToken: String, id: String?) {
        val accountId = id ?: (email.lowercase().hashCode().toLong() and 0xffffffffL).toString().padStart(21, '1')
        answer("google", Activity.RESULT_OK, googleSignInResult(email, idToken, accountId))
    }

    private fun facebook(userId: String, token: String) {
        val o = outside?.takeIf { it.kind == "facebook" } ?: error("Facebook's login page is not open")
        @Suppress("DEPRECATION")
        val request = o.asked.getBundleExtra("com.facebook.LoginFragment:Request")?.getParcelable<Parcelable>("request")
            ?: error("Facebook's login page was opened without a request")
        // LoginClient (the page's side of the login) is package-private in Facebook's SDK.
        val requestClass = Class.forName("com.facebook.login.LoginClient\$Request")
        @Suppress("UNCHECKED_CAST")
        val permissions = requestClass.getDeclaredMethod("getPermissions").apply { isAccessible = true }.invoke(request) as Set<String>
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        val accessToken = AccessToken(token, FacebookSdk.getApplicationId(), userId, permissions, emptyList(), emptyList(),
            AccessTokenSource.WEB_VIEW, Date(now + 60 * day), Date(now), Date(now + 90 * day))
        // The page's answer: LoginClient.Result for the request, code SUCCESS, as FacebookActivity sets it.
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", requestClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, accessToken) as Parcelable
        answer("facebook", Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
    }

    private fun picture(file: File) {
        check(file.isFile) { "no picture file $file" }
        val o = outside ?: error("neither the camera nor the photo picker is open")
        if (o.kind == "camera") {
            @Suppress("DEPRECATION")
            val output = o.asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            if (output != null) app.contentResolver.openOutputStream(output)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            answer("picture", Activity.RESULT_OK, if (output != null) Intent() else Intent().putExtra("data", BitmapFactory.decodeFile(file.path)))
        } else {
            val uri = Uri.fromFile(file)
            answer("picture", Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .apply { clipData = ClipData.newRawUri(null, uri) })
        }
    }

    /** Firebase delivers a data message to the service that the manifest declares for MESSAGING_EVENT. */
    private fun push(data: Map<String, String>) {
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo ?: error("the app declares no messaging service")
        val service = Robolectric.buildService(Class.forName(info.name).asSubclass(FirebaseMessagingService::class.java)).create().get()
        service.onMessageReceived(RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build())
    }

    private fun notification(title: String) {
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        val n = posted.lastOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
            ?: error("no notification shows '$title'")
        n.contentIntent.send()
    }

    /** The device is at "LAT,LNG" (or "LAT LNG"). */
    private fun location(at: String) {
        val (lat, lng) = at.split(',', ' ').filter { it.isNotBlank() }.map { it.toDouble() }.takeIf { it.size == 2 } ?: error("location wants LAT,LNG, not '$at'")
        DeviceLocation.at(lat, lng)
    }

    /* Input, delivered to the window on top as the device delivers it. */

    private fun find(target: String, field: Boolean): Screen.Found = Screen.find(top().activity, target, field)

    private fun tap(view: View) = Screen.touch(Screen.Found(view))

    private fun type(field: TextView, text: String) {
        if (!field.isFocused) { tap(field); main.idle() }
        if (!field.isFocused) field.requestFocus()
        val ic = field.onCreateInputConnection(EditorInfo()) ?: error("the field takes no typing")
        ic.beginBatchEdit()
        ic.setSelection(0, field.length())
        ic.commitText(text, 1)
        ic.endBatchEdit()
    }

    private fun enter() {
        val field = Screen.windows(top().activity).reversed().firstNotNullOfOrNull { it.findFocus() as? TextView }
            ?: error("no field has the focus")
        val info = EditorInfo()
        val ic = field.onCreateInputConnection(info) ?: error("the focused view takes no typing")
        val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
        if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0 && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            ic.performEditorAction(action)
        } else {
            for (a in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) ic.sendKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_ENTER))
        }
    }

    private fun key(code: Int) {
        val t = SystemClock.uptimeMillis()
        for (a in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) ShadowUiAutomation.injectInputEvent(KeyEvent(t, t, a, code, 0))
    }

    /* Waiting: the main looper's clock goes with the wall clock until nothing runs for a while. */

    private fun settle(limit: Long) {
        val end = System.currentTimeMillis() + limit
        do {
            try { idle(end) } catch (e: Throwable) { if (!processEnded) throw e }
            if (processEnded) restart()
        } while (follow() && System.currentTimeMillis() < end)
    }

    /**
     * The app ended its process to start again (PhoenixActivity): Android ends its activities and
     * windows, and the new process opens what PhoenixActivity starts, the launcher. (The host keeps
     * the one Application: what the app kept in memory it ended itself before it exited.)
     */
    private fun restart() {
        processEnded = false
        println("   the app ended its process to start again")
        stack.toList().reversed().forEach { close(it, quietly = true) }
        outside = null
        shadowOf(app).clearNextStartedActivities()
        SignInSteps.startProcess()
        show(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
    }

    private fun idle(end: Long) {
        var since = -1L
        var last = System.currentTimeMillis()
        while (true) {
            main.idle()
            System.getProperty(CRASH)?.let { throw AssertionError("the program crashed: $it") }
            val busy = busyThreads()
            val now = System.currentTimeMillis()
            if (busy.isEmpty() && main.isIdle) {
                if (since < 0) since = now else if (now - since >= quiet) return
            } else since = -1
            if (now > end) { println("   (still running at the time limit: ${busy.joinToString().ifEmpty { "the main looper" }})"); return }
            Thread.sleep(10)
            val t = System.currentTimeMillis()
            main.idleFor(Duration.ofMillis(t - last))
            last = t
        }
    }

    /**
     * Worker threads (executors and Rx schedulers, coroutine dispatchers, AsyncTask, WorkManager, OkHttp,
     * handler threads) that are running a task rather than waiting for the next one; one whose next task is
     * scheduled (an Rx delay or timer) waits for it to come due, as the app does. One that stays at the
     * same place for [STUCK_MS] waits for something that does not come (a service that no one answers, say):
     * it is named once and no longer waited for.
     */
    private fun busyThreads(): List<String> = Thread.getAllStackTraces().mapNotNull { (t, frames) ->
        val scheduled = frames.any { f -> f.className.endsWith("DelayedWorkQueue") && f.methodName == "take" } && frames.any { f -> f.methodName == "awaitNanos" }
        if (t === Thread.currentThread() ||
            frames.none { f -> WORKERS.any { f.className.endsWith(it) } || (f.className == "android.os.Looper" && f.methodName == "loop") } ||
            !scheduled && frames.any { f -> "${f.className.substringAfterLast('.')}.${f.methodName}" in WAITING_FOR_WORK }) return@mapNotNull null
        val at = frames.firstOrNull { f -> !f.className.startsWith("java") && !f.className.startsWith("jdk.") && !f.className.startsWith("sun.") }
        val name = t.name + (at?.let { " at $it" } ?: "")
        val place = frames.take(12).joinToString()
        val seen = stuck[t.id]?.takeIf { it.first == place } ?: (place to System.currentTimeMillis()).also { stuck[t.id] = it }
        when {
            System.currentTimeMillis() - seen.second < STUCK_MS -> name
            stuck.put(t.id, place to 0L)?.second != 0L -> { println("   (no longer waiting for $name: it has not moved for ${STUCK_MS / 1000} s)"); null }
            else -> null
        }
    }

    /* What the screen shows. */

    private fun report() {
        // The notifications that the app posted since the last report: title | text, or the texts of its own view.
        for (n in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications) {
            if (!notified.add(n)) continue
            val texts = n.contentView?.let { shownTexts(it.apply(app, FrameLayout(app))) }
                ?: listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT))
            println("   notification: ${texts.joinToString(" | ")}")
        }
        outside?.let { println("   on top: the ${it.kind} screen") }
        val s = stack.lastOrNull() ?: return println("   no activity is shown")
        println("   activity: ${s.activity.javaClass.name}")
        Screen.frame(s.activity)
        for ((i, w) in Screen.windows(s.activity).withIndex()) {
            val snackbar = mutableListOf<String>()
            val texts = Screen.texts(w, snackbar)
            val type = (w.layoutParams as? WindowManager.LayoutParams)?.type ?: 0
            val what = if (i == 0) "screen" else if (type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW) "pop-up" else "dialog"
            println("   $what: ${texts.joinToString(" | ")}")
            if (snackbar.isNotEmpty()) println("   snackbar: ${snackbar.joinToString(" | ")}")
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            // A toast shows its text, or a view of its own.
            val toast = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast().view?.let { Screen.texts(it).joinToString(" | ") }
            println("   toast: $toast")
        }
    }

    /** The texts of the visible views in [view] (a view of its own that is not on a window). */
    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val CRASH = "start.crashed"
        private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val PERMISSIONS_EXTRA = "android.content.pm.extra"
        private const val STUCK_MS = 10_000L
        private val PICKERS = setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES,
            "com.google.android.gms.provider.action.PICK_IMAGES")
        private val WORKERS = listOf("ThreadPoolExecutor\$Worker", "CoroutineScheduler\$Worker", "ForkJoinWorkerThread")
        private val WAITING_FOR_WORK = setOf("ThreadPoolExecutor.getTask", "CoroutineScheduler\$Worker.park", "CoroutineScheduler\$Worker.tryPark",
            "ForkJoinPool.awaitWork", "MessageQueue.next", "TaskRunner.awaitTaskToRun", "ReferenceQueue.remove")
    }
}
