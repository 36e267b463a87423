/*
 * Shows the feed's onboarding card: a header whose title and body depend on whether all onboarding
 * tasks are done, above a horizontal carousel with one card per task plus a final completion card.
 * The feed adapter creates the holder through the companion factory and then calls bindOnboarding,
 * which stores the objectives and rebuilds the carousel. The inner adapter and its item holders
 * read the outer holder's stored objectives and context, so that state must be set before the
 * carousel binds. Taps on unfinished task cards go to the feed delegate.
 */
package com.rensavik.android.adapter.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.OnboardingObjectives.OnboardingObjective
import com.rensavik.android.models.net.response.OnboardingObjectives.OnboardingObjective.COMPLETE
import com.rensavik.android.models.net.response.OnboardingObjectives.OnboardingObjective.DISPLAY_NAME
import com.rensavik.android.models.net.response.OnboardingObjectives.OnboardingObjective.FOLLOW_GUYS
import com.rensavik.android.models.net.response.OnboardingObjectives.OnboardingObjective.POST_MOMENT
import com.rensavik.android.models.net.response.OnboardingObjectives.OnboardingObjective.UPLOAD_PHOTO
import com.rensavik.android.net.HornetApiClientImpl

/**
 *
 * A carousel view which shows users what they need to do to complete their onboarding instructions.
 * As they complete a task it will move to the next one
 *
 */
class FeedOnboardingCarousel(
    itemView: View,
    val context: Context,
    val timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
) : BaseViewHolder(itemView) {

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    private val titleTextView: TextView = itemView.findViewById(R.id.onboarding_title)
    private val bodyTextView: TextView = itemView.findViewById(R.id.onboarding_body)
    private val carouselView: RecyclerView = itemView.findViewById(R.id.carousel_view)

    /**
     * Reading this before bindOnboarding has run throws, and the inner adapter reads it during
     * binding, so it must be set first.
     */
    lateinit var onboardingObjectives: OnboardingObjectives

    /**
     * Stores the objectives before building the carousel because bindCarousel and every card
     * binding read this field.
     */
    fun bindOnboarding(onboardingObjectives: OnboardingObjectives) {
        this.onboardingObjectives = onboardingObjectives
        bindCarousel()
    }

    private fun bindCarousel() {
        // A finished onboarding uses a title formatted with the signed-in profile's display name,
        // read from the API client's current session.
        if (onboardingObjectives.isCompleted) {
            titleTextView.text = context.getString(R.string.feed_onboarding_complete_title,
                HornetApiClientImpl.getInstance(context).sessionKernel.session?.profile?.displayName)
            bodyTextView.text = context.getString(R.string.feed_onboarding_complete_body)
        } else {
            titleTextView.text = context.getString(R.string.feed_onboarding_welcome_title)
            bodyTextView.text = context.getString(R.string.feed_onboarding_welcome_body)
        }

        // A new layout manager and adapter are created on every bind, so a recycled holder never
        // keeps cards built from an earlier objectives object.
        carouselView.visibility = View.VISIBLE
        carouselView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        carouselView.adapter = CarouselOnboardingAdapter()

        // Starts the carousel at the first unfinished task, in the same order as the adapter's
        // list. For example, with the photo uploaded but no display name set, it scrolls to 1.
        // When all four are done it falls back to 0, so the completion card at index 4 is never
        // the start position.
        carouselView.scrollToPosition(when {
            !onboardingObjectives.hasUploadedProfilePhoto -> 0
            !onboardingObjectives.hasSetDisplayName -> 1
            !onboardingObjectives.hasFollowedMembers -> 2
            !onboardingObjectives.hasPostedMoment -> 3
            else -> 0
        })
    }

    /**
     * Always holds the same five cards in a fixed order. Per-card state (icon, tint, clickability)
     * comes from the outer objectives.
     */
    inner class CarouselOnboardingAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Index order must match the positions used by the scrollToPosition choice in
         * bindCarousel.
         */
        val objectives = listOf(UPLOAD_PHOTO, DISPLAY_NAME, FOLLOW_GUYS, POST_MOMENT, COMPLETE)

        override fun getItemViewType(position: Int): Int {
            // Each card reports its objective's type as its view type, but onCreateViewHolder
            // inflates the same layout whatever the type.
            return objectives[position].type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return OnboardingCarouselItem(
                LayoutInflater.from(parent.context).inflate(R.layout.item_feed_carousel_onboarding, parent, false))
        }

        override fun getItemCount(): Int = objectives.size

        /**
         * Only OnboardingCarouselItem holders are bound. Any other holder type is left untouched.
         */
        override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
            when (viewHolder) {
                is OnboardingCarouselItem -> {
                    viewHolder.bindObjective(objectives[position])
                }
            }
        }

        inner class OnboardingCarouselItem(itemView: View) : BaseViewHolder(itemView) {
            private val objectiveText: TextView = itemView.findViewById(R.id.objective_text)
            private val objectiveImage: ImageView = itemView.findViewById(R.id.objective_image)
            private val objectiveBackground: View = itemView.findViewById(R.id.objective_background)

            fun bindObjective(objective: OnboardingObjective) {
                // The completion card hides its tinted background, which also hides the view that
                // carries the click listener.
                if (objective == COMPLETE) {
                    objectiveBackground.visibility = View.INVISIBLE
                } else {
                    objectiveBackground.visibility = View.VISIBLE
                }

                objectiveText.text = context.getString(getTextForObjective(objective))

                objectiveImage.setImageDrawable(ContextCompat.getDrawable(context, getImageForObjective(objective)))

                // mutate() gives this view its own drawable state, so tinting one card does not
                // recolour other views that share the same background resource.
                DrawableCompat.setTint(objectiveBackground.background.mutate(),
                    ContextCompat.getColor(context, getColorForObjective(objective)))
                // The listener is replaced on every bind. It checks the objective state when
                // tapped, not when bound.
                objectiveBackground.setOnClickListener {
                    if (isObjectiveEnabled(objective)) {
                        timelineFeedDelegate.onOnboardingClicked(objective)
                    }
                }
            }

            /**
             * Returns true only for one of the four tasks that is not yet done. Finished tasks and
             * the completion card never forward taps.
             */
            fun isObjectiveEnabled(objective: OnboardingObjective): Boolean {
                return when (objective) {
                    UPLOAD_PHOTO -> {
                        if (onboardingObjectives.hasUploadedProfilePhoto) {
                            false
                        } else true
                    }
                    DISPLAY_NAME -> {
                        if (onboardingObjectives.hasSetDisplayName) {
                            false
                        } else true
                    }
                    FOLLOW_GUYS -> {
                        if (onboardingObjectives.hasFollowedMembers) {
                            false
                        } else true
                    }
                    POST_MOMENT -> {
                        if (onboardingObjectives.hasPostedMoment) {
                            false
                        } else true
                    }
                    COMPLETE -> {
                        false
                    }
                }
            }

            /**
             * The completion card falls through to the first objective's text.
             */
            private fun getTextForObjective(objective: OnboardingObjectives.OnboardingObjective): Int {
                return when (objective) {
                    UPLOAD_PHOTO -> R.string.feed_onboarding_objective_1
                    DISPLAY_NAME -> R.string.feed_onboarding_objective_2
                    FOLLOW_GUYS -> R.string.feed_onboarding_objective_3
                    POST_MOMENT -> R.string.feed_onboarding_objective_4
                    else -> R.string.feed_onboarding_objective_1
                }
            }

            /**
             * A finished task shows the shared completed icon in place of its numbered one. The
             * completion card uses the first objective's icon.
             */
            private fun getImageForObjective(objective: OnboardingObjective): Int {
                return when (objective) {
                    UPLOAD_PHOTO -> {
                        if (onboardingObjectives.hasUploadedProfilePhoto) {
                            R.drawable.feed_onboarding_objective_complete
                        } else R.drawable.feed_onboarding_objective_1
                    }
                    DISPLAY_NAME -> {
                        if (onboardingObjectives.hasSetDisplayName) {
                            R.drawable.feed_onboarding_objective_complete
                        } else R.drawable.feed_onboarding_objective_2
                    }
                    FOLLOW_GUYS -> {
                        if (onboardingObjectives.hasFollowedMembers) {
                            R.drawable.feed_onboarding_objective_complete
                        } else R.drawable.feed_onboarding_objective_3
                    }
                    POST_MOMENT -> {
                        if (onboardingObjectives.hasPostedMoment) {
                            R.drawable.feed_onboarding_objective_complete
                        } else R.drawable.feed_onboarding_objective_4
                    }
                    else -> {
                        R.drawable.feed_onboarding_objective_1
                    }
                }
            }

            /**
             * A finished task is tinted with the shared completed colour; an unfinished one uses
             * its own numbered colour. The completion card gets the first objective's colour,
             * though its background is invisible.
             */
            private fun getColorForObjective(objective: OnboardingObjective): Int {
                return when (objective) {
                    UPLOAD_PHOTO -> {
                        if (onboardingObjectives.hasUploadedProfilePhoto) {
                            R.color.hornet_orange
                        } else R.color.onboarding_objective_1
                    }
                    DISPLAY_NAME -> {
                        if (onboardingObjectives.hasSetDisplayName) {
                            R.color.hornet_orange
                        } else R.color.onboarding_objective_2
                    }
                    FOLLOW_GUYS -> {
                        if (onboardingObjectives.hasFollowedMembers) {
                            R.color.hornet_orange
                        } else R.color.onboarding_objective_3
                    }
                    POST_MOMENT -> {
                        if (onboardingObjectives.hasPostedMoment) {
                            R.color.hornet_orange
                        } else R.color.onboarding_objective_4
                    }
                    else -> {
                        return R.color.onboarding_objective_1
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Inflates the onboarding layout using the parent for layout parameters without attaching
         * it, so the RecyclerView can attach it later. The context and delegate are passed through
         * to the holder.
         */
        fun createViewHolder(
            context: Context,
            parent: ViewGroup,
            attachToParent: Boolean = false,
            timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
        ): FeedOnboardingCarousel {
            return FeedOnboardingCarousel(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_onboarding,
                parent, false), context, timelineFeedDelegate)
        }
    }
}
