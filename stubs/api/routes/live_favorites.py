"""Stand-in of the live gateway's relations (api.gateway.LIVE_HOST): the member's live favourites
(the streamers he follows, TmgRelationsApi "relations/favorites/list"), his fans
("relations/favorited-by/list") and the profiles of a page of them (TmgProfileApi "profile/_batch").
The follows are the ones routes/live.py stores (LIVE.follows), made by the follow buttons.
"""
from server import route
from state import STORE
from routes.live import LIVE, account_for_user_id, followers_of, live_account, profile_json


def relations_page(req, ids):
    """TmgFavoritedRelationsResponse: a page of {networkUserId} from the "cursor" (an offset) on,
    the accounts whose name holds "searchQuery" if it is given."""
    query = (req.q("searchQuery") or "").strip().lower()
    accounts = [STORE.accounts[i] for i in ids if i in STORE.accounts]
    if query:
        accounts = [a for a in accounts if query in (a["profile"]["display_name"] or a["username"] or "").lower()]
    try:
        start = int(req.q("cursor") or 0)
    except ValueError:
        start = 0
    limit = int(req.q("limit") or 20)
    shown = accounts[start:start + limit]
    more = start + limit < len(accounts)
    return {"data": [{"networkUserId": str(a["id"])} for a in shown],
            "metadata": {"cursor": str(start), "nextCursor": str(start + limit) if more else None,
                         "count": len(shown), "limit": limit}}


@route("GET", "relations/favorites/list", session=False, prefix="/")
def favorites(req):
    """The streamers the member follows, newest follow last (the order the set gives, by id)."""
    me = live_account(req)
    return relations_page(req, sorted(t for f, t in LIVE.follows if f == me["id"]))


@route("GET", "relations/favorited-by/list", session=False, prefix="/")
def fans(req):
    """The members who follow him."""
    me = live_account(req)
    return relations_page(req, sorted(followers_of(me)))


@route("POST", "profile/_batch", session=False, prefix="/")
def profiles_batch(req):
    """[{"url": "/users/ID", "method": "GET"}] -> [{"status", "body": ProfileResponse}] in the same order."""
    me = live_account(req)
    out = []
    for item in req.json or []:
        acc = account_for_user_id(str(item.get("url", "")).rsplit("/", 1)[-1])
        out.append({"status": 200, "body": profile_json(acc, me)} if acc else {"status": 404, "body": None})
    return out
