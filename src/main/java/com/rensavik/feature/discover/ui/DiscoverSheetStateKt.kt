/*
 * Composable factories that keep one DiscoverSheetState across recomposition through
 * rememberSaveable with the class Saver. Both functions build an identical default instance.
 */
@file:JvmName("DiscoverSheetStateKt")

package com.rensavik.feature.discover.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberDiscoverGuysSheetState(): DiscoverSheetState =
    rememberSaveable(saver = DiscoverSheetState.Saver) {
        DiscoverSheetState()
    }


@Composable
fun rememberDiscoverGuysSheetStatePreview(): DiscoverSheetState =
    rememberSaveable(saver = DiscoverSheetState.Saver) {
        DiscoverSheetState()
    }
