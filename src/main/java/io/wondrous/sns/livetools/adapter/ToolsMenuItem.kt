/*
 * Pairs a platform MenuItem with a flag that shows its new label.
 */
package io.wondrous.sns.livetools.adapter

import android.view.MenuItem

data class ToolsMenuItem(val menuItem: MenuItem, val isNew: Boolean = false)
