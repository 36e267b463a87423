/*
 * Turns Rx streams from the config, profile and metadata repositories into LiveData for the
 * streamer tools screen, subscribing each on the io scheduler. Errors from the live config, next
 * date config and streamer profile streams are posted to errorLoadingData, and each of those
 * streams then ends empty. toolsConfigData is filled once, in init, by chaining sources:
 * liveConfig, then streamerProfile, then nextDateConfig, then socialsConfig. Each source is
 * dropped after its first value. streamerLevel is built lazily and yields a level only while
 * leveling is enabled for streamers.
 */
package io.wondrous.sns.livetools

import androidx.lifecycle.toLiveData
import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meetme.util.androidx.lifecycle.toLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.annotation.Mockable
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.model.SnsStreamerToolsConfig
import io.wondrous.sns.data.model.metadata.StreamerProfile
import javax.inject.Inject

@Mockable
open class LiveToolsViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val metadataRepository: MetadataRepository,
    val configRepository: ConfigRepository,
    val features: SnsFeatures
) : ViewModel() {

    /**
     * On failure the error is posted with postValue, which works from the io thread, and the
     * stream completes empty, so this LiveData keeps its last value or has none.
     */
    val liveConfig: LiveData<LiveConfig> = configRepository.liveConfig.onErrorResumeNext { throwable: Throwable ->
        errorLoadingData.postValue(throwable)
        Observable.empty()
    }.subscribeOn(Schedulers.io()).toLiveData()

    val nextDateConfig: LiveData<NextDateConfig> = configRepository.nextDateConfig.onErrorResumeNext { throwable: Throwable ->
        errorLoadingData.postValue(throwable)
        Observable.empty()
    }.subscribeOn(Schedulers.io()).toLiveData()

    /**
     * Resolves the current user, then that user's mini profile by objectId, then the streamer
     * profile by the details' tmgUserId. A null userDetails makes !! throw inside the chain, which
     * the error handler below catches like any other failure.
     */
    val streamerProfile: LiveData<StreamerProfile> = (profileRepository.getCurrentUser()
            .flatMap { user -> profileRepository.getMiniProfile(user.objectId, null) }
            .map { miniProfile -> miniProfile.userDetails!! }
            .flatMap { userDetails ->
                metadataRepository.getStreamerProfile(userDetails.tmgUserId)
            }
            .toFlowable()
            .onErrorResumeNext { throwable: Throwable ->
                errorLoadingData.postValue(throwable)
                // The chain is turned into a Flowable so it can resume with an empty Flowable.
                Flowable.empty()
            }
            .subscribeOn(Schedulers.io())).toLiveData()

    /**
     * Has a value only after liveConfig emits, so it stays empty if the live config failed.
     */
    val feedbackDestination: LiveData<String> = liveConfig.map { config: LiveConfig -> config.sendFeedbackDestination }
    val errorLoadingData = MutableLiveData<Throwable>()
    val toolsConfigData = MediatorLiveData<SnsStreamerToolsConfig>()
    val socialsConfig = configRepository.socialsConfig.subscribeOn(Schedulers.io()).toLiveDataStream()

    /**
     * Lazy, so the levels config stream is created only on first access.
     */
    val streamerLevel by lazy {
        val enableStreamerLeveling = configRepository.levelsConfig
            .map { levelsConfig -> levelsConfig.enabledForStreamer }
            .onErrorReturn { false }
            .subscribeOn(Schedulers.io())
            .toLiveData()
        // Gives the streamer part of the level profile only when leveling is known to be enabled.
        // A false or not yet loaded flag gives null, and so does a missing profile.
        CompositeLiveData {
            streamerProfile.value?.userLevelProfile
                ?.streamer
                .takeIf { enableStreamerLeveling.value == true }
        }.apply {
            addSources(false, enableStreamerLeveling, streamerProfile)
        }
    }

    init {
        // Waits for live config, streamer profile and next date config in turn, then builds the tools config from the socials config
        this.toolsConfigData.addSource(liveConfig) { config ->
            this.toolsConfigData.removeSource(liveConfig)
            // liveConfig was already removed above, so a null config leaves toolsConfigData
            // without any value for good.
            if (config == null) {
                return@addSource
            }
            // The profile value itself is unused and only awaited. If the profile stream ends
            // empty after an error, the tools config is never built.
            toolsConfigData.addSource(streamerProfile) {
                toolsConfigData.removeSource(streamerProfile)
                toolsConfigData.addSource(nextDateConfig) { nextDate ->
                    toolsConfigData.removeSource(nextDateConfig)
                    // Only the first socials config emission builds the tools config.
                    toolsConfigData.addSource(socialsConfig) { socials ->
                        toolsConfigData.removeSource(socialsConfig)
                        // The my-details flag needs both checks: with TOOLS_MY_DETAILS inactive it
                        // is false even when editMyDetailsConfig is enabled.
                        toolsConfigData.value = SnsStreamerToolsConfig(
                            config.blockUsersListConfig.isEnabled,
                            config.streamerHistoryConfig.enabled,
                            socials.enabled,
                            config.streamerDetailsConfig.isEnabledInStreamerTools,
                            config.scheduledShowsConfig.enabled,
                            features.isActive(SnsFeature.TOOLS_MY_DETAILS) && config.editMyDetailsConfig.enabled,
                            nextDate.enabled,
                        )
                    }
                }
            }
        }
    }
}
