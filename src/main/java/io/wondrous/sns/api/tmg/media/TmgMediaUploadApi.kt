package io.wondrous.sns.api.tmg.media

import io.reactivex.Flowable
import io.wondrous.sns.api.tmg.media.response.TmgUploadMultiPartProgress
import io.wondrous.sns.util.FileData
import java.io.InputStream

/**
 * Both overloads report progress as a percentage from 0 to 100. The multipart overload cuts the
 * stream into chunks of chunkSizeInBytes, one per URL, and tags each progress update with its part
 * index.
 */
interface TmgMediaUploadApi {
    /**
     * uploads a single file
     *
     * @param url
     * the url we're uploading to
     * @param fileData
     * data about the file we are uploading
     * @param inputStream
     * the [InputStream] that represents our file
     * @return [Flowable] which emits a [Double] of the percentage progress in uploading the file  (values from 0-100)
     */
    fun uploadFile(
        url: String,
        fileData: FileData,
        inputStream: InputStream
    ): Flowable<Double>

    /**
     * Uploads data to multiple url parts, piecemealed into their own chunk sizes
     *
     * @param urls
     * the urls we are going to upload parts to
     * @param fileData
     * data about the file we are uploading
     * @param chunkSizeInBytes
     * the size of the piecemeal chunks
     * @param inputStream
     * the [InputStream] that represents our file
     * @return [Flowable] which emits a [TmgUploadMultiPartProgress] that contains an index and a Float representing progress percentage (values from 0-100)
     */
    fun uploadFile(
        urls: List<String>,
        fileData: FileData,
        chunkSizeInBytes: Long,
        inputStream: InputStream
    ): Flowable<TmgUploadMultiPartProgress>
}
