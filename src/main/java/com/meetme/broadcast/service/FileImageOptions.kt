/*
 * Image options backed by a local file, exposing its absolute path and comparing instances by file
 * and fps.
 */
package com.meetme.broadcast.service

import java.io.File

class FileImageOptions(val file: File, override val fps: Int = 1) : ImageOptions {
    override val urlOrPath: String
        get() = file.absolutePath

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileImageOptions) return false

        if (file != other.file) return false
        if (fps != other.fps) return false

        return true
    }

    /**
     * Combines the file hash and fps with the multiplier 31, so instances that equals matches also
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + fps
        return result
    }

    override fun toString(): String {
        return "FileImageOptions(file=$file, fps=$fps)"
    }
}
