/*
 * Downloads bloom filter files through the Android DownloadManager and fetches the list of active
 * bloom filters from a Retrofit service. downloadFile enqueues a hidden download carrying the API
 * key and config id as headers, then polls the manager for that download id until it succeeds,
 * fails, stalls or throws, and reports the result through the callback. On success, copyFile
 * copies the downloaded content into fileDir under the last path segment of the URL and deletes
 * the manager's copy. getActiveBloomFiltersData runs separately from the download path and stores
 * the last successful list in activeBloomFilters.
 */
package com.selmemex.ats.bloomfilters

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.LRAtsManagerHelper
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.model.BloomFilterResponse
import com.selmemex.ats.model.LRAtsConfiguration
import com.selmemex.ats.util.copyTo
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logW
import java.io.File
import kotlinx.coroutines.delay

/**
 * Every dependency is nullable; when one is null, the calls made on it are skipped through safe
 * calls rather than failing.
 */
class BloomFilterNetworkProvider(
    private val configurationProvider: ConfigurationProvider?,
    private val lrAtsConfiguration: LRAtsConfiguration?,
    private val retrofitClient: RetrofitClient?,
    private val downloadManager: DownloadManager?,
    private val lrContentResolver: ContentResolver?,
    private val fileDir: File?
) {

    /**
     * Written only on a successful fetch; a later failed fetch returns null but leaves the earlier
     * list in place.
     */
    private var activeBloomFilters: List<BloomFilterResponse>? = null

    @SuppressLint("Range")
    private fun copyFile(status: Cursor, fileName: String) {
        // The caller has already positioned this cursor, but the row is checked again here before
        // it is read.
        if (status.moveToFirst()) {
            // Despite its name, this holds the value of the status column, not a column index;
            // copying happens only when that value is 8.
            val columnIndex = status.getInt(status.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (columnIndex == 8) {
                val uri = Uri.parse(
                    status.getString(status.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                )
                val folder = fileDir
                // The directory is created only if it is missing; mkdir does not create missing
                // parent directories.
                if (folder != null && !folder.exists()) {
                    folder.mkdir()
                }
                val destinationFile = File(folder, fileName)
                val inputStream = lrContentResolver?.openInputStream(uri)
                val out = destinationFile

                // The destination is overwritten under the same name, so a second download of the
                // same URL replaces the earlier copy.
                out.copyTo(inputStream)

                // A failed delete is only logged, so the copy still counts as done and the caller
                // is told the download succeeded.
                try { // Delete the downloaded file after copying.
                    val rows = lrContentResolver?.delete(uri, null, null)
                    logD("Rows deleted: $rows, $uri")
                } catch (e: Exception) {
                    logW("BF file delete failed. ${e.message}")
                }
            }
        }
    }

    @SuppressLint("Range")
    suspend fun downloadFile(
        url: String,
        callback: BloomFilterFileDownloadCallback
    ) {
        logD("Download started for: $url")
        // Start a download request.
        val syncConfiguration = configurationProvider?.configuration?.syncConfiguration
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        logD("App in foreground: ${LRAtsManagerHelper.appInForeground}")
        val downloadRequest = DownloadManager.Request(Uri.parse(url)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            setTitle(fileName)
            setDescription("Downloading")
            // Metered networks are allowed only when useMobileNetwork is explicitly true; a
            // missing configuration counts as false.
            setAllowedOverMetered(syncConfiguration?.useMobileNetwork == true)
            setAllowedOverRoaming(true)
            addRequestHeader("sdk-access-key", lrAtsConfiguration?.apiKey)
            addRequestHeader("sdkConfigId", lrAtsConfiguration?.configID)
            // When background sync is enabled, the download waits until the device is idle.
            setRequiresDeviceIdle(syncConfiguration?.isBackgroundSyncEnabled == true)
            setRequiresCharging(false)
        }
        // With no manager, the id is -1 and the query below is skipped, so the loop ends on the
        // first pass with a failure callback.
        val downloadId = downloadManager?.enqueue(downloadRequest) ?: -1L
        var status: Cursor?
        var downloadedPercentage = 0
        var isDownloadComplete = false
        var hasWaited = false

        while (!isDownloadComplete) {
            status = downloadManager?.query(DownloadManager.Query().setFilterById(downloadId))
            try {
                // An empty or missing cursor means the download no longer exists, so the loop
                // reports failure and stops.
                if (status?.moveToFirst() != true) {
                    isDownloadComplete = true
                    callback.onDownloadFinished(null, false)
                }
                status?.let {
                    if (it.moveToFirst()) {
                        when (it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            DownloadManager.STATUS_RUNNING -> {
                                val totalBytes =
                                    it.getLong(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                if (totalBytes > 0) {
                                    val downloadedBytes = it.getLong(
                                        it.getColumnIndex(
                                            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                        )
                                    )
                                    // Integer percentage, e.g. 512 of 2048 bytes gives 25;
                                    // progress is logged only when this value rises.
                                    val downloadProgress = downloadedBytes * 100 / totalBytes
                                    val prevPercentage = downloadedPercentage
                                    downloadedPercentage = downloadProgress.toInt()

                                    if (prevPercentage < downloadedPercentage) {
                                        logD("Downloaded: $downloadedPercentage%")
                                        logD("File size: $totalBytes B")
                                    }
                                }
                            }
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                logD("Download finished for: $url")
                                // The file is copied before the callback runs, so the path passed
                                // to the callback already points to the copied file.
                                copyFile(it, fileName)
                                isDownloadComplete = true
                                callback.onDownloadFinished(File(fileDir, fileName).path, true)
                            }
                            DownloadManager.STATUS_FAILED -> {
                                logD("Download failed.")
                                isDownloadComplete = true
                                callback.onDownloadFinished(null, false)
                            }
                            DownloadManager.STATUS_PAUSED -> {
                                logD("Download paused")
                                // hasWaited is shared with the pending branch. Seeing paused or
                                // pending twice in any mix, about one second of waiting, gives up
                                // with a failure. For example, pending, then running, then paused
                                // also ends here.
                                delay(500)
                                // Polling stops after the second wait.
                                if (hasWaited) {
                                    isDownloadComplete = true
                                    callback.onDownloadFinished(null, false)
                                }
                                hasWaited = true
                            }
                            DownloadManager.STATUS_PENDING -> {
                                logD("Download pending")
                                delay(500)
                                // Polling stops after the second wait.
                                if (hasWaited) {
                                    isDownloadComplete = true
                                    callback.onDownloadFinished(null, false)
                                }
                                hasWaited = true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any error while reading the cursor or copying ends the polling and is reported
                // as a failure instead of being thrown.
                logW("Bloom filter download failed. ${e.message}")
                isDownloadComplete = true
                callback.onDownloadFinished(null, false)
            } finally {
                // Each pass opens a new cursor, so it is closed on every pass, whichever branch
                // ran.
                status?.close()
            }
        }
    }

    suspend fun getActiveBloomFiltersData(): List<BloomFilterResponse>? {
        logD("Active deals fetching started...")
        // Network and parsing errors are caught here, so callers see null both for an HTTP error
        // and for an exception.
        return try {
            val response =
                retrofitClient?.bloomFilterService?.getActiveDeals(
                    lrAtsConfiguration?.apiKey,
                    lrAtsConfiguration?.configID ?: ""
                )
            if (response?.isSuccessful == true) {
                val bloomFilterResponse: List<BloomFilterResponse>? = response.body()
                activeBloomFilters = bloomFilterResponse
                logD("Active deals fetched: $activeBloomFilters")
                activeBloomFilters
            } else {
                logW("Error while fetching active bloom filters. ${response?.message()}")
                null
            }
        } catch (e: Exception) {
            logW("Error while fetching active bloom filters. ${e.message}")
            null
        }
    }
}
