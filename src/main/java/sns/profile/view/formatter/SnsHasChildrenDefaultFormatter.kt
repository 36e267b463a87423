/*
 * Produces the localized label for a HasChildren answer by choosing a string resource per enum
 * case and resolving it with the Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.HasChildren
import sns.profile.view.R

open class SnsHasChildrenDefaultFormatter : SnsHasChildrenFormatter {
    final override fun formatHasChildren(context: Context, hasChildren: HasChildren): String {
        // Each case maps to a distinct resource except NOT_SPECIFIED, which reuses the shared
        // prefer-not-to-say string. With no else branch, every enum value must be listed.
        val res = when (hasChildren) {
            HasChildren.WANT_SOMEDAY -> R.string.sns_profile_has_children_want_someday
            HasChildren.DO_NOT_WANT -> R.string.sns_profile_has_children_do_not_want
            HasChildren.HAVE_AND_WANT_MORE -> R.string.sns_profile_has_children_have_and_want_more
            HasChildren.HAVE_AND_DO_NOT_WANT_MORE -> R.string.sns_profile_has_children_have_and_do_not_want_more
            HasChildren.NOT_SURE_YET -> R.string.sns_profile_has_children_not_sure_yet
            HasChildren.YES_LIVE_WITH_ME -> R.string.sns_profile_has_children_yes_with_me
            HasChildren.YES_LIVES_ELSEWHERE -> R.string.sns_profile_has_children_yes_elsewhere
            HasChildren.NO -> R.string.sns_profile_has_children_no
            HasChildren.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        }

        // Resolution uses the Context's current configuration, so the same value can yield
        // different text per locale.
        return context.getString(res)
    }
}
