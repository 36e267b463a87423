/*
 * Builds the Compose UI for the age sign-up error screen. Compose() is the entry point: it keeps a
 * loading flag and, inside a centered Column, shows either a progress spinner or Body(). Body()
 * draws an icon, a bold header and a centered subheader, then a row of two buttons. One button
 * starts sign-up through the hosting Activity, and the other starts login from the Compose context
 * with isInLibrary set to false. All text, colors and the icon come from app resources, so wording
 * and theme are changed there.
 */
package com.rensavik.android.features.onboarding.signup_age

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R

/**
 * Emits its children straight into the caller's layout, so stacking and centering come from the
 * Column in Compose().
 */
@Composable
fun Body() {
    val context = LocalContext.current
    // The safe cast yields null instead of throwing when the context is not itself an Activity,
    // and that nullable value is what the sign-up button passes on.
    val activity = context as? Activity

    Image(
        painter = painterResource(id = R.drawable.ic_remove_circle_primary_24dp),
        contentDescription = null,
        modifier = Modifier.size(50.dp)
    )

    Text(
        text = stringResource(R.string.signup_age_error_header),
        modifier = Modifier.padding(top = 16.dp),
        color = colorResource(R.color.header_text),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )

    Text(
        text = stringResource(R.string.signup_age_error_subheader),
        modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
        color = colorResource(R.color.header_text),
        fontSize = 20.sp,
        textAlign = TextAlign.Center
    )

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Inside the Row, weight(1f) lets this button take whatever width remains after the
        // unweighted login button is measured.
        Button(
            onClick = { activity.startSignUp() },
            modifier = Modifier
                .padding(top = 16.dp)
                .weight(1f),
            shape = RoundedCornerShape(24.dp)
        ) {
            Text(
                text = stringResource(id = R.string.signup_age_error_signup_cta)
            )
        }
        // Modifier order matters here: the white background covers the whole slot including the
        // 8dp top padding, while the border, added after the padding, outlines only the area
        // inside it.
        Button(
            onClick = { context.startLogin(isInLibrary = false) },
            modifier = Modifier
                .background(Color.White)
                .padding(top = 8.dp)
                .border(1.dp, colorResource(id = R.color.light_gray), RoundedCornerShape(32.dp))
        ) {
            Text(
                text = stringResource(id = R.string.app_already_a_member)
            )
        }
    }
}

@Composable
fun Compose() {
    // The flag is kept with remember, so it survives recomposition but not configuration changes,
    // and it starts false so Body shows first.
    val isLoading = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading value here makes this Column recompose when the flag changes, which swaps
        // between the spinner and Body.
        if (isLoading.value) {
            CircularProgressIndicator()
        } else {
            Body()
        }
    }
}
