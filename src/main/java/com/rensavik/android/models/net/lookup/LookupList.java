/*
 * Holds the reference lists the server sends in one object. Each entry is a small wrapper around a
 * Lookup, except travellingWhen, which uses a nested Wrapper type from the discover feature. The
 * getters return the lists themselves, so callers share them and can change them. A list absent
 * from the JSON stays null.
 */
package com.rensavik.android.models.net.lookup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class LookupList {
    @SerializedName("looking_fors")
    ArrayList<LookingForLookup> lookingFor;
    /**
     * With no SerializedName, relationships and ethnicities take their JSON names from the field
     * names under whatever naming policy the Gson instance uses.
     */
    ArrayList<RelationshipLookup> relationships;
    ArrayList<EthnicityLookup> ethnicities;
    @SerializedName("hiv_statuses")
    ArrayList<HivLookup> hivStatuses;
    @SerializedName("unit_of_measures")
    ArrayList<UOMLookup> units;
    @SerializedName("report_reasons")
    ArrayList<ReportLookup> reportReasons;
    @SerializedName("identities")
    ArrayList<IdentityLookup> identities;
    @SerializedName("pronouns")
    ArrayList<PronounLookup> pronouns;
    @SerializedName("travelling_when")
    ArrayList<com.rensavik.feature.discover.data.model.travel.TravellingWhenLookup.Wrapper> travellingWhen;

    public ArrayList<LookingForLookup> getLookingFor() {
        return lookingFor;
    }

    public ArrayList<RelationshipLookup> getRelationships() {
        return relationships;
    }

    public ArrayList<EthnicityLookup> getEthnicities() {
        return ethnicities;
    }

    public ArrayList<HivLookup> getHivStatuses() {
        return hivStatuses;
    }

    public ArrayList<UOMLookup> getUnits() {
        return units;
    }

    public ArrayList<ReportLookup> getReportReasons() {
        return reportReasons;
    }

    public ArrayList<IdentityLookup> getIdentities() {
        return identities;
    }

    public ArrayList<PronounLookup> getPronouns() {
        return pronouns;
    }

    public ArrayList<com.rensavik.feature.discover.data.model.travel.TravellingWhenLookup.Wrapper> getTravellingWhen() {
        return travellingWhen;
    }
}
