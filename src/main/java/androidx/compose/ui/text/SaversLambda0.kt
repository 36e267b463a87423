/*
 * Routes a two-argument function call to one of thirty static targets, chosen by the integer fixed
 * when the instance is built, so one class can serve as many different (Any?, Any?) -> Any?
 * values. The caller builds an instance with a chosen classId and hands it out as a plain function
 * value, and every later invoke reads that same field and takes the matching branch. No state
 * beyond classId is kept, so an instance can be shared and called repeatedly in any order. Most
 * branches take a SaverScope as the first argument and a text, lazy-layout or selection value as
 * the second.
 */
package androidx.compose.ui.text

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.test.TouchInjectionScopeKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit

// Two-argument lambda that dispatches to the target selected by classId.
class `SaversKt$$ExternalSyntheticLambda0`(@JvmField val classId: Int) :
    (Any?, Any?) -> Any? {
    /**
     * Arguments arrive untyped, and each branch casts them to the types its target expects before
     * the call. A null passes any of these nullable casts unchanged, while an argument of the
     * wrong class throws ClassCastException at the cast rather than inside the target.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? =
        when (classId) {
            // Each classId from 0 to 28 selects one target; for example, an instance built with 5
            // casts p1 to LazyGridState and calls the LazyGridState target.
            0 -> SaversKt.`$r8$lambda$BTK10M_iMCmG7gW0AB_GIl6hnRU`(p0 as SaverScope?, p1 as AnnotatedString?)
            1 -> LazyListState.`$r8$lambda$uUS2HIaCDJdmbUtt3DWp0ArrvQs`(p0 as SaverScope?, p1 as LazyListState?)
            2 -> LazyListState.Companion.`$r8$lambda$XO1VlcdomkjTpsUFMk3j7iDMLg4`(p0 as SaverScope?, p1 as LazyListState?)
            3 -> LazyListState.Companion.`$r8$lambda$DGfr7OPuvcjlakUyGyywSfKLhB8`(p0 as SaverScope?, p1 as LazyListState?)
            // Unlike its neighbours, this branch takes a LazyGridItemSpanScope and a boxed Int, so
            // p1 must be an Int or null.
            4 -> LazyGridIntervalContent.`$r8$lambda$QOibLFTV_llwcIGgkFZSqTMhmZY`(p0 as LazyGridItemSpanScope?, p1 as Int?)
            5 -> LazyGridState.`$r8$lambda$NXpNDC_jXc5Q8xUe89pa_vxNh2Y`(p0 as SaverScope?, p1 as LazyGridState?)
            6 -> LazyGridState.Companion.`$r8$lambda$C6gKsFJDF0EhlBogh4ooxF9IMDw`(p0 as SaverScope?, p1 as LazyGridState?)
            7 -> LazyGridState.Companion.`$r8$lambda$0IVTsQShvJxYciV4jl7_gLfpdBk`(p0 as SaverScope?, p1 as LazyGridState?)
            8 -> LazyStaggeredGridState.`$r8$lambda$SoFp_g9UJqASwPxSuuNR56G0mzQ`(p0 as SaverScope?, p1 as LazyStaggeredGridState?)
            9 -> SelectionRegistrarImpl.`$r8$lambda$_6moZBuZATl1n5Mi4lJ1aDbxe4I`(p0 as SaverScope?, p1 as SelectionRegistrarImpl?)
            // Here both arguments are cast to boxed Long, so callers of this branch pass two Long
            // values instead of a SaverScope pair.
            10 -> TouchInjectionScopeKt.`$r8$lambda$stz3pG6cdmJUPtiZJsmrLozeduM`(p0 as Long?, p1 as Long?)
            11 -> SaversKt.`$r8$lambda$JHhF6WuBaZh_AD7DeLmlUE_7rDk`(p0 as SaverScope?, p1 as TextDecoration?)
            12 -> SaversKt.`$r8$lambda$wtdyfcZc8zEx4tQSaOSbHtXE064`(p0 as SaverScope?, p1 as TextGeometricTransform?)
            13 -> SaversKt.`$r8$lambda$sEdQ9IaYtzBl6DEMsa__f4cAi2E`(p0 as SaverScope?, p1 as TextIndent?)
            14 -> SaversKt.`$r8$lambda$43m_fdkdh6yYvwkeAGZwrMgJnwc`(p0 as SaverScope?, p1 as FontWeight?)
            15 -> SaversKt.`$r8$lambda$_KVxMLXV8c8R38U_w60oZ0odzH4`(p0 as SaverScope?, p1 as LinkAnnotation.Url?)
            16 -> SaversKt.`$r8$lambda$_WYvO8fTkc9fePFlILohNpp_Q_o`(p0 as SaverScope?, p1 as BaselineShift?)
            // The cast checks only that p1 is a List; element types are not verified here, just as
            // the star-projected Range cast further down checks only the Range class.
            17 -> SaversKt.`$r8$lambda$_tJYVIuIonDaER5Vdjxg08tTK1k`(p0 as SaverScope?, p1 as List<*>?)
            18 -> SaversKt.`$r8$lambda$hTJQmcmJSgLyJhMTTVoyqdIXgRQ`(p0 as SaverScope?, p1 as TextRange?)
            19 -> SaversKt.`$r8$lambda$B5b1NFFqL7fUxUVuCj9L9ldtA8Q`(p0 as SaverScope?, p1 as Shadow?)
            20 -> SaversKt.`$r8$lambda$_Se0U_NRoE_ILfjsmDzyijH7VnM`(p0 as SaverScope?, p1 as TextUnit?)
            21 -> SaversKt.`$r8$lambda$8LjfgR2uFcrIFTxGwuhzHzJ81Ew`(p0 as SaverScope?, p1 as Offset?)
            22 -> SaversKt.`$r8$lambda$v_rAaHiIA_uuNqjnsMAZdBVKFXU`(p0 as SaverScope?, p1 as LocaleList?)
            23 -> SaversKt.`$r8$lambda$_EvETBRh6mFXasIjHGoZZQgT9fw`(p0 as SaverScope?, p1 as Locale?)
            24 -> SaversKt.`$r8$lambda$VNB2kTH2dxc7QVNFXSNLpGyXw9A`(p0 as SaverScope?, p1 as LineHeightStyle?)
            25 -> SaversKt.`$r8$lambda$UtepEluM_HDf5ETX8O6l21h_hmY`(
                p0 as SaverScope?,
                p1 as
                AnnotatedString.Range<*>?
            )
            26 -> SaversKt.`$r8$lambda$vuIVqtlnKESYJGTpVZX96DQUMqI`(p0 as SaverScope?, p1 as LinkAnnotation.Clickable?)
            27 -> SaversKt.`$r8$lambda$bYEXf7FfVHwe8hqJHDeIay9Pk_c`(p0 as SaverScope?, p1 as VerbatimTtsAnnotation?)
            // After this branch, any classId outside 0 to 28, including negative values, falls
            // through to the ParagraphStyle target on the else branch.
            28 -> SaversKt.`$r8$lambda$141UkuLTCrEWkW5T10YwErk5tm0`(p0 as SaverScope?, p1 as UrlAnnotation?)
            else -> SaversKt.`$r8$lambda$H2J0CWM5PJwwl2OddqLi_ousthE`(p0 as SaverScope?, p1 as ParagraphStyle?)
        }
}
