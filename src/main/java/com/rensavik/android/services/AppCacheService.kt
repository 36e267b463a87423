/*
 * Clears the in-memory member, story and place repositories, then walks the app cache directory
 * depth first, deleting files and non-hidden subdirectories while keeping the cache directory
 * itself. Failed deletions are logged to Crashlytics rather than thrown.
 */
package com.rensavik.android.services

import android.content.Context
import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.repositories.discover.places.PlacesRepositoryImpl
import com.rensavik.android.repositories.discover.stories.StoriesRepositoryImpl

import java.io.File
import java.io.FileFilter

object AppCacheService {

  private val TAG = AppCacheService::class.java.simpleName

  // Accepts files and non-hidden directories, but never the cache directory itself
  private class DeleteCacheDirFileFilter(private val cacheDir: File): FileFilter {
    override fun accept(pathname: File?): Boolean {
      return when {
        pathname == null -> false
        cacheDir == pathname -> false
        // Hidden directories are left out of the listing, so nothing inside them is deleted
        // either.
        pathname.isDirectory -> !pathname.isHidden
        pathname.isFile -> true
        else -> false
      }
    }
  }

  fun deleteCache(context: Context) {
    MembersRepositoryImpl.clearAll()
    StoriesRepositoryImpl.clearAll()
    PlacesRepositoryImpl.clearAll()
    val cacheDir = context.cacheDir

    if (null != cacheDir) {
      deleteDir(cacheDir, DeleteCacheDirFileFilter(cacheDir))
    }
  }

  private fun deleteDir(dir: File, filter: FileFilter) {
    Log.d(TAG, "Deleting dir ${dir.absolutePath}")
    // Children go first, since File.delete on a non-empty directory fails.
    for (file in dir.listFiles(filter)) {
      when {
        file.isDirectory -> deleteDir(file, filter)
        else -> {
          Log.d(TAG, "Deleting file ${file.absolutePath}")
          if (!file.delete()) {
            Crashlytics.log(Log.ERROR, TAG, "Could not delete file ${file.absolutePath}")
          }
        }
      }
    }
    // The same filter judges the directory itself, which is how the cache root survives:
    // deleteCache passes that root as both the directory and the filter's excluded path.
    if (filter.accept(dir)) {
      if (!dir.delete()) {
        Crashlytics.log(Log.ERROR, TAG, "Could not delete dir ${dir.absolutePath}")
      }
    }
  }
}
