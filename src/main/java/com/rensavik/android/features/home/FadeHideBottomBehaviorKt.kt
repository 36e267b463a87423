/*
 * Declares FadeHideBottomBehaviorKt, an empty class with no members.
 */
package com.rensavik.android.features.home

class FadeHideBottomBehaviorKt
