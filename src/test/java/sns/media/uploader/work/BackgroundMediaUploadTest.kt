/*
 * Drives the uploader's worker chain by hand: MediaProcessingWorker2, then MediaUploadWorker2,
 * then the results merger and NoOpWorker, with ProfileUpdateWorker tested separately. Each
 * worker's output is passed to the next as WorkManager would pass it. The @Before step runs the
 * uploader's initializer and registers an SnsDataComponent provider on the app's locator, so the
 * workers reach the media and profile fakes. Those fakes record every server call in sent, so the
 * tests check both the results and which calls were made. store must run before uploadChain,
 * because the chain finds its upload by id in the stored batch.
 */
package sns.media.uploader.work

import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.ForegroundUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.MediaRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.media.MediaItemUploadRequest
import io.wondrous.sns.data.model.media.MediaUploadCompleteResult
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadException
import io.wondrous.sns.data.model.media.MediaUploadInfo
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.data.rx.Result as ApiResult
import io.wondrous.sns.services.ServiceLocatorApplication
import java.io.File
import java.io.IOException
import java.util.UUID
import javax.inject.Provider
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sns.profile.media.upload.ProfileUpdateWorker
import sns.media.uploader.MediaUploaderInitializer
import sns.media.uploader.UploaderConfig
import sns.media.uploader.data.TmgMediaUploaderStorage
import sns.media.uploader.data.UploadRequest
import sns.media.uploader.db.MediaUploaderDatabase

/**
 * A profile photo goes through the upload chain the uploader enqueues (processing, upload,
 * merge, then the profile-update worker), each worker run as WorkManager runs it, with the media
 * API and the profile API faked at their interfaces.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServiceLocatorApplication::class)
class BackgroundMediaUploadTest {

    private val app: ServiceLocatorApplication = ApplicationProvider.getApplicationContext()
    /**
     * Server calls in order, such as "info:...", "put:url", "complete:id/target" and
     * "profile:images".
     */
    private val sent = mutableListOf<String>()
    /** What the storage answers to each PUT of the file, in turn (then success). */
    private val putAnswers = ArrayDeque<MediaUploadStatus>()

    /**
     * Only the three calls the upload chain is expected to make are overridden; every other member
     * goes to unused().
     */
    private val media = object : MediaRepository by unused() {
        override fun getMediaUploadInfo(items: List<MediaItemUploadRequest>) = Single.fromCallable {
            // For the 2048-byte photo this records "info:photo.jpg/2048/image/null".
            sent += "info:" + items.joinToString { "${it.fileName}/${it.fileSizeInBytes}/${it.type}/${it.parts}" }
            // Always a single-part upload m1 with one PUT URL.
            listOf(ApiResult.success<MediaUploadInfo>(MediaUploadInfo.SingleUpload("m1", "up1", listOf("https://storage.example/put/m1"))))
        }
        override fun uploadFile(uploadData: MediaUploadData.SingleFileUpload): Observable<MediaUploadStatus> {
            sent += "put:${uploadData.url}"
            // Every PUT reports half progress first, then the next queued answer, or completion
            // once the queue is empty.
            return Observable.just(MediaUploadStatus.InProgress(0.5), putAnswers.removeFirstOrNull() ?: MediaUploadStatus.CompleteFileUpload(uploadData.url))
        }
        override fun completeMediaUpload(uploadId: String, target: String, uploadParts: List<String>?) = Single.fromCallable {
            sent += "complete:$uploadId/$target"
            MediaUploadCompleteResult("m1", "https://media.example/m1.jpg")
        }
    }

    private val profile = object : SnsProfileRepository by unused() {
        // The user id under which store's storage records the batch.
        override fun currentUserId(): Observable<String> = Observable.just("user-1")
        // Records the images that the profile update carries; the third test expects no such
        // entry.
        override fun updateProfile(update: ProfileUpdate): Completable = Completable.fromAction { sent += "profile:${update.images}" }
    }

    @Before
    fun theLiveSdkIsStarted() {
        // Runs before the provider is registered and before any worker is built.
        MediaUploaderInitializer().create(app) // the startup initializer the manifest names
        // Every lookup of SnsDataComponent gets a component that serves the two fakes.
        app.getSnsLocator().registerServiceProvider(SnsDataComponent::class.java, Provider<SnsDataComponent> {
            object : SnsDataComponent by unused() {
                override fun media() = media
                override fun profile() = profile
            }
        })
    }

    /** The first step of WorkManagerMediaUploader.upload: the batch is stored for the current user. */
    private fun store(uploadId: String, uri: Uri) {
        // The batch is written through Room under this database name; a new builder is used on
        // each call, so the second store in a test writes to the same file.
        val db = Room.databaseBuilder(app, MediaUploaderDatabase::class.java, "sns_media_uploader.db").build()
        // The storage takes the profile fake so it can read the current user.
        TmgMediaUploaderStorage(db.mediaUploaderDao(), profile)
            .addUploads(arrayListOf(UploadRequest(uploadId, "tmg-profile", uri, "batch-1", 0, compressData = false)))
            .blockingAwait()
    }

    /**
     * Arguments in order: a random work id, the input data, no tags, default runtime extras,
     * attempt 0, generation 0, an executor that runs tasks inline and an empty coroutine context.
     * The factory returns null because every worker here is constructed directly.
     */
    private fun params(input: Data) = WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, { it.run() },
        EmptyCoroutineContext, unused<TaskExecutor>(), object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters): ListenableWorker? = null },
        unused<ProgressUpdater>(), unused<ForegroundUpdater>()
    )

    /**
     * The chain the uploader enqueues up to the completion worker, each output passed on as
     * WorkManager does: what the completion worker receives.
     */
    private fun uploadChain(uploadId: String): Data {
        // Compression is off, so the processing step leaves the file as stored.
        val config = UploadConfigSerializer().gson.toJson(UploaderConfig(compressData = false))
        val processed = MediaProcessingWorker2(app, params(Data.Builder().putString("upload_id", uploadId).putString("upload_configuration", config).build())).work()
        // The chunk size is 1 shl 20 = 1,048,576 bytes. max_attempts 2 allows one retry, which the
        // 503 case relies on. putAll comes last, so the processing outputs overwrite any keys they
        // share with these inputs.
        val uploadInput = Data.Builder().putString("upload_id", uploadId).putLong("chunk_size", 1L shl 20).putInt("max_attempts", 2)
            .putAll(processed.outputData).build() // OverwritingInputMerger
        val uploaded = MediaUploadWorker2(app, params(uploadInput)).work()
        // The merger receives a list of one output, the shape WorkManager would hand it for a
        // single upload.
        return NoOpWorker(app, params(MediaUploadResultsInputMerger().merge(listOf(uploaded.outputData)))).work().outputData
    }

    /**
     * Each string in upload_res parses back into one UploadResult.
     */
    private fun results(data: Data) = data.getStringArray("upload_res")!!.map { UploadResult.parse(it) }

    /** WorkManager runs an RxWorker's work on its background executor. */
    private fun androidx.work.RxWorker.work(): ListenableWorker.Result = createWork().subscribeOn(Schedulers.io()).blockingGet()

    /**
     * 2048 bytes counting 0, 1, 2 and so on, wrapping at byte range; the size appears in the info
     * call.
     */
    private fun photo() = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    @Test
    fun aFileThatIsGoneEndsAsAnErrorWithoutCallingTheServer() {
        // The file is never written, so processing finds nothing at the URI.
        store("u1", Uri.fromFile(File(app.cacheDir, "deleted.jpg")))
        val error = results(uploadChain("u1")).single() as UploadResult.Error
        assertEquals("u1", error.uploadItemId)
        // The missing file ends the chain before the info request is made.
        assertEquals(emptyList<String>(), sent)
    }

    @Test
    fun aServerErrorIsRetriedButARefusalIsNot() {
        store("u1", Uri.fromFile(photo()))
        // One 503 and then the default success give two PUTs and a Success result.
        putAnswers += MediaUploadStatus.Error(MediaUploadException.MediaUploadHttpException(503, IOException("busy")))
        assertTrue(results(uploadChain("u1")).single() is UploadResult.Success)
        assertEquals(2, sent.count { it.startsWith("put:") })

        sent.clear()
        store("u2", Uri.fromFile(photo()))
        // A 403 gets no second PUT and nothing past it: the upload is never completed and the
        // profile is never updated.
        putAnswers += MediaUploadStatus.Error(MediaUploadException.MediaUploadHttpException(403, IOException("forbidden")))
        val refused = results(uploadChain("u2")).single() as UploadResult.Error
        assertEquals("u2", refused.uploadItemId)
        assertEquals(listOf("info:photo.jpg/2048/image/null", "put:https://storage.example/put/m1"), sent)
    }

    @Test
    fun theProfileIsNotUpdatedWhenNoUploadHasAUrl() {
        // Serialized against the base type, so each entry carries what UploadResult.parse needs to
        // restore its subtype.
        val results = listOf(UploadResult.Success("u1", "m1", null), UploadResult.Error("refused", "u2"))
            .map { UploadResult.deserializer.gson.toJson(it, UploadResult::class.java) }
        val done = ProfileUpdateWorker(app, params(Data.Builder().putStringArray("upload_res", results.toTypedArray()).build())).work()
        assertTrue(done is ListenableWorker.Result.Failure)
        val errors = done.outputData.getStringArray("result_data_key")!!.map { UploadResult.parse(it) as UploadResult.Error }
        // The success without a URL becomes an error for u1, while u2 keeps its own reason.
        assertEquals(listOf("u1" to "No URL after upload", "u2" to "refused"), errors.map { it.uploadItemId to it.reason })
        // The worker fails without calling updateProfile.
        assertEquals(emptyList<String>(), sent)
    }
}
