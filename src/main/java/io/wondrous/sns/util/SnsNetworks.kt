/*
 * Injectable singleton holding the given Context, visible only within its module.
 */
package io.wondrous.sns.util

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SnsNetworks @Inject constructor(context: Context) {

    internal val context: Context = context

}
