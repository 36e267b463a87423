/*
 * Each call fills the buffer from the stream, returning the bytes read or null at end.
 */
package io.wondrous.sns.util.extensions

import java.io.FileInputStream

private class Md5ChunkReader(val fis: FileInputStream, val buffer: ByteArray) : (() -> Int?) {
    override fun invoke(): Int? {
        val read = fis.read(buffer)
        return if (read == -1) null else read
    }
}
