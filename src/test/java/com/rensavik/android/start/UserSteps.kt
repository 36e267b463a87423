package com.rensavik.android.start

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.provider.MediaStore
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.activity.DeclaredServices
import com.rensavik.android.activity.giveDeviceId
import com.rensavik.android.activity.googleSignInResult
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUiAutomation
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import java.util.Date

/**
 * A user's steps on the program, with Robolectric as the host: starts the manifest's Application and
 * launcher (as [LauncherStartTest] does), then reads the steps of the file that -Dstart.steps names and
 * does the host's part for each, as Android would: touches and keys go to the window on top, typed text
 * goes through the field's input connection, the activities that the app starts are created and resumed
 * over the one that started them (and finishing returns to the one below, with its result), and a screen
 * of an outside service that was opened for a result is answered as that service answers. After each
 * step it waits until the main looper and the app's worker threads are idle (at most -Dstart.wait
 * seconds, 20 by default) and prints the activity on top and the texts that its windows show.
 *
 * Step words (one step a line, # starts a comment; TARGET is a "shown text" or @id/name, @android:id/name):
 *   tap TARGET            touch the view that shows the text (or content description) or has the id
 *   type TARGET TEXT      touch the field with that hint (or id) and type TEXT over its content ("" empties it)
 *   enter                 the keyboard's action key (done, next, go...) on the field that has the focus
 *   back                  the back key (or leave the outside screen that is open, with no answer)
 *   google EMAIL TOKEN [ID]   answer Google's account picker: that account, its id token, status success
 *   facebook USER_ID TOKEN    answer Facebook's login page: an access token for that user
 *   picture FILE          answer the camera (FILE is copied to its output) or the photo picker (FILE's Uri)
 *   push KEY=VALUE...     a push arrives: the app's messaging service gets the data message, as Firebase hands it over
 *   notification TITLE    tap the notification with that title (its content intent)
 *   wait [SECONDS]        wait until the app is idle, at most SECONDS (60 by default)
 *   png PATH              write a picture of the screen
 * Without -Dstart.steps the test is skipped (no Application is started), so `mvn test` passes over it.
 */
@RunWith(UserSteps.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen (Robolectric's default one is smaller than the phones the layouts are made for).
@Config(shadows = [DeclaredServices::class], qualifiers = "w411dp-h891dp")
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
    private var toasts = 0
    private val stuck = HashMap<Long, Pair<String, Long>>()
    private val stepLimit = (System.getProperty("start.wait") ?: "20").toLong() * 1000
    private val quiet = (System.getProperty("start.quiet") ?: "1000").toLong()

    @Test
    fun steps() {
        val lines = File(System.getProperty("start.steps")!!).readLines()
        giveDeviceId(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("== start: ${app.javaClass.name}, launcher ${launch.component!!.className}")
        show(launch, -1)
        settle(stepLimit)
        report()
        var n = 0
        for ((i, line) in lines.withIndex()) {
            val w = words(line)
            if (w.isEmpty()) continue
            println("== step ${++n} (line ${i + 1}): ${line.trim()}")
            try {
                step(w)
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
            "tap" -> tap(find(arg(1), field = false))
            "type" -> type(find(arg(1), field = true) as TextView, w.getOrElse(2) { "" })
            "enter" -> enter()
            "back" -> if (outside != null) answer(null, Activity.RESULT_CANCELED, null) else key(KeyEvent.KEYCODE_BACK)
            "google" -> google(arg(1), arg(2), w.getOrNull(3))
            "facebook" -> facebook(arg(1), arg(2))
            "picture" -> picture(File(arg(1)).absoluteFile)
            "push" -> push(w.drop(1).associate { it.substringBefore('=') to it.substringAfter('=', "") })
            "notification" -> notification(arg(1))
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
        val info = app.packageManager.resolveActivity(asked, 0)?.activityInfo
        val name = asked.component?.className ?: info?.name
        val own = name != null && (asked.component?.packageName ?: info?.packageName) == app.packageName
        val kind = when {
            name?.endsWith(".SignInHubActivity") == true -> "google"
            name == "com.facebook.FacebookActivity" || name == "com.facebook.CustomTabMainActivity" -> "facebook"
            asked.action == MediaStore.ACTION_IMAGE_CAPTURE -> "camera"
            asked.action in PICKERS -> "picker"
            own -> null
            else -> "outside"
        }
        var below = stack.lastOrNull()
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
        return moved
    }

    /** The outside screen answers [resultCode] with [data] to the activity that opened it. */
    private fun answer(kind: String?, resultCode: Int, data: Intent?) {
        val o = outside ?: error("no outside screen is open")
        check(kind == null || kind == o.kind || (kind == "picture" && o.kind in setOf("camera", "picker"))) { "the open screen is the ${o.kind} screen, not $kind" }
        outside = null
        println("   the ${o.kind} screen answers ${if (resultCode == Activity.RESULT_OK) "OK" else "canceled"}")
        o.requester?.let { comeBack(it, o.intent, o.requestCode, resultCode, data) }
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
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size
        service.onMessageReceived(RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build())
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.drop(shown).forEach {
            println("   notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
    }

    private fun notification(title: String) {
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        val n = posted.lastOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
            ?: error("no notification shows '$title'")
        n.contentIntent.send()
    }

    /* Input, delivered to the window on top as the device delivers it. */

    private fun find(target: String, field: Boolean): View {
        val id = Regex("@(android:)?id/(\\w+)").matchEntire(target)?.let { m ->
            app.resources.getIdentifier(m.groupValues[2], "id", if (m.groupValues[1].isEmpty()) app.packageName else "android")
                .takeIf { it != 0 } ?: error("no resource id $target")
        }
        for (root in Screen.windows(top().activity).reversed()) {
            val views = mutableListOf<View>().also { visible(root, it) }
            val hit = if (id != null) views.firstOrNull { it.id == id } else {
                val shown = views.map { v -> v to (if (field) hintOf(v) else (v as? TextView)?.text ?: v.contentDescription)?.toString()?.trim() }
                (shown.firstOrNull { it.second == target } ?: shown.firstOrNull { it.second.equals(target, true) }
                    ?: shown.firstOrNull { it.second?.contains(target, true) == true })?.first
            }
            if (hit != null) return if (field) editableIn(hit) ?: error("$target is no field") else hit
        }
        error("nothing on the screen ${if (id != null) "has the id" else if (field) "is a field with the hint" else "shows"} '$target'")
    }

    private fun hintOf(v: View): CharSequence? = when {
        v is TextInputLayout -> v.hint
        v is EditText && v.parent !is TextInputLayout && (v.parent as? View)?.parent !is TextInputLayout -> v.hint
        else -> null
    }

    private fun editableIn(v: View): View? = when {
        v is EditText -> v
        v is TextInputLayout -> v.editText
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { editableIn(v.getChildAt(it)) }
        else -> null
    }

    private fun visible(v: View, out: MutableList<View>) {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) visible(v.getChildAt(i), out)
    }

    private fun tap(view: View) {
        val seen = Rect().also { view.getGlobalVisibleRect(it) }
        val inWindow = IntArray(2).also { view.getLocationInWindow(it) }
        val onScreen = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = seen.exactCenterX() + onScreen[0] - inWindow[0]
        val y = seen.exactCenterY() + onScreen[1] - inWindow[1]
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            ShadowUiAutomation.injectInputEvent(e)
        }
    }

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
        do idle(end) while (follow() && System.currentTimeMillis() < end)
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
     * handler threads) that are running a task rather than waiting for the next one. One that stays at the
     * same place for [STUCK_MS] waits for something that does not come (a service that no one answers, say):
     * it is named once and no longer waited for.
     */
    private fun busyThreads(): List<String> = Thread.getAllStackTraces().mapNotNull { (t, frames) ->
        if (t === Thread.currentThread() ||
            frames.none { f -> WORKERS.any { f.className.endsWith(it) } || (f.className == "android.os.Looper" && f.methodName == "loop") } ||
            frames.any { f -> "${f.className.substringAfterLast('.')}.${f.methodName}" in WAITING_FOR_WORK }) return@mapNotNull null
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
        outside?.let { println("   on top: the ${it.kind} screen") }
        val s = stack.lastOrNull() ?: return println("   no activity is shown")
        println("   activity: ${s.activity.javaClass.name}")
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
            println("   toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    companion object {
        private const val CRASH = "start.crashed"
        private const val STUCK_MS = 10_000L
        private val PICKERS = setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES,
            "com.google.android.gms.provider.action.PICK_IMAGES")
        private val WORKERS = listOf("ThreadPoolExecutor\$Worker", "CoroutineScheduler\$Worker", "ForkJoinWorkerThread")
        private val WAITING_FOR_WORK = setOf("ThreadPoolExecutor.getTask", "CoroutineScheduler\$Worker.park", "CoroutineScheduler\$Worker.tryPark",
            "ForkJoinPool.awaitWork", "MessageQueue.next", "TaskRunner.awaitTaskToRun", "ReferenceQueue.remove")
    }
}
