/*
 * Wraps one captured Kotlin function so it can be handed to RxJava as a Consumer, Function,
 * Predicate or Function3, with classId choosing which call runs inside each interface method. Some
 * ids forward the function and the element to static helpers on SimpleWebsocketProducer,
 * TmgRelationsApi or TmgUserApiOauth. Other ids invoke the function directly and cast its result
 * to the type the Rx operator expects. The caller must pass a function whose class matches the
 * cast for that id, otherwise a ClassCastException is thrown when the operator first calls in.
 */
package io.wondrous.sns.battles

import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.api.parse.ParseVideoApiExternalSyntheticLambda0
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApiExternalSyntheticLambda0
import io.wondrous.sns.api.tmg.realtime.internal.SimpleWebsocketProducer
import io.wondrous.sns.api.tmg.realtime.internal.SimpleWebsocketProducerExternalSyntheticLambda2
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi
import io.wondrous.sns.api.tmg.relations.TmgRelationsApiExternalSyntheticLambda7
import io.wondrous.sns.api.tmg.user.TmgUserApiOauth
import io.wondrous.sns.api.tmg.user.TmgUserApiOauthExternalSyntheticLambda3
import io.wondrous.sns.chat.ChatViewModelKtExternalSyntheticLambda42
import sns.option.Option
import sns.vip.settings.VipSettingsFragmentExternalSyntheticLambda1

/**
 * Adapts a captured Kotlin function to the Rx functional interfaces; [classId] selects the target.
 */
class BattlesViewModelExternalSyntheticLambda10(
    @JvmField val function: kotlin.Function<*>,
    @JvmField val classId: Int
) : Consumer<Any>, Function<Any, Any>, Predicate<Any>, Function3<Any, Any, Any, Any> {

    /**
     * Id 1 forwards to SimpleWebsocketProducer. Every other id, including ids that apply or test
     * handle, reaches the TmgUserApiOauth helper and needs the function to be a
     * TmgUserApiOauthExternalSyntheticLambda3.
     */
    override fun accept(o: Any) {
        when (classId) {
            1 -> SimpleWebsocketProducer.`$r8$lambda$uxZLZ2__wxIDwdV4jdY9hM1G0Gw`(
                function as SimpleWebsocketProducerExternalSyntheticLambda2, o
            )
            else -> TmgUserApiOauth.`$r8$lambda$APsINFXxfWUca0yHvyLxJlCFjNc`(
                function as TmgUserApiOauthExternalSyntheticLambda3, o
            )
        }
    }

    /**
     * Ids 2 to 17 delegate to static helpers that receive the function and the element, while ids
     * 20 to 28 invoke the function themselves. Ids without a branch here, such as 0, 1, 11, 12,
     * 16, 18 or 19, fall to the final branch and must yield an Option.
     */
    override fun apply(o: Any): Any {
        when (classId) {
            2 -> return SimpleWebsocketProducer.`$r8$lambda$0X7_HSpxqciBZdEmLzVGootLGQU`(
                function as TmgGiftsApiExternalSyntheticLambda0, o
            )
            3 -> return SimpleWebsocketProducer.`$r8$lambda$4xPq3kI5msRRvDm9F_ATQ2Kc8fE`(
                function as SimpleWebsocketProducerExternalSyntheticLambda2, o
            )
            4 -> return TmgRelationsApi.`$r8$lambda$PCan9dTisUHP_U1xro2WX_BrRYQ`(
                function as BattlesViewModelExternalSyntheticLambda156, o
            )
            5 -> return TmgRelationsApi.`$r8$lambda$USb1gy0ZGyXbHz_5Vs6ay0k4TWQ`(
                function as TmgRelationsApiExternalSyntheticLambda7, o
            )
            6 -> return TmgRelationsApi.`$r8$lambda$ZVUf0YFQs_W0pyw1fd37Fdfe8oY`(
                function as BattlesViewModelExternalSyntheticLambda173, o
            )
            7 -> return TmgRelationsApi.`$r8$lambda$cRfwlsHTIOL7v6_czALBCy9rtZI`(
                function as ParseVideoApiExternalSyntheticLambda0, o
            )
            8 -> return TmgRelationsApi.`$r8$lambda$NS6Iqme_IesDNsQLz_U7_YrV_nM`(
                function as ParseVideoApiExternalSyntheticLambda0, o
            )
            9 -> return TmgRelationsApi.`$r8$lambda$d1GTw5xqAgxwKfJUiDYF4YeWlaI`(
                function as VipSettingsFragmentExternalSyntheticLambda1, o
            )
            10 -> return TmgRelationsApi.`$r8$lambda$hAV8v5fKn_7UUWLdz1sCxOcWxvU`(
                function as TmgRelationsApiExternalSyntheticLambda7, o
            )
            13 -> return TmgUserApiOauth.`$r8$lambda$nn7E4H9Kq7rQZuZSkMtdpo7V9P4`(
                function as TmgGiftsApiExternalSyntheticLambda0, o
            )
            14 -> return TmgUserApiOauth.`$r8$lambda$GG1qF3oThjqbYO6k74T1d70Z5as`(
                function as TmgUserApiOauthExternalSyntheticLambda3, o
            )
            15 -> return TmgUserApiOauth.`$r8$lambda$sApCz8ehzL9l_cI2EXDOiNxp_ss`(
                function as TmgGiftsApiExternalSyntheticLambda0, o
            )
            17 -> return TmgUserApiOauth.`$r8$lambda$ZAzHC_mvVsEvr0j9khMSAkd4puc`(
                function as TmgUserApiOauthExternalSyntheticLambda3, o
            )
            // Ids 20 and 21 cast the function to the same class but its result to different types:
            // ObservableSource for 20 and String for 21. Whatever the captured function returns
            // must match the id it was paired with.
            20 -> {
                val lambda = function as BattlesViewModelExternalSyntheticLambda158
                return lambda.invoke(o) as ObservableSource<*>
            }
            21 -> {
                val lambda = function as BattlesViewModelExternalSyntheticLambda158
                return lambda.invoke(o) as String
            }
            // Ids 22 and 23 run identical code, and both require the function to return a
            // CompletableSource.
            22 -> {
                val lambda = function as BattlesRematchViewModelExternalSyntheticLambda1
                return lambda.invoke(o) as CompletableSource
            }
            23 -> {
                val lambda = function as BattlesRematchViewModelExternalSyntheticLambda1
                return lambda.invoke(o) as CompletableSource
            }
            24 -> {
                val lambda = function as TmgGiftsApiExternalSyntheticLambda0
                return lambda.invoke(o) as Boolean
            }
            25 -> {
                val lambda = function as BattlesViewModelExternalSyntheticLambda3
                return lambda.invoke(o) as Boolean
            }
            26 -> {
                val lambda = function as BattlesViewModelExternalSyntheticLambda8
                return lambda.invoke(o) as SingleSource<*>
            }
            // Id 27 casts the result to BattlesStreakCounts, so a null or differently typed result
            // throws.
            27 -> {
                val lambda = function as TmgGiftsApiExternalSyntheticLambda0
                return lambda.invoke(o) as BattlesStreakCounts
            }
            28 -> {
                val lambda = function as BattlesViewModelExternalSyntheticLambda8
                return lambda.invoke(o) as ObservableSource<*>
            }
            else -> {
                val lambda = function as TmgGiftsApiExternalSyntheticLambda0
                return lambda.invoke(o) as Option<*>
            }
        }
    }

    /**
     * Id 0 and the final branch invoke the function and cast its result to Boolean. Ids 11 and 12
     * delegate to TmgUserApiOauth helpers whose Boolean is returned as is.
     */
    override fun test(o: Any): Boolean {
        when (classId) {
            0 -> {
                val lambda = function as BattlesViewModelExternalSyntheticLambda3
                return lambda.invoke(o) as Boolean
            }
            11 -> return TmgUserApiOauth.`$r8$lambda$E60NAD6YyClbAUOM52Ilc4AJLLY`(
                function as TmgGiftsApiExternalSyntheticLambda0, o
            )
            12 -> return TmgUserApiOauth.`$r8$lambda$nfc6ncuFfNos4lsflcdjBBgZ_kI`(
                function as TmgGiftsApiExternalSyntheticLambda0, o
            )
            else -> {
                val lambda = function as TmgGiftsApiExternalSyntheticLambda0
                return lambda.invoke(o) as Boolean
            }
        }
    }

    /**
     * This method ignores classId. Every call casts the function to
     * ChatViewModelKtExternalSyntheticLambda42, invokes it with the three values in order, and
     * requires a Pair back.
     */
    override fun apply(o: Any, o1: Any, o2: Any): Any {
        val lambda = function as ChatViewModelKtExternalSyntheticLambda42
        return lambda.invoke(o, o1, o2) as Pair<*, *>
    }
}
