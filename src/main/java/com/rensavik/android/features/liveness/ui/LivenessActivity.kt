/*
 * Runs a face liveness check for a session id and region passed in through the launching intent,
 * then reports back when the screen closes. onCreate copies both values into the view model, then
 * shows the detector only once camera permission is granted. A finished check asks the view model
 * for the result and closes on success. Any error shows a message whose action closes this screen
 * and requests a new session on a fresh one. onDestroy posts an event on the app bus so other
 * parts can react.
 */
package com.rensavik.android.features.liveness.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetector
import com.amplifyframework.ui.liveness.ui.LivenessColorScheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.features.liveness.LivenessInteractor
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.putExtra

class LivenessActivity : BaseActivity() {
    val viewModel: LivenessViewModel by viewModels()
    /**
     * buildIntent stores these two values keyed by these same property references.
     */
    private val sessionId: String by activityStringExtra()
    private val region: String by activityStringExtra()

    // Closes this screen and requests a fresh liveness session, shown on a new screen.
    private fun retry() {
        finish()

        // finish() runs first, so this screen closes even if the request fails. The response opens
        // a new liveness screen with its region and session id.
        LivenessInteractor().requestCheck(
            onResponse = { response ->
                startActivity(buildIntent(this, response.payload.region ?: "", response.payload.sessionId ?: ""))
            },
            onError = { error ->
                SimpleDi.showError(error) {
                    // The error action runs the whole retry again, so each failed request offers
                    // another attempt.
                    retry()
                }
            },
        )
    }

    companion object {
        /**
         * Both strings are stored as given, so a missing region or session id from the retry
         * response arrives here as an empty string.
         */
        fun buildIntent(
            context: Context,
            region: String,
            sessionId: String,
        ) = Intent(context, LivenessActivity::class.java).apply {
            putExtra(LivenessActivity::region, region)
            putExtra(LivenessActivity::sessionId, sessionId)
        }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun FeatureThatRequiresCameraPermission(
        onDismiss: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
        when {
            cameraPermissionState.status.isGranted -> {
                content()
            }

            else -> {
                // Without a rationale to show, the request launches by itself once per permission
                // state. Leaving this branch or pressing back closes the screen unless access was
                // granted.
                if (cameraPermissionState.status.shouldShowRationale.not()) {
                    LaunchedEffect(cameraPermissionState) {
                        cameraPermissionState.launchPermissionRequest()
                    }

                    // onDispose also runs when a grant moves the composition to the granted
                    // branch, so the isGranted check keeps the screen open in that case.
                    DisposableEffect(cameraPermissionState) {
                        onDispose {
                            if (cameraPermissionState.status.isGranted.not()) {
                                finish()
                            }
                        }
                    }

                    BackHandler {
                        if (cameraPermissionState.status.isGranted.not()) {
                            finish()
                        }
                    }
                }

                // The dialog shows in every not-granted case. From onCreate, cancel closes the
                // screen, and request asks the system again.
                CameraPermissionRequiredDialogComposable(
                    onCancel = onDismiss,
                    onRequest = {
                        cameraPermissionState.launchPermissionRequest()
                    },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LivenessComposable reads both values from the view model, so they must be set before
        // setContent runs.
        viewModel.sessionId = sessionId
        viewModel.region = region
        setContent {
            MaterialTheme(
                colorScheme = LivenessColorScheme.default()
            ) {
                FeatureThatRequiresCameraPermission(onDismiss = ::finish) {
                    LivenessComposable()
                }
            }
        }
    }

    override fun onDestroy() {
        // Posted on every destroy, including the finish before a retry, and skipped when the bus
        // is null.
        HornetApplication.commBus?.post(ComBusEvent.LivenessCallBack)
        super.onDestroy()
    }

    /**
     * When the check completes, the result is requested from the view model. Success closes the
     * screen, and any failure leads to retry.
     */
    @Composable
    fun LivenessComposable() = FaceLivenessDetector(
        sessionId = viewModel.sessionId,
        region = viewModel.region,
        onComplete = {
            viewModel.getLivenessResult(
                onResponse = {
                    finish()
                },
                onError = { error ->
                    SimpleDi.showError(error) {
                        retry()
                    }
                },
            )
        },
        onError = {
            SimpleDi.showError(Throwable(it.message)) {
                retry()
            }
        },
    )
}
