/*
 * A bottom sheet that shows the actions a viewer can take on a broadcast guest. The sheet takes
 * the guest's name from the "args_data" arguments for its header. Menu clicks go into the view
 * model as item ids. The view model's outputs then drive the sheet. Each action output is
 * forwarded to the host's Callback, and the sheet is dismissed straight after. Injection through
 * createInjector has to complete before onViewCreated reads viewModel.
 */
package io.wondrous.sns.broadcast.guest.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView

import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsBottomSheetDialogDaggerFragment
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.ui.views.menu.SnsMenu
import io.wondrous.sns.util.extensions.setVisible

import javax.inject.Inject

import sns.core.R

class GuestMenuBottomSheetFragment : SnsBottomSheetDialogDaggerFragment<GuestMenuBottomSheetFragment>() {

    /**
     * Implemented by the host to act on the chosen item; each method is called at most once per
     * view model event, just before the sheet dismisses.
     */
    interface Callback {
        fun onDisplaySelected(display: GuestDisplay)
        fun onShowProfile(userParseId: String)
        fun onFollow(profile: UserProfileResult)

        fun onShowGifts(
            @TmgUserId recipientTmgUserId: String,
            recipientFirstName: String?
        )
    }

    @Inject
    @ViewModel
    lateinit var viewModel: GuestMenuViewModel

    /**
     * Left null, every action event still dismisses the sheet but nothing is forwarded.
     */
    var callback: Callback? = null

    /**
     * Builds the guest menu subcomponent from the fragment component, which fills viewModel and
     * reads GuestMenuArgs from this fragment's arguments.
     */
    override fun createInjector(): SnsInjector<GuestMenuBottomSheetFragment> = SnsInjector {
        snsFragmentComponent().guestMenuComponent().inject(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_broadcast_guest_menu_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val headerView = view.findViewById<TextView>(R.id.guest_menu_header)
        // When arguments are missing or userName is null, the header is left at its layout
        // default.
        arguments?.get("args_data")?.let {
            val guestName = (it as GuestMenuArgs).userName
            if (guestName != null) {
                headerView.setVisible(true)
                headerView.text = guestName
            }
        }

        // Shadows the view parameter. The listener returns true so the click counts as handled.
        val view = view.findViewById<GuestMenuView>(R.id.guest_menu_view).apply {
            listener = MenuItem.OnMenuItemClickListener { item ->
                viewModel.itemSelected.onNext(item.itemId)
                true
            }
        }

        // A new menu is inflated from the guest menu resource for each emission, reordered by the
        // emitted ids and set on the view.
        viewModel.menuItems
            .observe(viewLifecycleOwner) {
                val menu = SnsMenu(requireContext(), R.menu.sns_guest_menu)
                menu.reorder(it)
                view.setMenu(menu)
            }

        viewModel.onFollowed
            .observe(viewLifecycleOwner) {
                callback?.onFollow(it)
                // Allowing state loss lets the dismiss go through even if the host has already
                // saved its state.
                dismissAllowingStateLoss()
            }

        viewModel.onShowProfile
            .observe(viewLifecycleOwner){
                val userParseId = it.parseUserId
                callback?.onShowProfile(userParseId)
                dismissAllowingStateLoss()
            }

        viewModel.onShowGifts
            .observe(viewLifecycleOwner) {
                // Passes the recipient's TMG user id plus the first name from its details.
                callback?.onShowGifts(it.tmgUserId, it.mDetails.firstName)
                dismissAllowingStateLoss()
            }

        viewModel.onDisplayChange
            .observe(viewLifecycleOwner) {
                callback?.onDisplaySelected(it)
                dismissAllowingStateLoss()
            }
    }

    companion object
}
