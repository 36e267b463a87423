/*
 * Turns serialized upload results from the work input into a profile image update. Each result is
 * parsed, a Success without a URL becomes an Error, and the list is serialized back into the
 * output data in input order. The URLs of the remaining successes go to the repository as one
 * update, chained after the inherited initialize Completable and run on the io scheduler.
 */
package sns.profile.media.upload

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.di.SnsInjector

import java.net.URL

import sns.media.uploader.work.ServiceAwaitingInjectableWorker
import sns.media.uploader.work.UploadResult

class ProfileUpdateWorker(
    context: Context,
    params: WorkerParameters,
) : ServiceAwaitingInjectableWorker<ProfileUpdateWorker, SnsDataComponent>(context, params, SnsDataComponent::class.java) {

    /**
     * Assigned by the injector below and read only inside defer, after initialize.
     */
    lateinit var profileRepository: SnsProfileRepository

    companion object {
        /**
         * Input key for a string array of serialized upload results.
         */
        private const val KEY_UPLOAD_RESULTS = "upload_res"
        private const val RESULT_KEY = "result_data_key"
    }

    override val injector: SnsInjector<ProfileUpdateWorker> = SnsInjector {
        it.profileRepository = component.profile()
    }

    override fun createWork(): Single<Result> {
        // A missing array fails the work at once, with one serialized Error as its output.
        val uploadResults = inputData.getStringArray(KEY_UPLOAD_RESULTS)
            ?: return listOf(UploadResult.Error("No medias to upload"))
                .map { UploadResult.deserializer.gson.toJson(it, UploadResult::class.java) }
                .let { workDataOf(RESULT_KEY to it.toTypedArray()) }
                .let<Data, Result>(Result::failure)
                .let { Single.just(it) }

        // An unparsable entry becomes an Error holding the raw string, so the output keeps one
        // entry per input.
        val results = uploadResults
            .map { UploadResult.parse(it) ?: UploadResult.Error("Failed to parse $it") }
            .map {
                // A Success without a URL cannot be applied to the profile, so it is turned into
                // an Error under its upload item id.
                when (it) {
                    is UploadResult.Success -> if (it.url != null) it else UploadResult.Error("No URL after upload", it.uploadItemId)
                    else -> it
                }
            }

        val map = results
            .filterIsInstance<UploadResult.Success>()
            .mapNotNull { it.url?.let(::URL) }

        val data = results
            .map { UploadResult.deserializer.gson.toJson(it, UploadResult::class.java) }
            .let { workDataOf(RESULT_KEY to it.toTypedArray()) }

        val result = data
            .let<Data, Result>(Result::success)
            .let { Single.just(it) }

        // For example, two Errors give no URLs, so the work fails yet still reports both; a failed
        // update instead yields failure with no data.
        return when {
            map.isNotEmpty() -> {
                val update = ProfileUpdate().apply { images = map }
                initialize
                    .andThen(Completable.defer { profileRepository.updateProfile(update) })
                    .andThen(result)
                    .onErrorReturn { Result.failure() }
                    .subscribeOn(Schedulers.io())
            }

            else -> data
                .let<Data, Result>(Result::failure)
                .let { Single.just(it) }
        }
    }
}
