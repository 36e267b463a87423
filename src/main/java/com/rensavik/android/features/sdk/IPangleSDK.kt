/*
 * Declares an interface that extends InitSDK and adds no members.
 */
package com.rensavik.android.features.sdk

interface IPangleSDK : InitSDK
