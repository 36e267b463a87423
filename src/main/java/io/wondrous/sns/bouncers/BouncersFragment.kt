/*
 * Shows the user's bouncers as a searchable, selectable paged list and sends user actions to
 * BouncersViewModel. Dependencies are injected in onAttach, and the inflater is given the bouncers
 * theme before the base view is built. A long press starts selection mode; while it is on, taps
 * toggle selection instead of opening a profile. The view model's profile events drive navigation
 * to the mini profile, and removal is confirmed through a modal dialog.
 */
package io.wondrous.sns.bouncers

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.userslist.AbsUserListFragment
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.navigation.NavigationController
import java.util.Date
import javax.inject.Inject
import sns.core.R

class BouncersFragment : AbsUserListFragment<BouncersFragment, SnsBouncerUserListItem>() {

    /**
     * Created on first use, so navFactory must already be injected, which onAttach does.
     */
    private val navigator by lazy { navFactory.create(this) }

    @Inject
    lateinit var navFactory: NavigationController.Factory

    @Inject
    lateinit var miniProfileViewManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @ViewModel
    @Inject
    override lateinit var viewModel: BouncersViewModel

    /**
     * Returns the formatted age, gender and location text, or an empty string when the formatter
     * gives null; the position argument is ignored.
     */
    override val descriptionFormatter = { item: SnsBouncerUserListItem, config: UserRenderConfig, _: Int ->
        val ageGenderLocationText = Users.formatAgeGenderLocation(
            requireContext(), item.details, config.showGender,
            config.showLocation, config.showAge, config.hideIfNotEnoughData)
        ageGenderLocationText ?: ""
    }

    override val isSearchEnabled = true

    override val userActionDialogText = R.string.sns_remove_bouncer_dialog_message_one

    override val multipleUserActionDialogText = R.string.sns_remove_bouncer_dialog_message_multiple

    override val positiveButtonTextForActionDialog = R.string.sns_manage_bouncers_dialog_remove

    override val actionDialogHint = R.string.sns_remove_bouncer_dialog_hint

    /**
     * Enters selection mode only when it is off or unset, and selects the pressed row; a long
     * press while already in selection mode does nothing.
     */
    override val onLongClickListener: (SnsBouncerUserListItem, Int) -> Unit = { item, position ->
        if (!(viewModel.actionModeVisibility.value ?: false)) {
            viewModel.actionModeVisibility.value = true
            viewModel.toggleUserSelection(item, position)
        }
    }

    /**
     * Renders the date with abbreviated month and year inside the bouncer-added string resource.
     */
    override val dateFormatterForListItem: (Date) -> String = {
        getString(
            R.string.sns_bouncer_added_on,
            DateUtils.formatDateTime(context, it.time, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR))
    }

    override fun onAttach(context: Context) {
        // Injects before calling super.onAttach, so injected fields are set before the base
        // class's attach logic runs.
        snsFragmentComponent().bouncersComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wraps the context in the bouncers feature theme and clones the inflater with it, so the
        // base layout inflates with that styling.
        val themedInflater = SnsFeatureTheme(R.attr.snsBouncersTheme, R.style.Sns_MultiStateView_Bouncers)
                .wrap(requireContext(), null)
                .let(inflater::cloneInContext)

        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onUserClick(user: SnsBouncerUserListItem, position: Int) {
        if (viewModel.actionModeVisibility.value == true) {
            viewModel.toggleUserSelection(user, position)
            return
        }

        viewModel.userClickedSubject.onNext(user)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LiveDataUtils.observe(viewModel.openMiniProfile, viewLifecycleOwner) {
            openUserMiniProfile(it)
        }

        // Opening the full profile is also followed by showing the mini profile.
        LiveDataUtils.observe(viewModel.openProfile, viewLifecycleOwner) {
            appSpecifics.openProfile(requireContext(), it.details)
            openUserMiniProfile(it)
        }
    }

    fun openUserMiniProfile(user: SnsBouncerUserListItem) {
        navigator.navigateToMiniProfile(miniProfileViewManager, this, user.details)
    }

    override fun showUsersActionDialog(event: LiveDataEvent<List<SnsBouncerUserListItem>>) {
        // Returns without showing anything if the event was already handled, so a redelivered
        // event does not reopen the dialog.
        val selectedUsers = event.getContentIfNotHandled() ?: return
        ModalBuilder(requireContext()).apply {
            title = getString(R.string.sns_manage_bouncers_confirmation_dialog_title)
            message = getActionConfirmationText(selectedUsers)
            positiveBtn = getString(positiveButtonTextForActionDialog)
            negativeBtn = getString(sns.common.ui.R.string.sns_cancel)
            // Uses the urgent modal theme resolved from the current theme attributes.
            themeStyle = SnsTheme.resolveAttribute(requireContext(), R.attr.snsModalDialogUrgentTheme).resourceId
        }.build().show(
            childFragmentManager,
            "usersList:action",
            R.id.sns_request_confirm_unblock)
    }

    companion object
}
