/*
 * Holds the app's current filter list in memory, backed by a JSON cache file, and keeps it in step
 * with the server. initialize first restores the cached list, then fetches the list from the API
 * client, keeps it and writes it back to the cache, while onCreate and onResume only restore from
 * the cache when nothing is held. addFilter, deleteFilter and clearFilters change the in-memory
 * list only and post bus events, and setFilters sends the whole list to the server. Filters are
 * identified by key and category together. The single instance comes from getInstance, which also
 * sets the API client every network call needs.
 */
package com.rensavik.android.kernels

import android.content.Context
import android.util.Log
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.FilterChangedEvent
import com.rensavik.android.bus.events.FilterUpdatedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.filters.BooleanFilter
import com.rensavik.android.models.net.filters.Filter
import com.rensavik.android.models.net.filters.FilterWrapper
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.models.net.filters.MultiSelectFilter
import com.rensavik.android.models.net.filters.StringFilter
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import java.io.File

class FilterKernel private constructor(context: Context) : BaseKernel<FilterList>() {
    private val cacheDir: File = context.cacheDir

    private lateinit var client: HornetApiClientImpl

    /**
     * Null until restored or fetched; most mutators dereference it with !!, so one of the loading
     * paths must have set it first.
     */
    var filters: FilterList? = null

    override val file: File
        get() = File(cacheDir, "filters.json")

    fun initialize() : Completable{
        return Completable.create {
            // The cached list is usable at once and is replaced only when the request succeeds; on
            // error the restored list stays in place.
            filters = restoreKernel(FilterList::class.java)

            val l = object : DisposableSingleObserver<FilterList>() {
                override fun onSuccess(filterList: FilterList) {
                    filters = filterList
                    saveKernel(filterList)
                    Crashlytics.log(Log.INFO, TAG, "Saved filters kernel")
                    it.onComplete()
                }

                override fun onError(e: Throwable) {
                    Crashlytics.log(Log.ERROR, TAG, "Error initializing filters kernel")
                    Crashlytics.logException(e)
                    it.onError(e)

                }
            }

            // Results arrive on the main thread, so filters is assigned there; handing the
            // subscription to the emitter lets disposing the Completable cancel the request.
            val closure = client.filters
                .observeOn(AndroidSchedulers.mainThread())
            it.setDisposable(closure.subscribeWithApiError(l))
        }
    }

    /**
     * Restores only when nothing is held, so a list already fetched from the server is not
     * replaced by the cached copy.
     */
    fun onResume() {
        if (filters == null) {
            filters = restoreKernel(FilterList::class.java)
        }
    }

    fun onCreate() {
        onResume()
    }

    fun clearFilters() {
        // Empties the list in place without an event or a server call; the change reaches the
        // server only through setFilters.
        filters!!.filters.clear()
    }

    fun clearGeneral(): Completable {
        return client.clearFiltersCategory("general")
            .doOnComplete {
                // Matches are gathered first and removed afterwards, since removing from the list
                // while iterating it would throw; this runs only once the server has cleared the
                // category.
                val lst = ArrayList<FilterWrapper>()
                for (filter in this.filters!!.filters) {
                    Log.d("Filter", filter.filter.toString())
                    if (filter.filter.category == "general") {
                        lst.add(filter)
                    }
                }
                filters!!.filters.removeAll(lst)
                RxEventBus.post(FilterChangedEvent)
            }
    }

    val isAnyGeneralFilterEnabled: Boolean
        get() {
            if (filters == null || filters!!.filters == null)
                return false

            return filters!!.filters.any { it.filter.category == "general" }
        }

    val isOnlyOnlineFilterEnabled: Boolean
        get() {
            if (filters == null || filters!!.filters == null)
                return false

            return filters!!.filters.any() {
                val filter = it.filter

                // Matches on the key alone, so an on only_online filter in any category counts.
                filter is BooleanFilter && filter.key == "only_online" && filter.isOn
            }
        }

    fun addFilter(filter: Filter) {
        Log.d(TAG, "addFilter: " + filter.key)
        // Any filter with the same key and category is removed first, so the list holds at most
        // one filter per pair.
        val old = findFilter(filter.key, filter.category)
        if (old != null) {
            filters!!.filters.remove(old)
        }

        // A range with no data or with min and max both 0, say age 0 to 0, leaves the filter
        // removed rather than re-added, but listeners still get the update event.
        if (filter is MinMaxFilter) {
            if (filter.data == null ||
                (filter.data.min == 0 && filter.data.max == 0)
            ) {
                //If data is null or both bounds are zero, we don't keep it.

                RxEventBus.post(FilterUpdatedEvent.from(filter))
                return
            }

            filters!!.filters.add(FilterList.wrapFilter(filter))
        } else if (filter is MultiSelectFilter) {
            // Likewise, an empty or missing selection acts as removing that filter.
            if (filter.data == null || filter.data.isEmpty()) {
                //If data is null or empty, we don't keep it.
                RxEventBus.post(FilterUpdatedEvent.from(filter))
                return
            }

            filters!!.filters.add(FilterList.wrapFilter(filter))
        } else if (filter is BooleanFilter) {
            filters!!.filters.add(FilterList.wrapFilter(filter))
        } else if (filter is StringFilter) {
            filters!!.filters.add( FilterList.wrapFilter(filter))
        }

        // A filter of any other type is only removed, yet this event is still posted.
        RxEventBus.post(FilterUpdatedEvent.from(filter))
    }


    /**
     * Java callers also get a one-argument form that uses the general category; the event is
     * posted even when nothing was removed.
     */
    @JvmOverloads
    fun deleteFilter(key: String, category: String = "general") {
        val old = findFilter(key,category)
        if (old != null) {
            filters!!.filters.remove(old)
        }

        RxEventBus.post(FilterUpdatedEvent(key, category))
    }

    fun setFilters(): Completable {
        // Sends the whole current list, so filters must be set; FilterChangedEvent is posted only
        // after the server call completes.
        return client.setFilters(filters!!)
            .doOnComplete { RxEventBus.post(FilterChangedEvent) }
    }

    /** [setFilters], waited for in a coroutine. */
    suspend fun setFiltersSuspend() {
        setFilters().await()
    }

    private fun findFilter(key: String, category: String): FilterWrapper? {
        return filters?.filters?.firstOrNull { it.filter.category == category && it.filter.key == key }
    }

    fun getStringFilter(key: String, category: String): StringFilter? {
        // Null when absent; throws ClassCastException if the filter under that key is not a
        // StringFilter.
        return findFilter(key,category)?.let { it.filter as StringFilter }
    }

    /**
     * These getters look in the general category, return null when the key is absent and fail in
     * the same way when the stored type differs.
     */
    val ageFilter get() = findFilter("age", "general")?.let { it.filter as MinMaxFilter }
    val heightFilter get() = findFilter("height", "general")?.let { it.filter as MinMaxFilter }
    val weightFilter get() = findFilter("weight", "general")?.let { it.filter as MinMaxFilter }
    val sexualPreferenceFilter get() = findFilter("identity", "general")?.let { it.filter as MultiSelectFilter }
    val ethnicityFilter get() = findFilter("ethnicity", "general")?.let { it.filter as MultiSelectFilter }
    val onlyPositiveKYSFilter get() = findFilter("only_positive_kys", "general")?.let { it.filter as BooleanFilter }
    val lookingForFilter get()  = findFilter("looking_fors", "general")?.let { it.filter as MultiSelectFilter }
    val relationshipFilter get() = findFilter("relationship", "general")?.let { it.filter as MultiSelectFilter }
    val onlineOnlyFilter get() = findFilter("only_online", "general")?.let { it.filter as BooleanFilter }
    val languageFilter get() = findFilter("language", "general")?.let { it.filter as MultiSelectFilter }
    val verifiedOnlyFilter get() = findFilter("identity_verified", "general")?.let { it.filter as BooleanFilter }

    /** The filter of that key and category, null when none is set. */
    fun getFilter(key: String, category: String = "general"): Filter? = findFilter(key, category)?.filter

    companion object {
        var TAG: String = "HornetApp"
        private lateinit var instance: FilterKernel

        fun getInstance(context: Context): FilterKernel {
            // Locking makes concurrent first calls build a single instance.
            synchronized(this) {
                if (!this::instance.isInitialized) {
                    instance = FilterKernel(context.applicationContext)
                    // The client is set before the instance is first returned, so later calls can
                    // use the lateinit field.
                    instance.client = HornetApiClientImpl.getInstance(context)
                }
                return instance
            }
        }
    }
}
