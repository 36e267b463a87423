/*
 * Themed toast view that shows a sender's name and photo, a new label and a diamond bonus amount.
 * The constructor inflates the layout and caches the child views and image options, and setData
 * fills them and starts the photo load.
 */
package io.wondrous.sns.broadcast.newgifterbonus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.theme.SnsFeatureTheme

import sns.core.R

/**
 * The context given to FrameLayout is wrapped with the toast feature theme, so the view's own
 * context carries that theme.
 */
class NewGifterBonusToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(SnsFeatureTheme(R.attr.snsNewGifterBonusToastTheme, R.style.Sns_NewGifterBonusToastTheme, false).wrap(context, null), attrs) {

    val nameView: TextView
    val newPillView: TextView
    val diamondValueView: TextView
    val imageView: ImageView
    val imageOptions: SnsImageLoader.Options

    init {
        // Inflation wraps the context with the same theme again and attaches the layout to this
        // view, so the findViewById calls below depend on it running first.
        View.inflate(
            SnsFeatureTheme(R.attr.snsNewGifterBonusToastTheme, R.style.Sns_NewGifterBonusToastTheme, false).wrap(context, null),
            R.layout.sns_new_gifter_bonus_toast_view,
            this
        )
        nameView = findViewById(R.id.sns_new_gifter_bonus_username)
        newPillView = findViewById(R.id.sns_new_pill)
        diamondValueView = findViewById(R.id.sns_diamond_value)
        imageView = findViewById(R.id.sns_new_gifter_bonus_photo)

        val builder = SnsImageLoader.Options.DEFAULT.buildUpon()
        builder.errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
        builder.noFade = true
        // The options fall back to the default profile drawable when loading fails and skip the
        // fade-in.
        imageOptions = SnsImageLoader.Options(builder)
    }

    fun setData(data: NewGifterBonusScreenData, imageLoader: SnsImageLoader, onAnimationEnd: Runnable?) {
        nameView.text = data.profileDisplayName

        val mainDescription = context.getString(R.string.sns_new_gifter_bonus_plus_number, data.diamondsAmount.toInt())
        diamondValueView.text = mainDescription

        val newPill = context.getString(sns.common.ui.R.string.sns_common_new)
        newPillView.text = newPill

        // onAnimationEnd is passed straight to the loader, so SnsImageLoader decides when it runs.
        imageLoader.loadImage(data.profilePhotoUrl, imageView, imageOptions, onAnimationEnd)
    }

    companion object
}
