/*
 * Builds a two-argument grid function whose meaning depends on classId. With 0, first and second
 * hold profile view metadata and a modifier, and the arguments are taken as Composer and change
 * flags to draw ProfileViews with the current count and limit. With any other value, first and
 * second hold the grid fragment and a top nav alpha callback, and the arguments are taken as a
 * nullable member list type and a boolean that steer the view model's list source. Both paths
 * return Unit.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.utils.showAsBottomSheet

/**
 * Two grid lambdas sharing one class, picked by [classId]:
 * 0 draws the profile views counter, any other value handles a list source change.
 */
class GuysGridSourceLambda(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (classId) {
            0 -> {
                val data = first as Entitlement.MetaData
                val modifier = second as Modifier
                val content: @Composable () -> Unit = {
                    ProfileViews(modifier, data.currentCount, data.limit)
                }
                // A composable lambda runs as (Composer, Int) once compiled
                val body = content as (Composer, Int) -> Unit
                // A wrong argument type here throws ClassCastException instead of drawing.
                body(arg0 as Composer, arg1 as Int)
            }
            else -> {
                val fragment = first as DiscoverGuysGridComposeFragment
                val updateTopNavAlpha = second as () -> Unit
                // A null type means no new list was picked, so the boolean decides the outcome
                // below.
                val type = arg0 as MemberListType?
                val activeMemberIfSelectingPreviouslyInstead = arg1 as Boolean
                if (type != null) {
                    // The list source changes first, so the alpha update below sees the new
                    // source.
                    fragment.viewModel.changeListSource(type, false)
                    updateTopNavAlpha()
                    // Only a travel list not marked as an update opens the sheet; an update to a
                    // travel list only switches the source.
                    if (type is GuysMemberList.Travel && !type.isUpdate) {
                        // requireActivity throws IllegalStateException if the fragment is not
                        // attached to an activity.
                        val activity = fragment.requireActivity()
                        showAsBottomSheet(
                            activity,
                            composableLambdaInstance(
                                1175045204,
                                true,
                                DiscoverGuysGridComposeFragmentSheetLambda(fragment),
                            ) as @Composable () -> Unit,
                        )
                    }
                } else if (activeMemberIfSelectingPreviouslyInstead) {
                    // Without a type, only the flag is passed, and the top nav alpha is left as it
                    // was.
                    fragment.viewModel.changeListSource(
                        activeMemberIfSelectingPreviouslyInstead = activeMemberIfSelectingPreviouslyInstead,
                    )
                } else {
                    // With neither a type nor the flag, the list source stays unchanged and only
                    // the alpha is refreshed.
                    updateTopNavAlpha()
                }
            }
        }
        return Unit
    }
}
