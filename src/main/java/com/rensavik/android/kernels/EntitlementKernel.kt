/*
 * Keeps an in-memory list of the session's unexpired entitlements, loaded by initialize, which
 * must run before anything reads the list. A Handler timer is re-armed to fire just after the
 * earliest expiry. When it fires, expired entries are removed, remembered per feature and posted
 * on RxEventBus, and the timer is armed for the next one. Received entitlements are added, re-arm
 * the timer and are posted too, while lookups prune expired entries first.
 */
package com.rensavik.android.kernels

import android.content.Context
import android.os.Handler

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementEvent
import com.rensavik.android.bus.events.EntitlementExpiredEvent
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

import io.reactivex.Completable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class EntitlementKernel(val context: Context, val client: HornetApiClient = HornetApiClientImpl.getInstance(context)) {

    companion object {
        private var instance: EntitlementKernel? = null;
        const val TAG = "EntitlementsKernel";

        /**
         * Creates the shared instance once under the companion's lock, always from the application
         * context of whatever Context is passed.
         */
        fun getInstance(context: Context): EntitlementKernel {
            synchronized(this) {
                if (instance == null) {
                    instance = EntitlementKernel(context.applicationContext)
                }
                return instance!!
            }
        }
    }

    lateinit var entitlements: ArrayList<Entitlement>
        private set

    /**
     * Bound to the looper of the thread that constructs the kernel, so expiry checks run on that
     * thread.
     */
    private val entitlementCheckTimer = Handler()

    fun initialize(): Completable {
        // Nothing runs until subscription; a null session kernel, session or wrapper list yields
        // an empty list.
        return Completable.create { emitter ->
            entitlements = (client.sessionKernel?.let { sessionKernel ->
                sessionKernel.session?.let { session ->
                    session.entitlements?.let { entitlementWrappers ->
                        entitlementWrappers.mapNotNull { it.entitlement }
                    }
                }
            } ?: listOf()).toCollection(ArrayList())
            // Whole seconds are compared, so an entry expiring 0.4 s from now counts as 0 and is
            // dropped.
            entitlements.removeAll { ZonedDateTime.now().until(it.expiresAt, ChronoUnit.SECONDS) <= 0 }
            initiateEntitlementCheckTimer()
            emitter.onComplete()
        }
    }

    private fun initiateEntitlementCheckTimer() {
        // Clearing first keeps at most one check queued; sorting puts the earliest expiry first,
        // e.g. 90 s away gives a 91000 ms delay.
        entitlementCheckTimer.removeCallbacksAndMessages(null);
        if (entitlements.size > 1) entitlements.sortWith(compareBy { it.expiresAt })
        if (entitlements.isNotEmpty()) {
            val now: ZonedDateTime = ZonedDateTime.now()
            // One extra second so the earliest entitlement has expired when the check runs
            val diff = now.until(entitlements.first().expiresAt, ChronoUnit.SECONDS) + 1
            // When the check empties the list, the re-arm posts nothing further.
            entitlementCheckTimer.postDelayed({
                checkForExpiredEntitlements();
                initiateEntitlementCheckTimer();
            }, diff * 1000)
        }
    }

    private fun checkForExpiredEntitlements() {
        // Filtering into a separate list lets entitlementExpired remove entries without altering
        // the list being iterated; an entry expiring exactly now stays until a later check.
        val expiredEntitlements = entitlements.filter { it.expiresAt.isBefore(ZonedDateTime.now()) }
        expiredEntitlements.forEach { entitlementExpired(it) }
    }

    /**
     * A second entry for the same feature is kept; after the re-sort, lookups return whichever
     * expires soonest.
     */
    fun entitlementReceived(receivedEntitlement: Entitlement) {
        if (receivedEntitlement.receivedAt == null) receivedEntitlement.receivedAt = ZonedDateTime.now()
        entitlements.add(receivedEntitlement)
        initiateEntitlementCheckTimer();
        triggerEvent(EntitlementReceivedEvent(receivedEntitlement));
    }

    fun getEntitlement(feature: String): Entitlement? {
        // Pruning first can post expiry events before the lookup returns.
        checkForExpiredEntitlements()
        return entitlements.firstOrNull { it.feature == feature }
    }

    fun getEntitlement(type: EntitlementType): Entitlement? = getEntitlement(type.value)

    /** The entitlement for the feature while it has not run out, else null. */
    fun getNotExpiredEntitlement(feature: String): Entitlement? = getEntitlement(feature)?.takeIf { it.isNotExpired() }

    /**
     * The feature's current entitlement (null when it has none, or before [initialize]), then
     * again after each EntitlementReceived/Expired event of that feature.
     */
    fun getEntitlementFlow(feature: String): Flow<Entitlement?> = callbackFlow {
        // Emits null instead of touching the list before initialize has set it.
        fun current(): Entitlement? = if (::entitlements.isInitialized) getEntitlement(feature) else null
        trySend(current())
        val disposable = RxEventBus.observable
            .filter { it is EntitlementEvent && it.entitlement.feature == feature }
            .subscribe { trySend(current()) }
        awaitClose { disposable.dispose() }
    }

    fun isEntitlementActive(feature: String): Boolean {
        checkForExpiredEntitlements()
        return entitlements.firstOrNull { it.feature == feature } != null;
    }

    /** The last entitlement of each feature that ran out (kept for its final state, e.g. a call balance). */
    private val expiredEntitlements = mutableMapOf<String, Entitlement>()

    /** The feature's current entitlement, else the one of that feature that last ran out (null when none). */
    fun getEntitlementOrExpired(feature: String): Entitlement? =
        (if (::entitlements.isInitialized) getEntitlement(feature) else null) ?: expiredEntitlements[feature]

    private fun entitlementExpired(entitlement: Entitlement) {
        // Replaces any earlier expired entry of the same feature.
        expiredEntitlements[entitlement.feature] = entitlement
        entitlements.remove(entitlement)
        triggerEvent(EntitlementExpiredEvent(entitlement));
    }

    private fun triggerEvent(event: EntitlementEvent) {
        // Only these two event kinds are posted; any other EntitlementEvent is dropped.
        when (event) {
            is EntitlementExpiredEvent -> RxEventBus.post(event);
            is EntitlementReceivedEvent -> RxEventBus.post(event);
        }
    }
}
