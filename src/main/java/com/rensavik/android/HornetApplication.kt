/*
 * Starts the app process: it initialises Firebase in every process, then, only in the main
 * process, sets up an RxJava error handler, analytics, ads, the API client and an ANR watchdog.
 * The class observes the whole process's lifecycle and tells the API client's MQTT, chat and
 * wallet parts when the app moves to the foreground or background. It also observes every
 * activity's lifecycle, logging each step to Crashlytics and keeping the started activity. Its
 * companion object holds static state that other code reads: weak references to the app and the
 * current activity, a country code, and CommBus observer wrappers.
 */
package com.rensavik.android

import com.rensavik.android.commons.CommBus
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.IComEventClassObserver
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.rensavik.android.features.vls.utils.VLSApplication
import com.rensavik.android.features.vls.utils.VLSConfig
import dagger.hilt.android.HiltAndroidApp
import io.wondrous.sns.SnsChatFeature
import io.wondrous.sns.SnsVideoLiveStreamingFeature
import com.github.anrwatchdog.ANRWatchDog
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.campaignId
import com.rensavik.android.analytics.source
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.features.FeatureToggle
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.sdk.IAppLovinSDK
import com.rensavik.android.features.sdk.INimbusSDK
import com.rensavik.android.location.RxLocationConnectionFailed
import com.rensavik.android.location.RxLocationConnectionSuspended
import com.rensavik.android.location.RxLocationStatusException
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.special_purpose_activity.PhoenixActivity
import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.PrefsDecorator
import com.squareup.leakcanary.LeakCanary
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.lang.ref.WeakReference

/**
 * Serves as its own activity lifecycle callback and process lifecycle observer; both are
 * registered in onCreate, in the main process only.
 */
@HiltAndroidApp(VLSApplication::class)
class HornetApplication : Hilt_HornetApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Stays null in processes other than the main one, because onCreate returns before creating
     * it.
     */
    private var prefs: PrefsDecorator? = null
    /**
     * Turns true once any HomeActivity is created and is never reset here.
     */
    var isPastSplashScreen: Boolean = false
        private set
    private lateinit var adPresenter: AATPresenter

    /** The ad exchange's and AppLovin's SDK handles; the Hilt singleton component sets them. */
    lateinit var nimbusSDK: INimbusSDK
    lateinit var applovin: IAppLovinSDK

    /**
     * Each call to these SNS overrides returns a new feature instance; the VOD and RTMP URLs are
     * always null.
     */
    override fun snsVideoLiveStreamingFeature(): SnsVideoLiveStreamingFeature? = SnsVideoLiveStreamingFeature()

    override fun snsChatFeature(): SnsChatFeature? = SnsChatFeature()

    override fun getSnsApiUrl(): String? = VLSConfig.tmgApiUrl

    override fun getSnsVodUrl(): String? = null

    override fun getSnsRtmpUrl(): String? = null

    /**
     * Checks the tabs in a fixed order (feed, discover, inbox, profile) and returns the first
     * active one's activity; the feed tab maps to FeatureToggle's home activity instead of its own
     * class. Returns null when no tab is active.
     */
    fun maybeGetNavigationActivity(): Class<*>? {
        return when {
            NavigationItem.FEED.isActive -> FeatureToggle.getHomeActivity()
            NavigationItem.DISCOVER.isActive -> NavigationItem.DISCOVER.classToLaunch
            NavigationItem.INBOX.isActive -> NavigationItem.INBOX.classToLaunch
            NavigationItem.MY_PROFILE.isActive -> NavigationItem.MY_PROFILE.classToLaunch
            else -> null
        }
    }

    /**
     * Worked out again on each read: it gives the home activity only when a session with settings
     * exists and FEED_FIRST is enabled; no session or no settings falls back to Discover.
     */
    val landingNavigationActivity: Class<*>
        get() {
            val session = HornetApiClientImpl.getInstance(this).sessionKernel.session
            return if (session != null && session.settings != null && session.settings!!.hasFeatureEnabled(SessionData.Session.Settings.Feature.FEED_FIRST)) {
                FeatureToggle.getHomeActivity()
            } else {
                NavigationItem.DISCOVER.classToLaunch
            }
        }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so the static reference is available to code run during the
        // rest of setup.
        hornetApplicationReference = WeakReference(this)

        // Firebase is initialised before any Crashlytics or Analytics call, and this part runs in
        // every process.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)


        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        // A one-time cleanup that deletes ZoomTables.data and then records a flag so it is not
        // repeated. A missing file does not throw, so the flag is still written. Any exception
        // skips the flag, so the deletion is tried again on the next launch.
        try {
            val sp = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            if (!sp.contains("fixed")) {
                val ex = File(filesDir, "ZoomTables.data")
                ex.delete()
                sp.edit().putBoolean("fixed", true).apply()
            }
        } catch (ex: Exception) {
        }
        // Only execute in the main process
        if (!PhoenixActivity.isAppDefaultProcess(this)) {
            // Skip the setup if this is another created (e.g. chat) process
            return
        }

        // The handler is installed before the rest of setup, so that RxJava errors that cannot be
        // delivered are routed to Crashlytics instead of using RxJava's default handling.
        RxJavaPlugins.setErrorHandler(buildRxJavaGlobalErrorHandler())
        // Makes onApplicationForegrounded and onApplicationBackgrounded run on the process's
        // ON_START and ON_STOP.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        prefs = PrefsDecorator(this)

        adPresenter = AATPresenter
        LeakCanary.install(this)
        Crashlytics.log(Log.INFO, TAG, "HornetApplication created")

        // Initialise Analytics
        Analytics.initializeWith(this)
        AnalyticsManager.initAnalytics(this)
        // From here every activity's lifecycle reaches the callbacks below; activities created
        // before this line are not reported.
        registerActivityLifecycleCallbacks(this)

        // Ad networks
        adPresenter.onApplicationCreate(this)

        val apiClient = HornetApiClientImpl.getInstance(this)
        apiClient.onApplicationCreated(this)

        // Report Application Not Responding (freezes) to Crashlytics
        ANRWatchDog(7000).setANRListener { Crashlytics.logException(it) }.start()
    }

    /**
     * MultiDex is installed here, before onCreate, so that classes in secondary dex files can be
     * loaded during setup.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Resumes the MQTT, chat and wallet parts of the shared API client, in that order, passing the
     * application context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationForegrounded() {
        Crashlytics.log(Log.INFO, TAG, "App foregrounded")

        val mqttKernel = HornetApiClientImpl.getInstance(this).mqttKernel
        mqttKernel.onApplicationForegrounded(applicationContext)

        val chatsInteractor = HornetApiClientImpl.getInstance(this).chatsInteractor
        chatsInteractor.onApplicationForegrounded(applicationContext)

        val walletInteractor = HornetApiClientImpl.getInstance(this).walletInteractor
        walletInteractor.onApplicationForegrounded(applicationContext)
    }

    /**
     * Pauses chats and wallet before MQTT; no context is needed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationBackgrounded() {
        Crashlytics.log(Log.INFO, TAG, "App backgrounded")

        HornetApiClientImpl.getInstance(this).chatsInteractor.onApplicationBackgrounded()
        HornetApiClientImpl.getInstance(this).walletInteractor.onApplicationBackgrounded()
        HornetApiClientImpl.getInstance(this).mqttKernel.onApplicationBackgrounded()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This marks that the splash screen has been passed; the activity's intent is logged next.
        if (activity is HomeActivity) {
            isPastSplashScreen = true
        }
        Crashlytics.log(Log.INFO, TAG, "Activity " + activity.javaClass.simpleName + " created, intent = " + activity.intent.toString())
        // Activities opened from a push notification log a tap event with source "app" and no
        // campaign id.
        if (activity.intent.getBooleanExtra("opened_from_push_notification", false)) {
            Analytics.log(EventIn.PushNotifications.TapOnNotification(source.being("app"), campaignId.being(null)))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // The activity is tracked when it starts, not when it resumes. A weak reference keeps it
        // from being held after it is destroyed.
        currentActivityReference = WeakReference(activity)
        Crashlytics.log(Log.INFO, TAG, "Activity " + activity.javaClass.simpleName + " started")
        ApiErrorUtil.provideActiveContext(activity)
    }

    /**
     * The remaining callbacks only write a Crashlytics breadcrumb for each step.
     */
    override fun onActivityResumed(activity: Activity) {
        Crashlytics.log(Log.INFO, TAG, "Activity " + activity.javaClass.simpleName + " resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        Crashlytics.log(Log.INFO, TAG, "Activity " + activity.javaClass.simpleName + " paused")
    }

    override fun onActivityStopped(activity: Activity) {
        Crashlytics.log(Log.INFO, TAG, "Activity " + activity.javaClass.simpleName + " stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Crashlytics.log(Log.INFO, TAG, "Activity " + activity.javaClass.simpleName + " saved instance state")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Crashlytics.log(Log.INFO, TAG, "Activity " + activity.javaClass.simpleName + " destroyed")
    }

    /**
     * Reports RxJava errors that reach the global handler, except undeliverable location errors.
     */
    private fun buildRxJavaGlobalErrorHandler(): Consumer<in Throwable> {
        return object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                // Only the direct cause of an UndeliverableException is checked. Location
                // connection or status errors are dropped; every other throwable, wrapped or not,
                // is logged as a warning and recorded.
                if (throwable is UndeliverableException) {
                    if (canIgnoreException(throwable.cause)) {
                        return
                    }
                }
                Crashlytics.log(Log.WARN, TAG, "Found RxJava " + throwable + " that should not be ignored: " + throwable.message)
                Crashlytics.logException(throwable)
            }

            private fun canIgnoreException(throwable: Throwable?): Boolean {
                return throwable is RxLocationConnectionSuspended || throwable is RxLocationStatusException ||
                    throwable is RxLocationConnectionFailed
            }
        }
    }

    companion object {
        const val TAG: String = "HornetApp"
        /**
         * Written in onActivityStarted and never cleared, so it can point at a stopped activity
         * until the garbage collector frees it.
         */
        var currentActivityReference: WeakReference<Activity>? = null

        /**
         * The running application, set first thing in onCreate; null only before that.
         */
        var hornetApplicationReference: WeakReference<HornetApplication>? = null

        /**
         * The activity most recently resumed (see the lifecycle callbacks), or null.
         */
        @JvmStatic
        val currentActivity: Activity?
            get() = currentActivityReference?.get()

        /**
         * The store country code, once the billing configuration has read it; null until then.
         */
        @JvmStatic
        var countryCode: String? = null

        /**
         * The app-wide event bus (purchase results, ad visibility, dialog state); the same
         * instance that CommBus.app holds, so posts from anywhere reach every observer.
         */
        @JvmStatic
        val commBus: CommBus get() = CommBus.app

        /**
         * Posts go straight to the shared bus, so every observer added through add receives them.
         */
        @JvmStatic
        fun post(event: ComBusEvent) = commBus.post(event)

        /** The bus observers standing for each registered event observer, so remove finds its own. */
        private val commBusObservers = java.util.HashMap<IComEventClassObserver, java.util.Observer>()

        /** Registers [observer] for every event posted on [commBus]. */
        @JvmStatic
        fun add(observer: IComEventClassObserver) {
            // Wraps the observer so that it only receives arguments that are ComBusEvent
            // instances; other posted objects are ignored.
            val busObserver = java.util.Observer { _, event -> if (event is ComBusEvent) observer(event) }
            synchronized(commBusObservers) {
                // If the same observer is added again, put returns its previous wrapper, which is
                // removed from the bus so each event is delivered once.
                commBusObservers.put(observer, busObserver)?.let { commBus.deleteObserver(it) }
            }
            // This runs outside the lock, so a concurrent remove of the same observer can run
            // between the map update and this call.
            commBus.addObserver(busObserver)
        }

        /** Stops delivering events to [observer]; unknown observers are ignored. */
        @JvmStatic
        fun remove(observer: IComEventClassObserver) {
            // The wrapper is taken out under the lock and removed from the bus after it; an
            // observer that was never added gives null, and nothing happens.
            synchronized(commBusObservers) { commBusObservers.remove(observer) }?.let { commBus.deleteObserver(it) }
        }
    }
}
