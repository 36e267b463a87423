/*
 * Shows a dialog with a user's contest result: the placement, the diamond reward and a banner that
 * opens the contest site when tapped. Its arguments arrive as a ContestResultsArgs data argument
 * and are read both when the view is built and when the dialog is dismissed. Every dismissal
 * reports the contest id back to the target fragment with RESULT_OK. The image loader is injected
 * through the dialog's own subcomponent.
 */
package io.wondrous.sns.broadcast.contest.results

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.os.getDataArg
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.contest.view.ContestBannerView
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsDialogDaggerFragment
import javax.inject.Inject
import sns.common.ui.R

class ContestResultDialog : SnsDialogDaggerFragment<ContestResultDialog>() {

    companion object {}

    override fun createInjector(): SnsInjector<ContestResultDialog> = SnsInjector { fragment ->
        snsFragmentComponent().contestResultDialogComponent().inject(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the shared simple dialog style with no title bar; setStyle must run before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SnsSimpleFragmentDialogStyle)
    }

    @Inject
    lateinit var imageLoader: SnsImageLoader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(sns.core.R.layout.sns_contest_results_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, not only after OK, so the contest id goes back to the
        // target however the dialog is closed.
        FragmentUtils.notifyTarget(
            Intent().putExtra("extras:contestId", requireArguments().getDataArg<ContestResultsArgs>().contestId),
            this,
            Activity.RESULT_OK
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments().getDataArg<ContestResultsArgs>()
        view.findViewById<TextView>(sns.core.R.id.contest_result_place).text = args.position.toString()
        // %,d groups thousands with the default locale's separator, so 12500 shows as 12,500 in
        // English locales.
        view.findViewById<TextView>(sns.core.R.id.contest_result_diamonds).text = String.format("%,d", args.diamondAmountReward)
        val imageView = view.findViewById<ContestBannerView>(sns.core.R.id.contest_banner_view)
        // With no banner URL the bundled banner drawable is set as the background; with one, the
        // same drawable is shown if loading fails.
        args.banner?.let {
            val options = SnsImageLoader.Options(SnsImageLoader.Options.Builder().apply {
                errorDrawable = sns.core.R.drawable.sns_contest_banner
            })
            imageLoader.loadImage(it, imageView.imageView, options)
        } ?: imageView.imageView.setBackgroundResource(
            sns.core.R.drawable.sns_contest_banner
        )

        imageView.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.siteUrl)))
        }

        view.findViewById<Button>(sns.core.R.id.button_ok).setOnClickListener {
            dismiss()
        }
    }
}
