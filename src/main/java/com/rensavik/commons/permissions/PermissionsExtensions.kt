/*
 * Picks runtime permission names for image, video and camera access by API level. From API 33 on,
 * the separate media-read permissions are used; below that, WRITE_EXTERNAL_STORAGE takes their
 * place.
 */
package com.rensavik.commons.permissions

import android.Manifest
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * Top-level values are computed once, when this file's values are first touched, so the chosen
 * sets stay fixed for the process.
 */
val PERMISSION_IMAGES = if (isApi33Plus()) {
	Manifest.permission.READ_MEDIA_IMAGES
} else {
	Manifest.permission.WRITE_EXTERNAL_STORAGE
}

val permissionsImageVideoCamera: Array<String> = if (isApi33Plus()) {
	arrayOf(
		Manifest.permission.READ_MEDIA_IMAGES,
		Manifest.permission.READ_MEDIA_VIDEO,
		Manifest.permission.CAMERA
	)
} else {
	arrayOf(
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.CAMERA
	)
}

val permissionsImageVideo: Array<String> = if (isApi33Plus()) {
	arrayOf(
		Manifest.permission.READ_MEDIA_IMAGES,
		Manifest.permission.READ_MEDIA_VIDEO
	)
} else {
	arrayOf(
		Manifest.permission.WRITE_EXTERNAL_STORAGE
	)
}

@ChecksSdkIntAtLeast(api = 33)
fun isApi33Plus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
