// Stand-in for the Amplify UI Liveness library (com.amplifyframework.ui:liveness), which no
// registry serves: only the members this project calls. The real component streams the camera to
// Amazon Rekognition Face Liveness; that service client is not part of this build, so this
// composable shows that the check cannot run here and reports it through onError (it never
// reports a completed check).
package com.amplifyframework.ui.liveness.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException

/**
 * Face liveness check for the session [sessionId] in the AWS [region]. [onComplete] runs when the
 * video has been checked (the app then asks its backend for the result); [onError] runs when the
 * check cannot be done.
 */
@Composable
fun FaceLivenessDetector(
    sessionId: String,
    region: String,
    modifier: Modifier = Modifier,
    onComplete: () -> Unit,
    onError: (FaceLivenessDetectionException) -> Unit,
) {
    val currentOnError = rememberUpdatedState(onError)
    Box(modifier = modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(
            text = "Face liveness check is not available.",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
    LaunchedEffect(sessionId, region) {
        currentOnError.value(
            FaceLivenessDetectionException(
                message = "Face liveness session $sessionId ($region) cannot run: the Rekognition " +
                    "Face Liveness client is not included in this build",
                recoverySuggestion = "Include the Amplify liveness component to run the check.",
            ),
        )
    }
}

/** Colours of the liveness screens, following the system's light or dark setting. */
object LivenessColorScheme {

    @Composable
    fun default(): ColorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
}
