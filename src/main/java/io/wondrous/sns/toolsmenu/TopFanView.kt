/*
 * Frame layout showing one top gifter: it inflates its own layout, then callers set the photo
 * through an image loader and the trophy drawable separately.
 */
package io.wondrous.sns.toolsmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsLeaderboardItem
import sns.common.ui.R

class TopFanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built from the ROUNDED preset's builder, adding the default profile drawable as the error
     * image.
     */
    val options: SnsImageLoader.Options = SnsImageLoader.Options.ROUNDED.buildUpon()
        .apply { errorDrawable = R.drawable.sns_ic_default_profile_38dp }
        .let { SnsImageLoader.Options(it) }

    val photo : ImageView
    val positionDecoration : ImageView

    init {
        // Inflates into this view itself, so the findViewById lookups must follow it.
        View.inflate(context, sns.core.R.layout.sns_tools_menu_top_fan, this)

        photo = findViewById(sns.core.R.id.sns_top_fan_photo)
        positionDecoration = findViewById(sns.core.R.id.sns_top_fan_position_decoration)
    }

    fun setTopGifterPhoto(imageLoader: SnsImageLoader, topGifter: SnsLeaderboardItem) {
        // Takes the first profile image's square variant; an empty image list gives a null URL.
        val photoUrl = topGifter.user.profileImages.firstOrNull()?.square
        imageLoader.loadImage(photoUrl, photo, options)
    }

    fun setTopGifterTrophy(trophyIcon: TrophyIcon) {
        positionDecoration.setImageResource(trophyIcon.drawable)
    }
}
