/*
 * Maps one untyped argument to a tools-menu value, using streams and fields of the bound
 * ToolsMenuViewModel, with the branch picked by classId. Branches 0 and 2 build Option-wrapped
 * menu items placed at their index in model.menuItems. Branch 1 returns an Observable. Branch 3 is
 * an error fallback, and the last branch chains Single operators into a result Observable.
 * ToolsMenuViewModelLambda1 wraps these instances and casts each result to the type its own id
 * expects.
 */
package io.wondrous.sns.toolsmenu

import com.meetme.utils.rxjava.RxUtilsKt86
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.config.ToolsMenuItemType
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.paging.PaginationDataSourceLambda4
import sns.option.Option
import sns.option.toOption

/**
 * Function bound to a [ToolsMenuViewModel]; [classId] selects which mapping is applied.
 */
class ToolsMenuViewModelLambda0(val model: ToolsMenuViewModel, val classId: Int) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        // Any classId other than 0 to 3 reaches the else branch, which needs a String, so a wrong
        // id fails with ClassCastException at that cast.
        when (classId) {
            0 -> {
                // Social media item is shown only when the socials config loaded and is enabled
                val result = p1 as Result<*>
                return if (result.isSuccess && (result.data as SocialsConfig).enabled) {
                    // indexOf gives -1 when SOCIAL_MEDIA is not in menuItems, and that -1 is
                    // passed to SocialMedia unchanged.
                    SocialMedia(model.menuItems.indexOf(ToolsMenuItemType.SOCIAL_MEDIA)).toOption()
                } else {
                    Option.None
                }
            }
            1 -> {
                // VIP status item follows the VIP status and tier unless the VIP UI is disabled
                val result = p1 as Result<*>
                // A failed config result gives one None emission instead of an error.
                return if (result.isSuccess && !(result.data as LiveConfig).vipConfig.uiDisabled) {
                    val vipStatus = model.vipStatus
                    val userVipTier = model.userVipTier
                    val combiner = ToolsMenuViewModelVipStatusItemCombineWith(model)
                    // combineLatest first emits once both sources have emitted, then again each
                    // time either one emits.
                    Observable.combineLatest(vipStatus, userVipTier, RxUtilsKt86(combiner))
                } else {
                    Observable.just(Option.None)
                }
            }
            2 -> {
                val count = p1 as Int
                // As with social media, a missing CHALLENGES entry gives index -1.
                val index = model.menuItems.indexOf(ToolsMenuItemType.CHALLENGES)
                return Challenges(count, index).toOption()
            }
            3 -> {
                // The Throwable is only type-checked and the model's default includes are returned
                // whatever the failure.
                p1 as Throwable
                return model.defaultStreamerProfileIncludesApiValues
            }
            else -> {
                val currentUserId = p1 as String
                // firstOrError takes only the first emission and fails if the stream completes
                // empty, so the fallback below covers both an empty and a failing stream.
                val single = model.streamerProfileIncludes.firstOrError()
                val fallback = ToolsMenuViewModelLambda1(model, 15)
                // The fallback is ToolsMenuViewModelLambda1 id 15, which returns
                // defaultStreamerProfileIncludesApiValues for any error.
                val withFallback = SingleOnErrorReturn<Any>(single, fallback, null)
                val loader = PaginationDataSourceLambda4(29, model, currentUserId)
                val mapper = ToolsMenuViewModelLambda1(loader, 16) as Function<Any, SingleSource<Any>>
                // subscribeOn moves the subscription to the io scheduler, including firstOrError
                // and the loader call reached through id 16.
                return SingleFlatMap<Any, Any>(withFallback, mapper)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .toResult()
            }
        }
    }
}
