/*
 * Draws a verified badge by stacking two centred drawables in a Box: ic_v8_verified_w beneath
 * ic_v8_verified, which is tinted with the identity-verification colour and padded by 1dp.
 */
package com.rensavik.android.features.v8

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi

@Composable
fun VerifiedBadge(modifier: Modifier) {
    // The caller's modifier is applied to the Box and again to each Image, so any size or padding
    // it carries affects all three.
    Box(modifier = modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(R.drawable.ic_v8_verified_w),
            contentDescription = null,
            modifier = modifier.align(Alignment.Center)
        )
        // Drawn after the first image, so it is layered on top of it.
        Image(
            painter = painterResource(R.drawable.ic_v8_verified),
            contentDescription = null,
            modifier = modifier
                .align(Alignment.Center)
                .padding(1.dp),
            colorFilter = ColorFilter.tint(
                SimpleDi.identityVerificationComposeColor
            )
        )
    }
}
