/*
 * Keeps one app-wide LookupList and fills it from a JSON cache file or from the API client,
 * refetching when the cached list fails validation or its stored version differs from the
 * session's. initialize() returns a Completable for the startup load, while onLookupKernelReady()
 * queues weakly held callbacks and starts a fetch when no load is marked running. Both paths share
 * the isReloading flag and end in notifyReadyObservers, which answers every live queued callback
 * and empties the queue. The find methods then map a Lookup to the held entry with the same id.
 * Instances come from getInstance, which sets the client before returning.
 */
package com.rensavik.android.kernels

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.lookup.LookupList
import com.rensavik.android.models.net.lookup.LookupWrapper
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import java.lang.ref.WeakReference
import javax.support.v8.util.ObjectsCompat

class LookupKernel private constructor(val context: Context) : BaseKernel<LookupList>() {

    /**
     * Null until restored from cache or fetched; the find methods dereference it with !!, so
     * calling them before a successful load throws.
     */
    var lookups: LookupList? = null
        private set
    @Transient
    private val readyCallbacks = ArrayList<WeakReference<OnLookupKernelReadyCallback>>()
    private val prefs = PrefsDecorator(context)
    /**
     * Assigned in getInstance right after construction; any use of client before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var client: HornetApiClientImpl

    @Volatile
    private var isReloading: Boolean = false

    fun onLookupKernelReady(callback: OnLookupKernelReadyCallback) {
        // With lookups already held the callback runs at once and nothing is queued or fetched.
        if (lookups != null) {
            // Lookup kernel library might already be available
            callback.onLookupKernelReady(this@LookupKernel)
        } else {
            // We don't have valid lookups yet, so we need to load them
            // Add callback to be notified when time comes
            val reference = WeakReference(callback)
            readyCallbacks.add(reference)
            // A running load will answer this callback too, so a second fetch is not started.
            if (!isReloading) {
                // If we're not already reloading the lookups, then do it
                isReloading = true
                // Results are observed on the main thread, so lookups, the callbacks and
                // isReloading are updated there.
                client.lookupData
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DisposableSingleObserver<LookupList>() {
                            override fun onSuccess(lookupList: LookupList) {
                                // An invalid response leaves any previously held lookups in place;
                                // observers then get success if any list is held, e.g. an older
                                // restored list plus an invalid response still reports ready.
                                if (validateLookups(lookupList)) {
                                    this@LookupKernel.lookups = lookupList
                                    saveKernel(this@LookupKernel.lookups!!)
                                }
                                notifyReadyObservers(this@LookupKernel.lookups != null)
                                isReloading = false
                            }

                            override fun onError(e: Throwable) {
                                notifyReadyObservers(false)
                                Crashlytics.logException(e)
                                isReloading = false
                            }
                        })
            }
        }
    }

    /**
     * Logs the outcome, then calls either the ready or the not-available method on each callback
     * whose referent still exists.
     */
    private fun notifyReadyObservers(success: Boolean) {
        // Log status of lookup kernel
        Crashlytics.log(
                if (success) Log.INFO else Log.WARN,
                "HornetApp",
                if (success) "Loaded lookups" else "Failed to load lookups"
        )

        // Raise events
        val observers = ArrayList<OnLookupKernelReadyCallback>()
        // Callbacks already garbage-collected are dropped by mapNotNull before anything is called.
        readyCallbacks
                .mapNotNull { it.get() }
                .forEach { observers.add(it) }
        observers.forEach {
            if (success) {
                it.onLookupKernelReady(this)
            } else {
                it.onLookupKernelNotAvailable()
            }
        }
        // Every queued callback is answered once, success or failure; to be told again a caller
        // must register again.
        readyCallbacks.clear()
    }

    fun findRelationship(relationship: Lookup?): Lookup? {
        return findLookup(lookups!!.relationships, relationship)
    }

    fun findLookingFor(lookingFor: Lookup?): Lookup? {
        return findLookup(lookups!!.lookingFor, lookingFor)
    }

    fun findEthnicity(ethnicity: Lookup?): Lookup? {
        return findLookup(lookups!!.ethnicities, ethnicity)
    }

    fun findKYS(kys: Lookup?): Lookup? {
        return findLookup(lookups!!.hivStatuses, kys)
    }

    fun findIdentity(identity: Lookup?): Lookup? {
        return findLookup(lookups!!.identities, identity)
    }

    /**
     * Maps each id to its held looking-for entry, drops those without a title and joins the rest
     * with the comma string resource; null or empty ids give an empty string.
     */
    fun joinLookingForLookups(ids: List<Lookup>?, resources: Resources): String {
        val titles = ArrayList<String>()
        ids?.forEach {
            val title = findLookingFor(it)?.title
            if (title != null) {
                titles.add(title)
            }
        }
        return TextUtils.join(resources.getString(R.string.comma), titles)
    }

    /**
     * Returns the held entry whose id matches; a null input gives null, and a null list or an id
     * with no match gives back the input itself, e.g. id 7 absent from the list returns the passed
     * Lookup.
     */
    private fun findLookup(lookups: ArrayList<out LookupWrapper>?, lookup: Lookup?): Lookup? {
        if (lookup == null) {
            return null
        }
        if (lookups == null) {
            return lookup
        }
        val wrapper = lookups.firstOrNull { it.lookup.id == lookup.id }
        return wrapper?.lookup ?: lookup
    }

    /**
     * The body runs on each subscription, so every subscribe restores the cache and may fetch
     * again.
     */
    fun initialize(): Completable {
        // Call this method to load required lookups for initialization (if necessary)
        return Completable.create { emitter ->
            // Attempt to restore lookups from cache
            lookups = restoreKernel(LookupList::class.java)
            // The restored list stays assigned during the fetch, so it can serve as a fallback if
            // the server response is invalid.
            if (!validateLookups(lookups) || shouldReloadLookups()) {
                // The cached lookups are invalid or outdated
                Crashlytics.log(Log.INFO, "HornetApp", "Lookup kernel needs to be reloaded")
                // Unlike onLookupKernelReady, this path does not check isReloading before
                // fetching.
                isReloading = true

                // Fetch the lookups from the server
                emitter.setDisposable(client.lookupData
                        .subscribeWithApiError(object : DisposableSingleObserver<LookupList>() {
                            override fun onSuccess(lookupList: LookupList) {
                                if (validateLookups(lookupList)) {
                                    // Good - we have a functioning global list now
                                    lookups = lookupList
                                    saveKernel(this@LookupKernel.lookups!!)
                                    emitter.onComplete()
                                } else {
                                    Crashlytics.log(Log.ERROR, "HornetApp", "Failed to reload lookup kernel")
                                    // Reached when the response is unusable; a valid restored
                                    // list, as when only the version differed, still lets startup
                                    // complete.
                                    if (validateLookups(lookups)) {
                                        Crashlytics.log(Log.WARN, "HornetApp", "Continuing with older valid lookup kernel")
                                        emitter.onComplete()
                                    } else {
                                        // Dang, nothing to work with here
                                        emitter.onError(LookupsReloadFailedException())
                                    }
                                }
                                // Queued callbacks are told success whenever some list is held,
                                // after the emitter has been signalled.
                                notifyReadyObservers(this@LookupKernel.lookups != null)
                                isReloading = false
                            }

                            override fun onError(e: Throwable) {
                                Crashlytics.log(Log.ERROR, "HornetApp", "Error initializing lookup kernel")
                                Crashlytics.logException(e)
                                emitter.onError(e)
                                // The emitter errors first, then every queued callback gets the
                                // not-available notice.
                                notifyReadyObservers(false)
                                isReloading = false
                            }
                        }))
            } else {
                // There was a previous valid lookup list - we can use that for now
                Crashlytics.log(Log.INFO, "HornetApp", "Lookup kernel does not need to be reloaded")
                // A valid, current cache completes at once and answers any queued callbacks as
                // ready.
                emitter.onComplete()
                notifyReadyObservers(true)
            }
        }
    }

    fun onResume() {
        // Restore the lookups from cache if they are not loaded yet
        if (lookups == null) {
            lookups = restoreKernel(LookupList::class.java)
        }
    }

    fun onCreate() {
        // The same as in resume!
        onResume()
    }

    /**
     * Stored in the cache directory, so the system may delete it; restoreKernel then yields
     * nothing and initialize fetches again.
     */
    override val file: File
        get() = File(context.cacheDir, "lookups.json")

    /**
     * After the base save, stores the session's version string for shouldReloadLookups to compare
     * at the next start; an empty or missing version leaves the stored one unchanged.
     */
    override fun saveKernel(kernel: LookupList) {
        super.saveKernel(kernel)
        // Remember the lookup data version from the session settings, if there is one
        val session = client.sessionKernel.session
        val bookmark = session?.settings?.lookupDataVersion
        if (com.rensavik.android.utils.TextUtils.isNotEmpty(bookmark)) {
            prefs.lookupDataVersion().put(bookmark)
        }
        Crashlytics.log(Log.INFO, "HornetApp", "Saved lookup kernel, version $bookmark")
    }

    /**
     * Every one of the seven lists must be present and non-empty; a single empty list makes the
     * whole kernel invalid.
     */
    private fun validateLookups(lookups: LookupList?): Boolean {
        return lookups != null
                && lookups.ethnicities != null
                && lookups.ethnicities!!.isNotEmpty()
                && lookups.hivStatuses != null
                && lookups.hivStatuses!!.isNotEmpty()
                && lookups.identities != null
                && lookups.identities!!.isNotEmpty()
                && lookups.lookingFor != null
                && lookups.lookingFor!!.isNotEmpty()
                && lookups.relationships != null
                && lookups.relationships!!.isNotEmpty()
                && lookups.reportReasons != null
                && lookups.reportReasons!!.isNotEmpty()
                && lookups.units != null
                && lookups.units!!.isNotEmpty()
    }

    /**
     * Reloads when either version is empty or they differ; stored "a" with session "b" reloads,
     * "a" with "a" does not, and no session counts as empty.
     */
    private fun shouldReloadLookups(): Boolean {
        val currentBookmark = prefs.lookupDataVersion().get()
        val session = client.sessionKernel.session
        val sessionBookmark = session?.settings?.lookupDataVersion
        return (com.rensavik.android.utils.TextUtils.isEmpty(currentBookmark)
                || !ObjectsCompat.equals(currentBookmark, sessionBookmark)
                || com.rensavik.android.utils.TextUtils.isEmpty(sessionBookmark))
    }

    class LookupsReloadFailedException : RuntimeException()

    interface OnLookupKernelReadyCallback {
        fun onLookupKernelReady(lookupKernel: LookupKernel)
        fun onLookupKernelNotAvailable()
    }

    companion object {
        private var instance: LookupKernel? = null

        fun getInstance(context: Context): LookupKernel {
            // Locking on the companion lets concurrent first calls create only one instance, which
            // holds the application context rather than the caller's.
            synchronized(this) {
                if (instance == null) {
                    instance = LookupKernel(context.applicationContext)
                    instance!!.client = HornetApiClientImpl.getInstance(context)
                }
                return instance!!
            }
        }
    }
}
