/*
 * Routes a one-argument function call to one of thirty static targets picked by the integer stored
 * at construction, letting a single class serve as many (Any?) -> Any? values. Each invoke reads
 * only classId and forwards p0, so instances hold no other state and may be called repeatedly in
 * any order. The targets span text savers, font resolution, text field values, tooling view and
 * animation search, and Animator helpers.
 */
package androidx.compose.ui.text

import android.animation.Animator
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.ShadowViewInfo_androidKt
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.data.Group
import androidx.core.animation.AnimatorKt

// One-argument lambda that dispatches to the target selected by classId.
class `SaversKt$$ExternalSyntheticLambda2`(@JvmField val classId: Int) : (Any?) -> Any? {
    /**
     * Branches 0 to 14 and 18 forward p0 with no cast, so any value, null included, reaches the
     * target unchecked here; the rest cast first and throw ClassCastException on a mismatched
     * class.
     */
    override fun invoke(p0: Any?): Any? =
        when (classId) {
            0 -> SaversKt.`$r8$lambda$syQ_kkppfpHT3yXEdrPNmUnzzro`(p0)
            1 -> SaversKt.`$r8$lambda$ajq98bePcwjfpZURtmet0nv4vVU`(p0)
            2 -> SaversKt.`$r8$lambda$4OFSKsdcrvnkWejs4nvELdBBo_A`(p0)
            3 -> SaversKt.`$r8$lambda$O2wOClvXwxTUm2uwGh7eOyIfH1g`(p0)
            4 -> SaversKt.`$r8$lambda$WoVBgFxD1__f0MMbsCCgiFhKZ6s`(p0)
            5 -> SaversKt.`$r8$lambda$UeFNlE0BIgtBZEmOlddJ39cEJRE`(p0)
            6 -> SaversKt.`$r8$lambda$Tzn2O9DkdYfj_0BLhq83vJhHjgY`(p0)
            7 -> SaversKt.`$r8$lambda$zJwHU0fn76G_jDB_fkmqMeyu17k`(p0)
            8 -> SaversKt.`$r8$lambda$XnYcOUbr4P9r9fTDcAv6NDqYMiI`(p0)
            9 -> SaversKt.`$r8$lambda$s52su3cVtDhDU_v_ApuYlrkIF4Y`(p0)
            10 -> SaversKt.`$r8$lambda$2Cg6A_aduvcMhPqe_QfngJoHl7E`(p0)
            11 -> SaversKt.`$r8$lambda$JnaEhZOF_zqibE0yutgfFhIE0d4`(p0)
            12 -> Savers_androidKt.`$r8$lambda$QsNujTwn7QIro1CV8S_kWMdKpa4`(p0)
            13 -> Savers_androidKt.`$r8$lambda$9TJw0x1QV2g8u7KCVLIKcYrKElc`(p0)
            14 -> Savers_androidKt.`$r8$lambda$1NYGjsQq9Hvt0q26RrTZiYDwWFM`(p0)
            // Ids 15 and 16 reach different targets of the same class with the same argument type,
            // so swapping one id for the other changes behaviour without any type error.
            15 -> FontFamilyResolverImpl.`$r8$lambda$IYPfjsH28OcsLQYeW4o2jhQPmGM`(p0 as TypefaceResult.Immutable?)
            16 -> FontFamilyResolverImpl.`$r8$lambda$GEWCZJ2I0alafQuK0qjGbACnQw0`(p0 as TypefaceResult.Immutable?)
            17 -> FontListFontFamilyTypefaceAdapter.`$r8$lambda$g_Lx3fCQCTa06j_4tD0d3E7NUEM`(p0 as TypefaceRequest?)
            18 -> TextFieldValue.`$r8$lambda$Tv1dEwjQRKI7d4LuDzNQDZBoJ3U`(p0)
            // The Pair cast is star-projected, so only the Pair class is checked, not the types of
            // its components.
            19 -> ShadowViewInfo_androidKt.`$r8$lambda$dfnlUe4Umj7rfDAz86ZUHPL_WJ4`(p0 as Pair<*, *>?)
            20 -> ViewInfoUtil_androidKt.`$r8$lambda$xpfr3P5rk_sbvXkWzD9PN9W5Rsc`(p0 as ViewInfo?)
            21 -> ViewInfoUtil_androidKt.`$r8$lambda$_OYwtW2Jqi2Jr3reOjVKr8duSNo`(p0 as ViewInfo?)
            22 -> ViewInfoUtil_androidKt.`$r8$lambda$BSoeq0BnFZJPNYF4zv9z2k1gW8Q`(p0 as ViewInfo?)
            23 -> ViewInfoUtil_androidKt.`$r8$lambda$ONZh_HZ38YixC6dBrjqws_9uHtM`(p0 as ViewInfo?)
            24 -> ViewInfoUtil_androidKt.`$r8$lambda$JFC6KizVRu8aAN8nSi1WfC3QwoQ`(p0 as ViewInfo?)
            25 -> AnimationSearch.`$r8$lambda$zO3mnXgYOg897MK6rDltMjR25e8`(p0 as Group?)
            26 -> AnimationSearch.`$r8$lambda$Q43xmnM5g84tT6WCACba9hRfJ4I`(p0 as Group?)
            27 -> AnimationSearch.AnimateContentSizeSearch.`$r8$lambda$y8in23bBI3GNQYg1lBj8VX2Lqv8`(p0 as Modifier.Element?)
            // Id 28 reaches this AnimatorKt target, while every value outside 0 to 28, negative or
            // above, takes the else branch to the other AnimatorKt target.
            28 -> AnimatorKt.`$r8$lambda$vwT5gE5U8zZE0eVP0cXZfpzKTNI`(p0 as Animator?)
            else -> AnimatorKt.`$r8$lambda$7xJbOrPvLhrwcX0SAMRlRCgQqYk`(p0 as Animator?)
        }
}
