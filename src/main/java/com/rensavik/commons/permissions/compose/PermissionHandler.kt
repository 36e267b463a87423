/*
 * Requests a set of runtime permissions from Compose and walks the user through the denied ones.
 * launch registers a multi-permission launcher and fires it once after a short delay. It collects
 * every denied permission into a state list. While that list is non-empty, PermissionDialog shows
 * its first entry, and any button or dismissal removes that entry so the next one appears.
 * PermissionTextProvider supplies the dialog texts.
 */
package com.rensavik.commons.permissions.compose

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class PermissionHandler(
	private val textProvider: PermissionTextProvider = object : PermissionTextProvider {
		override fun getDescription(permission: String, isPermanentlyDeclined: Boolean): String =
			if (isPermanentlyDeclined) "It seems you permanently declined this permission. You can go to the app settings to grant it."
			else "This app needs access to this permission"

		override fun getGrantActionText(permission: String, isPermanentlyDeclined: Boolean): String = "Settings"
	},
	vararg val permission: String,
) {

	// Reassigned on every recomposition of launch; the delayed effect reads whichever launcher is
	// current when it fires.
	private var permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>? = null

	@SuppressLint("ComposableNaming")
	@Composable
	fun launch(activity: FragmentActivity) {
		// Remembered across recompositions, so denied permissions stay queued until a dialog
		// removes them.
		val permissionToRequest = remember { mutableStateListOf<String>() }
		permissionLauncher =
			rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions(),
				onResult = { permission ->
					permissionToRequest.addAll(permission.filter { hasAndDeclinePermission ->
						// remove all allowed permissions
						hasAndDeclinePermission.value == false
					}.keys)
				})

		// Only the head of the queue is shown; removing it triggers recomposition with the next
		// entry. For example, denied CAMERA and READ_MEDIA_VIDEO give two dialogs in turn. After a
		// denial, a missing rationale is taken to mean the system will not prompt again.
		permissionToRequest.firstOrNull()?.let { firstPermission ->
			val isPermanentlyDeclined =
				!ActivityCompat.shouldShowRequestPermissionRationale(activity, firstPermission)
			val dismiss: () -> Unit = {
				permissionToRequest.remove(firstPermission)
			}

			// Both button callbacks drop the permission and open this app's details screen in
			// system settings. So whichever one the dialog picks by isPermanentlyDeclined, the
			// user lands there.
			PermissionDialog(firstPermission,
				textProvider,
				isPermanentlyDeclined,
				dismiss,
				{
					permissionToRequest.remove(firstPermission)
					activity.startActivity(
						Intent(
							Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
								"package", activity.packageName, null
							)
						)
					)
				},
				{
					permissionToRequest.remove(firstPermission)
					activity.startActivity(
						Intent(
							Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
								"package", activity.packageName, null
							)
						)
					)
				},
			)
		}

		// short delay before asking for the permissions
		LaunchedEffect(1) {
			// The constant key makes this run once while launch stays in composition;
			// recompositions do not relaunch the request.
			delay(50.milliseconds)
			permissionLauncher?.launch(arrayOf(*permission))
		}
	}


	@Composable
	fun PermissionDialog(
		permission: String,
		permissionTextProvider: PermissionTextProvider,
		isPermanentlyDeclined: Boolean,
		onDismiss: () -> Unit,
		onGoToAppSettingsClick: () -> Unit,
		onOkAppClick: () -> Unit,
		modifier: Modifier = Modifier,
	) {
		// In launch, onDismiss removes the permission from the queue without opening settings.
		AlertDialog(onDismissRequest = onDismiss,
			buttons = {
				Button(onClick = {
					if (isPermanentlyDeclined) {
						onGoToAppSettingsClick()
					} else {
						onOkAppClick()
					}
				}) {
					Text(
						text = permissionTextProvider.getGrantActionText(
							permission = permission, isPermanentlyDeclined = isPermanentlyDeclined
						),
					)
				}
			},
			modifier = modifier,
			title = {
				Text(text = "Grant permission")
			},
			text = {
				Text(
					text = permissionTextProvider.getDescription(
						permission = permission, isPermanentlyDeclined = isPermanentlyDeclined
					)
				)
			})
	}


	// Both members have defaults, so an implementation may override either one; the default texts
	// ignore the permission name.
	interface PermissionTextProvider {
		fun getDescription(permission: String, isPermanentlyDeclined: Boolean): String =
			if (isPermanentlyDeclined) "It seems you permanently declined this permission. You can go to the app settings to grant it."
			else "This app needs access to this permission"

		fun getGrantActionText(permission: String, isPermanentlyDeclined: Boolean): String = "Settings"
	}
}
