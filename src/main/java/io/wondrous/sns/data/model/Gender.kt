/*
 * Lists gender values, with UNKNOWN as the catch-all; the companion's from turns a raw string into
 * a constant by its name, regardless of the input's case.
 */
package io.wondrous.sns.data.model

enum class Gender {

    AGENDER,
    ANDROGYNE,
    ANDROGYNOUS,
    BIGENDER,
    CIS,
    CISGENDER,
    CISGENDER_FEMALE,
    CISGENDER_MALE,
    CISGENDER_MAN,
    CISGENDER_WOMAN,
    CIS_FEMALE,
    CIS_MALE,
    CIS_MAN,
    CIS_WOMAN,
    DEMIMAN,
    DEMIWOMAN,
    ENBY,
    FEMALE,
    FEMALE_TO_MALE,
    FTM,
    GENDERFLUID,
    GENDERQUEER,
    GENDER_FLUID,
    GENDER_NONCONFORMING,
    GENDER_QUESTIONING,
    GENDER_VARIANT,
    HIJRA,
    INTERSEX,
    INTERSEX_MAN,
    INTERSEX_WOMAN,
    MALE,
    MALE_TO_FEMALE,
    MTF,
    NEITHER,
    NEUTROIS,
    NON_DASH_BINARY,
    NON_DASH_GENDERED,
    OTHER,
    PANGENDER,
    POLYGENDER,
    TRANS,
    TRANSFEMININE,
    TRANSGENDER,
    TRANSGENDER_FEMALE,
    TRANSGENDER_MALE,
    TRANSGENDER_MAN,
    TRANSGENDER_PERSON,
    TRANSGENDER_WOMAN,
    TRANSMASCULINE,
    TRANSSEXUAL,
    TRANSSEXUAL_FEMALE,
    TRANSSEXUAL_MALE,
    TRANSSEXUAL_MAN,
    TRANSSEXUAL_PERSON,
    TRANSSEXUAL_WOMAN,
    TRANS_FEMALE,
    TRANS_MALE,
    TRANS_MAN,
    TRANS_PERSON,
    TRANS_STAR,
    TRANS_STAR_FEMALE,
    TRANS_STAR_MALE,
    TRANS_STAR_MAN,
    TRANS_STAR_PERSON,
    TRANS_STAR_WOMAN,
    TRANS_WOMAN,
    TWO_DASH_SPIRIT,
    TWO_SPIRIT,
    UNKNOWN;

    companion object {
        /**
         * Null in gives null out, because the safe calls skip valueOf; any other string is
         * uppercased and must match a constant name exactly, so "trans_man" gives TRANS_MAN.
         */
        fun from(value: String?): Gender? {
            return try {
                value?.uppercase()?.let { valueOf(it) }
            } catch (e: Exception) {
                // valueOf throws for a name with no constant: "non-binary" becomes "NON-BINARY",
                // which matches nothing because the constant is spelled NON_DASH_BINARY, so such
                // input maps to UNKNOWN instead of failing.
                UNKNOWN
            }
        }
    }
}
