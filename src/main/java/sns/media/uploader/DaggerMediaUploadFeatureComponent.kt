/*
 * Wires the media upload feature from the app context and the data component. The builder checks
 * both and hands them to the component, which creates the uploader database and its DAO, and from
 * these the uploader, URI store, repository, state store, pre-processor and upload manager. Each
 * is created lazily, on first access, and then kept for the component's life. The state store,
 * pre-processor and upload manager all share the one DAO, and the repository wraps the data
 * component's media repository.
 */
package sns.media.uploader

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import io.wondrous.sns.data.di.SnsDataComponent
import sns.media.uploader.data.TmgMediaUploaderStorage
import sns.media.uploader.db.MediaUploaderDatabase
import sns.media.uploader.work.MediaPreProcessor
import sns.media.uploader.work.MediaProcessingWorker
import sns.media.uploader.work.MediaProcessingWorker2
import sns.media.uploader.work.MediaUploadRepository
import sns.media.uploader.work.MediaUploadUriStore
import sns.media.uploader.work.MediaUploadWatchDogWorker
import sns.media.uploader.work.MediaUploadWorker
import sns.media.uploader.work.MediaUploadWorker2
import sns.media.uploader.work.UploadManager
import sns.media.uploader.work.UploadStateStore

@DaggerGenerated
class DaggerMediaUploadFeatureComponent private constructor() {

    /**
     * Both inputs are required; build() fails on a missing one before anything is created.
     */
    class Builder : MediaUploadFeatureComponent.Builder {
        private var context: Context? = null
        private var dataComponent: SnsDataComponent? = null

        /**
         * Preconditions.checkNotNull rejects a null passed from Java here, in the setter, before
         * build() is reached.
         */
        override fun context(context: Context): Builder = apply { this.context = Preconditions.checkNotNull(context) }

        override fun dataComponent(dataComponent: SnsDataComponent): Builder =
            apply { this.dataComponent = Preconditions.checkNotNull(dataComponent) }

        /**
         * The two checkNotNull calls turn a setter that was never called into an
         * IllegalStateException that names the missing type.
         */
        override fun build(): MediaUploadFeatureComponent {
            return MediaUploadFeatureComponentImpl(
                checkNotNull(context) { "${Context::class.java.canonicalName} must be set" },
                checkNotNull(dataComponent) { "${SnsDataComponent::class.java.canonicalName} must be set" }
            )
        }
    }

    /**
     * Scoped bindings are made once per component, on first use. The workers have no injected
     * members, so the inject methods have nothing to set.
     */
    class MediaUploadFeatureComponentImpl(
        private val context: Context,
        private val dataComponent: SnsDataComponent
    ) : MediaUploadFeatureComponent() {

        /**
         * Opened under DATABASE_NAME, so every component instance uses the same database file in
         * the given context.
         */
        private val uploaderDb by lazy {
            Room.databaseBuilder(context, MediaUploaderDatabase::class.java, DATABASE_NAME).build()
        }

        private val uploaderDao by lazy { uploaderDb.mediaUploaderDao() }

        /**
         * The uploader keeps its upload rows through the shared DAO, together with the data
         * component's profile. mediaUploader() returns this same instance on every call.
         */
        private val workManagerMediaUploader by lazy {
            WorkManagerMediaUploader(context, TmgMediaUploaderStorage(uploaderDao, dataComponent.profile()))
        }

        /**
         * Gets its own Gson instance, created once along with the store.
         */
        private val mediaUploadUriStore by lazy { MediaUploadUriStore(context, Gson()) }

        private val mediaUploadRepository by lazy { MediaUploadRepository(context, dataComponent.media()) }

        /**
         * The pre-processor and the upload manager both take this one instance, so both record
         * upload state through the same store.
         */
        override val uploadStateStore by lazy { UploadStateStore(uploaderDao) }

        override val mediaPreProcessor by lazy { MediaPreProcessor(context, uploaderDao, uploadStateStore) }

        override val uploadManager by lazy { UploadManager(uploaderDao, mediaUploadRepository, uploadStateStore) }

        override fun mediaUploader(): MediaUploader = workManagerMediaUploader

        override fun mediaUploadUriStore(): MediaUploadUriStore = mediaUploadUriStore

        override fun mediaUploadRepository(): MediaUploadRepository = mediaUploadRepository

        override fun inject(worker: MediaProcessingWorker) = Unit

        override fun inject(worker: MediaProcessingWorker2) = Unit

        override fun inject(worker: MediaUploadWatchDogWorker) = Unit

        override fun inject(worker: MediaUploadWorker) = Unit

        override fun inject(worker: MediaUploadWorker2) = Unit
    }

    companion object {
        private const val DATABASE_NAME = "sns_media_uploader.db"

        @JvmStatic
        fun builder(): MediaUploadFeatureComponent.Builder = Builder()
    }
}
