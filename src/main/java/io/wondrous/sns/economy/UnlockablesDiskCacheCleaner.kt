package io.wondrous.sns.economy

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.time.SnsClock
import io.reactivex.Completable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.util.HashGeneratorUtils
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UnlockablesDiskCacheCleaner @Inject constructor(
    val configRepository: ConfigRepository,
    private val appContext: Context,
    private val clock: SnsClock,
    private val gesturesPreferenceHelper: GesturesPreferenceHelper
) {
    private val gson = Gson()

    /**
     * Reads the recently used unlockables, stored in the format:
     *
     * HashMap<productId, Pair<productUrl, lastTimeUsedInMillis>>()
     */
    fun getRecentlyUsedUnlockables(): HashMap<String, Pair<String, Long>> {
        // Mode 0 is MODE_PRIVATE. A missing preference yields null JSON, which Gson parses to
        // null, so an empty map is returned.
        val preferenceJson = appContext.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
            .getString("unlockables.recently_used", null)
        val type = object : TypeToken<HashMap<String, Pair<String, Long>>>() {}.type
        return gson.fromJson<HashMap<String, Pair<String, Long>>>(preferenceJson, type)
            ?: hashMapOf()
    }

    /**
     * Read-modify-write of the whole map: the entry for id is replaced with the URL and the
     * current clock time, then saved.
     */
    fun updateTimeOfUsageForUnlockableItem(id: String, productUrl: String) {
        val jsonList = getRecentlyUsedUnlockables()
        jsonList[id] = Pair(productUrl, clock.currentTime())
        val json = gson.toJson(jsonList)
        PreferenceHelper.savePreference(appContext, "unlockables.recently_used", json)
    }

    /**
     * Deletes the cached unlockable files that are not selected as gestures and were last used at
     * least [FaceUnityConfig.bundlesLocalStorageLifeTimeInDays] ago (a 7-day lifetime removes one
     * used 8 days ago, not one used 6 days ago), then saves the map without those entries.
     */
    fun updateMetaData(config: FaceUnityConfig): Completable = Completable.fromAction {
        val lifetime = TimeUnit.DAYS.toMillis(config.bundlesLocalStorageLifeTimeInDays.toLong())
        val now = clock.currentTime()
        val cacheDir = appContext.cacheDir.absolutePath + "/unlockables"
        val unlockables = getRecentlyUsedUnlockables()
        val selectedGestureIds = gesturesPreferenceHelper.getSelectedGestureIds()
        val stale = unlockables.filter { (id, usage) -> id !in selectedGestureIds && now - usage.second >= lifetime }
        for (usage in stale.values) {
            // Files are named by the MD5-based name of the item's url.
            val file = File(cacheDir, HashGeneratorUtils.generateMd5Name(usage.first))
            if (file.exists() && file.length() > 0L) {
                file.delete()
            }
        }
        stale.keys.forEach { unlockables.remove(it) }
        PreferenceHelper.savePreference(appContext, "unlockables.recently_used", gson.toJson(unlockables))
    }
}
