// Stand-in for the AATKit ad mediation SDK, which no registry serves: only the members this project
// calls. The ad networks are not reachable here: no placement ever has an ad, and nothing is shown.
package com.intentsoftware.addapptr;

/** The network an ad came from. */
public enum AdNetwork {
    ADMOB, DFP, MOPUB, SMAATO, EMPTY
}
