/*
 * Hosts a banner view and refreshes it in a coroutine loop tied to a lifecycle. If the view tree
 * has a lifecycle owner, that lifecycle is used; otherwise the container falls back to its own
 * registry, which attach moves to RESUMED and detach moves to STARTED. load and enable start the
 * loop, resume restarts it, and pause or destroy cancel it. Each pass calls loadBanner, which
 * attaches a callback to a BannerAdRequest shared per ad unit through
 * AdControllerImpl.adUnitRequests. The Triple it gets back supplies the view, the provider and the
 * next sleep.
 */
package com.rensavik.android.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.rensavik.android.R
import com.rensavik.commons.ads.google.AdWrapper
import com.rensavik.commons.extensions.await
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class BannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    styleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, styleRes), LifecycleOwner, LifecycleEventObserver,
    AdWrapper {

    /**
     * Serialises startPeriodicCoroutine so that only one refresh job is created at a time.
     */
    private val lock = Any()

    /**
     * Log prefix; for example, adUnit "top" with hashCode 42 gives "top-42" padded with spaces to
     * 15 characters.
     */
    val adIdentifier
        get() = "$adUnit-${this.hashCode()}".padEnd(15, ' ')

    override var adUnit: String? = null

    override var provider: String? = null

    /**
     * Sleep in ms carried in the fallback Triple that loadBanner passes to await.
     */
    private val RETRY_DEFAULT = 5_000L

    internal val TAG = "BannerContainer"

    /**
     * A null argument keeps the current unit, such as one read from the XML attribute.
     */
    fun load(adUnit: String? = null) {
        this.adUnit = adUnit ?: this.adUnit
        enable()
    }

    /**
     * Decides whether a new refresh job starts at once or is created LAZY, waiting for enable.
     */
    var bannerEnabled = false

    var backingLifecycle: LifecycleRegistry? = null

    /**
     * Does nothing until the lifecycle getter has created the fallback registry.
     */
    private fun setStateManual(state: Lifecycle.State) {
        backingLifecycle?.currentState = state
    }

    /**
     * Prefers the view tree owner's lifecycle; otherwise creates the registry once and reuses it.
     */
    override val lifecycle: Lifecycle
        get() {
            findViewTreeLifecycleOwner()?.let { return it.lifecycle }
            return (backingLifecycle ?: LifecycleRegistry(this)).also {
                backingLifecycle = it
            }
        }

    private var manualRefreshJob: Job? = null

    /**
     * Moving the fallback registry to RESUMED dispatches ON_RESUME to this observer, which starts
     * the loop.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "$adIdentifier ATTACHED")
        setStateManual(Lifecycle.State.RESUMED)
    }

    /**
     * Dropping to STARTED dispatches ON_PAUSE, which cancels the refresh job.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG, "$adIdentifier DETACHED")
        setStateManual(Lifecycle.State.STARTED)
    }

    private fun startPeriodicCoroutine(initialDelay: Long = 0) {

        synchronized(lock) {

            // Adding the same observer again has no effect on a LifecycleRegistry, so repeated
            // calls are harmless.
            lifecycle.addObserver(this)

            // A LAZY job that has not started reports isActive false, so it is replaced rather
            // than kept.
            if (manualRefreshJob?.isActive == true) {
                return
            }

            if (adUnit.isNullOrEmpty()) return


            val lifecycleScope = lifecycle.coroutineScope
            // Runs on Main in the lifecycle's scope.
            manualRefreshJob = lifecycleScope.launch(
                Dispatchers.Main,
                start = if (bannerEnabled) CoroutineStart.DEFAULT else CoroutineStart.LAZY
            ) {
                Log.d(TAG, "$adIdentifier STEP 1: job started")
                delay(initialDelay)

                while (isActive) {

                    // Any exception in a pass becomes a 30_000 ms sleep instead of ending the
                    // loop.
                    val resultDelay = try {
                        supervisorScope {

                            Log.d(TAG, "$adIdentifier STEP 2: requesting banner waterfall")

                            val result = loadBanner()
                            result.first?.let { bannerView ->

                                Log.d(TAG, "$adIdentifier STEP 4: banner: ${bannerView != null}\tprovider: ${result.second}")

                                provider = result.second

                                (bannerView.parent as? ViewGroup)?.removeView(bannerView)

                                this@BannerContainer.removeAllViews()
                                this@BannerContainer.addView(bannerView)
                            } ?: run {
                                Log.d(TAG, "$adIdentifier STEP 4: banner: ${result.first != null}\tprovider: ${result.second}")
                            }

                            Log.d(TAG, "$adIdentifier STEP 5: banner waterfall complete, sleeping for ${result.third}")
                            result.third

                        }
                    } catch (e: Exception) {
                        30_000L.also { Log.d(TAG, "$adIdentifier STEP 6: banner: exception encountered ${e.localizedMessage}") }
                    }

                    // A negative sleep, such as -1, ends the loop; zero requests again
                    // immediately.
                    if (resultDelay < 0) break

                    delay(resultDelay)

                }

                Log.d(TAG, "$adIdentifier STEP 6: job ending")
            }


        }
    }

    fun enable() {

        bannerEnabled = true
        lifecycle.addObserver(this)

        // A LAZY job created before enabling is started here instead of a second job being
        // launched.
        if ((manualRefreshJob?.isActive == false)) {
            manualRefreshJob?.start()
            return
        }

        startPeriodicCoroutine()
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Without the attach check, a resume from the view tree owner would refresh a
                // banner that is not on screen.
                if (isAttachedToWindow) startPeriodicCoroutine()
            }
            Lifecycle.Event.ON_PAUSE -> {
                manualRefreshJob?.cancel()
                // Clearing the reference lets the next resume launch a new job.
                manualRefreshJob = null
            }
            Lifecycle.Event.ON_DESTROY -> {
                manualRefreshJob?.cancel()
                manualRefreshJob = null
                removeAllViews()
            }
            else -> {}
        }
    }

    /**
     * Reads the ad unit from the bannerAdUnit XML attribute; the TypedArray is recycled after use.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BannerContainer, 0, 0)
        adUnit = a.getString(R.styleable.BannerContainer_bannerAdUnit)
        a.recycle()
    }


    private suspend fun loadBanner(): Triple<View?, String, Long> {
        val deferred = CompletableDeferred<Triple<View?, String, Long>>()

        // A null ad unit uses the empty string as its key.
        val adUnit = adUnit ?: ""

        // When the placement is disabled, nothing here completes the deferred.
        if (AdControllerImpl.isPlacementEnabled(adUnit)) {
            val adUnitRequests = AdControllerImpl.adUnitRequests
            adUnitRequests[adUnit] = adUnitRequests[adUnit]
                ?: BannerAdRequest(adUnit, AdControllerImpl.getAdType(adUnit), context)
            // The cast assumes any existing entry under this unit is a BannerAdRequest.
            val request = adUnitRequests[adUnit] as BannerAdRequest
            // Replaces any callback that an earlier call set on the same shared request.
            request.adRequest = { deferred.complete(it) }

            // serve a still fresh banner, wait on a pending request, or start a new waterfall
            if (request.requestedAt > request.loadedAt || request.timeTillRefresh != 0L) {
                if (request.requestedAt >= 0L) {
                    if (request.requestedAt <= request.loadedAt) request.onAdAvailable()
                } else {
                    request.requestedAt = System.currentTimeMillis()
                    request.beginWaterfall()
                }
            } else {
                request.requestedAt = System.currentTimeMillis()
                request.beginWaterfall()
            }
        }

        Log.d(
            TAG,
            "$adIdentifier STEP 3: deferred wait returned"
        )
        // The deferred is widened to Any? for await, and the result is cast back to the Triple
        // type.
        @Suppress("UNCHECKED_CAST")
        return await(deferred as CompletableDeferred<Any?>, 15_000L, Triple(null, "", RETRY_DEFAULT)) as Triple<View?, String, Long>
    }

    companion object
}
