/*
 * Adapts the generic select-module fragment to the has-children profile field. The trigger name
 * and the module config both come from ProfileEditChildrenArgs in the fragment's argument bundle.
 * The view model is built by the injected assisted factory from that config, wrapped in a
 * saved-state factory and kept in this fragment's own store. Each option's label comes from the
 * injected SnsHasChildrenFormatter, and after the base view is created the page gets the children
 * icon and title.
 */
package sns.profile.edit.page.module.children

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.model.HasChildren
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsHasChildrenFormatter

class ProfileEditChildrenModuleFragment @Inject constructor(
        override val snsTheme: SnsTheme?,
        val viewModelFactory: ProfileEditChildrenViewModel.Factory,
        private val formatter: SnsHasChildrenFormatter
) : ProfileEditSelectModuleFragment<HasChildren>() {

    /**
     * Lazy, so the bundle is read on first use; requireArguments throws if the fragment has no
     * arguments at that point.
     */
    private val args: ProfileEditChildrenArgs by lazy { requireArguments().getParcelableDataExtra() }

    override val triggerName: String?
        get() = args.triggerName

    // Saved-state aware view model, scoped to this fragment
    override val viewModel: ProfileEditSelectViewModel<HasChildren> by createViewModelLazy(
            ProfileEditChildrenViewModel::class,
            storeProducer = { viewModelStore },
            factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this) }
    )
    override val config: ProfileEditSelectModule<HasChildren>
        get() = args.config

    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<HasChildren> = Formatter(formatter)

    /**
     * Adapts SnsHasChildrenFormatter to the adapter's Formatter interface.
     */
    private class Formatter(private val formatter: SnsHasChildrenFormatter) :
            ProfileEditSelectAdapter.Formatter<HasChildren> {
        override fun format(context: Context, item: HasChildren): String? {
            return formatter.formatHasChildren(context, item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast expects the base class to inflate a ProfileEditPageView as the root view, and
        // it throws ClassCastException otherwise.
        val pageView = requireView() as ProfileEditPageView
        pageView.iconResId = R.drawable.sns_ic_children_80dp
        pageView.titleResId = sns.profile.edit.page.R.string.sns_profile_edit_children_title
    }

    companion object
}
