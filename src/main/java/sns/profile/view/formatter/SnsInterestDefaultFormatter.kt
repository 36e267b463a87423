/*
 * Turns an Interest value into the text shown on a profile. It picks one Android string resource
 * for each value and reads that resource through the Context it is given.
 * SnsInterestDefaultFormatter implements SnsInterestFormatter, so callers that hold the interface
 * get this mapping. The class is open, but its only formatting method is final, so a subclass
 * keeps this exact mapping. No fields are kept, so each call is a fixed lookup followed by one
 * Context.getString call, and calls may come in any order and from any caller.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Interest
import sns.profile.view.R

/**
 * Has no fields, so one instance can serve any number of calls with any Context. A subclass may
 * add members but cannot replace formatInterest, because that method is declared final.
 */
open class SnsInterestDefaultFormatter: SnsInterestFormatter {

    /**
     * Works in two steps: the when block picks a string resource id for the given constant, and
     * that id is then read through the supplied Context. The returned text therefore comes from
     * that Context's resources and current locale. For example, Interest.TACOS selects
     * R.string.sns_profile_interest_tacos, and the call returns whatever text that resource holds
     * in the active configuration.
     */
    final override fun formatInterest(context: Context, interest: Interest): String {
        // The when is used as an expression and has no else branch, so the compiler requires a
        // branch for every Interest value. Adding a value to Interest stops this file from
        // compiling until a matching branch and string resource are added here. Removing a value
        // breaks the branch that names it. Every branch yields an Int resource id.
        val resId = when (interest) {
            // All branches follow one naming rule: the resource name is sns_profile_interest_
            // followed by the constant name in lower case, so ANIME_FAN maps to
            // sns_profile_interest_anime_fan. Keeping to this rule makes a wrong or missing
            // resource easy to spot. Entries in this first group describe personality, identity
            // and role, and are sorted alphabetically.
            Interest.ACTOR -> R.string.sns_profile_interest_actor
            Interest.ANIME_FAN -> R.string.sns_profile_interest_anime_fan
            Interest.BLACK_LIVES_MATTER -> R.string.sns_profile_interest_black_lives_matter
            Interest.BOOKS -> R.string.sns_profile_interest_books
            Interest.BOSS -> R.string.sns_profile_interest_boss
            Interest.CAT_PERSON -> R.string.sns_profile_interest_cat_person
            Interest.CHILL -> R.string.sns_profile_interest_chill
            Interest.CREATIVE -> R.string.sns_profile_interest_creative
            Interest.DOG_PERSON -> R.string.sns_profile_interest_dog_person
            Interest.EASYGOING -> R.string.sns_profile_interest_easygoing
            Interest.EMO -> R.string.sns_profile_interest_emo
            Interest.ENERGETIC -> R.string.sns_profile_interest_energetic
            Interest.FAMILY -> R.string.sns_profile_interest_family
            Interest.FASHIONISTA -> R.string.sns_profile_interest_fashionista
            Interest.FEMINIST -> R.string.sns_profile_interest_feminist
            Interest.GAMES -> R.string.sns_profile_interest_games
            Interest.HEALTH_WELLNESS -> R.string.sns_profile_interest_health_wellness
            Interest.HOMEBODY -> R.string.sns_profile_interest_homebody
            Interest.INFLUENCER -> R.string.sns_profile_interest_influencer
            Interest.LGBTQ -> R.string.sns_profile_interest_lgbtq
            Interest.MILITARY -> R.string.sns_profile_interest_military
            Interest.MUSICIAN -> R.string.sns_profile_interest_musician
            Interest.NERD -> R.string.sns_profile_interest_nerd
            Interest.NON_RELIGIOUS -> R.string.sns_profile_interest_non_religious
            Interest.OUTGOING -> R.string.sns_profile_interest_outgoing
            Interest.PARTY_ANIMAL -> R.string.sns_profile_interest_party_animal
            Interest.PASSIONATE -> R.string.sns_profile_interest_passionate
            Interest.PATIENT -> R.string.sns_profile_interest_patient
            // PETS, CAT_PERSON and DOG_PERSON are separate constants with separate resources.
            // Pointing one of them at another's string would change the text shown for that
            // constant alone, not for the others.
            Interest.PETS -> R.string.sns_profile_interest_pets
            // PLAYING_SPORTS and WATCHING_SPORTS share a word but map to different resources. They
            // have to stay on distinct branches, because each constant needs its own text.
            Interest.PLAYING_SPORTS -> R.string.sns_profile_interest_playing_sports
            Interest.RELIGIOUS -> R.string.sns_profile_interest_religious
            Interest.RESTAURANTS -> R.string.sns_profile_interest_restaurants
            Interest.SHY -> R.string.sns_profile_interest_shy
            Interest.SINGER -> R.string.sns_profile_interest_singer
            Interest.TATTOOS -> R.string.sns_profile_interest_tattoos
            Interest.TREE_HUGGER -> R.string.sns_profile_interest_tree_hugger
            Interest.TRENDSETTER -> R.string.sns_profile_interest_trendsetter
            Interest.VIDEO_BLOGGER -> R.string.sns_profile_interest_video_blogger
            Interest.VOLUNTEERING -> R.string.sns_profile_interest_volunteering
            Interest.WATCHING_SPORTS -> R.string.sns_profile_interest_watching_sports

            // Entertainment and media entries begin here. The blank lines between groups are only
            // layout: a when over constants matches by equality, so the order of branches never
            // changes which resource is picked.
            Interest.ACTION -> R.string.sns_profile_interest_action
            Interest.AUDIO_BOOKS -> R.string.sns_profile_interest_audio_books
            Interest.BALLET -> R.string.sns_profile_interest_ballet
            Interest.COMEDY_SHOWS -> R.string.sns_profile_interest_comedy_shows
            Interest.CONCERTS -> R.string.sns_profile_interest_concerts
            // DANCE here and DANCING among the hobbies are distinct constants with distinct
            // resources. The same holds for GAMES, VIDEO_GAMES and BOARD_GAMES, so editing one of
            // these strings leaves the others unchanged.
            Interest.DANCE -> R.string.sns_profile_interest_dance
            Interest.FESTIVALS -> R.string.sns_profile_interest_festivals
            Interest.HORROR -> R.string.sns_profile_interest_horror
            Interest.KARAOKE -> R.string.sns_profile_interest_karaoke
            Interest.MORNING_SHOWS -> R.string.sns_profile_interest_morning_shows
            Interest.MOVIES -> R.string.sns_profile_interest_movies
            Interest.PODCASTS -> R.string.sns_profile_interest_podcasts
            Interest.POETRY -> R.string.sns_profile_interest_poetry
            Interest.ROMANTIC_COMEDY -> R.string.sns_profile_interest_romantic_comedy
            Interest.THEATER -> R.string.sns_profile_interest_theater
            Interest.TV -> R.string.sns_profile_interest_tv
            Interest.VIDEO_GAMES -> R.string.sns_profile_interest_video_games

            // Food and drink entries, sorted alphabetically like the other groups, so a new
            // constant can be placed by its name.
            Interest.BBQ -> R.string.sns_profile_interest_bbq
            Interest.BEER -> R.string.sns_profile_interest_beer
            Interest.BOURBON -> R.string.sns_profile_interest_bourbon
            Interest.CAKE -> R.string.sns_profile_interest_cake
            Interest.CANDY -> R.string.sns_profile_interest_candy
            Interest.CHEESESTEAK -> R.string.sns_profile_interest_cheesesteak
            Interest.CHOCOLATE -> R.string.sns_profile_interest_chocolate
            Interest.COCKTAILS -> R.string.sns_profile_interest_cocktails
            Interest.COFFEE -> R.string.sns_profile_interest_coffee
            Interest.FRIES -> R.string.sns_profile_interest_fries
            Interest.GYRO -> R.string.sns_profile_interest_gyro
            // HEALTHY is separate from HEALTH_WELLNESS in the first group, and each reads its own
            // resource.
            Interest.HEALTHY -> R.string.sns_profile_interest_healthy
            Interest.ICE_CREAM -> R.string.sns_profile_interest_ice_cream
            Interest.KETO -> R.string.sns_profile_interest_keto
            Interest.PASTA -> R.string.sns_profile_interest_pasta
            Interest.PESCATARIAN -> R.string.sns_profile_interest_pescatarian
            Interest.PICKY_EATER -> R.string.sns_profile_interest_picky_eater
            Interest.PIZZA -> R.string.sns_profile_interest_pizza
            Interest.STEAK -> R.string.sns_profile_interest_steak
            Interest.SUSHI -> R.string.sns_profile_interest_sushi
            Interest.SWEET_TOOTH -> R.string.sns_profile_interest_sweet_tooth
            Interest.TACOS -> R.string.sns_profile_interest_tacos
            Interest.TAKE_OUT -> R.string.sns_profile_interest_take_out
            Interest.TEA -> R.string.sns_profile_interest_tea
            Interest.TEQUILA -> R.string.sns_profile_interest_tequila
            Interest.VEGAN -> R.string.sns_profile_interest_vegan
            Interest.VEGETARIAN -> R.string.sns_profile_interest_vegetarian
            Interest.WHISKEY -> R.string.sns_profile_interest_whiskey
            Interest.WINE -> R.string.sns_profile_interest_wine
            Interest.WINGS -> R.string.sns_profile_interest_wings

            // Music genre entries. MUSIC and MUSICIAN live in other groups and map to their own
            // strings.
            Interest.AFRO -> R.string.sns_profile_interest_afro
            Interest.ALTERNATIVE -> R.string.sns_profile_interest_alternative
            Interest.ARAB -> R.string.sns_profile_interest_arab
            Interest.BLUES -> R.string.sns_profile_interest_blues
            Interest.CLASSICAL -> R.string.sns_profile_interest_classical
            Interest.COUNTRY -> R.string.sns_profile_interest_country
            Interest.DESI -> R.string.sns_profile_interest_desi
            Interest.DISCO -> R.string.sns_profile_interest_disco
            Interest.EDM -> R.string.sns_profile_interest_edm
            Interest.FOLK -> R.string.sns_profile_interest_folk
            Interest.GOSPEL -> R.string.sns_profile_interest_gospel
            Interest.HIP_HOP -> R.string.sns_profile_interest_hip_hop
            Interest.HOUSE -> R.string.sns_profile_interest_house
            Interest.INDIE -> R.string.sns_profile_interest_indie
            Interest.JAZZ -> R.string.sns_profile_interest_jazz
            Interest.K_POP -> R.string.sns_profile_interest_k_pop
            Interest.LATIN -> R.string.sns_profile_interest_latin
            Interest.METAL -> R.string.sns_profile_interest_metal
            Interest.POP -> R.string.sns_profile_interest_pop
            Interest.PUNK -> R.string.sns_profile_interest_punk
            // The underscore in R_B carries over into the resource name, giving
            // sns_profile_interest_r_b. The same happens with K_POP, which gives
            // sns_profile_interest_k_pop, so the lower-case naming rule holds even for these short
            // names.
            Interest.R_B -> R.string.sns_profile_interest_r_b
            Interest.RAP -> R.string.sns_profile_interest_rap
            Interest.ROCK -> R.string.sns_profile_interest_rock
            Interest.SOUL -> R.string.sns_profile_interest_soul

            // Sports and physical activity entries. This is the largest group, so keeping it in
            // alphabetical order matters most when a new constant has to be inserted.
            Interest.ARCHERY -> R.string.sns_profile_interest_archery
            Interest.BADMINTON -> R.string.sns_profile_interest_badminton
            Interest.BASEBALL -> R.string.sns_profile_interest_baseball
            Interest.BASKETBALL -> R.string.sns_profile_interest_basketball
            Interest.BOWLING -> R.string.sns_profile_interest_bowling
            Interest.BOXING -> R.string.sns_profile_interest_boxing
            Interest.BUNGEE_JUMPING -> R.string.sns_profile_interest_bungee_jumping
            Interest.CRICKET -> R.string.sns_profile_interest_cricket
            Interest.CYCLING -> R.string.sns_profile_interest_cycling
            Interest.DARTS -> R.string.sns_profile_interest_darts
            Interest.EQUESTRIAN -> R.string.sns_profile_interest_equestrian
            Interest.FENCING -> R.string.sns_profile_interest_fencing
            Interest.FIGURE_SKATING -> R.string.sns_profile_interest_figure_skating
            Interest.FOOTBALL -> R.string.sns_profile_interest_football
            Interest.GOLF -> R.string.sns_profile_interest_golf
            Interest.GYMNASTICS -> R.string.sns_profile_interest_gymnastics
            Interest.HANG_GLIDING -> R.string.sns_profile_interest_hang_gliding
            Interest.ICE_HOCKEY -> R.string.sns_profile_interest_ice_hockey
            Interest.ICE_SKATING -> R.string.sns_profile_interest_ice_skating
            Interest.JET_SKIING -> R.string.sns_profile_interest_jet_skiing
            Interest.JUDO -> R.string.sns_profile_interest_judo
            Interest.KARATE -> R.string.sns_profile_interest_karate
            Interest.KICKBOXING -> R.string.sns_profile_interest_kickboxing
            Interest.MOUNTAIN_BIKING -> R.string.sns_profile_interest_mountain_biking
            Interest.POOL -> R.string.sns_profile_interest_pool
            Interest.ROCK_CLIMBING -> R.string.sns_profile_interest_rock_climbing
            Interest.ROLLER_SKATING -> R.string.sns_profile_interest_roller_skating
            Interest.RUGBY -> R.string.sns_profile_interest_rugby
            Interest.RUNNING -> R.string.sns_profile_interest_running
            Interest.SCUBA_DIVING -> R.string.sns_profile_interest_scuba_diving
            Interest.SKATEBOARDING -> R.string.sns_profile_interest_skateboarding
            Interest.SKIING -> R.string.sns_profile_interest_skiing
            Interest.SKY_DIVING -> R.string.sns_profile_interest_sky_diving
            Interest.SNOWBOARDING -> R.string.sns_profile_interest_snowboarding
            Interest.SOCCER -> R.string.sns_profile_interest_soccer
            Interest.SUMO_WRESTLING -> R.string.sns_profile_interest_sumo_wrestling
            Interest.SURFING -> R.string.sns_profile_interest_surfing
            Interest.SWIMMING -> R.string.sns_profile_interest_swimming
            Interest.TABLE_TENNIS -> R.string.sns_profile_interest_table_tennis
            Interest.TAEKWONDO -> R.string.sns_profile_interest_taekwondo
            Interest.TENNIS -> R.string.sns_profile_interest_tennis
            Interest.VOLLEYBALL -> R.string.sns_profile_interest_volleyball
            Interest.WATER_SKIING -> R.string.sns_profile_interest_water_skiing
            Interest.WEIGHT_LIFTING -> R.string.sns_profile_interest_weight_lifting
            Interest.WIND_SURFING -> R.string.sns_profile_interest_wind_surfing

            // Hobby and pastime entries. Several of them have near twins elsewhere: CHILLING and
            // CHILL, SINGING and SINGER, and DANCING and DANCE. Each pair stays separate because
            // each constant needs its own text.
            Interest.ART -> R.string.sns_profile_interest_art
            Interest.BAKING -> R.string.sns_profile_interest_baking
            Interest.BINGE_WATCHING -> R.string.sns_profile_interest_binge_watching
            Interest.BOARD_GAMES -> R.string.sns_profile_interest_board_games
            Interest.CHILLING -> R.string.sns_profile_interest_chilling
            Interest.CLUBBING -> R.string.sns_profile_interest_clubbing
            Interest.COOKING -> R.string.sns_profile_interest_cooking
            Interest.CRAFTING -> R.string.sns_profile_interest_crafting
            Interest.DANCING -> R.string.sns_profile_interest_dancing
            Interest.DESIGN -> R.string.sns_profile_interest_design
            Interest.DIY -> R.string.sns_profile_interest_diy
            Interest.DRAWING -> R.string.sns_profile_interest_drawing
            Interest.DRUMS -> R.string.sns_profile_interest_drums
            Interest.FISHING -> R.string.sns_profile_interest_fishing
            Interest.FITNESS -> R.string.sns_profile_interest_fitness
            Interest.GARDENING -> R.string.sns_profile_interest_gardening
            Interest.GUITAR -> R.string.sns_profile_interest_guitar
            Interest.HAPPY_HOUR -> R.string.sns_profile_interest_happy_hour
            Interest.HYGGE -> R.string.sns_profile_interest_hygge
            Interest.MAKEUP_ARTIST -> R.string.sns_profile_interest_makeup_artist
            Interest.MUSIC -> R.string.sns_profile_interest_music
            Interest.NIGHT_LIFE -> R.string.sns_profile_interest_night_life
            Interest.PAINTING -> R.string.sns_profile_interest_painting
            Interest.PHOTOGRAPHY -> R.string.sns_profile_interest_photography
            Interest.PIANO -> R.string.sns_profile_interest_piano
            Interest.POTTERY -> R.string.sns_profile_interest_pottery
            Interest.READING -> R.string.sns_profile_interest_reading
            Interest.SINGING -> R.string.sns_profile_interest_singing
            Interest.SLEEPING -> R.string.sns_profile_interest_sleeping
            Interest.WALKING -> R.string.sns_profile_interest_walking
            Interest.WOOD_WORKING -> R.string.sns_profile_interest_wood_working
            Interest.WRITING -> R.string.sns_profile_interest_writing

            // Travel and outdoor entries close the when. A new group can go anywhere inside the
            // block, because branch order does not affect the result.
            Interest.BEACHES -> R.string.sns_profile_interest_beaches
            Interest.CAMPING -> R.string.sns_profile_interest_camping
            Interest.CRUISES -> R.string.sns_profile_interest_cruises
            Interest.HIKING -> R.string.sns_profile_interest_hiking
            Interest.NEW_CITIES -> R.string.sns_profile_interest_new_cities
            Interest.PARKS -> R.string.sns_profile_interest_parks
            Interest.PICNICS -> R.string.sns_profile_interest_picnics
            Interest.ROAD_TRIPS -> R.string.sns_profile_interest_road_trips
            Interest.STAYCATION -> R.string.sns_profile_interest_staycation
            Interest.TRAVEL_ABROAD -> R.string.sns_profile_interest_travel_abroad
        }
        // Nothing is cached, so each call reads the resource again. The text therefore follows the
        // locale and configuration of the Context passed in at that moment, not the one used on an
        // earlier call.
        return context.getString(resId)
    }
}
