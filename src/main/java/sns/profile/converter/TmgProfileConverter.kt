/*
 * Translates profile attribute values between lowercase snake_case strings and the enum types of
 * the data model, in both directions, through one object that holds no state, so its functions can
 * be called in any order. String-to-enum functions match the exact, case-sensitive string and
 * return null for anything else, including null. The list variants build on them and drop
 * unmatched entries. Enum-to-string functions use `when` branches that cover every constant, and
 * their list variants return null for a null input. Two further functions handle locale tags and
 * verification badge names, each with its own fallback.
 */
package sns.profile.converter

import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.CovidVaccinationStatus
import io.wondrous.sns.data.model.Education
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.HasChildren
import io.wondrous.sns.data.model.Interest
import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.data.model.LookingFor
import io.wondrous.sns.data.model.Orientation
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.Religion
import io.wondrous.sns.data.model.Smoker
import java.util.Locale

/**
 * The object has no fields, so every function is a pure lookup. The only coupling is that each
 * string table and its reverse table must spell values identically, and the compiler does not
 * check that.
 */
object TmgProfileConverter {
    @JvmStatic
    fun convertBodyTypeStrings(list: List<String>?): List<BodyType> {
        // A null list gives an empty list, not null. Entries that `toBodyType` does not recognise
        // are dropped, while order and duplicates are kept. For example, ["slender", "tall",
        // "slender"] gives [SLENDER, SLENDER].
        return list?.mapNotNull { toBodyType(it) } ?: emptyList()
    }

    @JvmStatic
    fun convertBodyTypes(types: List<BodyType>?): ArrayList<String>? {
        // Unlike the string-to-enum list functions, a null input returns null here. The
        // `ArrayList` is presized to the input's size because each element yields exactly one
        // string.
        return types?.mapTo(ArrayList(types.size)) {
            // This `when` has no else branch, so it is exhaustive over `BodyType`. Adding a
            // constant to the enum breaks compilation here until a spelling is added.
            // `toBodyType`, which has an else branch, would keep compiling and return null for the
            // new value.
            when (it) {
                BodyType.ATHLETIC -> "athletic"
                BodyType.SLENDER -> "slender"
                BodyType.AVERAGE -> "average"
                BodyType.STOCKY -> "stocky"
                BodyType.MORE_TO_LOVE -> "more_to_love"
                BodyType.NOT_SPECIFIED -> "not_specified"
            }
        }
    }

    /**
     * Overloaded with `convertEducation(Education)`. Because that overload's parameter is
     * non-null, a Kotlin call with a null literal resolves to this string version.
     */
    @JvmStatic
    fun convertEducation(value: String?): Education? {
        // Matching is exact and case-sensitive, so "Bachelor" or " bachelor" returns null, the
        // same as a null input. Four spellings drop the `_DEGREE` suffix (for example "associate"
        // becomes `ASSOCIATE_DEGREE`), and `convertEducation(Education)` must write the same short
        // forms for a round trip to hold.
        return when (value) {
            "associate" -> Education.ASSOCIATE_DEGREE
            "bachelor" -> Education.BACHELOR_DEGREE
            "doctorate" -> Education.DOCTORATE_DEGREE
            "high_school" -> Education.HIGH_SCHOOL
            "master" -> Education.MASTER_DEGREE
            "not_specified" -> Education.NOT_SPECIFIED
            "some_college" -> Education.SOME_COLLEGE
            "trade_school" -> Education.TRADE_SCHOOL
            else -> null
        }
    }

    /**
     * Accepts any `Collection`, so the output order is the collection's iteration order. A null
     * collection returns null, not an empty list.
     */
    @JvmStatic
    fun convertEthnicities(ethnicities: Collection<Ethnicity>?): ArrayList<String>? {
        return ethnicities?.mapTo(ArrayList(ethnicities.size)) {
            when (it) {
                Ethnicity.WHITE -> "white"
                Ethnicity.ASIAN -> "asian"
                Ethnicity.MIDDLE_EASTERN -> "middle_eastern"
                Ethnicity.LATINO -> "latino"
                Ethnicity.BLACK -> "black"
                // Two spellings differ from the constant names: `NATIVE_AMERICAN` is written
                // "native" and `MULTIRACIAL` is written "multi_racial". `convertEthnicity` uses
                // the same two strings, which keeps the round trip intact.
                Ethnicity.NATIVE_AMERICAN -> "native"
                Ethnicity.MULTIRACIAL -> "multi_racial"
                Ethnicity.PACIFIC_ISLANDER -> "pacific_islander"
                Ethnicity.SOUTH_ASIAN -> "south_asian"
                Ethnicity.OTHER -> "other"
                Ethnicity.NOT_SPECIFIED -> "not_specified"
            }
        }
    }

    @JvmStatic
    fun convertEthnicity(value: String?): Ethnicity? {
        // This is the reverse of the table in `convertEthnicities`. Anything outside these eleven
        // strings, including null or a differently cased "Asian", gives null.
        return when (value) {
            "black" -> Ethnicity.BLACK
            "latino" -> Ethnicity.LATINO
            "middle_eastern" -> Ethnicity.MIDDLE_EASTERN
            "asian" -> Ethnicity.ASIAN
            "multi_racial" -> Ethnicity.MULTIRACIAL
            "native" -> Ethnicity.NATIVE_AMERICAN
            "white" -> Ethnicity.WHITE
            "other" -> Ethnicity.OTHER
            "not_specified" -> Ethnicity.NOT_SPECIFIED
            "pacific_islander" -> Ethnicity.PACIFIC_ISLANDER
            "south_asian" -> Ethnicity.SOUTH_ASIAN
            else -> null
        }
    }

    /**
     * Also takes a `Collection`, so a set of strings can be passed directly.
     */
    @JvmStatic
    fun convertEthnicityStrings(list: Collection<String>?): List<Ethnicity> {
        // Calls `convertEthnicity` on each element, so unknown strings disappear. For example,
        // ["asian", "Asian"] yields [ASIAN] because matching is case-sensitive. A null input gives
        // an empty list.
        return list?.mapNotNull { convertEthnicity(it) } ?: emptyList()
    }

    @JvmStatic
    fun convertHasChildren(hasChildren: String?): HasChildren? {
        // There are nine recognised strings; null or any other value gives null. The reverse
        // mapping is `convertHasChildren(HasChildren)` further down, which must use identical
        // spellings.
        return when (hasChildren) {
            "do_not_want" -> HasChildren.DO_NOT_WANT
            "have_and_do_not_want_more" -> HasChildren.HAVE_AND_DO_NOT_WANT_MORE
            "want_someday" -> HasChildren.WANT_SOMEDAY
            "have_and_want_more" -> HasChildren.HAVE_AND_WANT_MORE
            "yes_live_with_me" -> HasChildren.YES_LIVE_WITH_ME
            "no" -> HasChildren.NO
            "not_sure_yet" -> HasChildren.NOT_SURE_YET
            "yes_lives_elsewhere" -> HasChildren.YES_LIVES_ELSEWHERE
            "not_specified" -> HasChildren.NOT_SPECIFIED
            else -> null
        }
    }

    /**
     * A null input reaches the else branch and returns null, because no string constant equals
     * null.
     */
    @JvmStatic
    fun convertInterest(value: String?): Interest? {
        // The strings follow the constant names in lowercase, for example "r_b" for `R_B` and
        // "k_pop" for `K_POP`. Near pairs such as "chill"/"chilling" and "dance"/"dancing" map to
        // separate constants. Nothing forces this table to cover every `Interest`: a constant
        // added to the enum and to `convertInterests` but not here would be written out fine yet
        // read back as null.
        return when (value) {
            "action" -> Interest.ACTION
            "actor" -> Interest.ACTOR
            "afro" -> Interest.AFRO
            "alternative" -> Interest.ALTERNATIVE
            "anime_fan" -> Interest.ANIME_FAN
            "arab" -> Interest.ARAB
            "archery" -> Interest.ARCHERY
            "art" -> Interest.ART
            "audio_books" -> Interest.AUDIO_BOOKS
            "badminton" -> Interest.BADMINTON
            "baking" -> Interest.BAKING
            "ballet" -> Interest.BALLET
            "baseball" -> Interest.BASEBALL
            "basketball" -> Interest.BASKETBALL
            "bbq" -> Interest.BBQ
            "beaches" -> Interest.BEACHES
            "beer" -> Interest.BEER
            "binge_watching" -> Interest.BINGE_WATCHING
            "black_lives_matter" -> Interest.BLACK_LIVES_MATTER
            "blues" -> Interest.BLUES
            "board_games" -> Interest.BOARD_GAMES
            "books" -> Interest.BOOKS
            "boss" -> Interest.BOSS
            "bourbon" -> Interest.BOURBON
            "bowling" -> Interest.BOWLING
            "boxing" -> Interest.BOXING
            "bungee_jumping" -> Interest.BUNGEE_JUMPING
            "cake" -> Interest.CAKE
            "camping" -> Interest.CAMPING
            "candy" -> Interest.CANDY
            "cat_person" -> Interest.CAT_PERSON
            "cheesesteak" -> Interest.CHEESESTEAK
            "chill" -> Interest.CHILL
            "chilling" -> Interest.CHILLING
            "chocolate" -> Interest.CHOCOLATE
            "classical" -> Interest.CLASSICAL
            "clubbing" -> Interest.CLUBBING
            "cocktails" -> Interest.COCKTAILS
            "coffee" -> Interest.COFFEE
            "comedy_shows" -> Interest.COMEDY_SHOWS
            "concerts" -> Interest.CONCERTS
            "cooking" -> Interest.COOKING
            "country" -> Interest.COUNTRY
            "crafting" -> Interest.CRAFTING
            "creative" -> Interest.CREATIVE
            "cricket" -> Interest.CRICKET
            "cruises" -> Interest.CRUISES
            "cycling" -> Interest.CYCLING
            "dance" -> Interest.DANCE
            "dancing" -> Interest.DANCING
            "darts" -> Interest.DARTS
            "desi" -> Interest.DESI
            "design" -> Interest.DESIGN
            "disco" -> Interest.DISCO
            "diy" -> Interest.DIY
            "dog_person" -> Interest.DOG_PERSON
            "drawing" -> Interest.DRAWING
            "drums" -> Interest.DRUMS
            "easygoing" -> Interest.EASYGOING
            "edm" -> Interest.EDM
            "emo" -> Interest.EMO
            "energetic" -> Interest.ENERGETIC
            "equestrian" -> Interest.EQUESTRIAN
            "family" -> Interest.FAMILY
            "fashionista" -> Interest.FASHIONISTA
            "feminist" -> Interest.FEMINIST
            "fencing" -> Interest.FENCING
            "festivals" -> Interest.FESTIVALS
            "figure_skating" -> Interest.FIGURE_SKATING
            "fishing" -> Interest.FISHING
            "fitness" -> Interest.FITNESS
            "folk" -> Interest.FOLK
            "football" -> Interest.FOOTBALL
            "fries" -> Interest.FRIES
            "games" -> Interest.GAMES
            "gardening" -> Interest.GARDENING
            "golf" -> Interest.GOLF
            "gospel" -> Interest.GOSPEL
            "guitar" -> Interest.GUITAR
            "gymnastics" -> Interest.GYMNASTICS
            "gyro" -> Interest.GYRO
            "hang_gliding" -> Interest.HANG_GLIDING
            "happy_hour" -> Interest.HAPPY_HOUR
            "healthy" -> Interest.HEALTHY
            "health_wellness" -> Interest.HEALTH_WELLNESS
            "hiking" -> Interest.HIKING
            "hip_hop" -> Interest.HIP_HOP
            "homebody" -> Interest.HOMEBODY
            "horror" -> Interest.HORROR
            "house" -> Interest.HOUSE
            "hygge" -> Interest.HYGGE
            "ice_cream" -> Interest.ICE_CREAM
            "ice_hockey" -> Interest.ICE_HOCKEY
            "ice_skating" -> Interest.ICE_SKATING
            "indie" -> Interest.INDIE
            "influencer" -> Interest.INFLUENCER
            "jazz" -> Interest.JAZZ
            "jet_skiing" -> Interest.JET_SKIING
            "judo" -> Interest.JUDO
            "karaoke" -> Interest.KARAOKE
            "karate" -> Interest.KARATE
            "keto" -> Interest.KETO
            "kickboxing" -> Interest.KICKBOXING
            "k_pop" -> Interest.K_POP
            "latin" -> Interest.LATIN
            "lgbtq" -> Interest.LGBTQ
            "makeup_artist" -> Interest.MAKEUP_ARTIST
            "metal" -> Interest.METAL
            "military" -> Interest.MILITARY
            "morning_shows" -> Interest.MORNING_SHOWS
            "mountain_biking" -> Interest.MOUNTAIN_BIKING
            "movies" -> Interest.MOVIES
            "music" -> Interest.MUSIC
            "musician" -> Interest.MUSICIAN
            "nerd" -> Interest.NERD
            "new_cities" -> Interest.NEW_CITIES
            "night_life" -> Interest.NIGHT_LIFE
            "non_religious" -> Interest.NON_RELIGIOUS
            "outgoing" -> Interest.OUTGOING
            "painting" -> Interest.PAINTING
            "parks" -> Interest.PARKS
            "party_animal" -> Interest.PARTY_ANIMAL
            "passionate" -> Interest.PASSIONATE
            "pasta" -> Interest.PASTA
            "patient" -> Interest.PATIENT
            "pescatarian" -> Interest.PESCATARIAN
            "pets" -> Interest.PETS
            "photography" -> Interest.PHOTOGRAPHY
            "piano" -> Interest.PIANO
            "picky_eater" -> Interest.PICKY_EATER
            "picnics" -> Interest.PICNICS
            "pizza" -> Interest.PIZZA
            "playing_sports" -> Interest.PLAYING_SPORTS
            "podcasts" -> Interest.PODCASTS
            "poetry" -> Interest.POETRY
            "pool" -> Interest.POOL
            "pop" -> Interest.POP
            "pottery" -> Interest.POTTERY
            "punk" -> Interest.PUNK
            "rap" -> Interest.RAP
            "reading" -> Interest.READING
            "religious" -> Interest.RELIGIOUS
            "restaurants" -> Interest.RESTAURANTS
            "road_trips" -> Interest.ROAD_TRIPS
            "rock" -> Interest.ROCK
            "rock_climbing" -> Interest.ROCK_CLIMBING
            "roller_skating" -> Interest.ROLLER_SKATING
            "romantic_comedy" -> Interest.ROMANTIC_COMEDY
            "rugby" -> Interest.RUGBY
            "running" -> Interest.RUNNING
            "r_b" -> Interest.R_B
            "scuba_diving" -> Interest.SCUBA_DIVING
            "shy" -> Interest.SHY
            "singer" -> Interest.SINGER
            "singing" -> Interest.SINGING
            "skateboarding" -> Interest.SKATEBOARDING
            "skiing" -> Interest.SKIING
            "sky_diving" -> Interest.SKY_DIVING
            "sleeping" -> Interest.SLEEPING
            "snowboarding" -> Interest.SNOWBOARDING
            "soccer" -> Interest.SOCCER
            "soul" -> Interest.SOUL
            "staycation" -> Interest.STAYCATION
            "steak" -> Interest.STEAK
            "sumo_wrestling" -> Interest.SUMO_WRESTLING
            "surfing" -> Interest.SURFING
            "sushi" -> Interest.SUSHI
            "sweet_tooth" -> Interest.SWEET_TOOTH
            "swimming" -> Interest.SWIMMING
            "table_tennis" -> Interest.TABLE_TENNIS
            "tacos" -> Interest.TACOS
            "taekwondo" -> Interest.TAEKWONDO
            "take_out" -> Interest.TAKE_OUT
            "tattoos" -> Interest.TATTOOS
            "tea" -> Interest.TEA
            "tennis" -> Interest.TENNIS
            "tequila" -> Interest.TEQUILA
            "theater" -> Interest.THEATER
            "travel_abroad" -> Interest.TRAVEL_ABROAD
            "tree_hugger" -> Interest.TREE_HUGGER
            "trendsetter" -> Interest.TRENDSETTER
            "tv" -> Interest.TV
            "vegan" -> Interest.VEGAN
            "vegetarian" -> Interest.VEGETARIAN
            "video_blogger" -> Interest.VIDEO_BLOGGER
            "video_games" -> Interest.VIDEO_GAMES
            "volleyball" -> Interest.VOLLEYBALL
            "volunteering" -> Interest.VOLUNTEERING
            "walking" -> Interest.WALKING
            "watching_sports" -> Interest.WATCHING_SPORTS
            "water_skiing" -> Interest.WATER_SKIING
            "weight_lifting" -> Interest.WEIGHT_LIFTING
            "whiskey" -> Interest.WHISKEY
            "wind_surfing" -> Interest.WIND_SURFING
            "wine" -> Interest.WINE
            "wings" -> Interest.WINGS
            "wood_working" -> Interest.WOOD_WORKING
            "writing" -> Interest.WRITING
            else -> null
        }
    }

    /**
     * This is the list form of `convertInterest`. It is what turns a received list of interest
     * strings into enums.
     */
    @JvmStatic
    fun convertInterestStrings(list: List<String>?): List<Interest> {
        // A null list gives an empty list. Unrecognised entries are skipped, so the result can be
        // shorter than the input. For example, ["pizza", "unknown", "tea"] gives [PIZZA, TEA].
        return list?.mapNotNull { convertInterest(it) } ?: emptyList()
    }

    /**
     * Shares its name with `convertInterestedIn(InterestedIn?)`. Both parameters are nullable, so
     * a Kotlin call with a bare null literal is ambiguous and needs a typed argument.
     */
    @JvmStatic
    fun convertInterestedIn(interestedIn: String?): InterestedIn? {
        // There are four recognised values; null or any other string gives null.
        return when (interestedIn) {
            "men" -> InterestedIn.MEN
            "women" -> InterestedIn.WOMEN
            "both" -> InterestedIn.BOTH
            "not_specified" -> InterestedIn.NOT_SPECIFIED
            else -> null
        }
    }

    /**
     * Reverse of the string overload above. It accepts null and returns null for it, so a missing
     * value passes through unchanged in both directions.
     */
    @JvmStatic
    fun convertInterestedIn(interestedIn: InterestedIn?): String? {
        return when (interestedIn) {
            InterestedIn.MEN -> "men"
            InterestedIn.WOMEN -> "women"
            InterestedIn.BOTH -> "both"
            InterestedIn.NOT_SPECIFIED -> "not_specified"
            // This explicit null branch is what makes the `when` exhaustive over the nullable
            // `InterestedIn?`. Without it, the expression would not compile.
            null -> null
        }
    }

    /**
     * Same shape as `convertBodyTypes`: a null list returns null, and otherwise one string is
     * produced per element in input order, duplicates included.
     */
    @JvmStatic
    fun convertInterests(interests: List<Interest>?): ArrayList<String>? {
        return interests?.mapTo(ArrayList(interests.size)) {
            // Exhaustive over `Interest`, so a new constant breaks compilation here. That is the
            // only compile-time check tying this table to `convertInterest`, which falls back to
            // null and would not complain.
            when (it) {
                Interest.ACTION -> "action"
                Interest.ACTOR -> "actor"
                Interest.AFRO -> "afro"
                Interest.ALTERNATIVE -> "alternative"
                Interest.ANIME_FAN -> "anime_fan"
                Interest.ARAB -> "arab"
                Interest.ARCHERY -> "archery"
                Interest.ART -> "art"
                Interest.AUDIO_BOOKS -> "audio_books"
                Interest.BADMINTON -> "badminton"
                Interest.BAKING -> "baking"
                Interest.BALLET -> "ballet"
                Interest.BASEBALL -> "baseball"
                Interest.BASKETBALL -> "basketball"
                Interest.BBQ -> "bbq"
                Interest.BEACHES -> "beaches"
                Interest.BEER -> "beer"
                Interest.BINGE_WATCHING -> "binge_watching"
                Interest.BLACK_LIVES_MATTER -> "black_lives_matter"
                Interest.BLUES -> "blues"
                Interest.BOARD_GAMES -> "board_games"
                Interest.BOOKS -> "books"
                Interest.BOSS -> "boss"
                Interest.BOURBON -> "bourbon"
                Interest.BOWLING -> "bowling"
                Interest.BOXING -> "boxing"
                Interest.BUNGEE_JUMPING -> "bungee_jumping"
                Interest.CAKE -> "cake"
                Interest.CAMPING -> "camping"
                Interest.CANDY -> "candy"
                Interest.CAT_PERSON -> "cat_person"
                Interest.CHEESESTEAK -> "cheesesteak"
                Interest.CHILL -> "chill"
                Interest.CHILLING -> "chilling"
                Interest.CHOCOLATE -> "chocolate"
                Interest.CLASSICAL -> "classical"
                Interest.CLUBBING -> "clubbing"
                Interest.COCKTAILS -> "cocktails"
                Interest.COFFEE -> "coffee"
                Interest.COMEDY_SHOWS -> "comedy_shows"
                Interest.CONCERTS -> "concerts"
                Interest.COOKING -> "cooking"
                Interest.COUNTRY -> "country"
                Interest.CRAFTING -> "crafting"
                Interest.CREATIVE -> "creative"
                Interest.CRICKET -> "cricket"
                Interest.CRUISES -> "cruises"
                Interest.CYCLING -> "cycling"
                Interest.DANCE -> "dance"
                Interest.DANCING -> "dancing"
                Interest.DARTS -> "darts"
                Interest.DESI -> "desi"
                Interest.DESIGN -> "design"
                Interest.DISCO -> "disco"
                Interest.DIY -> "diy"
                Interest.DOG_PERSON -> "dog_person"
                Interest.DRAWING -> "drawing"
                Interest.DRUMS -> "drums"
                Interest.EASYGOING -> "easygoing"
                Interest.EDM -> "edm"
                Interest.EMO -> "emo"
                Interest.ENERGETIC -> "energetic"
                Interest.EQUESTRIAN -> "equestrian"
                Interest.FAMILY -> "family"
                Interest.FASHIONISTA -> "fashionista"
                Interest.FEMINIST -> "feminist"
                Interest.FENCING -> "fencing"
                Interest.FESTIVALS -> "festivals"
                Interest.FIGURE_SKATING -> "figure_skating"
                Interest.FISHING -> "fishing"
                Interest.FITNESS -> "fitness"
                Interest.FOLK -> "folk"
                Interest.FOOTBALL -> "football"
                Interest.FRIES -> "fries"
                Interest.GAMES -> "games"
                Interest.GARDENING -> "gardening"
                Interest.GOLF -> "golf"
                Interest.GOSPEL -> "gospel"
                Interest.GUITAR -> "guitar"
                Interest.GYMNASTICS -> "gymnastics"
                Interest.GYRO -> "gyro"
                Interest.HANG_GLIDING -> "hang_gliding"
                Interest.HAPPY_HOUR -> "happy_hour"
                Interest.HEALTHY -> "healthy"
                Interest.HEALTH_WELLNESS -> "health_wellness"
                Interest.HIKING -> "hiking"
                Interest.HIP_HOP -> "hip_hop"
                Interest.HOMEBODY -> "homebody"
                Interest.HORROR -> "horror"
                Interest.HOUSE -> "house"
                Interest.HYGGE -> "hygge"
                Interest.ICE_CREAM -> "ice_cream"
                Interest.ICE_HOCKEY -> "ice_hockey"
                Interest.ICE_SKATING -> "ice_skating"
                Interest.INDIE -> "indie"
                Interest.INFLUENCER -> "influencer"
                Interest.JAZZ -> "jazz"
                Interest.JET_SKIING -> "jet_skiing"
                Interest.JUDO -> "judo"
                Interest.KARAOKE -> "karaoke"
                Interest.KARATE -> "karate"
                Interest.KETO -> "keto"
                Interest.KICKBOXING -> "kickboxing"
                Interest.K_POP -> "k_pop"
                Interest.LATIN -> "latin"
                Interest.LGBTQ -> "lgbtq"
                Interest.MAKEUP_ARTIST -> "makeup_artist"
                Interest.METAL -> "metal"
                Interest.MILITARY -> "military"
                Interest.MORNING_SHOWS -> "morning_shows"
                Interest.MOUNTAIN_BIKING -> "mountain_biking"
                Interest.MOVIES -> "movies"
                Interest.MUSIC -> "music"
                Interest.MUSICIAN -> "musician"
                Interest.NERD -> "nerd"
                Interest.NEW_CITIES -> "new_cities"
                Interest.NIGHT_LIFE -> "night_life"
                Interest.NON_RELIGIOUS -> "non_religious"
                Interest.OUTGOING -> "outgoing"
                Interest.PAINTING -> "painting"
                Interest.PARKS -> "parks"
                Interest.PARTY_ANIMAL -> "party_animal"
                Interest.PASSIONATE -> "passionate"
                Interest.PASTA -> "pasta"
                Interest.PATIENT -> "patient"
                Interest.PESCATARIAN -> "pescatarian"
                Interest.PETS -> "pets"
                Interest.PHOTOGRAPHY -> "photography"
                Interest.PIANO -> "piano"
                Interest.PICKY_EATER -> "picky_eater"
                Interest.PICNICS -> "picnics"
                Interest.PIZZA -> "pizza"
                Interest.PLAYING_SPORTS -> "playing_sports"
                Interest.PODCASTS -> "podcasts"
                Interest.POETRY -> "poetry"
                Interest.POOL -> "pool"
                Interest.POP -> "pop"
                Interest.POTTERY -> "pottery"
                Interest.PUNK -> "punk"
                Interest.RAP -> "rap"
                Interest.READING -> "reading"
                Interest.RELIGIOUS -> "religious"
                Interest.RESTAURANTS -> "restaurants"
                Interest.ROAD_TRIPS -> "road_trips"
                Interest.ROCK -> "rock"
                Interest.ROCK_CLIMBING -> "rock_climbing"
                Interest.ROLLER_SKATING -> "roller_skating"
                Interest.ROMANTIC_COMEDY -> "romantic_comedy"
                Interest.RUGBY -> "rugby"
                Interest.RUNNING -> "running"
                Interest.R_B -> "r_b"
                Interest.SCUBA_DIVING -> "scuba_diving"
                Interest.SHY -> "shy"
                Interest.SINGER -> "singer"
                Interest.SINGING -> "singing"
                Interest.SKATEBOARDING -> "skateboarding"
                Interest.SKIING -> "skiing"
                Interest.SKY_DIVING -> "sky_diving"
                Interest.SLEEPING -> "sleeping"
                Interest.SNOWBOARDING -> "snowboarding"
                Interest.SOCCER -> "soccer"
                Interest.SOUL -> "soul"
                Interest.STAYCATION -> "staycation"
                Interest.STEAK -> "steak"
                Interest.SUMO_WRESTLING -> "sumo_wrestling"
                Interest.SURFING -> "surfing"
                Interest.SUSHI -> "sushi"
                Interest.SWEET_TOOTH -> "sweet_tooth"
                Interest.SWIMMING -> "swimming"
                Interest.TABLE_TENNIS -> "table_tennis"
                Interest.TACOS -> "tacos"
                Interest.TAEKWONDO -> "taekwondo"
                Interest.TAKE_OUT -> "take_out"
                Interest.TATTOOS -> "tattoos"
                Interest.TEA -> "tea"
                Interest.TENNIS -> "tennis"
                Interest.TEQUILA -> "tequila"
                Interest.THEATER -> "theater"
                Interest.TRAVEL_ABROAD -> "travel_abroad"
                Interest.TREE_HUGGER -> "tree_hugger"
                Interest.TRENDSETTER -> "trendsetter"
                Interest.TV -> "tv"
                Interest.VEGAN -> "vegan"
                Interest.VEGETARIAN -> "vegetarian"
                Interest.VIDEO_BLOGGER -> "video_blogger"
                Interest.VIDEO_GAMES -> "video_games"
                Interest.VOLLEYBALL -> "volleyball"
                Interest.VOLUNTEERING -> "volunteering"
                Interest.WALKING -> "walking"
                Interest.WATCHING_SPORTS -> "watching_sports"
                Interest.WATER_SKIING -> "water_skiing"
                Interest.WEIGHT_LIFTING -> "weight_lifting"
                Interest.WHISKEY -> "whiskey"
                Interest.WIND_SURFING -> "wind_surfing"
                Interest.WINE -> "wine"
                Interest.WINGS -> "wings"
                Interest.WOOD_WORKING -> "wood_working"
                Interest.WRITING -> "writing"
            }
        }
    }

    /**
     * Shares its name with the list overload `convertLookingFor(List<LookingFor>?)`. Both
     * parameters are nullable, so passing a null literal in Kotlin is ambiguous.
     */
    @JvmStatic
    fun convertLookingFor(value: String?): LookingFor? {
        // There are ten recognised values; null or any other string gives null.
        return when (value) {
            "friendship" -> LookingFor.FRIENDSHIP
            "casual" -> LookingFor.CASUAL
            "dating" -> LookingFor.DATING
            "significant_other" -> LookingFor.SIGNIFICANT_OTHER
            "networking" -> LookingFor.NETWORKING
            "chat" -> LookingFor.CHAT
            "no_strings_attached" -> LookingFor.NO_STRINGS_ATTACHED
            "husband" -> LookingFor.HUSBAND
            "serious" -> LookingFor.SERIOUS
            "not_specified" -> LookingFor.NOT_SPECIFIED
            else -> null
        }
    }

    /**
     * Named differently from the list-to-string overload because both take a `List` and the
     * element types are erased on the JVM, so two `convertLookingFor(List)` overloads would clash.
     */
    @JvmStatic
    fun convertLookingForStrings(list: List<String>?): List<LookingFor> {
        // A null list gives an empty list. Entries `convertLookingFor` rejects are dropped while
        // order is kept.
        return list?.mapNotNull { convertLookingFor(it) } ?: emptyList()
    }

    /**
     * Note the asymmetry: this direction returns null for a null list, while
     * `convertLookingForStrings` returns an empty list for null. Code that round-trips a missing
     * list therefore sees null become empty.
     */
    @JvmStatic
    fun convertLookingFor(list: List<LookingFor>?): ArrayList<String>? {
        return list?.mapTo(ArrayList(list.size)) {
            // Exhaustive over `LookingFor`; each branch must match the spelling accepted by
            // `convertLookingFor(String?)`.
            when (it) {
                LookingFor.FRIENDSHIP -> "friendship"
                LookingFor.CASUAL -> "casual"
                LookingFor.DATING -> "dating"
                LookingFor.SIGNIFICANT_OTHER -> "significant_other"
                LookingFor.NETWORKING -> "networking"
                LookingFor.CHAT -> "chat"
                LookingFor.NO_STRINGS_ATTACHED -> "no_strings_attached"
                LookingFor.HUSBAND -> "husband"
                LookingFor.SERIOUS -> "serious"
                LookingFor.NOT_SPECIFIED -> "not_specified"
            }
        }
    }

    /**
     * Null or an unrecognised string gives null. The non-null overload below performs the reverse.
     */
    @JvmStatic
    fun convertOrientation(value: String?): Orientation? {
        return when (value) {
            "demisexual" -> Orientation.DEMISEXUAL
            "pansexual" -> Orientation.PANSEXUAL
            "asexual" -> Orientation.ASEXUAL
            "gay" -> Orientation.GAY
            "lesbian" -> Orientation.LESBIAN
            "queer" -> Orientation.QUEER
            "questioning" -> Orientation.QUESTIONING
            "bisexual" -> Orientation.BISEXUAL
            "straight" -> Orientation.STRAIGHT
            "not_specified" -> Orientation.NOT_SPECIFIED
            else -> null
        }
    }

    /**
     * Takes a non-null `Orientation` and always returns a string. A Java caller passing null fails
     * at Kotlin's parameter null check instead of getting null back.
     */
    @JvmStatic
    fun convertOrientation(orientation: Orientation): String {
        // There are ten branches, one per constant, each written identically to its entry in the
        // string parser above.
        return when (orientation) {
            Orientation.DEMISEXUAL -> "demisexual"
            Orientation.PANSEXUAL -> "pansexual"
            Orientation.ASEXUAL -> "asexual"
            Orientation.GAY -> "gay"
            Orientation.LESBIAN -> "lesbian"
            Orientation.QUEER -> "queer"
            Orientation.QUESTIONING -> "questioning"
            Orientation.BISEXUAL -> "bisexual"
            Orientation.STRAIGHT -> "straight"
            Orientation.NOT_SPECIFIED -> "not_specified"
        }
    }

    /**
     * There are eleven recognised strings. "other" and "not_specified" are distinct values here.
     */
    @JvmStatic
    fun convertReligion(value: String?): Religion? {
        return when (value) {
            "buddhist" -> Religion.BUDDHIST
            "jewish" -> Religion.JEWISH
            "agnostic" -> Religion.AGNOSTIC
            "muslim" -> Religion.MUSLIM
            "christian" -> Religion.CHRISTIAN
            "atheist" -> Religion.ATHEIST
            "catholic" -> Religion.CATHOLIC
            "hindu" -> Religion.HINDU
            "other" -> Religion.OTHER
            "spiritual" -> Religion.SPIRITUAL
            "not_specified" -> Religion.NOT_SPECIFIED
            else -> null
        }
    }

    /**
     * Takes a non-null parameter, so a Kotlin call `convertReligion(null)` resolves to the string
     * overload.
     */
    @JvmStatic
    fun convertReligion(religion: Religion): String {
        // Exhaustive over `Religion`, so a new constant cannot be added without giving it a
        // spelling here.
        return when (religion) {
            Religion.BUDDHIST -> "buddhist"
            Religion.JEWISH -> "jewish"
            Religion.AGNOSTIC -> "agnostic"
            Religion.MUSLIM -> "muslim"
            Religion.CHRISTIAN -> "christian"
            Religion.ATHEIST -> "atheist"
            Religion.CATHOLIC -> "catholic"
            Religion.HINDU -> "hindu"
            Religion.OTHER -> "other"
            Religion.SPIRITUAL -> "spiritual"
            Religion.NOT_SPECIFIED -> "not_specified"
        }
    }

    /**
     * Takes a non-null `Smoker`. A Java caller passing null fails at Kotlin's parameter null check
     * rather than receiving null.
     */
    @JvmStatic
    fun convertSmoker(smoker: Smoker): String {
        return when (smoker) {
            Smoker.NO -> "no"
            Smoker.OCCASIONALLY -> "occasionally"
            Smoker.DAILY -> "daily"
            Smoker.NOT_SPECIFIED -> "not_specified"
        }
    }

    /**
     * Declared after its reverse, unlike the other pairs. The overloads are resolved by parameter
     * type, so declaration order has no effect.
     */
    @JvmStatic
    fun convertSmoker(value: String?): Smoker? {
        // These are the four strings written by `convertSmoker(Smoker)`; anything else, including
        // null, gives null.
        return when (value) {
            "occasionally" -> Smoker.OCCASIONALLY
            "no" -> Smoker.NO
            "not_specified" -> Smoker.NOT_SPECIFIED
            "daily" -> Smoker.DAILY
            else -> null
        }
    }

    /** Maps a verification badge type to its short name, or "unknown" when it isn't recognised. */
    @JvmStatic
    fun convertVerificationBadgeType(type: String): String {
        // Unlike the enum parsers, this never returns null. Exact matches are shortened (for
        // example "photo_id_age" becomes "photo_id"), and every other value, including a
        // differently cased one, gets the fallback.
        return when (type) {
            "face_age" -> "age"
            "face_catphishing" -> "catphishing"
            "face_liveness" -> "liveness"
            "photo_id_age" -> "photo_id"
            else -> "unknown"
        }
    }

    /**
     * Overloads `convertEducation(String?)`. Because this parameter is non-null, a Kotlin call
     * with a null literal resolves to the string version instead.
     */
    @JvmStatic
    fun convertEducation(education: Education): String {
        // The branch order differs from the parser's order, which does not matter for `when`. What
        // must match are the strings, such as "associate" for `ASSOCIATE_DEGREE`.
        return when (education) {
            Education.HIGH_SCHOOL -> "high_school"
            Education.TRADE_SCHOOL -> "trade_school"
            Education.SOME_COLLEGE -> "some_college"
            Education.ASSOCIATE_DEGREE -> "associate"
            Education.BACHELOR_DEGREE -> "bachelor"
            Education.MASTER_DEGREE -> "master"
            Education.DOCTORATE_DEGREE -> "doctorate"
            Education.NOT_SPECIFIED -> "not_specified"
        }
    }

    /**
     * Non-null parameter, so `convertHasChildren(null)` in Kotlin resolves to the string overload.
     */
    @JvmStatic
    fun convertHasChildren(children: HasChildren): String {
        // Exhaustive over `HasChildren`. Each spelling must equal the one accepted by
        // `convertHasChildren(String?)` for values to survive a round trip.
        return when (children) {
            HasChildren.WANT_SOMEDAY -> "want_someday"
            HasChildren.DO_NOT_WANT -> "do_not_want"
            HasChildren.HAVE_AND_WANT_MORE -> "have_and_want_more"
            HasChildren.HAVE_AND_DO_NOT_WANT_MORE -> "have_and_do_not_want_more"
            HasChildren.NOT_SURE_YET -> "not_sure_yet"
            HasChildren.NO -> "no"
            HasChildren.YES_LIVE_WITH_ME -> "yes_live_with_me"
            HasChildren.YES_LIVES_ELSEWHERE -> "yes_lives_elsewhere"
            HasChildren.NOT_SPECIFIED -> "not_specified"
        }
    }

    /**
     * Covers four statuses with no "not_specified" entry, so that string gives null like any
     * unknown value. This object has no enum-to-string counterpart for `CovidVaccinationStatus`.
     */
    @JvmStatic
    fun toCovidVaccinationStatus(value: String?): CovidVaccinationStatus? {
        return when (value) {
            "partially_vaccinated" -> CovidVaccinationStatus.PARTIALLY_VACCINATED
            "fully_vaccinated" -> CovidVaccinationStatus.FULLY_VACCINATED
            "not_vaccinated" -> CovidVaccinationStatus.NOT_VACCINATED
            "waiting_for_vaccination" -> CovidVaccinationStatus.WAITING_FOR_VACCINATION
            else -> null
        }
    }

    /**
     * Called by `convertBodyTypeStrings` for each element. Its six strings must match those
     * written by `convertBodyTypes`.
     */
    @JvmStatic
    fun toBodyType(value: String?): BodyType? {
        // Null or an unrecognised string falls to the else branch and returns null.
        return when (value) {
            "slender" -> BodyType.SLENDER
            "not_specified" -> BodyType.NOT_SPECIFIED
            "average" -> BodyType.AVERAGE
            "more_to_love" -> BodyType.MORE_TO_LOVE
            "athletic" -> BodyType.ATHLETIC
            "stocky" -> BodyType.STOCKY
            else -> null
        }
    }

    /** Parses language tags; "not_specified" becomes the undefined locale. */
    @JvmStatic
    fun parseLocales(list: List<String>?): ArrayList<Locale>? = list?.map {
        // "not_specified" is tested first because it is not a language tag. Other values go to
        // `Locale.forLanguageTag`, which expects hyphen-separated BCP 47 tags such as "pt-BR"
        // (language pt, country BR). The mapped list is then copied into an `ArrayList` sized to
        // the input, and a null list returns null.
        when (it) {
            "not_specified" -> Profiles.LOCALE_UNDEFINED
            else -> Locale.forLanguageTag(it)
        }
    }?.toCollection(ArrayList<Locale>(list.size))
}
