/*
 * Mixin for screens that show one shared MoPub banner, held in a companion WeakReference so every
 * implementing screen sees the same view. Attaching moves that view from its current parent into
 * the given container. When there is no view yet, it asks AATPresenter for a banner, at most once
 * every 10 seconds, and keeps the view the callback delivers. The view's tag holds the container
 * it was last attached to, and a non-null tag stops a later callback from attaching another
 * banner. Pausing and resuming act only on a MoPubView that is the container's first child.
 */
package com.rensavik.android.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.provider
import com.rensavik.android.commons.extensions.debugx
import com.mopub.mobileads.MoPubView

import java.lang.ref.WeakReference
import java.util.HashMap

interface BannerScreen : AdScreen {

    /**
     * Picks the placement tag from the R.bool.tablet resource; a null container does nothing.
     */
    fun attachBanner(context: Context, bannerContainer: ViewGroup?, screen:String="") {
        debugx("i-cb...attach to $screen")
        bannerContainer?.run {
            attachBanner(if (context.resources.getBoolean(R.bool.tablet)) "htb" else "hpb", this,
                screen)
        }
    }

    private fun attachBanner(bannerTag: String, bannerContainer: ViewGroup,screen:String="") {
        val banner = getMopubView()

        // If ad is there in storage
        if(banner!=null){
            debugx("i-cb.. banner.it = "+banner.hashCode() + " in "+screen)
            // A View can have only one parent, so the banner leaves its old one first;
            // removeAllViews clears every child of that parent, not just the banner.
            detachParent(banner,screen)
            attachParent(bannerContainer,banner,screen)
        }
        else {
            debugx("i-cb...mopubView is null in = $screen")
            // Without a stored banner, a container that already has a child is left as it is.
            if(bannerContainer.childCount>0)
                debugx("i-cb.. banner already attached to $screen")
            else {
                // A throttled call shows nothing until some later attach is allowed.
                if(shouldAttach()) {
                    AATPresenter.requestBannerAd(bannerTag, bannerContainer.context) { mopubBannerAdapter, providerTag ->

                        debugx("i-cb.. banner attach to tag=${screen} ${ if(mopubBannerAdapter!=null) mopubBannerAdapter?.hashCode() else 0}")
                        // Another screen may have attached a banner before this callback arrived;
                        // the tag check keeps that first view.
                        if (getMopubView()?.tag == null) {
                            debugx("i-cb.. attaching banner to tag=${screen}")
                            // A result that is not a MoPubView leaves the reference empty, and
                            // addView(null) then fails inside the try in attachParent.
                            mopupViewRef = WeakReference(mopubBannerAdapter as? MoPubView)
                            attachParent(bannerContainer, getMopubView(), screen)
                            logEvent(providerTag, bannerTag)
                        } else
                            debugx("i-cb.. banner already attached to tag=${screen}")
                    }
                }
            }
        }
    }

    /**
     * Exceptions are only logged, so a failed removal never reaches the screen.
     */
    private fun detachParent(banner: View?, screen: String?) {
        try {
            (banner?.parent as? ViewGroup)?.let {
                it.removeAllViews()
            }
        } catch(e:Exception){
            debugx("i-cb...p." +e + " . " + screen)
        }
    }

    private fun attachParent(container:ViewGroup, banner:MoPubView?, screen: String?) {
        try {
            // The tag marks the banner as attached for the check in the request callback.
            banner?.tag = container
            banner?.setAutorefreshEnabled(true)
            container.addView(banner, layoutParams())
        } catch(e:Exception){
            debugx("i-cb...p." +e + " . " + screen)
        }
    }

    fun detachBanner(bannerContainer: ViewGroup?, screen:String ="") {
    }

    /**
     * Shows the shared banner of the placement in the container, requesting one when there is
     * none yet.
     */
    fun attachBanner(bannerTag: String, bannerContainer: ViewGroup) {
        // The screen label is used only in debug logs, so it is left empty here.
        attachBanner(bannerTag, bannerContainer, "")
    }

    /**
     * Takes the shared banner out of the container if it is shown there, so another screen can
     * show it.
     */
    fun detachBanner(bannerContainer: ViewGroup) {
        // Removes the banner only when this container is its direct parent; clearing the tag lets
        // the next request callback attach a new view.
        getMopubView()?.takeIf { it.parent === bannerContainer }?.let {
            bannerContainer.removeView(it)
            it.tag = null
        }
    }

    private fun logEvent(providerTag: String, bannerTag: String) {
        Analytics.log(
            EventIn.Ad.Shown(
                being(provider,providerTag),
                being("unitId", bannerTag)
            )
        )
    }

    private fun layoutParams(): FrameLayout.LayoutParams {
        // Wrap-content size, anchored bottom-centre inside a FrameLayout.
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        return lp
    }

    private fun setAutoRefresh(
        bannerContainer: ViewGroup, enabled: Boolean
    ) {
        if (bannerContainer.childCount > 0) {
            (bannerContainer.getChildAt(0) as? MoPubView)?.run {
                setAutorefreshEnabled(enabled)
                pauseAutoRefresh()
            }
        }
    }

    /**
     * Only the first child is checked; any other view there gives null.
     */
    private fun getMopPubView (bannerContainer: ViewGroup) : MoPubView? {
        return bannerContainer.getChildAt(0) as? MoPubView
    }

    fun pauseBanner(bannerContainer: ViewGroup) {
        debugx("i-cb...pause banner")
        getMopPubView (bannerContainer)?.pauseAutoRefresh()
    }

    fun resumeBanner(bannerContainer: ViewGroup) {
        debugx("i-cb...resume banner")
        getMopPubView (bannerContainer)?.resumeAutoRefresh()
    }


    companion object{
        /**
         * The weak reference lets the banner be collected once no container holds it.
         */
        var mopupViewRef : java.lang.ref.WeakReference<MoPubView>? = null

        fun getMopubView() : MoPubView? {
            return mopupViewRef?.get()
        }

        private var lastAttachTimeStamp=0L

        // Allows a new banner request at most once every 10 seconds
        fun shouldAttach(): Boolean {
            // Zero means no request has been allowed yet.
            if(  lastAttachTimeStamp == 0L){
                lastAttachTimeStamp = System.currentTimeMillis()
                return true
            }
            else {
                // Whole seconds are compared: requests at 0s and 9.9s give 9900/1000 = 9, so the
                // second is refused; a request at 10s is allowed and restarts the window.
                val diff = System.currentTimeMillis()  - lastAttachTimeStamp
                val diffSec = diff/1000
                if(diffSec>= 10){
                    lastAttachTimeStamp = System.currentTimeMillis()
                    return true
                }
                else return false

            }
        }
        private var lastAttachTimeStampMap = HashMap<String,Long>()

    }

}
