/*
 * Resolves one SNS Live service per id from the injector of a context, so a service locator can
 * defer each lookup until get() is called.
 */
package io.wondrous.sns.startup

import android.content.Context
import io.wondrous.sns.di.Injector
import javax.inject.Provider

/**
 * Provides the SNS Live service selected by [id], resolved from the injector of [context].
 */
class ServiceProviderLambda<T>(
    private val context: Context,
    private val id: Int
) : Provider<T> {
    /**
     * The cast to T is unchecked, so a mismatched T surfaces as ClassCastException where the
     * caller uses the result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Id 1 returns the context itself; id 14 and any unlisted id yield the channel token
        // manager.
        return when (id) {
            0 -> Injector.get(context)
            1 -> context
            2 -> Injector.get(context).rechargeFlowComponent()
            3 -> Injector.get(context).fileLoader()
            4 -> Injector.get(context).soundManager()
            5 -> Injector.get(context).soundPool()
            6 -> Injector.get(context).imageLoader()
            7 -> Injector.get(context).logger()
            8 -> Injector.get(context).economyManager()
            9 -> Injector.get(context).features()
            10 -> Injector.get(context).snsAppSpecifics().appDefinition
            11 -> Injector.get(context).dataComponent()
            12 -> Injector.get(context).profileRoadblockComponent()
            13 -> Injector.get(context).tagsComponent()
            else -> Injector.get(context).dataComponent().channelTokenManager()
        } as T
    }
}
