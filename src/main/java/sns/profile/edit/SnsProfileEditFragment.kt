/*
 * Shows the profile edit screen as stacked module fragments whose configs come from the view
 * model's modules stream. onCreate reads the arguments and pushes the source into the view model.
 * onViewCreated wires the close button and subscribes to modules, and each emission adds a
 * container holding one adapter-built fragment per config. The subscription is kept in the mixin's
 * disposables and cleared in onDestroyView.
 */
package sns.profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.putParcelableDataExtra
import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import sns.mixins.RxDisposables
import sns.profile.edit.config.ProfileEditModuleConfig
import sns.profile.edit.main.SnsEditProfileArgs
import sns.profile.edit.main.SnsEditProfileResponse
import sns.profile.edit.main.SnsProfileEditViewModel

class SnsProfileEditFragment @Inject constructor(
    override val snsTheme: SnsTheme,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val adapter: SnsProfileEditModuleAdapter,
) : SnsMaterialFragment(), RxDisposables by RxDisposables.Mixin() {

    /**
     * Set in onCreate, and onViewCreated reads it, so it must be assigned before the view is
     * built.
     */
    private lateinit var args: SnsEditProfileArgs
    private var containerView: ViewGroup? = null

    private val viewModel: SnsProfileEditViewModel by viewModels { viewModelFactory }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        args = requireArguments().getParcelableDataExtra()
        // A null source is replaced by a fixed placeholder, so the subject always receives a
        // string.
        viewModel.sourceSubject.onNext(args.source ?: "_unknown_")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_profile_edit_fragment, container, false)
    }

    override fun onDestroyView() {
        // Drops the modules subscription so later emissions do not touch a view that no longer
        // exists.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerView = view.findViewById(R.id.sns_profile_edit_modules_container)

        // Built once per view and shared by every module fragment created below.
        val moduleParams = ModuleParams(extras = args.extras, source = args.source)

        val close = view.findViewById<ImageView>(R.id.sns_profile_header_close_btn)

        // Closing finishes the whole activity with a canceled response instead of only dismissing
        // this fragment.
        close.setOnClickListener {
            requireActivity()
                .setResult(
                    Activity.RESULT_CANCELED,
                    Intent().putParcelableDataExtra(
                        SnsEditProfileResponse(
                            isCanceled = true,
                            action = "exit"
                        )
                    )
                )
            requireActivity()
                .finish()
        }

        // Each emission calls configureModules again, which appends another container rather than
        // replacing an earlier one.
        disposables += viewModel.modules
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { modules -> containerView?.configureModules(modules, moduleParams) }
    }

    private fun ViewGroup.configureModules(
        configs: List<ProfileEditModuleConfig>,
        moduleParams: ModuleParams
    ) {

        val mc = context
        // Each call makes a new container with a generated id, so its fragments have their own
        // target view.
        val fragoWrapper = FragmentContainerView(mc)
        fragoWrapper.id = View.generateViewId()
        // Fragments are added once the container is attached, when it can be found by its id.
        fragoWrapper.doOnAttach {
            if (childFragmentManager.findFragmentById(fragoWrapper.id) == null) {
                // commit(true) allows state loss, so the transaction still goes through if state
                // was already saved.
                childFragmentManager.commit(true) {
                    setReorderingAllowed(false)
                    configs.forEachIndexed { position, config ->
                        add(fragoWrapper.id, adapter.createFragment(mc, config, position, configs, moduleParams)?:return@commit)
                        // Each add gets its own back-stack entry.
                        addToBackStack(null)
                    }
                }
            }
        }
        // Height depends on the count: zero configs gives a zero-height container, one config
        // wraps its content, and two or more fill the parent.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            when (configs.size) {
                0 -> 0
                1 -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            })
        addView(fragoWrapper, layoutParams)
    }

    companion object
}
