/*
 * Turns the report screen's UI events, pushed into the public subjects, into observables that the
 * screen subscribes to. Every config-driven stream reads one replayed, ref-counted config stream,
 * so its subscribers share a single upstream subscription. A picked reason either reports at once
 * or opens the details page. A submit without a file reports directly. A submit with a file first
 * fetches upload URLs; a later upload event sends the file, and the finished upload's media URL is
 * attached to the latest submitted details before reporting. Order matters: each withLatestFrom
 * drops events that arrive before its other source has emitted.
 */
package io.wondrous.sns.broadcast.reportStream

import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MediaRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.config.ExtendedReportStreamConfig
import io.wondrous.sns.data.config.ReportStreamLimitations
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.broadcast.report.ReportDetails
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.util.FileData
import io.wondrous.sns.util.getMediaType
import io.wondrous.sns.util.getMegabyteToByte
import io.wondrous.sns.util.isPhotoFile
import io.wondrous.sns.util.isVideoFile
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.ceil
import sns.option.Option

/**
 * userParseId and broadcastId select whose mini profile is loaded, while broadcastId and
 * broadcastSource go into every ReportBroadcastData sent from here.
 */
class ReportStreamViewModel @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: ProfileRepository,
    val reportBroadcasterUseCase: ReportBroadcasterUseCase,
    val mediaRepository: MediaRepository,
    @Named val broadcastId: String,
    @Named userParseId: String,
    @Named val broadcastSource: String?
) : RxViewModel() {

    /**
     * openReportDetailsPage and reportBroadcasterWithReason both read this subject, and their
     * filters are exact opposites, so each pick goes down exactly one of the two paths.
     */
    val reasonSelectedSubject: PublishSubject<ReportStreamReason> = PublishSubject.create()
    /**
     * Each emission starts an upload with the latest prepared result, and switchMap drops any
     * upload that is still running.
     */
    val mediaUploadSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Stops a running upload through takeUntil and also emits one Cancelled status in its place.
     */
    val mediaUploadCancelled: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Read by three chains: URL preparation when a file is attached, the direct report when none
     * is, and as the latest details that a finished upload is reported with.
     */
    val submitClickedSubject: PublishSubject<ReportDetails> = PublishSubject.create()
    /**
     * Starts as None so that a submit always finds a value: a submit before any pick takes the
     * no-file path.
     */
    val mediaItemSelectedSubject: BehaviorSubject<Option<FileData>> =
        BehaviorSubject.createDefault<Option<FileData>>(Option.None)

    // Report stream config shared between all the config driven streams
    private val reportStreamConfig: Observable<ExtendedReportStreamConfig> = configRepository.liveConfig
        .map { it.reportStreamConfig.extendedReportStream }
        .replay()
        .refCount()
        .subscribeOn(Schedulers.io())

    /**
     * Failures are filtered out, so a failed profile load emits nothing, and every report that
     * waits on these details then never fires.
     */
    val userDetailsObservable: Observable<SnsUserDetails> = profileRepository
        .getMiniProfile(
            userParseId,
            broadcastId
        )
        .toResult()
        .filter {
            it is Result.Success<*>
        }
        .map {
            (it as Result.Success<SnsUserDetails>).value
        }
        .toObservable()
        .subscribeOn(Schedulers.io())

    //
    // On submit with an attached file:
    // requesting the upload url(s), split in 50 MB parts
    // ->
    // wrapping the result in rx.Result
    // shared between all subscribers
    //
    val prepareUploadResult: Observable<Result<MediaUploadData>> = submitClickedSubject
        .withLatestFrom(
            mediaItemSelectedSubject,
            BiFunction<ReportDetails, Option<FileData>, Pair<ReportDetails, Option<FileData>>> { details, option ->
                details to option
            })
        .filter { it.second is Option.Some<*> }
        .map { (it.second as Option.Some<FileData>).value }
        .switchMap {
            val fileData = it

            val mimeType = fileData.mimeType
            // Number of 50 MB parts, rounded up: a 120 MB file gives 2.4, so 3 parts, while a file
            // of exactly 50 MB gives 1 part.
            val parts = ceil(fileData.sizeInBytes.toDouble() / getMegabyteToByte(50L)).toInt()

            // A file that fits in one part gets a single upload URL; larger files get one URL per
            // part from the multipart request.
            if (parts == 1) {
                val mediaType = mimeType.getMediaType()

                mediaRepository.getUploadSingleFileUrl(
                    "video-report",
                    mediaType,
                    mimeType.lowercase(Locale.US))
                    .map<MediaUploadData> {
                        MediaUploadData.SingleFileUpload(it, fileData)
                    }
            } else {
                val mediaType = mimeType.getMediaType()

                mediaRepository.getUploadMultipartUrls(
                    "video-report",
                    mediaType,
                    parts,
                    mimeType.lowercase(Locale.US))
                    .map<MediaUploadData> {
                        MediaUploadData.MultiPartUpload(it.uploadId, it.uploadPartUrls, fileData)
                    }
            }
        }
        .toResult()
        .share()

    // Each upload action starts uploading with the prepared data until it gets cancelled
    val onMediaUploading: Observable<MediaUploadStatus> = mediaUploadSubject
        .withLatestFrom(
            prepareUploadResult,
            BiFunction<Unit, Result<MediaUploadData>, Result<MediaUploadData>> { _, uploadDataResult ->
                uploadDataResult
            })
        .success()
        .switchMap { mediaUpload ->
            val upload: Observable<MediaUploadStatus>? = when (mediaUpload) {
                is MediaUploadData.SingleFileUpload ->
                    mediaRepository.uploadFile(mediaUpload)
                        .takeUntil(mediaUploadCancelled)
                is MediaUploadData.MultiPartUpload ->
                    mediaRepository.uploadFileByParts(mediaUpload, getMegabyteToByte(50L))
                        .takeUntil(mediaUploadCancelled)
                else -> null
            }
            // The cancel branch keeps this inner stream open after the upload finishes, until a
            // cancel arrives or the next upload event replaces it.
            Observable.merge<MediaUploadStatus>(
                upload,
                mediaUploadCancelled.take(1).map<MediaUploadStatus> { MediaUploadStatus.Cancelled })
        }
        .filter { it !is MediaUploadStatus.None }
        .startWith(MediaUploadStatus.None)
        .share()

    // Without an attached file -> Report broadcaster
    // Upload complete -> Report broadcaster with the uploaded file
    val submitReportResult: Observable<Result<Boolean>> = Observable.merge(
        submitClickedSubject
            .withLatestFrom(
                mediaItemSelectedSubject,
                BiFunction<ReportDetails, Option<FileData>, Pair<ReportDetails, Option<FileData>>> { details, option ->
                    details to option
                })
            .filter { it.second is Option.None }
            .map { it.first }
            .switchMap { getReportResult(it) },
        Observable.merge(
            onMediaUploading
                .ofType(MediaUploadStatus.CompleteFileUpload::class.java)
                .map { Result.success(it.mediaUrl) },
            onMediaUploading
                .ofType(MediaUploadStatus.CompleteMultiPartUpload::class.java)
                .switchMap {
                    // completeMultiPartUpload yields the final media URL for the part eTags, so
                    // both completion kinds arrive as a Result of a URL, which is then paired with
                    // the latest submitted details and copied into their mediaUrl.
                    mediaRepository.completeMultiPartUpload(it.uploadId, it.eTags)
                        // a failed completion is passed on as a failed result
                        .toResult()
                })
            .withLatestFrom(
                submitClickedSubject,
                BiFunction<Result<String>, ReportDetails, Pair<Result<String>, ReportDetails>> { mediaUrlResult, reportDetails ->
                    mediaUrlResult to reportDetails
                })
            .switchMap { (mediaUrlResult, reportDetails) ->
                when (mediaUrlResult) {
                    is Result.Success -> getReportResult(reportDetails.copy(mediaUrl = mediaUrlResult.value))
                    is Result.Failure -> Observable.just(mediaUrlResult.reinterpret<Boolean>())
                }
            }
    )

    /**
     * This and the config streams below emit again on each config emission, so the screen follows
     * live config changes.
     */
    val reasonList: Observable<List<ReportStreamReason>> = reportStreamConfig
        .map {
            it.reasonList
        }

    val sexualContentReasonNonNudeTextEnabled: Observable<Boolean> = reportStreamConfig
        .map {
            it.sexualContentReasonNonNudeTextEnabled
        }

    /**
     * Nothing is emitted while text input is disabled, so no limit is sent then.
     */
    val editDescriptionMaxCharsLimit: Observable<Int> = reportStreamConfig
        .filter {
            it.addTextEnabled
        }
        .map {
            it.limitations.descriptionMaxChars
        }

    /**
     * A pick that arrives before any config is dropped here and in fileSizeOutsideLimitations
     * alike. Otherwise each picked file goes to exactly one of the two streams, because their
     * filters are opposites.
     */
    val mediaItemSelected: Observable<FileData> = mediaItemSelectedSubject
        .filter { it is Option.Some<*> }
        .withLatestFrom(
            reportStreamConfig,
            BiFunction<Option<FileData>, ExtendedReportStreamConfig, Pair<FileData, ReportStreamLimitations>> { option, config ->
                (option as Option.Some<FileData>).value to config.limitations
            })
        .filter { (fileData, limitations) -> isFileSizeInLimits(fileData, limitations) }
        .map { it.first }

    /* Pair(allowed size in bytes for the file's type, size of the rejected file in bytes) */
    val fileSizeOutsideLimitations: Observable<Pair<Long, Long>> = mediaItemSelectedSubject
        .filter { it is Option.Some<*> }
        .withLatestFrom(
            reportStreamConfig,
            BiFunction<Option<FileData>, ExtendedReportStreamConfig, Pair<FileData, ReportStreamLimitations>> { option, config ->
                (option as Option.Some<FileData>).value to config.limitations
            })
        .filter { (fileData, limitations) -> !isFileSizeInLimits(fileData, limitations) }
        .map { (fileData, limitations) ->
            val maxSize = if (fileData.mimeType.isPhotoFile()) limitations.photoMaxFileSizeInBytes else limitations.videoMaxFileSizeInBytes
            // For a photo with a 10 MB limit, a 12 MB pick emits the pair (10 MB, 12 MB) in bytes.
            // A file that is neither photo nor video always lands here and is paired with the
            // video limit.
            maxSize to fileData.sizeInBytes
        }

    /**
     * A null or blank URL is skipped, which keeps the !! below from failing.
     */
    val contentPolicyUrl: Observable<String> = reportStreamConfig
        .filter { !it.contentPolicyUrl.isNullOrBlank() }
        .map { it.contentPolicyUrl!! }

    /**
     * Provides:
     * Pair(addTextEnabled, uploadFileEnabled)
     */
    val enabledSections: Observable<Pair<Boolean, Boolean>> = reportStreamConfig
        .map {
            Pair(it.addTextEnabled, it.uploadFileEnabled)
        }

    /**
     * The details page opens when text or upload is enabled, or always for sexual content. The
     * paired flag tells the page whether to show the non-nude text.
     */
    val openReportDetailsPage: Observable<Pair<ReportStreamReason, Boolean>> = reasonSelectedSubject
        .withLatestFrom(
            reportStreamConfig,
            BiFunction<ReportStreamReason, ExtendedReportStreamConfig, Pair<ReportStreamReason, ExtendedReportStreamConfig>> { reason, config ->
                reason to config
            })
        .filter { (reason, config) ->
            config.addTextEnabled || ReportStreamReason.SEXUAL_CONTENT == reason || config.uploadFileEnabled
        }
        .map { (reason, config) -> reason to config.sexualContentReasonNonNudeTextEnabled }

    // Reports right away when the selected reason needs no details page
    val reportBroadcasterWithReason: Observable<Boolean> = reasonSelectedSubject
        .withLatestFrom(
            reportStreamConfig,
            BiFunction<ReportStreamReason, ExtendedReportStreamConfig, Pair<ReportStreamReason, ExtendedReportStreamConfig>> { reason, config ->
                reason to config
            })
        .filter { (reason, config) ->
            !config.addTextEnabled && ReportStreamReason.SEXUAL_CONTENT != reason && !config.uploadFileEnabled
        }
        .switchMap { (reason, _) ->
            userDetailsObservable.map { snsUserDetails -> Pair(reason, snsUserDetails) }
        }
        .switchMap {
            // switchMap means a newer pick replaces an older one that is still waiting for user
            // details or for the report.
            val reason = it.first
            val userDetails = it.second
            reportBroadcasterUseCase.report(ReportBroadcastData(
                broadcastId,
                userDetails,
                broadcastSource,
                ReportDetails(reason)))
                // a failed report is dropped without a result, so the sheet stays open for another pick
                .onErrorResumeNext(Observable.empty<Boolean>())
        }

    /**
     * Limits are inclusive: with a 100 MB video limit, a video of exactly 100 MB passes. A MIME
     * type that is neither photo nor video always fails.
     */
    fun isFileSizeInLimits(
        fileData: FileData,
        limitations: ReportStreamLimitations
    ): Boolean =
        fileData.mimeType.isPhotoFile() && fileData.sizeInBytes <= limitations.photoMaxFileSizeInBytes ||
            fileData.mimeType.isVideoFile() && fileData.sizeInBytes <= limitations.videoMaxFileSizeInBytes

    /**
     * Waits for user details, then reports once per details emission. toResult turns a report
     * error into a Failure value instead of ending the stream.
     */
    private fun getReportResult(reportDetails: ReportDetails): Observable<Result<Boolean>> =
        userDetailsObservable
            .switchMap {
                val userDetails = it
                // a blank report text is sent as no text at all
                val details = if (reportDetails.reportText.isNullOrBlank()) {
                    reportDetails.copy(reportText = null)
                } else {
                    reportDetails
                }
                reportBroadcasterUseCase.report(ReportBroadcastData(
                    broadcastId,
                    userDetails,
                    broadcastSource,
                    details))
                    .toResult()
            }
}
