/*
 * Keeps the SDK's process-wide state in one singleton: the configuration, the context, the
 * providers, the status, and queues of callbacks waiting on each kind of request. `initialize`
 * moves the status to LOADING and builds the providers in `initializeHelpers`. `loadSdk` then
 * syncs bloom filters when needed, fetches the configuration and calls `callSdkReady`, which
 * answers every queued init callback. Envelope, deal ID, eCST and filter-sync requests are parked
 * under their key, so a repeat request joins the pending one, and the matching dispatch method
 * removes the key and calls every waiter. Consent is checked by choosing a LegalRule from geo
 * targeting and location, then reading the stored consent strings for that rule.
 */
package com.selmemex.ats

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import com.selmemex.ats.bloomfilters.BloomFilterCache
import com.selmemex.ats.bloomfilters.BloomFilterNetworkProvider
import com.selmemex.ats.bloomfilters.BloomFilterProvider
import com.selmemex.ats.callbacks.LRBloomFilterSyncCallback
import com.selmemex.ats.callbacks.LRCompletionHandlerCallback
import com.selmemex.ats.callbacks.LRDealIDCallback
import com.selmemex.ats.callbacks.LRECSTCallback
import com.selmemex.ats.callbacks.LREnvelopeCallback
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.database.DatabaseManager
import com.selmemex.ats.deal.DealIDProvider
import com.selmemex.ats.ecst.ECSTProvider
import com.selmemex.ats.envelopes.EnvelopeProvider
import com.selmemex.ats.geolocation.GeolocationProvider
import com.selmemex.ats.model.BloomFilterSyncStatus
import com.selmemex.ats.model.DealIDResult
import com.selmemex.ats.model.DealIDStatus
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.GppSupportedState
import com.selmemex.ats.model.LRAtsConfiguration
import com.selmemex.ats.model.LREvent
import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.model.LReCSTData
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.model.SdkStatus
import com.selmemex.ats.model.UsCaData
import com.selmemex.ats.model.UsCoData
import com.selmemex.ats.model.UsCtData
import com.selmemex.ats.model.UsNationalData
import com.selmemex.ats.model.UsUtData
import com.selmemex.ats.model.UsVaData
import com.selmemex.ats.persistance.SharedPreferencesStorage
import com.selmemex.ats.storage.ConfigurationStorage
import com.selmemex.ats.testmode.TestModeBloomFilterProvider
import com.selmemex.ats.testmode.TestModeConfigurationProvider
import com.selmemex.ats.testmode.TestModeConfigurationStorage
import com.selmemex.ats.testmode.TestModeDealIDProvider
import com.selmemex.ats.testmode.TestModeEnvelopeNetworkProvider
import com.selmemex.ats.testmode.TestModeGeolocationProvider
import com.selmemex.ats.util.ConsentHandler
import com.selmemex.ats.util.ConsentTypeProvider
import com.selmemex.ats.util.Constants
import com.selmemex.ats.util.SelmeMexLoggingHandler
import com.selmemex.ats.util.NetworkHandler
import com.selmemex.ats.util.getLogger
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE
import com.selmemex.ats.util.logI
import com.selmemex.ats.util.logW
import java.io.File
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The object keeps an Android Context in a static field, which lint flags; this suppression covers
 * the whole object.
 */
@SuppressLint("StaticFieldLeak")
object LRAtsManagerHelper {
    /**
     * Does nothing when `id` has no waiters. Each waiter's `invoke()` takes no arguments here, so
     * `result` and `error` are not passed to the waiters.
     */
    private fun dispatchGenerateDealIDResult(result: DealIDResult?, error: LRError?, id: String) {
        // remove request on hold to not inform same callback twice
        val callbacks = dealIDRequestsOnHold[id]
        dealIDRequestsOnHold.remove(id)
        // inform those who are waiting
        callbacks?.forEach { callback ->
            callback.invoke()
            // The check is `== false`, so the warning is skipped when the configuration is null.
            // It is logged once per waiter.
            if (configurationProvider?.configuration?.isPlacementApproved == false) {
                logW(
                    LRAtsManagerHelper,
                    "Placement is not approved yet. Returned dealIDs are not functional and are for test purposes only."
                )
            }
        }
    }

    /**
     * Assigned inside the IO coroutine of `initialize`. Later `initialize` calls compare against
     * it with `==` to decide whether to join the load, succeed at once or refuse.
     */
    var lrConfiguration: LRAtsConfiguration? = null

    /**
     * Must be set by the host before `initialize`. If it is null, `initializeHelpers` reports an
     * error and clears every provider, and no preference listener is registered.
     */
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null
    var appInForeground: Boolean = false

    /**
     * Returns at once without waiting. The launched block runs later on the main thread, after the
     * caller's current main-thread task.
     */
    fun dispatchEvent(event: LREvent) {
        CoroutineScope(Dispatchers.Main).launch {
            // Posted on the main thread; nothing consumes the event here
        }
    }

    /**
     * A single instance is created with the object and added to the process lifecycle by
     * `addLifecycleListener`.
     */
    val lifecycleObserver = LRBackgroundObserver()
    /**
     * The providers are filled in by `initializeHelpers` and are nulled again when no context is
     * available. `bloomFilterProvider` and `dealIDProvider` are only built in test mode, so
     * outside it they stay null and every `?.` call on them yields null.
     */
    var bloomFilterProvider: BloomFilterProvider? = null
    var dealIDProvider: DealIDProvider? = null
    var eCSTProvider: ECSTProvider? = null
    var envelopeProvider: EnvelopeProvider? = null
    var geolocationProvider: GeolocationProvider? = null
    var configurationProvider: ConfigurationProvider? = null
    var sharedPreferencesStorage: SharedPreferencesStorage? = null
    var consentHandler: ConsentHandler? = null
    var consentTypeProvider: ConsentTypeProvider? = null
    /**
     * Used in two places. It makes `checkWhichLegalRulesApply` return NONE before the GPP and CCPA
     * checks, and it is also the answer `hasConsent` gives for NONE.
     */
    var hasConsentForNoLegislation = false
    var databaseManager: DatabaseManager? = null
    var networkHandler: NetworkHandler? = null
    var configurationStorage: ConfigurationStorage? = null
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. A listener
     * reachable only from a local variable could be garbage-collected and stop firing.
     */
    private var sharedPreferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    /**
     * Written by `needToRefreshBloomFilters`, by the sync fallback in `loadSdk`, by the guards in
     * `syncFilters` and by `checkIfDealIdStatusChanged`. The last write wins.
     */
    var syncFiltersStatus: BloomFilterSyncStatus? = null
    /**
     * Set to USP1 as a side effect of `hasConsent`, either when USP1 is checked directly or when a
     * GPP check falls back to the US privacy string.
     */
    var legalRule: LegalRule? = null
    var dealIDStatus: DealIDStatus? = null

    /**
     * Each field holds only the most recently launched job of its kind; starting a new one
     * overwrites the reference. `cancelCoroutines` cancels all of them except `resetSdkJob`, which
     * `initialize` joins before it rebuilds anything.
     */
    var getEnvelopeJob: Job? = null
    var syncFiltersJob: Job? = null
    var resetSdkJob: Job? = null
    var checkConsentJob: Job? = null
    private var loadSdkJob: Job? = null

    @Volatile
    var sdkStatus: SdkStatus = SdkStatus.NOT_INITIALIZED
    /**
     * The list's size doubles as the "sync in progress" flag: any entry means a sync is running.
     * Null entries stand for requests that came without a callback. `dispatchSyncFiltersResult`
     * empties it.
     */
    val syncFiltersRequestsOnHold: ArrayList<LRBloomFilterSyncCallback?> = ArrayList()
    /**
     * Keyed by `LRIdentifierData` equality. Every read-modify-remove sequence on it runs inside
     * `synchronized` on the map itself, so joining and dispatching do not interleave.
     */
    val envelopeRequestsOnHold: ConcurrentHashMap<LRIdentifierData, ArrayList<LREnvelopeCallback>> =
        ConcurrentHashMap()
    /**
     * Keyed by the hashed value of the eCST data. `dispatchPostECSTLogResult` removes and answers
     * the waiters under the map's lock.
     */
    val eCSTRequestsOnHold: ConcurrentHashMap<String, ArrayList<LRECSTCallback>> =
        ConcurrentHashMap()
    /**
     * A plain HashMap keyed by the id string, with no locking in the shown code.
     */
    val dealIDRequestsOnHold: HashMap<String, ArrayList<LRDealIDCallback>> = HashMap()
    /**
     * Collects callbacks from `initialize` calls made while LOADING. They are answered together,
     * with success in `callSdkReady` or with failure in the catch block of `loadSdk`.
     */
    val initRequestsOnHold: ArrayList<LRCompletionHandlerCallback> = ArrayList()

    /**
     * The observer body runs only on a real change, so setting true twice disables once. Example:
     * false→true sets DISABLED, dispatches the event and cancels jobs. true→false sets
     * NOT_INITIALIZED, which lets the first branch of `initialize` accept the next call. Providers
     * built earlier are left in place either way.
     */
    internal var isDisabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue) {
                sdkStatus = SdkStatus.DISABLED
                dispatchEvent(LREvent.DISABLED)
                cancelCoroutines()
                logW(this, "SDK has been disabled")
            } else {
                sdkStatus = SdkStatus.NOT_INITIALIZED
                logW(
                    this,
                    "SDK has been enabled. Please initialize it in order to start using it again."
                )
            }
        }
    }

    /**
     * The status is set to READY before the callbacks run. A callback that calls `initialize`
     * again with the same configuration therefore takes the READY branch and is answered at once.
     * The list is cleared only after the loop.
     */
    private fun callSdkReady() {
        sdkStatus = SdkStatus.READY
        logD(this, "SDK status: $sdkStatus")
        dispatchEvent(LREvent.READY)
        initRequestsOnHold.forEach { callback ->
            callback.invoke(true, null)
        }
        initRequestsOnHold.clear()
    }

    /**
     * Dispatches on the current status. First call: NOT_INITIALIZED → LOADING, and setup runs on
     * IO. Second call during setup with an equal configuration: the callback is queued. Call after
     * READY with an equal configuration: immediate success. Different configuration while LOADING
     * or READY: refused. DISABLED: refused and jobs cancelled.
     */
    fun initialize(
        lrConfiguration: LRAtsConfiguration,
        callback: LRCompletionHandlerCallback
    ) {
        when (sdkStatus) {
            SdkStatus.NOT_INITIALIZED, SdkStatus.ERROR -> {
                // The status changes synchronously, before the coroutine starts, so a call
                // arriving during setup goes to the LOADING branch instead of starting a second
                // setup.
                sdkStatus = SdkStatus.LOADING
                initRequestsOnHold.add(callback)

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Cancel jobs from previous sdk state
                        resetSdkJob?.join()
                        // Stored before the helpers and logging run, because `setupLoggingToFile`,
                        // `isTestModeActive` and `isApiKeyProvided` read this field rather than
                        // the parameter.
                        LRAtsManagerHelper.lrConfiguration = lrConfiguration
                        initializeHelpers(lrConfiguration)
                        // To make sure logging library is set up and not set up in default
                        SelmeMexLoggingHandler.setup()
                        setupLoggingToFile()
                        // Consent strings live in the default preferences; refresh the handler when they change
                        sharedPreferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                            val storage = sharedPreferencesStorage
                            consentHandler = ConsentHandler(
                                storage?.getIabCCPA(),
                                storage?.getPurposeConsents(),
                                storage?.getVendorConsents(),
                                storage?.getIabGPPString(),
                                storage
                            )
                        }
                        context?.let {
                            PreferenceManager.getDefaultSharedPreferences(it)?.registerOnSharedPreferenceChangeListener(
                                sharedPreferenceListener
                            )
                        }

                        // Runs as a separate main-thread coroutine and is not awaited, so it may
                        // finish before or after `loadSdk` starts.
                        deleteAllIdentifiers()

                        // Only launches the load coroutine and returns. Failures inside it are
                        // handled by `loadSdk`'s own catch, not by the catch below.
                        loadSdk()

                        // The lifecycle observer is added from a main-thread coroutine, because
                        // Lifecycle registration must happen on the main thread.
                        addLifecycleListener()
                    } catch (e: Exception) {
                        getLogger(this).log(
                            Level.SEVERE,
                            "Unable to initialize ats library. Unknown error occurred.",
                            e.fillInStackTrace()
                        )

                        // This path resets the status to NOT_INITIALIZED and fails only this
                        // call's callback. Callbacks queued by other calls during LOADING stay in
                        // `initRequestsOnHold`.
                        withContext(Dispatchers.Main) {
                            sdkStatus = SdkStatus.NOT_INITIALIZED
                            initRequestsOnHold.remove(callback)
                            callback.invoke(false, LRError("Unable to initialize ats library. Unknown error occurred."))
                        }
                    }
                }
            }
            // The configuration field is compared with `==`, so an equal configuration joins the
            // pending load and is answered with it.
            SdkStatus.LOADING -> {
                if (lrConfiguration == LRAtsManagerHelper.lrConfiguration) {
                    logW(this, "SDK is already loading...")
                    initRequestsOnHold.add(callback)
                } else {
                    logE(
                        this,
                        "Initialization is not possible because SDK is already loading with a different configuration."
                    )
                    callback.invoke(
                        false,
                        LRError("Initialization is not possible because SDK is already loading with a different configuration.")
                    )
                }
            }
            // A different configuration is reported both through `dispatchError` and to the
            // callback. The SDK stays READY with its old configuration.
            SdkStatus.READY -> {
                if (lrConfiguration == LRAtsManagerHelper.lrConfiguration) {
                    logI(this, "SDK is already initialized.")
                    callback.invoke(true, null)
                } else {
                    dispatchError(LRError("Initialization is not possible because SDK is already initialized with a different configuration. Please reset SDK and initialize it again."))
                    callback.invoke(
                        false,
                        LRError("Initialization is not possible because SDK is already initialized with a different configuration. Please reset SDK and initialize it again.")
                    )
                }
            }
            // Jobs are cancelled again here in case any were started after the SDK was disabled.
            SdkStatus.DISABLED -> {
                callback.invoke(
                    false,
                    LRError("Initialization is not possible, because SDK is disabled.")
                )
                logE(this, "Initialization is not possible, because SDK is disabled.")
                cancelCoroutines()
            }
            else -> {}
        }
    }

    /**
     * Test mode picks the TestMode variants of storage, configuration, geolocation, envelope
     * network, bloom filter and deal ID providers. Outside test mode the envelope network, bloom
     * filter and deal ID providers are null. The construction order matters because later
     * providers take earlier ones as constructor arguments.
     */
    private fun initializeHelpers(configuration: LRAtsConfiguration) {
        context?.let { appContext ->
            val testMode = configuration.isTestMode
            val configurationClient = RetrofitClient("https://atsod.launch.selmemex.com/" + configuration.configID + "/")
            // Combines the app's default preferences, which hold the consent strings, with the
            // SDK's own private preferences file.
            sharedPreferencesStorage = SharedPreferencesStorage(
                PreferenceManager.getDefaultSharedPreferences(appContext),
                appContext.applicationContext?.getSharedPreferences("com.selmemex.ats.preferences", Context.MODE_PRIVATE)
            )
            val storage = if (testMode) {
                TestModeConfigurationStorage(appContext)
            } else {
                ConfigurationStorage(appContext)
            }
            // The same storage instance is passed to the configuration provider and, through this
            // field, to the test-mode bloom filter provider.
            configurationStorage = storage
            configurationProvider = if (testMode) {
                TestModeConfigurationProvider(configurationClient, storage, sharedPreferencesStorage)
            } else {
                ConfigurationProvider(configurationClient, storage, sharedPreferencesStorage)
            }
            geolocationProvider = if (testMode) {
                TestModeGeolocationProvider(RetrofitClient("https://geo.privacymanager.io"))
            } else {
                GeolocationProvider(RetrofitClient("https://geo.privacymanager.io"))
            }
            // Built from the values stored at this moment. The preference listener registered in
            // `initialize` replaces it whenever those values change.
            consentHandler = ConsentHandler(
                sharedPreferencesStorage?.getIabCCPA(),
                sharedPreferencesStorage?.getPurposeConsents(),
                sharedPreferencesStorage?.getVendorConsents(),
                sharedPreferencesStorage?.getIabGPPString(),
                sharedPreferencesStorage
            )
            consentTypeProvider = ConsentTypeProvider(sharedPreferencesStorage)
            val envelopeNetworkProvider = if (testMode) {
                TestModeEnvelopeNetworkProvider(
                    RetrofitClient("https://api.rlcdn.com/api/"),
                    configurationProvider,
                    consentTypeProvider
                )
            } else {
                null
            }
            // Built in both modes, but only the test-mode bloom filter provider receives it.
            // Downloaded filters go under `bloom_filters/` in the app's files directory, the same
            // folder `deleteSDKData` removes.
            val bloomFilterNetworkProvider = BloomFilterNetworkProvider(
                configurationProvider,
                configuration,
                RetrofitClient("https://api-prod.launch.selmemex.com/bloom-filters-mobile/"),
                appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?,
                appContext.contentResolver,
                File("${appContext.filesDir?.absolutePath}/bloom_filters/")
            )
            // The same manager backs the bloom filter cache, the deal ID provider and the envelope
            // provider.
            val manager = DatabaseManager(appContext, testMode)
            databaseManager = manager
            bloomFilterProvider = if (testMode) {
                TestModeBloomFilterProvider(bloomFilterNetworkProvider, BloomFilterCache(manager), configurationStorage)
            } else {
                null
            }
            dealIDProvider = if (testMode) {
                TestModeDealIDProvider(databaseManager)
            } else {
                null
            }
            networkHandler = NetworkHandler(appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            envelopeProvider = EnvelopeProvider(envelopeNetworkProvider, databaseManager, configurationProvider)
            // Built last because it takes the envelope provider as a dependency.
            eCSTProvider = ECSTProvider(
                RetrofitClient("https://di.rlcdn.com/api/"),
                configurationProvider,
                envelopeProvider
            )
        } ?: run {
            // Every provider is nulled so that none from an earlier initialization is reused.
            // `lrConfiguration` stays set, and `initialize` goes on to `loadSdk` with the null
            // providers.
            dispatchError(LRError("Application context is not available"))
            bloomFilterProvider = null
            dealIDProvider = null
            eCSTProvider = null
            envelopeProvider = null
            configurationProvider = null
            geolocationProvider = null
            consentHandler = null
            consentTypeProvider = null
            databaseManager = null
            networkHandler = null
            configurationStorage = null
            sharedPreferencesStorage = null
        }
    }

    /**
     * Steps run in order: refresh filters if needed, fetch configuration, declare ready, then
     * re-derive the sync status from deal ID status. Ready is declared whatever the sync status.
     */
    private fun loadSdk() {
        // Runs on the main thread. The suspend calls below run one after another, so ready is
        // never declared before the configuration fetch returns.
        loadSdkJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                if (!needToRefreshBloomFilters()) {
                    // Filters are still valid
                    logI(LRAtsManagerHelper, "Bloom filters sync is not necessary.")
                } else {
                    // Get bloom filters
                    logD(
                        LRAtsManagerHelper,
                        "Bloom filters needs to be synced before sdk is ready. Syncing..."
                    )
                    // If the sync throws, the status is recorded as FULL, so the load continues to
                    // the configuration fetch instead of failing.
                    syncFiltersStatus = try {
                        performSyncFilters(null)
                    } catch (e: Exception) {
                        getLogger(this).log(
                            Level.SEVERE,
                            "Unable to sync bloom filters. Unknown error occurred.",
                            e.fillInStackTrace()
                        )
                        BloomFilterSyncStatus.FULL
                    }
                }
                // Throws when no configID is set, or when the fetch fails and no saved
                // configuration is recent enough. The catch below then fails every queued init
                // callback and sets ERROR, a status `initialize` accepts for a retry.
                fetchConfiguration()

                callSdkReady()

                // The returned status is not used here. The call overwrites `syncFiltersStatus`,
                // and on OFFLINE or any other failing status it answers pending sync waiters with
                // nothing and dispatches SYNC_ERROR.
                checkIfDealIdStatusChanged()
            } catch (e: Exception) {
                getLogger(this).log(
                    Level.SEVERE,
                    "Unable to initialize ats library. Unknown error occurred.",
                    e.fillInStackTrace()
                )
                initRequestsOnHold.forEach { callback ->
                    callback.invoke(false, LRError("Unable to initialize ats library. Unknown error occurred."))
                }
                initRequestsOnHold.clear()
                sdkStatus = SdkStatus.ERROR
            }
        }
    }

    private fun addLifecycleListener() {
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Test mode always counts as enabled. Otherwise it returns true only when the configured
     * country list exists and contains the geolocated country, e.g. list [US, CA] with country CA
     * gives true. A null list or a null geolocation gives false.
     */
    private suspend fun checkIfCountryIsAtsEnabled(): Boolean {
        if (lrConfiguration?.isTestMode == true) {
            return true
        }
        val atsEnabledCountries = configurationProvider?.configuration?.atsEnabledCountries
        logD(this, "ATS enabled countries are: $atsEnabledCountries")
        // Builds a fresh NetworkHandler from the context instead of using the `networkHandler`
        // field. When offline it throws rather than returning false.
        if (lrConfiguration?.isTestMode == false &&
            !NetworkHandler(context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?).hasInternet()
        ) {
            throw IllegalArgumentException("Device is in offline mode. Unable to determine if device country is enabled in ATS placement.")
        }
        val geolocation = geolocationProvider?.getGeolocation()
        logD(this, "User country is: $geolocation")
        return atsEnabledCountries?.contains(geolocation?.country) == true
    }

    /**
     * Maps the deal ID status onto the sync status. FULL → FULL, PARTIAL → PARTIAL, OFFLINE and
     * every other value → ERROR. A null bloom filter provider counts as ERROR, so outside test
     * mode this reports a sync error.
     */
    private suspend fun checkIfDealIdStatusChanged(): DealIDStatus {
        // The offline flag is true only when a handler exists and reports no internet. A null
        // handler passes false.
        val status = bloomFilterProvider?.getDealIDStatus(networkHandler?.hasInternet() == false)
            ?: DealIDStatus.ERROR
        when (status) {
            DealIDStatus.FULL -> {
                syncFiltersStatus = BloomFilterSyncStatus.FULL
                dispatchEvent(LREvent.SYNC_FULL)
            }
            DealIDStatus.PARTIAL -> {
                syncFiltersStatus = BloomFilterSyncStatus.PARTIAL
                dispatchEvent(LREvent.SYNC_PARTIAL)
            }
            DealIDStatus.OFFLINE -> {
                syncFiltersStatus = BloomFilterSyncStatus.ERROR
                // Only the failing branches answer pending sync waiters. After FULL or PARTIAL,
                // queued entries stay until another dispatch.
                dispatchSyncFiltersResult(null, LRError("Failed to sync bloom filters. No internet connection."))
                dispatchEvent(LREvent.SYNC_ERROR)
            }
            else -> {
                syncFiltersStatus = BloomFilterSyncStatus.ERROR
                dispatchSyncFiltersResult(null, LRError("Unable to sync bloom filters. Error occurred."))
                dispatchEvent(LREvent.SYNC_ERROR)
            }
        }
        return status
    }

    /**
     * Precedence, first match wins: GDPR for all countries, GDPR for a listed country, the
     * no-legislation flag, GPP for US with a non-blank GPP string, CCPA for all countries, CCPA
     * for a listed country, otherwise NONE. Example: a US user with a GPP string gets GPP even
     * when CCPA covers all countries.
     */
    private fun checkWhichLegalRulesApply(): LegalRule {
        if (configurationProvider?.configuration?.geoTargeting?.gdpr?.allCountries == true) {
            return LegalRule.GDPR
        }
        // `allCountries` must be exactly false. When it is null, neither GDPR check applies and
        // the country list is not consulted.
        if (configurationProvider?.configuration?.geoTargeting?.gdpr?.allCountries == false && handleGeolocation(true)) {
            return LegalRule.GDPR
        }
        if (hasConsentForNoLegislation) {
            return LegalRule.NONE
        }
        val country = geolocationProvider?.getLastKnownGeoLocation()?.country
        // A null country does not equal "US", so without a known location GPP is never chosen.
        if (country.contentEquals("US") && !sharedPreferencesStorage?.getIabGPPString().isNullOrBlank()) {
            return LegalRule.GPP
        }
        if (configurationProvider?.configuration?.geoTargeting?.ccpa?.allCountries == true) {
            return LegalRule.USP1
        }
        if (configurationProvider?.configuration?.geoTargeting?.ccpa?.allCountries == false && handleGeolocation(false)) {
            return LegalRule.USP1
        }
        return LegalRule.NONE
    }

    /**
     * In test mode every rule counts as consented. The USP1 branch and the GPP fallback also write
     * `legalRule` as a side effect.
     */
    private fun hasConsent(rule: LegalRule): Boolean {
        logD(this, "Checking consent for ${rule.logMessage}...")
        if (lrConfiguration?.isTestMode == true) {
            return true
        }
        return when (rule) {
            LegalRule.NONE -> hasConsentForNoLegislation
            LegalRule.GDPR -> consentHandler?.hasConsent(
                sharedPreferencesStorage?.getVendorConsents(),
                sharedPreferencesStorage?.getPurposeConsents()
            ) == true
            LegalRule.USP1 -> {
                legalRule = LegalRule.USP1
                consentHandler?.hasConsent(sharedPreferencesStorage?.getIabCCPA()) == true
            }
            LegalRule.GPP -> {
                // Uses the state section only when the region matches a supported state and that
                // state's keys pass `isConsentValid`. Otherwise it falls through to US National.
                // Example: region Virginia with valid Virginia keys returns the Virginia answer
                // even if US National fields exist.
                val gppConsent: Boolean? = consentHandler?.let { handler ->
                    val region = geolocationProvider?.getLastKnownGeoLocation()?.region
                    val storage = handler.sharedPreferencesStorage
                    // A state section is used when its fields are present, otherwise US National is checked
                    when (region) {
                        GppSupportedState.CALIFORNIA.isoCode ->
                            if (handler.isConsentValid(UsCaData.IabKeys.values().map { it.keyName })) {
                                logD(handler, "Checking Gpp California...")
                                // `return@let` ends the lambda with the state's answer. A null
                                // answer, from missing storage or data, still ends up in the USP1
                                // fallback below.
                                return@let storage?.getUSCaData()?.hasConsent()
                            }
                        GppSupportedState.VIRGINIA.isoCode ->
                            if (handler.isConsentValid(UsVaData.IabKeys.values().map { it.keyName })) {
                                logD(handler, "Checking Gpp Virginia...")
                                return@let storage?.getUSVaData()?.hasConsent()
                            }
                        GppSupportedState.COLORADO.isoCode ->
                            if (handler.isConsentValid(UsCoData.IabKeys.values().map { it.keyName })) {
                                logD(handler, "Checking Gpp Colorado...")
                                return@let storage?.getUSCoData()?.hasConsent()
                            }
                        GppSupportedState.UTAH.isoCode ->
                            if (handler.isConsentValid(UsUtData.IabKeys.values().map { it.keyName })) {
                                logD(handler, "Checking Gpp Utah...")
                                return@let storage?.getUSUtData()?.hasConsent()
                            }
                        GppSupportedState.CONNECTICUT.isoCode ->
                            if (handler.isConsentValid(UsCtData.IabKeys.values().map { it.keyName })) {
                                logD(handler, "Checking Gpp Connecticut...")
                                return@let storage?.getUSCtData()?.hasConsent()
                            }
                    }
                    // Reached when the region is null, not a supported state, or a supported state
                    // whose keys are invalid.
                    if (handler.isConsentValid(UsNationalData.IabKeys.values().map { it.keyName })) {
                        logD(handler, "Checking Gpp US National...")
                        storage?.getUSNationalData()?.hasConsent()
                    } else {
                        logD(handler, "No Gpp consent fields found.")
                        null
                    }
                }
                // Without a GPP answer the US privacy string decides
                gppConsent ?: run {
                    // Reached when the handler is null, no GPP fields are found, or the GPP data
                    // returned null.
                    legalRule = LegalRule.USP1
                    consentHandler?.hasConsent(sharedPreferencesStorage?.getIabCCPA()) == true
                }
            }
        }
    }

    /**
     * Builds its own storage and database manager from the context, so it does not depend on the
     * provider fields being set. Only SDK keys in the private preferences file are removed; the
     * consent strings in the default preferences are kept.
     */
    private suspend fun deleteSDKData() {
        val context = context ?: return
        ConfigurationStorage(context)
        val storage = SharedPreferencesStorage(
            PreferenceManager.getDefaultSharedPreferences(context),
            context.applicationContext?.getSharedPreferences("com.selmemex.ats.preferences", Context.MODE_PRIVATE)
        )
        val manager = DatabaseManager(context, false)
        Constants.ATSKeys.values().forEach { key ->
            storage.sdkSharedPreferences?.edit()?.remove(key.value)?.apply()
        }
        // Skipped when the files directory is null.
        context.filesDir?.absolutePath?.plus("/ats_on_device_selmemex.json/")?.let {
            File(it).delete()
        }
        File("${context.filesDir?.absolutePath}/bloom_filters/").deleteRecursively()
        File("${context.filesDir?.absolutePath}/logs/").deleteRecursively()
        // Clears the bloom filter, identifier, identifier-deal and envelope tables of the manager
        // opened with the test flag off.
        manager.lrAtsManagerDatabase?.bloomFilterDao()?.deleteAll()
        manager.lrAtsManagerDatabase?.identifierDao()?.deleteAll()
        manager.lrAtsManagerDatabase?.identifierDealDao()?.deleteAll()
        manager.lrAtsManagerDatabase?.envelopeDao()?.deleteAll()
    }

    /**
     * Without an API key and outside test mode it returns false, so `loadSdk` skips the sync
     * entirely. Otherwise it returns true for PARTIAL, ERROR or null, e.g. a null provider gives a
     * null status and therefore a sync attempt.
     */
    private suspend fun needToRefreshBloomFilters(): Boolean {
        if (!isApiKeyProvided() && !isTestModeActive()) {
            return false
        }
        // Called before the status query; its result is not used here.
        bloomFilterProvider?.getActiveDealIds()
        val status = bloomFilterProvider?.getBloomFilterSyncStatus(networkHandler?.hasInternet() == false)
        syncFiltersStatus = status
        return status != BloomFilterSyncStatus.FULL
    }

    /**
     * Copies the file-logging flag and points log files at `logs/` under the files directory. When
     * file logging is on it warns with that path; otherwise it runs the suspended setup on IO
     * without waiting.
     */
    private fun setupLoggingToFile() {
        lrConfiguration?.logToFileEnabled.let {
            SelmeMexLoggingHandler.isLoggingToFileEnabled = it
        }
        try {
            SelmeMexLoggingHandler.logFilePath = File(context?.filesDir?.absolutePath + "/logs/")
        } catch (e: NullPointerException) {
            e.localizedMessage?.let {
                dispatchError(LRError(it))
            }
        }
        if (lrConfiguration?.logToFileEnabled == true) {
            logW(this, "Logging is enabled. Location of the log files is ${context?.filesDir?.absolutePath + "/logs/"}")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                setupLoggingToFileSuspended()
            }
        }
    }

    /**
     * The configID check comes first, so a missing ID fails before any network call.
     */
    private suspend fun fetchConfiguration() {
        if (lrConfiguration?.configID.isNullOrEmpty()) {
            LRAtsManagerHelper.dispatchError(LRError("No configID provided!"))
            throw IllegalArgumentException("No configID provided!")
        }
        val isConfigurationFetched = configurationProvider?.fetchConfiguration() ?: false

        if (!isConfigurationFetched) {
            val date = sharedPreferencesStorage?.getString(Constants.ATSKeys.APP_ID_DATE_CHECKED_KEY.value)
            // A saved configuration is accepted for 14 days
            if (date.isNullOrEmpty() || Calendar.getInstance().time.time - date.toLong() > 1209600000L) {
                LRAtsManagerHelper.dispatchError(LRError("Failed to validate. Provide valid configID!"))
                throw IllegalArgumentException("Failed to validate. Provide valid configID!")
            }
            // else config already saved in sp and its still valid...
        }
        logD(LRAtsManagerHelper, "Configuration loaded.")

        // A missing configuration leaves logging off.
        SelmeMexLoggingHandler.isLoggingEnabled = configurationProvider?.configuration?.isLoggingEnabled == true
    }

    /**
     * The callback is registered before any check, so a duplicate request joins the pending one
     * and even the not-ready and validation errors are delivered through the shared dispatch to
     * every joined callback.
     */
    fun getEnvelope(
        id: LRIdentifierData,
        callback: LREnvelopeCallback
    ) {
        synchronized(envelopeRequestsOnHold) {
            envelopeRequestsOnHold.keys.forEach { identifierData ->
                if (identifierData == id) {
                    envelopeRequestsOnHold[identifierData]?.add(callback)
                    logW(this, "Fetching envelope already in progress.")
                    return
                }
            }

            envelopeRequestsOnHold[id] = arrayListOf(callback)
        }
        if (sdkStatus != SdkStatus.READY) {
            logE(LRAtsManagerHelper, "Unable to get the envelope for identifier. SDK is not initialized.")
            dispatchGetEnvelopeResult(
                null,
                LRError("Unable to get the envelope for identifier. SDK is not initialized."),
                id
            )
            return
        }

        // Input validation check
        val validation = id.isValid()
        if (!validation.isValid) {
            logE(LRAtsManagerHelper, validation.error?.message)
            // The give back error message parameter should be passed to callback in error form and logged.
            dispatchGetEnvelopeResult(null, validation.error, id)
            return
        }

        // Continue with getting envelope
        checkConsentJob = CoroutineScope(Dispatchers.Main).launch {
            checkConsentForEnvelope(id)
        }
    }

    /**
     * The key is removed and the callbacks are invoked while holding the map's lock. Because
     * `synchronized` is reentrant, a callback that calls `getEnvelope` for the same identifier on
     * this thread finds no entry and starts a new request.
     */
    fun dispatchGetEnvelopeResult(
        envelope: Envelope?,
        error: LRError?,
        lrIdentifierData: LRIdentifierData
    ) {
        synchronized(envelopeRequestsOnHold) {
            val identifiersData: LRIdentifierData? = lrIdentifierData
            val callbacks = envelopeRequestsOnHold[identifiersData]
            envelopeRequestsOnHold.remove(identifiersData)
            callbacks?.forEach { callback ->
                callback.invoke(envelope, error)
                if (configurationProvider?.configuration?.isPlacementApproved == false) {
                    logW(
                        LRAtsManagerHelper,
                        "Placement is not approved yet. Returned envelope is not functional and it's for test purposes only."
                    )
                }
            }
        }
    }

    /**
     * An empty map fails the request through the shared dispatch without launching anything.
     * `consentType` is passed through unchanged to the fetch.
     */
    private fun getEnvelopeForIdentifier(
        identifiers: HashMap<*, *>,
        consentType: Int,
        lrIdentifierData: LRIdentifierData
    ) {
        if (identifiers.isEmpty()) {
            logE(LRAtsManagerHelper, "All identifiers provided are null or empty")
            dispatchGetEnvelopeResult(
                null,
                LRError("All identifiers provided are null or empty"),
                lrIdentifierData
            )
            return
        }
        getEnvelopeJob = CoroutineScope(Dispatchers.Main).launch {
            fetchEnvelope(lrIdentifierData, identifiers, consentType)
        }
    }

    /**
     * An error is only logged as a warning. The waiters are released the same way whether or not
     * an error occurred.
     */
    private fun dispatchPostECSTLogResult(
        error: LRError?,
        lReCSTData: LReCSTData
    ) {
        error?.let { logW(LRAtsManagerHelper, it.message) }
        synchronized(eCSTRequestsOnHold) {
            val hashedValue = lReCSTData.hashedValue
            val callbacks = eCSTRequestsOnHold[hashedValue]
            eCSTRequestsOnHold.remove(hashedValue)
            callbacks?.forEach { callback ->
                callback.invoke()
            }
        }
    }

    /**
     * Fire-and-forget on the main thread; nothing happens when the database manager is null.
     */
    private fun deleteAllIdentifiers() {
        CoroutineScope(Dispatchers.Main).launch {
            databaseManager?.lrAtsManagerDatabase?.identifierDao()?.deleteAll()
        }
    }

    /**
     * The guards run in order: not ready, then missing key outside test mode, then sync already
     * running. The first two set ERROR and return without touching the waiter list. The third adds
     * a null entry and returns, so it starts no second sync.
     */
    fun syncFilters() {
        // Filters can be synced only if sdk is ready
        if (sdkStatus != SdkStatus.READY) {
            syncFiltersStatus = BloomFilterSyncStatus.ERROR
            logE(this, "Unable to sync bloom filters. SDK is not initialized.")
            return
        }

        // Sync filters needs a valid API key unless test mode is active, otherwise error is logged.
        if (!isApiKeyProvided() && !isTestModeActive()) {
            syncFiltersStatus = BloomFilterSyncStatus.ERROR
            logE(this, "Unable to sync bloom filters. Api key is missing.")
            return
        }
        if (syncFiltersRequestsOnHold.size >= 1) {
            syncFiltersRequestsOnHold.add(null)
            logW(this, "Unable to sync bloom filters, because syncing is still in progress.")
            return
        }
        // The null entry marks the sync as running until `dispatchSyncFiltersResult` clears the
        // list.
        syncFiltersRequestsOnHold.add(null)
        syncFiltersJob = CoroutineScope(Dispatchers.Main).launch {
            performSyncFilters(null)
        }
    }

    /**
     * Returns true when the callback joined a request already pending for `id`. Returns false
     * after creating a new entry, which tells the caller to start the work itself.
     */
    private fun isDealIDAlreadyRequestedForIdentifier(
        id: String,
        callback: LRDealIDCallback
    ): Boolean {
        val key = dealIDRequestsOnHold.keys.firstOrNull { key ->
            key == id
        }
        // request for one id is already in progress
        if (key != null) {
            dealIDRequestsOnHold[key]?.add(callback)
            logW(this, "Generating deal IDs already in progress.")
            return true
        } else {
            dealIDRequestsOnHold[id] = arrayListOf(callback)
            return false
        }
    }

    /**
     * Jobs that never started are null and skipped. The fields are not cleared, so cancelling
     * again is harmless.
     */
    fun cancelCoroutines() {
        loadSdkJob?.cancel()
        syncFiltersJob?.cancel()
        getEnvelopeJob?.cancel()
        checkConsentJob?.cancel()
    }

    /**
     * Logs on the calling thread right away, then hands the error to the async dispatcher on the
     * main thread.
     */
    fun dispatchError(lrError: LRError) {
        logE(LRAtsManagerHelper, lrError.message)
        CoroutineScope(Dispatchers.Main).launch {
            dispatchErrorAsync(lrError)
        }
    }

    /**
     * The waiters are copied and the list is cleared before any callback runs, so a callback that
     * calls `syncFilters` starts a fresh sync instead of being parked. Null entries are skipped,
     * and `result` and `error` are not passed to the callbacks.
     */
    fun dispatchSyncFiltersResult(
        result: BloomFilterSyncStatus?,
        error: LRError?
    ) {
        val callbacks = ArrayList<LRBloomFilterSyncCallback?>()
        callbacks.addAll(syncFiltersRequestsOnHold)
        syncFiltersRequestsOnHold.clear()
        callbacks.forEach { callback ->
            callback?.invoke()
        }
    }

    /**
     * `isGdpr` selects the GDPR or the CCPA country list. A missing geo targeting, a missing list
     * or a country not in the list gives false.
     */
    fun handleGeolocation(isGdpr: Boolean): Boolean {
        logD(
            LRAtsManagerHelper,
            "Your country and region is: ${geolocationProvider?.getLastKnownGeoLocation()}"
        )
        configurationProvider?.configuration?.geoTargeting?.let { geoTargeting ->
            return if (isGdpr) {
                geoTargeting.gdpr?.countries?.contains(
                    geolocationProvider?.getLastKnownGeoLocation()?.country
                ) ?: false
            } else {
                geoTargeting.ccpa?.countries?.contains(
                    geolocationProvider?.getLastKnownGeoLocation()?.country
                ) ?: false
            }
        }
        return false
    }

    /**
     * A null configuration or an empty key gives false. Any non-empty string, even whitespace,
     * counts as provided.
     */
    fun isApiKeyProvided(): Boolean {
        return lrConfiguration?.apiKey?.isNotEmpty() ?: false
    }

    /**
     * Returns false only when test mode is explicitly off and the placement is explicitly
     * approved. With an unapproved placement, or with no configuration or configuration provider
     * loaded yet, it returns true even outside test mode.
     */
    fun isTestModeActive(): Boolean {
        if (lrConfiguration?.isTestMode == false &&
            configurationProvider?.configuration?.isPlacementApproved == true
        ) {
            return false
        }
        return true
    }
}
