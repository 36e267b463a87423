/*
 * Shared Compose building blocks for the debug settings screens: a tappable card-like entry, a
 * view that embeds a Fragment inside Compose, and a bordered group container. Action and
 * GroupColumn put padding on both sides of a background or border, which gives an outer margin
 * plus inner spacing. FragmentHostComposable reaches the FragmentManager through an AndroidView
 * container.
 */
package com.rensavik.android.features.debug_settings.screens

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rensavik.android.commons.extensions.bounceClick

/**
 * Modifier order matters here. The first padding is a margin outside the white rounded background
 * and the second is an inset inside it. bounceClick comes first, so it wraps the whole padded
 * area, margin included.
 */
@Composable
fun Action(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .bounceClick(onClick)
            .padding(4.dp)
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .padding(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Appends a chevron and then collapses a doubled one. "Next" shows "Next >". "Next >"
        // first becomes "Next > >" and ends as "Next >". "Next>" becomes "Next> >" and ends as
        // "Next>".
        Text("$title >".replace(">>", ">").replace("> >", ">"))
        if (subtitle != null) {
            Text(subtitle, fontSize = 11.sp)
        }
    }
}

/**
 * The container gets a runtime-generated id when it is created, so the transaction can target it.
 * The update block replaces whatever fragment that container holds with the given one and commits
 * asynchronously, and it may run again on recomposition.
 */
@Composable
fun FragmentHostComposable(modifier: Modifier = Modifier, manager: FragmentManager, fragment: Fragment) {
    AndroidView(
        factory = { context ->
            // Container view that hosts the fragment
            val fragmentContainer =
                FrameLayout(context).apply { id = View.generateViewId() }
            fragmentContainer
        },
        modifier = modifier.fillMaxSize(),
        update = { view ->
            manager.beginTransaction()
                .replace(view.id, fragment)
                .commit()
        }
    )
}

@Composable
fun GroupColumn(modifier: Modifier = Modifier, title: String? = null, compose: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .padding(8.dp)
            .border(width = 1.dp, color = Color.Black, shape = RoundedCornerShape(8.dp))
            .padding(8.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        title?.let { Text(it) }
        // The divider is drawn even when title is null, so an untitled group still starts with a
        // separator.
        Divider(modifier = Modifier.padding(bottom = 4.dp))
        compose()
    }
}
