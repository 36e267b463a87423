/*
 * Acts as the Rx source for two media jobs. As a Completable source it mixes the video from
 * urlface with the audio from urlPart into filename through the shared AudioVideoMixing state. It
 * sets the output path, extractors, muxer and buffer in that order before writing. As a Single
 * source it returns the cached path when filename is already in the download folder. Otherwise it
 * registers the emitter under urlface and starts a Downloader thread for urlPart.
 */
package com.rensavik.android.commons.media

import com.rensavik.android.user_video.create.ai_music.AudioVideoMixing
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.nio.ByteBuffer

class HornetMediaDownloadSubscriber(private val filename:String, private val urlface:String, private val urlPart: String) : SingleOnSubscribe<String>, CompletableOnSubscribe {
	override fun subscribe(emitter: CompletableEmitter) =
		try {
			try {
			val output = filename
			AudioVideoMixing.outputPath = output
			val videoExtractor = AudioVideoMixing.videoProcessing(this.urlface)
			val audioExtractor = AudioVideoMixing.audioProcessing(urlPart)
			AudioVideoMixing.prepareMuxer(AudioVideoMixing.videoFormat, AudioVideoMixing.audioFormat)
			AudioVideoMixing.byteBuffer = ByteBuffer.allocate(AudioVideoMixing.frameMaxInputSize)
			// Each track is written only if its extractor was created; audio also needs an audio
			// track (-1 when there is none).
			if (videoExtractor != null)
				AudioVideoMixing.writeVideo(videoExtractor)
			if (audioExtractor != null && audioExtractor >= 0)
				AudioVideoMixing.writeAudio(audioExtractor)
			} finally {
				AudioVideoMixing.release()
			}
			emitter.onComplete()
		}catch (error:Error){
			emitter.onError(error)
		}

	override fun subscribe(emitter: SingleEmitter<String>) =
		if ((HornetMediaDownloader.downloadFolder?.list()?.contains(filename) == true)) {
			emitter.onSuccess(HornetMediaDownloader.downloadFolder!!.path + "/" + filename)
		} else {
			HornetMediaDownloader.activeDownloads[urlface] = emitter
			HornetMediaDownloader.Downloader(HornetMediaDownloader.downloadFolder!!.path, urlPart, filename).apply {
				listener = HornetMediaDownloaderDownloadCallback(emitter, filename)
				start()
			}
			Unit
		}
}
