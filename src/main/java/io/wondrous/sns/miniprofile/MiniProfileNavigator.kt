/*
 * Injectable SnsMiniProfileNavigator that holds a MiniProfileViewManager; no interface members are
 * overridden here.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.util.MiniProfileViewManager

import javax.inject.Inject

import sns.live.navigator.SnsMiniProfileNavigator

internal class MiniProfileNavigator @Inject constructor (
    val miniProfileManager: MiniProfileViewManager
) : SnsMiniProfileNavigator
