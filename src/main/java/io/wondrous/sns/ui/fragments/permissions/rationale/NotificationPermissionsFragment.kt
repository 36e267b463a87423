/*
 * Hosts the notification permission rationale. On first creation it reads the permissions config
 * and, when the rationale is enabled, shows a bottom sheet as a child fragment. It then records
 * the time whenever that sheet reports that the permission dialog was shown.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale

import android.content.Context
import android.os.Bundle

import com.meetme.util.android.PermissionUtils
import com.selvetor.di.viewmodel.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.fragment.SnsFragment

import javax.inject.Inject

class NotificationPermissionsFragment : SnsFragment() {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    @ViewModel
    lateinit var viewModel: NotificationPermissionsViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are already set when later
        // lifecycle callbacks read them.
        fragmentComponent().notificationPermissionsComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child result under key "5" must carry a Boolean didShowPermissionDialog entry,
        // otherwise the cast throws.
        childFragmentManager.setFragmentResultListener(
            "5",
            this
        ) { _, result ->
            val didShowPermissionDialog =
                result.get("didShowPermissionDialog") as Boolean
            if (didShowPermissionDialog) {
                PermissionUtils.updateLastSeenNotificationPermissionTime(requireContext(), false)
            }
        }

        // Skipped on recreation so the sheet is not added twice; a config error is treated as
        // disabled.
        if (savedInstanceState == null) {
            addDisposable(
                configRepository.permissionsConfig
                    .map { it.notificationRationaleEnabled }
                    .onErrorReturnItem(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { enabled ->
                        if (enabled) {
                            NotificationPermissionsBottomSheetDialogFragment.newInstance()
                                .showNow(childFragmentManager, NotificationPermissionsBottomSheetDialogFragment.TAG)
                        }
                    }
            )
        }
    }

    companion object
}
