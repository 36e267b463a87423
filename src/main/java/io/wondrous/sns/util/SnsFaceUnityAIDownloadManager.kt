/*
 * Downloads a named AI processor file from the bundle config's base URL into a directory under
 * rootDir. Each processor name maps to one cached stream, so later callers share the same progress
 * events. The stream runs on the io scheduler, resubscribes up to retryCount times on any error,
 * and replays its events to late subscribers. An entry leaves the map when a subscriber sees its
 * error, so the next call starts a new download.
 */
package io.wondrous.sns.util

import androidx.annotation.RestrictTo

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.config.FaceUnityBundle
import io.wondrous.sns.data.exception.SnsException

import java.io.File

import javax.inject.Inject

import sns.file.loader.DownloadProgress
import sns.file.loader.FileLoader

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SnsFaceUnityAIDownloadManager @Inject constructor(
        private val fileLoader: FileLoader,
        internal val rootDir: File
) {

    private val downloadUrlTasks = hashMapOf<String, Observable<DownloadProgress>>()

    fun download(bundlesConfig: FaceUnityBundle, aiProcessorName: String): Observable<DownloadProgress> {
        val downloadDirectoryPath = rootDir.resolve(bundlesConfig.downloadDir).absolutePath
        val downloadUrl = "${bundlesConfig.baseUrl}/$aiProcessorName"
        val baseUrl = bundlesConfig.baseUrl
        // This check comes before the cache lookup, so a blank URL never adds a map entry.
        if (baseUrl.isNullOrBlank()) {
            return Observable.error(SnsException("Error fetching face AI processor bundle"))
        }
        val retry = bundlesConfig.retryCount
        return downloadUrlTasks.getOrPut(aiProcessorName) {
            fileLoader.downloadFileWithProgress(
                    downloadUrl,
                    downloadDirectoryPath,
                    downloadUrl.substringAfterLast("/")
            )
                    .subscribeOn(Schedulers.io())
                    .retry(retry.toLong()) { true }
                    .cacheWithInitialCapacity(16)
        }.doOnError {
            // Drop the failed cached task so a later call starts a fresh download
            downloadUrlTasks.remove(aiProcessorName)
        }
    }

}
