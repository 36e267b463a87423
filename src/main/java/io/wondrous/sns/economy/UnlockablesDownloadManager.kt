/*
 * Downloads a url through the FileLoader into the unlockables folder under the given root
 * directory. The file is named by the MD5 hex of the url, so one url always maps to the same name.
 */
package io.wondrous.sns.economy

import io.reactivex.Single
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import sns.file.loader.FileLoader

class UnlockablesDownloadManager(private val fileLoader: FileLoader, rootDir: File) {

    private val workingDir = rootDir.resolve("unlockables").toString()
    private val md = MessageDigest.getInstance("MD5")

    fun download(url: String): Single<File> {
        // Digest bytes are read as a positive BigInteger and padded to 32 hex digits; a digest
        // whose first byte is 0x0f would otherwise print only 31.
        val checksum = md.digest(url.toByteArray()).let {
            val integer = BigInteger(1, it)
            integer.toString(16).padStart(32, '0')
        }
        return fileLoader.downloadFileAsSingle(url, workingDir, checksum)
    }
}
