/*
 * Sorts one permission into one of three states: granted, denied but retryable, or denied
 * permanently. It uses the platform self-check and the rationale flag.
 */
package com.rensavik.commons.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.annotation.CheckResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

internal object PermissionsUtil {

	enum class SourcePermissionsState {
		GRANTED,
		REJECTED_BUT_CAN_TRY_AGAIN,
		REJECTED_PERMANENTLY
	}

	@JvmStatic
	@CheckResult
	fun getSourcePermissionState(activity: Activity, permission: String): SourcePermissionsState {
		val permissionCheck: Int = ContextCompat.checkSelfPermission(activity, permission)
		val hasPermission = permissionCheck == PackageManager.PERMISSION_GRANTED
		return if (hasPermission) {
			SourcePermissionsState.GRANTED
		} else {
			// A blank permission name counts as retryable. Otherwise, a false rationale flag is
			// read as permanent denial, and that is also the case before the permission was ever
			// requested.
			val rationale = permission.isBlank() || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
			if (rationale) {
				SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN
			} else {
				SourcePermissionsState.REJECTED_PERMANENTLY
			}
		}
	}
}
