"""What Home asks for when a signed-in member lands on it: the timeline of the feed tab. The
feed's own jobs (posting, comments, reactions) add to STORE.activities and their endpoints in their
own module.
"""
from server import ApiError, route
import state
from state import STORE


def page(items, per_page, before=None, after=None, viewer=None):
    """Activities.Wrapper: newest first; "after"/"before" are the ids of the ends already shown
    (ActivitiesService asks for the next page with after=pagination.next)."""
    items = sorted(items, key=lambda a: a["id"], reverse=True)
    # "after" is the token of the next page (pagination.next: older posts), "before" asks for newer ones
    if before:
        items = [a for a in items if a["id"] > int(before)] if before.isdigit() else []
    if after:
        items = [a for a in items if a["id"] < int(after)] if after.isdigit() else []
    shown = items[:per_page]
    more = len(items) > per_page
    return {"activities": [{"activity": a["json"](a, viewer)} for a in shown],
            "pagination": {"previous": str(shown[0]["id"]) if shown else None,
                           "next": str(shown[-1]["id"]) if shown and more else None}}


def per_page(req, default=10):
    try:
        return max(1, min(100, int(req.q("per_page", default))))
    except ValueError:
        raise ApiError(422, "per_page must be a number.", "Bad request")


@route("GET", "feeds/timeline")
def timeline(req):
    """The member's own activities and those of the members they follow."""
    me = req.account
    follows = set(me.get("follows", ()))
    mine = [a for a in STORE.activities if a["actor"] == me["id"] or a["actor"] in follows]
    return page(mine, per_page(req), before=req.q("before"), after=req.q("after"), viewer=me)


# --- what the app loads when it restores a session (HornetApiClientImpl.initKernels) ------------

@route("GET", "filters")
def filters(req):
    """FilterList: {"filters": [{"filter": {"key", "category", "data"}}]}, the filters the member set."""
    return {"filters": [{"filter": f} for f in req.account.get("filters", [])]}
