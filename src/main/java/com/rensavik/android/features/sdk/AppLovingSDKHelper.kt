/*
 * Declares a class that implements IAppLovinSDK and adds no members.
 */
package com.rensavik.android.features.sdk

class AppLovingSDKHelper : IAppLovinSDK
