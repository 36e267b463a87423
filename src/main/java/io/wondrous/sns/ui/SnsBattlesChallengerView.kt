/*
 * Compound view for one battle challenger, with a photo, a name, a wins count and an info
 * container. It is styled from XML attributes at construction and filled later through
 * displayUserAvatar and setUserDetails. The color falls back to a blue resource and the text
 * appearance to a default style, while the info background has no fallback. In the layout editor,
 * it shows sample content instead.
 */
package io.wondrous.sns.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.makeramen.roundedimageview.RoundedImageView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import sns.common.ui.R

class SnsBattlesChallengerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val photo: RoundedImageView
    private val name: TextView
    private val wins: TextView
    private val infoContainer: View

    init {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below find them.
        View.inflate(context, sns.battles.res.R.layout.sns_battles_challenger, this)

        photo = findViewById(sns.battles.res.R.id.sns_battles_challenger_photo)
        name = findViewById(sns.battles.res.R.id.sns_battles_challenger_name)
        wins = findViewById(sns.battles.res.R.id.sns_battles_challenger_wins)
        infoContainer = findViewById(sns.battles.res.R.id.sns_battles_challenger_info_container)

        // defStyleAttr is passed through so a theme attribute can supply defaults, and defStyleRes
        // 0 adds no fallback style.
        val typedArray = context.obtainStyledAttributes(attrs, sns.battles.res.R.styleable.SnsBattlesChallengerView, defStyleAttr, 0)
        val background: Drawable? = typedArray.getDrawable(sns.battles.res.R.styleable.SnsBattlesChallengerView_snsChallengerInfoBackground)
        val color: Int = typedArray.getColor(
            sns.battles.res.R.styleable.SnsBattlesChallengerView_snsChallengerColor,
            ResourcesCompat.getColor(resources, sns.battles.res.R.color.sns_battle_challenger_blue, null)
        )
        val textAppearance: Int = typedArray.getResourceId(
            sns.battles.res.R.styleable.SnsBattlesChallengerView_snsChallengerInfoTextAppearance,
            sns.battles.res.R.style.Sns_Battles_Challenger_TextAppearance
        )
        // The TypedArray is recycled only after all three values are read, since it must not be
        // used after recycling.
        typedArray.recycle()
        TextViewCompat.setTextAppearance(name, textAppearance)
        // Name and wins always share the same text appearance.
        TextViewCompat.setTextAppearance(wins, textAppearance)
        // The challenger color is used only as the photo's border color.
        photo.borderColor = color
        // When the attribute is absent, the background is null, which clears the container's
        // background.
        infoContainer.background = background

        // isInEditMode is true only in layout previews, where sample text and a placeholder photo
        // replace empty views.
        if (isInEditMode) {
            name.text = "First and Last name"
            wins.text = "52W"
            photo.setImageResource(R.drawable.sns_ic_profile_50)
        }
    }

    fun displayUserAvatar(imageLoader: SnsImageLoader, url: String?) {
        // A null url shows the default avatar directly without calling the loader. A non-null url
        // that fails to load falls back to the same drawable through errorDrawable.
        if (url == null) {
            photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sns_ic_default_profile_50_normal))
        } else {
            // Starting from the DEFAULT options means only the error drawable differs.
            val builder = SnsImageLoader.Options.DEFAULT.buildUpon()
            builder.errorDrawable = R.drawable.sns_ic_default_profile_50_normal
            imageLoader.loadImage(url, photo, SnsImageLoader.Options(builder))
        }
    }

    fun setUserDetails(userWins: Int, userName: String?) {
        name.setTextOrHideIfEmpty(userName)
        // The wins count is always set, including 0, and formatted through the sns_battles_wins
        // string resource.
        wins.text = resources.getString(sns.battles.res.R.string.sns_battles_wins, userWins)
    }
}
