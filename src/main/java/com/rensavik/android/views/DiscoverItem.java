/*
 * Renders one card of a discover feed with a single reusable layout whose sections are shown or
 * hidden by card type. bind hides every section, then dispatches on the type string to a helper.
 * The helper reveals the right section, loads images through Glide, and inflates one row per
 * member, place, event or story into a list it clears first. Clicks go to the
 * OnDiscoverClickListener set through setListener, and the premium state and distance units come
 * from the client's session. DiscoverItem_ fills the views and the client before bind can be used.
 */
package com.rensavik.android.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.rensavik.android.R;
import com.rensavik.android.models.net.response.DiscoverResponse;
import com.rensavik.android.models.net.response.Events;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.models.net.response.Places;
import com.rensavik.android.models.net.response.Stories;
import com.rensavik.android.net.HornetRESTClient;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.utils.transformation.BlurTransformation;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_discover_card)
public class DiscoverItem extends RelativeLayout {

    /**
     * Supplies the session used for the premium check and for the metric or imperial distance
     * setting; DiscoverItem_ sets it during construction.
     */
    @Bean
    HornetRESTClient client;

    @ViewById(R.id.hero_image)
    ImageView heroImage;
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.members_list)
    LinearLayout memberList;
    @ViewById(R.id.header_action)
    Button headerAction;
    @ViewById
    HorizontalScrollView members;
    @ViewById
    LinearLayout hero;
    @ViewById
    LinearLayout header;

    @ViewById(R.id.card_view)
    View cardView;
    @ViewById(R.id.cards_title)
    TextView cardsTitle;
    @ViewById(R.id.cards_list)
    LinearLayout cardsList;
    @ViewById(R.id.cards_action)
    Button cardsHeaderAction;
    @ViewById(R.id.cards_view)
    View cardsView;

    /**
     * Receives clicks; hero, header and member clicks call it without a null check, while place,
     * event and story clicks skip when it is null.
     */
    OnDiscoverClickListener listener;

    public DiscoverItem(Context context) {
        super(context);
    }

    public DiscoverItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiscoverItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The same view is rebound to different cards, so every section is hidden first and only the
     * matching helper shows its own; a type outside the five cases leaves the whole card hidden.
     */
    public void bind(DiscoverResponse.CardWrapper c) {

        final DiscoverResponse.Card card = c.getCard();

        cardView.setVisibility(GONE);
        cardsView.setVisibility(GONE);
        members.setVisibility(GONE);
        header.setVisibility(GONE);
        hero.setVisibility(GONE);

        switch (card.getType()) {

            case "hero":
                bindHero(card);
                break;

            case "members":
                bindMembers(card);
                break;

            case "places":
                bindPlaces(card);
                break;

            case "events":
                bindEvents(card);
                break;

            case "stories":
                bindStories(card);
                break;
        }
    }

    /**
     * Shows the top card frame with the hero image; tapping the image passes the card's action
     * string to onHeroClick.
     */
    void bindHero(final DiscoverResponse.Card card) {

        cardView.setVisibility(VISIBLE);

        hero.setVisibility(VISIBLE);

        // The card must carry a photo, because getUrl is called on it directly.
        assert (card.getPhoto() != null);
        Glide.with(getContext()).load(card.getPhoto().getUrl()).crossFade().into(heroImage);
        heroImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onHeroClick(card.getAction());
            }
        });
    }

    /**
     * Shows the member strip and its header; the header button passes the card's action and title
     * to onHeaderActionClick.
     */
    void bindMembers(final DiscoverResponse.Card card) {

        cardView.setVisibility(VISIBLE);

        title.setText(card.getTitle());
        members.setHorizontalScrollBarEnabled(false);
        members.setVisibility(VISIBLE);
        headerAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onHeaderActionClick(card.getAction(), card.getTitle());
            }
        });

        // Thumbnails are blurred and clicks flagged only when the account lacks active premium and
        // the action ends with who_checked_you_out. For example, a non-premium account on such a
        // card gets needPremium true, while a premium account or any other action gets false.
        boolean needPremium = client.getSessionKernel().getSession().getAccount().getPremium().isActive() == false && card.getAction().endsWith("who_checked_you_out");

        // Removes member tiles left from a previous bind before adding this card's.
        memberList.removeAllViews();
        for (MemberList.MemberWrapper memberWrapper : card.getMembers()) {
            // build inflates the tile and binds its image and status views, which MemberItem.bind
            // needs.
            MemberItem memberItem = DiscoverItem_.MemberItem_.build(getContext());
            memberList.addView(memberItem);
            memberItem.bind(memberWrapper.getMember(), needPremium, listener);
        }

        header.setVisibility(VISIBLE);
    }

    void bindPlaces(final DiscoverResponse.Card card) {

        cardsView.setVisibility(VISIBLE);

        cardsTitle.setText(card.getTitle());

        cardsHeaderAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onHeaderActionClick(card.getAction(), card.getTitle());
            }
        });

        // Clears earlier rows; with a null place list the card shows only its title and action.
        cardsList.removeAllViews();

        if (card.getPlaces() != null) {

            int N = card.getPlaces().size();
            for (int i = 0; i < N; i++) {

                final Places.Place place = card.getPlaces().get(i).place;

                // attachToRoot is false, so the row takes layout params from cardsList but is
                // added explicitly on the next line.
                View placeCardLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_discover_card_place, cardsList, false);
                cardsList.addView(placeCardLayout);

                bindPlace(place, placeCardLayout);
            }
        }
    }

    /**
     * Fills one newly inflated row: its click forwards the place, then it sets the image, title,
     * category, distance and rating.
     */
    void bindPlace(final Places.Place place, View placeCardLayout) {

        placeCardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onPlaceClick(place);
            }
        });

        ImageView placeImageView = (ImageView)placeCardLayout.findViewById(R.id.place_image);
        // The image loads asynchronously through Glide into the row's place_image view.
        Glide.with(getContext()).load(place.getImageUrl()).crossFade().into(placeImageView);

        TextView placeTitle = (TextView)placeCardLayout.findViewById(R.id.place_title);
        placeTitle.setText(place.title);

        TextView placeCategoryTitle = (TextView)placeCardLayout.findViewById(R.id.place_category_title);
        placeCategoryTitle.setText(TextUtils.isEmpty(place.categoryTitle) ? "" : place.categoryTitle);

        TextView placeDistance = (TextView)placeCardLayout.findViewById(R.id.place_distance);
        // TextUtils.getDistance formats the distance using the session's metric or imperial
        // preference.
        placeDistance.setText(TextUtils.getDistance(place.location.distance, client.getSessionKernel().usesMetricUnitsOfMeasure(), getResources(), true));

        RatingBar ratingBar = (RatingBar)placeCardLayout.findViewById(R.id.place_rating_stars);
        // A null rating hides the stars instead of showing zero.
        Float ratingStars = place.getRatingStars();
        if (ratingStars != null) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(ratingStars);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as bindPlaces, except the rows reuse the place row layout and bindEvent fills
     * them.
     */
    void bindEvents(final DiscoverResponse.Card card) {

        cardsView.setVisibility(VISIBLE);

        cardsTitle.setText(card.getTitle());

        cardsHeaderAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onHeaderActionClick(card.getAction(), card.getTitle());
            }
        });

        cardsList.removeAllViews();

        if (card.getEvents() != null) {

            int N = card.getEvents().size();
            for (int i = 0; i < N; i++) {

                final Events.Event event = card.getEvents().get(i).event;

                View eventCardLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_discover_card_place, cardsList, false);
                cardsList.addView(eventCardLayout);

                bindEvent(event, eventCardLayout);
            }
        }
    }

    void bindEvent(final Events.Event event, View eventCardLayout) {

        eventCardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onEventClick(event);
            }
        });

        ImageView placeImageView = (ImageView)eventCardLayout.findViewById(R.id.place_image);

        // Without an image the view becomes INVISIBLE, which keeps its space so the text lines up
        // with rows that have one.
        if (event.getImage() != null)
            Glide.with(getContext()).load(event.getImage().url).crossFade().into(placeImageView);
        else
            placeImageView.setVisibility(View.INVISIBLE);

        TextView placeTitle = (TextView)eventCardLayout.findViewById(R.id.place_title);
        placeTitle.setText(event.getTitle());

        TextView placeCategoryTitle = (TextView)eventCardLayout.findViewById(R.id.place_category_title);
        placeCategoryTitle.setText(event.getCategoryTitle(getResources()));

        TextView placeDistance = (TextView)eventCardLayout.findViewById(R.id.place_distance);
        placeDistance.setText(TextUtils.getDistance(event.getLocation().distance, client.getSessionKernel().usesMetricUnitsOfMeasure(), getResources(), true));

        RatingBar ratingBar = (RatingBar)eventCardLayout.findViewById(R.id.place_rating_stars);
        TextView dateTimeView = (TextView)eventCardLayout.findViewById(R.id.place_date_time);

        // An event with a date shows the date and hides the rating; otherwise the date is hidden
        // and the stars appear only if a rating exists.
        if (event.hasDateToShow()) {

            ratingBar.setVisibility(View.GONE);
            dateTimeView.setVisibility(View.VISIBLE);
            dateTimeView.setText(event.getDateFormatted(getContext(), getResources()));

        } else {

            dateTimeView.setVisibility(View.GONE);

            Float ratingStars = event.getRating();
            if (ratingStars != null) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(ratingStars);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow as bindPlaces with the story row layout; here the list items are the stories
     * themselves, not wrappers.
     */
    void bindStories(final DiscoverResponse.Card card) {

        cardsView.setVisibility(VISIBLE);

        cardsTitle.setText(card.getTitle());

        cardsHeaderAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onHeaderActionClick(card.getAction(), card.getTitle());
            }
        });

        cardsList.removeAllViews();

        if (card.getStories() != null) {

            int N = card.getStories().size();
            for (int i = 0; i < N; i++) {

                final Stories.Story story = card.getStories().get(i);

                View storyCardLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_discover_card_story, cardsList, false);
                cardsList.addView(storyCardLayout);

                bindStory(story, storyCardLayout);
            }
        }
    }

    /**
     * Only the story_content subview gets a click listener, so taps elsewhere in the row do
     * nothing here.
     */
    private void bindStory(final Stories.Story story, View storyCardLayout) {

        View content = storyCardLayout.findViewById(R.id.story_content);

        content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onStoryClick(story);
            }
        });

        ImageView storyHeaderImageView = (ImageView)storyCardLayout.findViewById(R.id.story_header_image);
        // A missing header URL hides the image but keeps its space.
        if (TextUtils.isNotEmpty(story.headerImageUrl))
            Glide.with(getContext()).load(story.headerImageUrl).crossFade().into(storyHeaderImageView);
        else
            storyHeaderImageView.setVisibility(View.INVISIBLE);

        TextView storyTitle = (TextView)storyCardLayout.findViewById(R.id.story_title);
        storyTitle.setText(story.title);
    }

    /**
     * Should be called before the user can tap hero, header or member views, because those call
     * the listener without checking for null.
     */
    public void setListener(OnDiscoverClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for each tappable part of a card; headerTitle may be null.
     */
    public interface OnDiscoverClickListener {
        void onMemberClick(Long memberId, boolean isPremiumNeeded);
        void onPlaceClick(Places.Place place);
        void onEventClick(Events.Event event);
        void onStoryClick(Stories.Story story);
        void onHeroClick(String action);
        void onHeaderActionClick(String action, @Nullable String headerTitle);
    }

    /**
     * One member thumbnail with a status indicator, built through DiscoverItem_.MemberItem_ so
     * that its image and status fields are bound.
     */
    @EViewGroup(R.layout.item_discover_card_member_item)
    public static class MemberItem extends RelativeLayout {

        @ViewById
        ImageView image;
        @ViewById
        View status;

        public MemberItem(Context context) {
            super(context);
        }

        /**
         * Loads the large thumbnail, blurred when needPremium is true, sets the status indicator
         * from the status icon, and forwards the member id and premium flag on click.
         */
        public void bind(final MemberList.MemberSearchResult member, final boolean needPremium, final OnDiscoverClickListener listener) {

            setClickable(true);

            DrawableTypeRequest<String> load = Glide.with(getContext()).load(member.getThumbnailLarge());
            // The transform is added to the same request object before into starts the load.
            if (needPremium)
                load.bitmapTransform(new BlurTransformation(getContext(), 25, 4));
            load.into(image);

            // ACTIVE and ONLINE show different indicator drawables; NONE hides the indicator.
            switch (member.getStatusIcon()) {
                case ACTIVE:
                    status.setBackgroundResource(R.drawable.status_indicator_active);
                    status.setVisibility(View.VISIBLE);
                    break;
                case ONLINE:
                    status.setBackgroundResource(R.drawable.status_indicator_online);
                    status.setVisibility(View.VISIBLE);
                    break;
                case NONE:
                    status.setVisibility(GONE);
                    break;
            }

            // needPremium is captured, so the click reports the same flag that decided the blur.
            setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onMemberClick(member.getId(), needPremium);
                }
            });
        }
    }
}
