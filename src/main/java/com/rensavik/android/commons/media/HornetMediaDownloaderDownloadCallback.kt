/*
 * Pairs a download's Single emitter with its file name for the Downloader thread.
 */
package com.rensavik.android.commons.media

import io.reactivex.rxjava3.core.SingleEmitter

class HornetMediaDownloaderDownloadCallback(
        val emitter: SingleEmitter<String>,
        val fileName: String) : HornetMediaDownloader.Downloader.DownloaderCallback
