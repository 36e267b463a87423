"""Stand-in of the live gateway's member profiles as the streamer tools and the favourites read
them: the Parse mini profile ("sns-profile:getMiniProfile", ParseMiniProfile), the streamer's
profile page of the video metadata service (TmgInternalMetadataApi "video-metadata/profile/{id}",
StreamerProfileResponse) and the follow counts ("sns-follow:getFollowCounts", ParseSnsFollowCounts).
All computed from routes/live.py's LIVE (follows, gifts, broadcasts) and the stand-in's accounts.
"""
from server import ApiError, route
from state import STORE
from routes.live import LIVE, account_for_user_id, followers_of, live_account, profile_json, leaderboard_user
from routes.live_parse import ParseError, function, user_details


def mini_profile(acc, user):
    """ParseMiniProfile: {userDetails (SNSUserDetails), userRelations, userCounts}."""
    return {"userDetails": user_details(user),
            "userRelations": {"isFriend": False, "isFollowing": (acc["id"], user["id"]) in LIVE.follows,
                              "conversationExists": False, "isBouncer": False},
            "userCounts": {"totalFollowers": len(followers_of(user))}}


def mini_profile_of(key):
    """The cloud function that answers the mini profile of the member that params[key] names."""
    def answer(acc, params):
        user = account_for_user_id(params.get(key))
        if user is None:
            raise ParseError(101, "Object not found.")
        return mini_profile(acc, user)
    return answer


function("sns-profile:getMiniProfile")(mini_profile_of("userId"))
function("sns-profile:getMiniProfileFromNetworkUserId")(mini_profile_of("networkUserId"))


@function("sns-follow:getFollowCounts")
def follow_counts(acc, params):
    return {"followers": len(followers_of(acc)),
            "following": len([1 for f, t in LIVE.follows if f == acc["id"]])}


@route("GET", "video-metadata/profile/{user_id}", session=False, prefix="/")
def streamer_profile(req, user_id):
    """The streamer's profile page: his profile (counters, last broadcast) and his top gifters
    (the diamonds they gave him)."""
    me = live_account(req)
    acc = me if user_id == "me" else account_for_user_id(user_id)
    if acc is None:
        raise ApiError(404, "No such user.", "Not found")
    totals = {}
    for g in LIVE.gifts:
        if g["to"] == acc["id"]:
            totals[g["from"]] = totals.get(g["from"], 0) + g["diamonds"]
    top = sorted(totals.items(), key=lambda kv: -kv[1])[:3]
    return {"broadcaster": {"result": profile_json(acc, me)},
            "leaderboard": {"result": {"items": [{"user": leaderboard_user(STORE.accounts[a]), "score": s}
                                                 for a, s in top if a in STORE.accounts]}}}
