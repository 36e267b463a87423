/*
 * Shows a camera-permission dialog with a Request and a Cancel text button that pass taps to the
 * caller's callbacks. Visibility lives in state remembered by this composable. Only a dismiss
 * request from the dialog, such as a back press or outside tap, clears it, and neither button
 * hides the dialog itself.
 */
@file:JvmName("LivenessActivityKt")

package com.rensavik.android.features.liveness.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.rensavik.android.R

@Composable
fun CameraPermissionRequiredDialogComposable(
    onCancel: () -> Unit = {},
    onRequest: () -> Unit = {}
) {
    // Starts true on first composition and survives recomposition; nothing sets it back to true,
    // so once dismissed the dialog stays hidden while this composable remains in composition.
    var shown by remember { mutableStateOf(true) }

    if (shown) AlertDialog(
        properties = DialogProperties(),
        onDismissRequest = { shown = false },
        modifier = Modifier,
        text = {},
        confirmButton = {
            Text(
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 16.dp)
                    .clickable(onClick = {
                        if (shown) {
                            // Skipped once shown is false.
                            onRequest()
                        }
                    }),
                text = stringResource(id = R.string.request),
                color = com.rensavik.commons.ui.primaryColor,
                fontSize = 17.sp
            )
        },
        dismissButton = {
            Text(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 16.dp)
                    .clickable(onClick = {
                        if (shown) {
                            // Like Request, this leaves shown unchanged, so Cancel alone keeps the
                            // dialog up unless the caller stops composing it.
                            onCancel()
                        }
                    }),
                text = stringResource(id = R.string.cancel),
                color = com.rensavik.commons.ui.primaryColor,
                fontSize = 17.sp
            )
        }
    )
}
