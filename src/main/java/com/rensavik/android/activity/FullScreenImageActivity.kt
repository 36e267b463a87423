/*
 * Shows one image from a URL in a zoomable PhotoView, under a toolbar whose navigation button
 * finishes the activity. `afterViews` starts the Glide load and sets up the toolbar. The load
 * listener hides the progress indicator on either outcome. On failure it shows a reload button
 * that hides itself, shows progress again and reloads the same URL. When `username` passes the
 * emptiness check, a logo overlay with the account's public URL text appears on the first zoom or
 * pan; otherwise the logo is hidden. Both `url` and `username` are lateinit and must be assigned
 * before `afterViews`, or reading them throws.
 */
package com.rensavik.android.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.KotlinHornetActivity
import com.rensavik.android.utils.TextUtils

open class FullScreenImageActivity : KotlinHornetActivity() {

    lateinit var toolbar: Toolbar


    lateinit var logo: LinearLayout

    lateinit var text: TextView

    lateinit var image: PhotoView

    lateinit var progressIndicator: View

    lateinit var reloadButton: ImageButton

    lateinit var url: String

    lateinit var username: String


    fun afterViews() {
        loadImage(url)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
    }

    fun loadImage(url: String) {
        GlideApp.with(this)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    // Returning false leaves Glide free to put the drawable into `image` as usual.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        progressIndicator.visibility = View.GONE
                        return false
                    }

                    // Returning true marks the failure as handled, so Glide skips the target's own
                    // failure handling. Each failure replaces the button's click listener, and the
                    // lambda captures this call's `url`.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        progressIndicator.visibility = View.GONE
                        reloadButton.visibility = View.VISIBLE
                        reloadButton.setOnClickListener {
                            reloadButton.visibility = View.GONE
                            progressIndicator.visibility = View.VISIBLE
                            loadImage(url)
                        }
                        return true
                    }
                })
                .into(image)

        // The matrix listener is attached again on every `loadImage` call, including retries, and
        // replaces the previous one.
        if(TextUtils.isNotEmpty(username)){
            image.setOnMatrixChangeListener {
                // The check on GONE makes the setup run once: after the logo is shown, later
                // matrix changes do nothing.
                if(logo.visibility == View.GONE) {
                    // This cast throws unless the logo sits in a RelativeLayout; the margin is set
                    // in pixels.
                    val params = logo.layoutParams as RelativeLayout.LayoutParams
                    params.bottomMargin = 200
                    logo.layoutParams = params

                    logo.visibility = View.VISIBLE
                    text.text = getString(R.string.settings_account_public_url, username)
                }
            }
        }
        else{
            logo.visibility = View.GONE
        }
    }
}
