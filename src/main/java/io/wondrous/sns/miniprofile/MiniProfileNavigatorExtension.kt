/*
 * Injectable navigator extension; navigator is only a constructor parameter and is not stored.
 */
package io.wondrous.sns.miniprofile

import javax.inject.Inject

import sns.live.navigator.SnsMiniProfileNavigatorExtension

internal class MiniProfileNavigatorExtension @Inject constructor(
    navigator: MiniProfileNavigator
) : SnsMiniProfileNavigatorExtension()
