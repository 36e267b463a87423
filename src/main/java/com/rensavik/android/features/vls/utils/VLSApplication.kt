/*
 * Abstract base Application that builds the live-streaming SDK instance from URLs and features
 * that subclasses supply. It also implements IAppSpecificsRepos on top of that instance's data
 * component. snsLive is created on first access, so blockUser, getAppUser and updateProfile all
 * share that one instance. oAuthInterceptor is lateinit and must be assigned before
 * navigateToCashoutPage runs, or reading it throws.
 */
package com.rensavik.android.features.vls.utils

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.rensavik.android.BuildConfig
import com.rensavik.android.features.vls.profile.VLSCurrentUser
import com.rensavik.android.utils.openWebUrl
import com.meetme.utils.rxjava.plusAssign
import com.uber.rxdogtag.RxDogTag
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsChatFeature
import io.wondrous.sns.SnsLive
import io.wondrous.sns.SnsLiveImpl
import io.wondrous.sns.SnsLiveSimpleIoc
import io.wondrous.sns.SnsVideoLiveStreamingFeature
import io.wondrous.sns.TmgUserIdHelper
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.oauth.OAuthInterceptor
import io.wondrous.sns.services.ServiceLocatorApplication
import io.wondrous.sns.objects.SnsAppUser
import io.wondrous.sns.data.model.ProfileUpdate

abstract class VLSApplication : ServiceLocatorApplication(), SnsLive.Provider, IAppSpecificsRepos {

    /**
     * Because this is lazy, the abstract URL and feature methods are called only on first access,
     * after the subclass has been fully constructed.
     */
    val snsLive: SnsLive by lazy {
        SnsLiveImpl(
            this@VLSApplication,
            TmgUserIdHelper(),
            SnsLiveSimpleIoc.createMilkshakeIoCImpl(),
            snsVideoLiveStreamingFeature(),
            snsChatFeature(),
            getSnsApiUrl(),
            getSnsVodUrl(),
            getSnsRtmpUrl(),
            BuildConfig.DEBUG
        )
    }

    public override fun provideSnsLive(): SnsLive? {
        return this.snsLive
    }

    override fun onCreate() {
        super.onCreate()
        // RxDogTag attaches the subscribe site to RxJava errors that reach onError-less
        // subscribers, which makes their stack traces readable.
        RxDogTag.install()

        // From Android P, processes of one app may not share a WebView data directory. Any process
        // other than the main one, whose name equals packageName, gets a directory suffixed with
        // its own process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

    }

    abstract fun snsVideoLiveStreamingFeature(): SnsVideoLiveStreamingFeature?

    abstract fun getSnsApiUrl(): String?

    abstract fun getSnsRtmpUrl(): String?

    abstract fun snsChatFeature(): SnsChatFeature?

    abstract fun getSnsVodUrl(): String?

    override fun blockUser(context: Context, snsUserDetails: SnsUserDetails?) {
        // With null details, nothing is blocked and no error is reported.
        if (snsUserDetails != null) {
            val socialNetwork = snsUserDetails.socialNetwork.name
            val userId = UserIds.getTmgUserId(snsUserDetails.networkUserId, socialNetwork)
            // The block runs on the io scheduler, and the Disposable it returns is not kept.
            // Failures are only logged, and the caller receives no result.
            snsLive.mSnsLiveComponent.dataComponent().relations().blockUsers(listOf(userId))
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableCompletableObserver() {
                    override fun onError(e: Throwable) {
                        Log.e("LOG_TAG", e.message, e)
                        dispose()
                    }

                    override fun onComplete() {
                    }
                })
        }

    }

    /**
     * The !! makes null details throw NullPointerException at once, instead of producing an error
     * through the returned Single.
     */
    override fun getAppUser(snsUserDetails: SnsUserDetails?): Single<SnsAppUser> {
        return snsLive.mSnsLiveComponent.dataComponent().profile()
            .getProfile(
                UserIds.getTmgUserId(
                    snsUserDetails!!.networkUserId, snsUserDetails.socialNetwork.name))
            .toObservable()
            // This app gives its members no interests, so the live profile shows no interest icons.
            .map { SnsAppUser { ArrayList<String>() } }
            .singleOrError()
    }

    override fun navigateToCashoutPage(context: Context) {
        // The OAuth token is appended to the rewards URL as an access_token query parameter.
        val redirectUri =
            Uri.parse(VLSConfig.rewardsUrl).buildUpon().appendQueryParameter("access_token", oAuthInterceptor.getToken())
                .build()
        openWebUrl(this@VLSApplication, redirectUri, false)
    }

    fun updateProfile() {
        // Each call gets its own CompositeDisposable, and both the success and error callbacks
        // dispose it once the update finishes.
        val disposables = CompositeDisposable()
        val profileRepository = snsLive.mSnsLiveComponent.dataComponent().profile()


        val user = VLSCurrentUser(this)

        // Only the name, age and photos are sent; the live profile keeps its other fields.
        val updateProfileEntityObservable = profileRepository.updateProfile(
            ProfileUpdate().apply {
                // The display name, age and image URLs are read from VLSCurrentUser at call time.
                firstName = user.displayName
                age = user.age
                images = user.imageUrls.toList()
            })
            .subscribeOn(Schedulers.io())
            .doOnError { it }

        disposables +=
            updateProfileEntityObservable
                .subscribe(
                    {
                        disposables.dispose()
                    },
                    {
                        Log.e("LOG_TAG", it.message, it)
                        disposables.dispose()
                    }
                )
    }

    lateinit var oAuthInterceptor: OAuthInterceptor
}
