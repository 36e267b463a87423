/*
 * Text view that shows a viewer's level with a recolored background. applyLevel with null clears
 * the text and tint and hides the view. Otherwise it fills the formatted group and level name,
 * then recolors the background from the level group's decoration and tints before showing the
 * view.
 */
package io.wondrous.sns.levels.view.badge.profile

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import com.squareup.phrase.Phrase

import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGroup

import java.util.Locale

import sns.core.R

class ViewerLevelBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun applyLevel(level: Level?) {
        when (level) {
            null -> {
                text = null
                // Removing the tint list stops an earlier tint from staying on the background.
                ViewCompat.setBackgroundTintList(this, null)
                visibility = View.GONE
            }
            else -> {
                // The group name is uppercased in the default locale; Phrase needs the resource
                // pattern to hold exactly the level_group_name and level_name keys.
                text = Phrase.from(resources, R.string.sns_level_viewer_badge)
                    .put("level_group_name", level.group.name.uppercase(Locale.getDefault()))
                    .put("level_name", level.shortName)
                    .format()
                val tintColor = level.group.tintColor
                val secondaryTintColor = level.group.secondaryTintColor
                // mutate() keeps these color changes from reaching other drawables that share its
                // state. The cast throws unless the background is a GradientDrawable.
                val drawable = (background.mutate() as GradientDrawable)
                when (level.group.decoration) {
                    LevelGroup.DecorationType.VERTICAL_STRIPES -> {
                        // Stripes use a two-stop gradient with the secondary color on the left.
                        drawable.colors = intArrayOf(secondaryTintColor, tintColor)
                        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    }
                    else -> {
                        // Any other decoration gets a single solid fill.
                        drawable.setColor(tintColor)
                    }
                }
                ViewCompat.setBackground(this, drawable)
                visibility = View.VISIBLE
            }
        }
    }
}
