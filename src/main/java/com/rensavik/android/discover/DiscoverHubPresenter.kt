/*
 * Coordinates a discover hub screen: it routes launch and deferred intents to the discover
 * sub-screens, starts FCMRegistrationService once Play Services is available, drives location
 * permission, availability and update handling, and refreshes user totals. onViewCreated handles
 * the launch intent and listens on the event bus. Each onResume consumes a deferred intent and
 * then runs the Play Services, location and totals steps in that order. onStop tears down the
 * location subscription and the provider-change receiver. Location failures all end in
 * onLocationError, whose error message offers tryToFixLocationSettings as the way to recover.
 */
package com.rensavik.android.discover

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.util.Log

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.GuysGridMemberListIdChangeEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.location.PreciseLocationRequestProvider
import com.rensavik.android.location.RxLocation
import com.rensavik.android.location.RxLocationConnectionFailed
import com.rensavik.android.location.RxLocationProvidersDisabled
import com.rensavik.android.location.RxLocationStatusException
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.RequestCodes
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.handleLaunchIntent
import com.rensavik.android.services.FCMRegistrationService
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.plusAssign

/**
 * The client defaults to the HornetApiClientImpl instance obtained for this activity context. The
 * presenter calls context methods such as startService, registerReceiver and checkSelfPermission
 * on itself.
 */
class DiscoverHubPresenter(
    val view: DiscoverHubView,
    val router: Router,
    override val context: Activity,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {
    companion object {
        /**
         * This value is held in the companion, so every presenter instance in the process shares
         * it. Bus events and resolveMemberListId write it, and it is the fallback when an intent
         * carries no search criteria extra.
         */
        var lastKnownMemberListId: MemberListId? = null
    }

    /**
     * The session is dereferenced with !! on first use, so this throws if no session exists by
     * then. It is first reached through handleLaunchIntent for unknown deferred intents.
     */
    private val uriRouterService by mainThreadLazy {
        UriRouterService(router, context, client.sessionKernel.session!!)
    }

    /**
     * This is set only after startService returns without throwing, so a failed attempt is retried
     * on the next resume.
     */
    private var isGooglePlayServicesStarted = false
    /**
     * A non-null value means an updates subscription is live. startObservingLocation uses this to
     * avoid subscribing twice, and stopObservingLocation resets it so a later start can subscribe
     * again.
     */
    private var locationDisposable: Disposable? = null

    /**
     * The receiver keeps its own registration flag because Android throws when a receiver that is
     * not registered is unregistered.
     */
    private val locationProvidersChangedReceiver = LocationProvidersChangedReceiver()

    override fun onViewCreated() {
        super.onViewCreated()
        // When ensureSessionExists returns false, neither the launch intent nor the bus
        // subscription is handled.
        if (ensureSessionExists(context, client)) {
            val intent = view.getIntent()
            // Only these four launch actions are routed, and unknown actions are ignored. The
            // search action passes its own action string as a second argument to openDiscoverGuys.
            if (intent?.action != null) {
                when (intent.action) {
                    "com.rensavik.android.intent.action.DISCOVER_STORIES" -> router.openDiscoverStories()
                    "com.rensavik.android.intent.action.DISCOVER_PLACES" -> router.openDiscoverPlaces(PlacesListId.Places)
                    "com.rensavik.android.intent.action.DISCOVER_EVENTS" -> router.openDiscoverPlaces(PlacesListId.Events)
                    "com.rensavik.android.intent.action.ACTION_DISCOVER_SEARCH_GUYS" -> router.openDiscoverGuys(
                        intent.resolveMemberListId(),
                        "com.rensavik.android.intent.action.ACTION_DISCOVER_SEARCH_GUYS"
                    )
                }
            }

            // The subscription is added to compositeDisposable. Each guys-grid list change is
            // remembered so that later guys intents without an extra reopen the same list.
            compositeDisposable += RxEventBus.observable.subscribeBy(onNext = { event ->
                if (event is GuysGridMemberListIdChangeEvent) {
                    lastKnownMemberListId = event.memberListId
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The lambda yields true for the four known actions. For any other action, the result
        // comes from handleLaunchIntent through uriRouterService.
        router.consumeDeferredIntent { intent ->
            when (intent.action) {
                "com.rensavik.android.intent.action.DISCOVER_GUYS" -> {
                    router.openDiscoverGuys(intent.resolveMemberListId())
                    true
                }
                "com.rensavik.android.intent.action.DISCOVER_STORIES" -> {
                    router.openDiscoverStories()
                    true
                }
                "com.rensavik.android.intent.action.DISCOVER_PLACES" -> {
                    router.openDiscoverPlaces(PlacesListId.Places)
                    true
                }
                "com.rensavik.android.intent.action.DISCOVER_EVENTS" -> {
                    router.openDiscoverPlaces(PlacesListId.Events)
                    true
                }
                else -> handleLaunchIntent(uriRouterService, intent)
            }
        }
        // These three steps run on every resume, not only the first one.
        handleGooglePlayServices()
        handleLocationObserving()
        refreshTotals()
    }

    /**
     * The list is resolved from the SEARCH_CRITERIA extra first, then lastKnownMemberListId, then
     * MemberListId.Nearby. For example, with no extra and a null last value the result is Nearby,
     * and that value is stored for the next intent.
     */
    private fun Intent.resolveMemberListId(): MemberListId {
        val memberListId = getParcelableExtra<MemberListId>("com.rensavik.android.intent.result.extra.SEARCH_CRITERIA") ?: lastKnownMemberListId ?: MemberListId.Nearby
        lastKnownMemberListId = memberListId

        return memberListId
    }

    /**
     * Location updates and the receiver are released before the base onStop runs.
     */
    override fun onStop() {
        stopObservingLocation()
        stopObservingLocationProvidersChanges()
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // The opt-in dialog is requested for every request code, before the code is checked.
        view.showNewsletterOptInDialog()
        return when (requestCode) {
            RequestCodes.RESOLVE_LOCATION_PERMISSIONS_REQUEST -> {
                // Exactly two permissions and two results are required, and either one granted is
                // enough. For example, [DENIED, GRANTED] starts updates, while a single-entry
                // result counts as a failure.
                if (permissions.size == 2 && grantResults.size == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    startObservingLocation()
                } else {
                    onLocationError()
                }
                true
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun startObservingLocationProvidersChanges() {
        // The guard makes repeated calls harmless, because each successful availability check on
        // resume calls this again.
        if (!locationProvidersChangedReceiver.isRegistered) {
            val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            registerReceiver(locationProvidersChangedReceiver, filter)
            locationProvidersChangedReceiver.onRegistered()
        }
    }

    private fun stopObservingLocationProvidersChanges() {
        if (locationProvidersChangedReceiver.isRegistered) {
            unregisterReceiver(locationProvidersChangedReceiver)
            locationProvidersChangedReceiver.onUnregistered()
        }
    }

    fun startObservingLocation() {
        // Nothing happens while a subscription exists, so repeated calls from resume, the receiver
        // or a retry keep a single stream.
        if (locationDisposable == null) {
            if (hasLocationPermissions()) {
                locationDisposable = RxLocation.with(this)
                    .location
                    .updates(PreciseLocationRequestProvider, mainLooper, BackpressureStrategy.LATEST)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            stopObservingLocation()
                            Crashlytics.log(Log.ERROR, "HornetApp", "location observer onError(${error.message})")
                            Crashlytics.logException(error)
                            if (error is CompositeException) {
                                // Inner exceptions are tried in order, and the first one that
                                // handleLocationException accepts ends the handling. If none is
                                // accepted, the generic error is shown once.
                                for (throwable in error.exceptions) {
                                    if (handleLocationException(throwable)) {
                                        return@subscribeBy
                                    }
                                }
                                onLocationError()
                            } else {
                                if (!handleLocationException(error)) {
                                    onLocationError()
                                }
                            }
                        },
                        onNext = { location ->
                            client.updateLocation(location)
                            Crashlytics.log(Log.DEBUG, "HornetApp", "Got new location, accuracy ${location.accuracy}")
                        })
            } else {
                onLocationError()
            }
        }
    }

    private fun stopObservingLocation() {
        // The subscription is disposed before the field is cleared, so the old stream stops
        // delivering before a new one can start.
        locationDisposable?.dispose()
        locationDisposable = null
    }

    private fun handleGooglePlayServices() {
        // An IllegalStateException from the check or from startService is ignored. Because the
        // flag stays false in that case, the service start is retried on the next resume.
        try {
            if (isGooglePlayServicesAvailable() && !isGooglePlayServicesStarted) {
                startService(Intent(this, FCMRegistrationService::class.java))
                isGooglePlayServicesStarted = true
            }
        } catch (e: IllegalStateException) {
        }
    }

    private fun handleLocationObserving() {
        // With permission granted, a one-shot availability check runs. Only when it reports
        // available are the provider receiver and the updates started. Without permission, the
        // permission request flow runs instead.
        if (hasLocationPermissions()) {
            view.showNewsletterOptInDialog()
            compositeDisposable += RxLocation.with(this)
                .location
                .isLocationAvailable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Crashlytics.logException(error)
                        onLocationError()
                    },
                    onSuccess = { isLocationAvailable ->
                        if (isLocationAvailable) {
                            startObservingLocationProvidersChanges()
                            startObservingLocation()
                        } else {
                            onLocationError()
                        }
                    })
        } else {
            requestLocationPermissions()
        }
    }

    /**
     * Returns true when the exception has been dealt with here, either by starting a resolution or
     * by showing an error. False tells the caller to fall back to onLocationError. Every
     * resolution uses the same request code.
     */
    private fun handleLocationException(throwable: Throwable?): Boolean {
        return when (throwable) {
            is RxLocationConnectionFailed -> {
                if (throwable.connectionResult.hasResolution()) {
                    try {
                        // The outcome of the resolution comes back to the activity under
                        // RESOLVE_START_LOCATION_UPDATES_REQUEST, not to this method.
                        throwable.connectionResult.startResolutionForResult(context, RequestCodes.RESOLVE_START_LOCATION_UPDATES_REQUEST)
                    } catch (e: IntentSender.SendIntentException) {
                        Crashlytics.logException(e)
                        onLocationError()
                    }

                } else {
                    onLocationError()
                }
                // The method reports true even when the resolution could not start, because
                // onLocationError has already run on that path.
                true
            }
            is RxLocationStatusException -> {
                if (throwable.status.hasResolution()) {
                    try {
                        throwable.status.startResolutionForResult(context, RequestCodes.RESOLVE_START_LOCATION_UPDATES_REQUEST)
                    } catch (e: IntentSender.SendIntentException) {
                        Crashlytics.logException(e)
                        onLocationError()
                    }

                } else {
                    onLocationError()
                }
                true
            }
            is RxLocationProvidersDisabled -> {
                // Disabled providers are shown through the view, not through onLocationError. The
                // caller has already stopped observing by this point.
                view.onLocationProvidersDisabled()
                true
            }
            else -> false
        }
    }

    private fun refreshTotals() {
        // Totals are fetched only when a session exists and its notifications channel is null or
        // empty. Failures are only logged, and the session keeps its old totals.
        if (client.sessionKernel.session != null) {
            val session = client.sessionKernel.session!!
            val settings = session.settings
            if (settings.notificationsChannel.isNullOrEmpty()) {
                compositeDisposable += client.getUserTotals()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            Crashlytics.logException(error)
                        },
                        onSuccess = { totals ->
                            client.sessionKernel.updateTotals(totals)
                        })
            }
        }
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // While services are unavailable this returns false on every resume, so a resolvable error
        // dialog is shown again each time.
        if (result != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(result)) {
                // getErrorDialog can return null, so the dialog is shown only when one is built.
                // It reports back under PLAY_SERVICES_RESOLUTION_REQUEST.
                GoogleApiAvailability.getInstance().getErrorDialog(context, result, RequestCodes.PLAY_SERVICES_RESOLUTION_REQUEST)?.show()
            } else {
                Crashlytics.log(Log.INFO, "HornetApp", "This device is not supported.")
            }
            return false
        }
        return true
    }

    private fun hasLocationPermissions(): Boolean {
        // Either fine or coarse location is enough, which matches the either-granted test in
        // onRequestPermissionsResult.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestLocationPermissions() {
        // The first callback opens this app's details page in system settings as a new task. The
        // second callback reports the location error.
        view.requestLocationPermissions(RequestCodes.RESOLVE_LOCATION_PERMISSIONS_REQUEST, {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }, this::onLocationError)
    }

    fun onLocationError() {
        // Any running updates stop before the message appears. The message's action leads to
        // tryToFixLocationSettings.
        stopObservingLocation()
        view.showLocationErrorMessage(::tryToFixLocationSettings)
    }

    private fun tryToFixLocationSettings() {
        // Causes are checked in order: missing permission first, then disabled providers, and only
        // then the settings API check.
        when {
            !hasLocationPermissions() -> requestLocationPermissions()
            !RxLocation.hasAnyLocationProviderEnabled(this) -> view.onLocationProvidersDisabled()
            else -> tryToFixLocationWithGoogleSettingsRequest()
        }
    }

    private fun tryToFixLocationWithGoogleSettingsRequest() {
        // Errors here are only logged and onLocationError is not called again, so the error
        // message already shown stays up.
        compositeDisposable += RxLocation.with(this)
            .locationSettings
            .check(PreciseLocationRequestProvider.locationRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Crashlytics.logException(error)
                },
                onSuccess = { result ->
                    val status = result.status
                    when (status.statusCode) {
                        // On success, updates restart. startObservingLocation cleared nothing
                        // itself, because onLocationError had already cleared the disposable.
                        LocationSettingsStatusCodes.SUCCESS -> {
                            Crashlytics.log(Log.INFO, "HornetApp", "Successfully fixed location settings")
                            startObservingLocation()
                        }
                        // The resolution dialog reuses the request code used for
                        // connection and status resolutions.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            Crashlytics.log(Log.INFO, "HornetApp", "A resolution is needed to fix location settings")
                            status.startResolutionForResult(context, RequestCodes.RESOLVE_START_LOCATION_UPDATES_REQUEST)
                        } catch (e: IntentSender.SendIntentException) {
                            Crashlytics.log(Log.ERROR, "HornetApp", "Failed to start resolution for location settings: ${status.statusMessage} ($status)")
                            Crashlytics.logException(e)
                        }
                        else -> Crashlytics.log(Log.ERROR, "HornetApp", "Location settings failed without resolution: ${status.statusMessage} ($status)")
                    }
                })
    }

    fun onGuysClick() {
        // These click handlers only log analytics events and do not navigate.
        Analytics.log(EventIn.Navigation.TapOnGuys())
    }

    fun onStoriesClick() {
        Analytics.log(EventIn.Navigation.TapOnStories())
    }

    fun onPlacesClick() {
        Analytics.log(EventIn.Navigation.TapOnPlaces())
    }

    /**
     * As an inner class, the receiver calls the presenter's location methods directly. The
     * presenter updates the registration flag right after registering or unregistering, and the
     * setter is private.
     */
    inner class LocationProvidersChangedReceiver : BroadcastReceiver() {
        var isRegistered = false
            private set

        fun onRegistered() {
            isRegistered = true
        }

        fun onUnregistered() {
            isRegistered = false
        }

        override fun onReceive(context: Context, intent: Intent) {
            // When providers are disabled, the error message is shown. When they are enabled, the
            // message is hidden and updates start if permission is held, or permission is
            // requested if it is not.
            if (!RxLocation.hasAnyLocationProviderEnabled(this@DiscoverHubPresenter)) {
                Crashlytics.log(Log.WARN, "HornetApp", "Received android.location.PROVIDERS_CHANGED and providers are now disabled")
                onLocationError()
            } else {
                Crashlytics.log(Log.INFO, "HornetApp", "Received android.location.PROVIDERS_CHANGED and providers are now enabled")
                view.hideLocationErrorMessage()
                if (hasLocationPermissions()) {
                    startObservingLocation()
                } else {
                    requestLocationPermissions()
                }
            }
        }
    }
}
