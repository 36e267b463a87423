/*
 * Shows the user's social media entries in a list and sends edits through a separate input screen.
 * Dependencies are injected in onAttach. onViewCreated then binds the view model's LiveData to the
 * adapter, progress bar, error toast and input-screen launch, and pushes item taps into
 * socialMediaSelected. The input screen is started from the host activity, which passes its result
 * back to onActivityResult here. An accepted username change then goes into
 * onChangeUserNameSubject.
 */
package io.wondrous.sns.socialmedia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.socialmedia.adapters.SocialMediaAdapter
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.util.extensions.setVisible
import javax.inject.Inject
import sns.core.R

class SocialMediaFragment : SnsMaterialFragment(),
    SnsInjectable<SocialMediaFragment> {

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    /**
     * Reads the injected field, so it is null until onAttach has run injection.
     */
    override val snsTheme get() = injectedTheme

    @Inject
    lateinit var snsImageLoader: SnsImageLoader

    @Inject
    lateinit var viewModel: SocialMediaViewModel

    /**
     * Each injection builds a new fragment component bound to this fragment, so bindings can
     * depend on it.
     */
    override val injector = SnsInjector<SocialMediaFragment> { injectable ->
        snsFragmentComponent().socialMediaComponent().inject(injectable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 1 with RESULT_OK and a non-null intent; cancelled or other
        // results are ignored. The extra must be present, because the !! throws otherwise, and it
        // must be an UpdateUserNameInfo or the cast fails.
        if (requestCode == REQUEST_CODE_UPDATE_USERNAME && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getParcelableExtra<Parcelable>("arg_social_media_user_name_result")!!
            viewModel.onChangeUserNameSubject.onNext(result as UpdateUserNameInfo)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModel, snsImageLoader and the theme are set
        // before base-class code or later lifecycle steps read them.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.sns_fragment_social_media_list, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.sns_social_media_recycle_view)
        list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        val adapter = SocialMediaAdapter(snsImageLoader) { info ->
            viewModel.socialMediaSelected.onNext(info)
        }
        list.adapter = adapter
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not duplicated when the view is recreated.
        LiveDataUtils.observe(viewModel.socialMediaListSuccess, viewLifecycleOwner, adapter::setItems)
        val progressBar = view.findViewById<View>(R.id.sns_social_media_progress_bar)
        LiveDataUtils.observe(viewModel.isLoading, viewLifecycleOwner, progressBar::setVisible)
        // Each emission opens the input screen with the chosen SocialMediaInfo under
        // arg_media_info, tagged with the request code that onActivityResult checks.
        LiveDataUtils.observe(viewModel.changeSocialMediaName, viewLifecycleOwner) { mediaInfo: SocialMediaInfo ->
            // Started from the activity, which forwards the result back to this fragment
            requireActivity().startActivityForResult(
                Intent(requireContext(), SocialMediaInputActivity::class.java)
                    .putExtra("arg_media_info", mediaInfo),
                REQUEST_CODE_UPDATE_USERNAME
            )
        }
        LiveDataUtils.observe(viewModel.socialMediaListError, viewLifecycleOwner) {
            longToast(sns.common.ui.R.string.sns_something_went_wrong_error)
        }
    }

    companion object {

        private const val REQUEST_CODE_UPDATE_USERNAME = 1
    }
}
