/*
 * Runs one profile-edit page on which the user picks interests shown as wrapping chips, grouped
 * under category headers. Each state from the view model is grouped by the first InterestCategory
 * that contains each interest, then sorted by category order and by locale-collated name within
 * each category, then flattened into header and item rows for the adapter. Chip taps go back to
 * the view model through itemSelected, and the page callback's confirm event feeds the view
 * model's submit stream. The view model's success, error and loading signals drive the callback
 * and a dialog, and the next button is refreshed on resume and after every state.
 */
package sns.profile.edit.page.module.interests

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.model.Interest
import io.wondrous.sns.theme.SnsTheme
import java.text.Collator
import javax.inject.Inject
import androidx.core.view.isVisible
import sns.profile.edit.page.ProfiledEditPageCallback
import sns.profile.edit.page.R
import sns.profile.edit.page.module.ProfileCommonDialogFactory
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.module.select.ProfileEditSelectCategorizedOptionsAdapter
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.InterestCategory
import sns.profile.view.formatter.SnsInterestCategoryFormatter
import sns.profile.view.formatter.SnsInterestFormatter

class ProfileEditInterestsModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditInterestsViewModel.Factory,
    private val formatter: SnsInterestFormatter,
    private val categoryFormatter: SnsInterestCategoryFormatter
) : ProfileModuleFragment() {

    /**
     * Read from the fragment arguments on first access, so arguments must be set before
     * triggerName or the view model is first used, because both read args.
     */
    internal val args by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditInterestsArgs>()
    }

    // The view model is created through a saved-state aware factory scoped to this fragment
    private val viewModel: ProfileEditInterestsViewModel by createViewModelLazy(
        ProfileEditInterestsViewModel::class,
        { viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this)
        }
    )

    /**
     * Assigned in onViewCreated, so it must not be touched before the view exists.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Tracks the dialog currently shown for errors, so a later error can dismiss it before showing
     * a new one.
     */
    private lateinit var dialogFactory: ProfileCommonDialogFactory

    override val triggerName: String?
        get() = args.triggerName

    companion object {}

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()
        // The callback is fetched now, but the button update is queued on the view and runs on a
        // later pass of the main thread.
        requireView().post { showNextButton(callback) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView() as ProfileEditPageView).addWidget(R.layout.sns_profile_edit_select_chips)
        dialogFactory = ProfileCommonDialogFactory(requireContext(), viewLifecycleOwner)
        // Besides the category formatter, the adapter gets two listener-formatter objects that
        // behave the same way: each formats a chip with the interest formatter and forwards a tap
        // to viewModel.itemSelected.
        val adapter = ProfileEditSelectCategorizedInterestsAdapter(
            object : ProfileEditSelectCategorizedOptionsAdapter.CategoryFormatter<InterestCategory> {
                override fun formatCategory(category: InterestCategory): CharSequence {
                    val context = requireContext()
                    return categoryFormatter.formatCategory(context, category)
                }
            },
            object : ProfileEditSelectCategorizedOptionsAdapter.Listener<Interest>,
                ProfileEditSelectCategorizedOptionsAdapter.Formatter<Interest>
            {
                override fun formatItem(item: Interest): CharSequence {
                    return formatter.formatInterest(requireContext(), item)
                }
                override fun onItemSelected(item: Interest) {
                    viewModel.itemSelected(item)
                }
            },
            object : ProfileEditSelectCategorizedOptionsAdapter.Listener<Interest>,
                ProfileEditSelectCategorizedOptionsAdapter.Formatter<Interest>
            {
                override fun formatItem(item: Interest): CharSequence =
                    formatter.formatInterest(requireContext(), item)
                override fun onItemSelected(item: Interest) = viewModel.itemSelected(item)
            }
        )

        recyclerView = view.findViewById(R.id.sns_profile_edit_recycler)
        recyclerView.apply {
            // ROW_REVERSE with FLEX_START places chips from the end side of each row, and WRAP
            // moves chips that do not fit onto further rows.
            layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW_REVERSE).apply {
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
            this.adapter = adapter
            // With no item animator, the full list that is resubmitted on each state change does
            // not animate row changes.
            itemAnimator = null
        }

        val callback = requireCallback()

        (requireView() as ProfileEditPageView).run {
            val counterView = findViewById<TextView>(R.id.sns_selected_options_counter)
            // Each counterState value is set directly as the counter's text.
            observe(viewModel.counterState, counterView::setText)
        }

        // Uses the configuration locale so names are ordered by that language's rules rather than
        // by raw character codes.
        val localeAwareComparator =
            Collator.getInstance(requireContext().resources.configuration.locale)

        // Example: B is in a category with order 1, A and D are in one with order 2, and C matches
        // no category. C is dropped, and the rows come out as header 1, B, header 2, then A and D
        // sorted by name. Each item's selected flag is true when it is in state.selectedItems.
        observe(viewModel.state) { state ->
            val elements = state.items
                .groupBy { interest -> InterestCategory.values().firstOrNull { it.contains(interest) } }
                .mapNotNull { (category, interests) ->
                    category?.let { it to mapInterestListToSortedCategoryItemList(interests, localeAwareComparator) }
                }
                .sortedBy { it.first.order }
                .flatMap { (category, interests) ->
                    listOf<ProfileEditSelectCategorizedOptionsAdapter.CategoryElement<InterestCategory, Interest>>(
                        ProfileEditSelectCategorizedOptionsAdapter.CategoryHeader(category)
                    ) + interests.map { ProfileEditSelectCategorizedOptionsAdapter.CategoryItem(category, it, it in state.selectedItems) }
                }
            adapter.submitList(elements)
            // The next button is brought up to date after each submitted state, not only on resume.
            showNextButton(callback)
        }

        observe(viewModel.finishWithSuccess) { callback.flowContinue() }

        observe(viewModel.showGenericError) {
            // Passing 0 as the theme override makes the builder resolve its theme from the dialog
            // factory's context.
            val builder = MaterialAlertDialogBuilder(dialogFactory.context, 0)
            builder.setMessage(sns.common.ui.R.string.sns_errors_generic_default_try_again)
            builder.setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
            val dialog = builder.create()
            // Replace any dialog that is still showing
            dialogFactory.dialog?.dismiss()
            dialogFactory.dialog = null
            dialog.show()
            dialogFactory.dialog = dialog
        }

        // The loading flag is handed straight to the page callback, which owns the loading
        // indicator.
        observe(viewModel.showLoading) { callback.showLoading(it) }

        // Each confirm from the page callback pushes Unit into the view model's submit stream.
        observeResumed(callback.confirm) { viewModel.submit.onNext(Unit) }

        (requireView() as ProfileEditPageView).run {
            // Sets the page's header icon and title after all observers are registered.
            iconResId = sns.profile.view.R.drawable.sns_ic_interests_80dp
            titleResId = R.string.sns_profile_edit_interests_title
        }
    }

    /**
     * Sets the button label from triggerName through buttonNameFromTrigger and makes the button
     * visible. It is called both on resume and after each state update.
     */
    private fun showNextButton(callback: ProfiledEditPageCallback) {
        with(callback.navView.nextButton) {
            setText(buttonNameFromTrigger(triggerName))
            isVisible = true
        }
    }

    // Sorts interests by their formatted name using the locale-aware collator
    private fun mapInterestListToSortedCategoryItemList(
        interests: List<Interest>,
        collator: Collator
    ): List<Interest> =
        interests
            .map { it to formatter.formatInterest(requireContext(), it).toString() }
            .sortedWith(compareBy(collator) { it.second })
            .map { it.first }
}
