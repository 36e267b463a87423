/*
 * Downloads the view model's media source into a downloads folder under the app cache and collects
 * that download's updates. It checks and creates the target file, then stores the launched job in
 * the shared active-downloads map, keyed by file name.
 */
package com.rensavik.commons.feature.media

import android.net.Uri
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.UUID

internal suspend fun ViewMediaViewModel.downloadMedia() {
    val fileName = Uri.parse(mediaSource).lastPathSegment ?: UUID.randomUUID().toString()
    val dataDir = mediaDownloader.context.applicationContext.cacheDir

    val file = File("${dataDir.path}/downloads/$fileName")
    // The trailing separator stops a sibling folder such as downloads2 from passing the prefix
    // check.
    val downloadsPath = File("${dataDir.path}/downloads").canonicalPath + File.separator
    if (!file.canonicalPath.startsWith(downloadsPath)) {
        throw IOException("Destination is outside the downloads folder")
    }
    if (file.isDirectory) {
        file.delete()
    }
    file.createNewFile()
    if (!file.isFile) throw IOException("Destination is not a valid file")

    with(HornetMediaDownloader) {
        if (!activeDownloads.containsKey(fileName)) {
            downloadFolder?.listFiles()?.contains(file)
        }
        activeDownloads[fileName] = downloaderScope.launch { launchDownload(mediaSource, file, fileName) }
    }
    Downloader.updates(fileName).collect(DownloadUpdateCollector(this))
}
