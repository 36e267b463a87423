/*
 * Downloads media into a size-capped cache folder. A Downloader thread frees space for the
 * reported length, streams the body in 4 KB chunks to path/fileName, then resolves or fails its
 * listener's emitter. The companion shares the folder, the in-flight emitters keyed by URL and the
 * oldest-first eviction.
 */
package com.rensavik.android.commons.media

import android.app.DownloadManager
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

class HornetMediaDownloader private constructor(
	downloadManager: DownloadManager,
) {

	class Downloader(val path: String, val url: String, val fileName: String) : Thread() {

		interface DownloaderCallback {
		}

		var listener: HornetMediaDownloaderDownloadCallback? = null

		override fun run() {
			try {
				val url = URL(this.url)
				val urlConnection = url.openConnection()
				urlConnection.connect()
				// contentLength is -1 when the server sends no length, so eviction then reserves
				// no room for the new file.
				val fileLength = urlConnection.contentLength.toLong()
				makeSpaceForDownload(fileLength)
				val input: InputStream = BufferedInputStream(url.openStream())
				input.use {
					val output: OutputStream = FileOutputStream("$path/$fileName")
					output.use {
						val data = ByteArray(1024 * 4)
						var total: Long = 0
						while (true) {
							val count = input.read(data)
							if (count == -1) break
							total += count.toLong()
							if (listener != null) {
								val percentageLoaded = 100 * total / fileLength
							}
							output.write(data, 0, count)
						}
						output.flush()
						output.close()
						input.close()
					}
				}
				listener?.run {
					// The reported path is built from downloadFolder, not from the constructor's
					// path, so the two must name the same folder.
					emitter.onSuccess(downloadFolder!!.path + "/" + fileName)
				}
			} catch (e: Exception) {
				listener?.run { emitter.onError(e) }
			}
		}
	}

	companion object {

		private var instance: HornetMediaDownloader? = null
		var downloadFolder: File? = null

		val activeDownloads = HashMap<String, SingleEmitter<String>>()

		private const val DOWNLOAD_CACHE_SIZE = 6000000

		private fun makeSpaceForDownload(addFileSize: Long) {
			var filesSize: Long = 0
			val listOfFiles = ArrayList<File>()
			downloadFolder?.listFiles()?.forEach {
				val size = it.length()
				// Every file is kept, including files that share a modification time.
				listOfFiles.add(it)
				filesSize += size
			}
			val sortedFiles = listOfFiles.sortedBy { it.lastModified() }.toMutableList()
			// Deletes the oldest files until the new download fits into the cache
			while (filesSize + addFileSize > DOWNLOAD_CACHE_SIZE) {
				val firstFile = sortedFiles.removeFirstOrNull() ?: break
				val size = firstFile.length()
				filesSize -= size
				firstFile.delete()
			}
		}
	}

}
