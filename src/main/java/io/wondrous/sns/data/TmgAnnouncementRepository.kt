/*
 * Serves announcements cache-first: a stored list is emitted if one exists, otherwise the remote
 * list is fetched, paired with the current live config to decide the feedback destination,
 * converted, and written back to the cache. Subscribers to one returned stream share a single
 * upstream subscription.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi
import io.wondrous.sns.api.tmg.announcement.model.TmgAnnouncement
import io.wondrous.sns.data.common.getAllAnnouncements
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.announcement.Announcement
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.repo.Cache
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import sns.option.Option
import sns.option.toOption

@Singleton
class TmgAnnouncementRepository @Inject constructor(
    private val api: TmgAnnouncementApi,
    private val converter: TmgConverter,
    config: ConfigRepository,
    @Named cache: Cache<List<Announcement>>
) : AnnouncementRepository {

    /**
     * Deferred so the cache is read at subscription time; a null entry completes empty, which
     * triggers the remote fallback.
     */
    private val cacheAnnouncements = Observable.defer {
        cache.get()?.let { Observable.just(it) } ?: Observable.empty()
    }

    private val remoteAnnouncements = Observable.defer {
        api.getAllAnnouncements().toObservable()
    }

    /**
     * Zip emits one converted list for each pair of config emission and remote list, and the
     * result is cached before emission.
     */
    private val convertedRemoteAnnouncements = Observable.zip(
        config.liveConfig,
        remoteAnnouncements,
        BiFunction { liveConfig: LiveConfig, tmgAnnouncements: List<TmgAnnouncement> ->
            converter.convertAnnouncements(
                tmgAnnouncements,
                liveConfig.getFeedbackOption()
            )
        }
    ).doOnNext { cache.put(it) }

    // Feedback destination only when the module is enabled and, if limited to English, the locale is English.
    private fun LiveConfig.getFeedbackOption(): Option<String> {
        val feedbackConfig = this.videoFeedConfig.feedbackConfig
        return if (feedbackConfig.isLiveFeedbackModuleEnabled
            && (!feedbackConfig.isLiveFeedbackModuleOnlyForEnglish
                    || Locale.getDefault().language.equals(Locale.ENGLISH.language, ignoreCase = true))
        ) {
            feedbackConfig?.liveFeedbackModuleDestination
        } else {
            null
        }.toOption()
    }

    override fun getAnnouncements(): Observable<List<Announcement>> {
        // Via replay and refCount, upstream starts with the first subscriber, late subscribers
        // receive earlier emissions, and upstream is disposed when the last subscriber leaves.
        return cacheAnnouncements
            .switchIfEmpty(convertedRemoteAnnouncements)
            .replay()
            .refCount()
    }

}
