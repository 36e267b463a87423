/*
 * Maps a chosen context menu item onto the matching suspend action of the text field selection
 * state.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState

/**
 * As an expression body, the when must stay exhaustive, so every new item kind needs its own
 * branch here.
 */
internal suspend fun runContextMenuItem(item: TextContextMenuItems, state: TextFieldSelectionState) 
    = when (item) {
        TextContextMenuItems.Cut -> {
            state.cut()
        }
        
        TextContextMenuItems.Copy -> {
            state.copy(false)
        }
        
        TextContextMenuItems.Paste -> {
            state.paste()
        }
        
        TextContextMenuItems.SelectAll -> {
            state.selectAll()
        }
        
        TextContextMenuItems.Autofill -> {
            state.autofill()
        }
    }
