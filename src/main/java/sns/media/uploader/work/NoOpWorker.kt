/*
 * Succeeds at once and copies all of its input data into its output, so data passes through this
 * step of a chain unchanged.
 */
package sns.media.uploader.work

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single

internal class NoOpWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        return Single.just(Result.success(Data.Builder().putAll(inputData).build()))
    }
}
