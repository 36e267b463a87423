"""The cash rewards web page (rewards.video.LIVE_HOST) that the diamond count of the live feed's
streamer tools (LiveToolsDialogFragment) opens in the browser
(VLSApplication.navigateToCashoutPage), made from the gifts that routes/live.py stores.
"""
import html

from server import ApiError, Reply, log, route
from state import STORE
from routes.live import LIVE, account_for_live_token, gift_catalog


@route("GET", "", session=False, prefix="/")
def cash_rewards(req):
    """The cash rewards page (https://rewards.video.HOST/?access_token=LIVE_TOKEN): the member's
    diamonds, earned with the gifts he received, and those gifts. (GET / of the other gateway
    hosts, the tmg-stream websocket, is not answered here.)"""
    if not req.headers.get("Host", "").startswith("rewards.video."):
        log("MISSING GET / (%s)" % req.headers.get("Host", ""))
        raise ApiError(404, "No such endpoint here: GET /", "Not found")
    acc = account_for_live_token(req.q("access_token"))
    if acc is None:
        return Reply(401, b"<html><body><h1>Cash rewards</h1><p>Please open this page from the app.</p></body></html>",
                     "text/html; charset=utf-8")
    names = {g["sku"]: g["name"] for g in gift_catalog()}
    got = [g for g in LIVE.gifts if g["to"] == acc["id"]]
    rows = "".join("<li>%s from %s: %d diamonds</li>" % (
        html.escape(names.get(g["product"], g["product"])),
        html.escape(STORE.accounts[g["from"]]["profile"]["display_name"] or "") if g["from"] in STORE.accounts else "",
        g["diamonds"]) for g in got)
    page = "<html><body><h1>Cash rewards</h1><p>%s</p><p>Diamonds: %d</p><ul>%s</ul></body></html>" % (
        html.escape(acc["profile"]["display_name"] or acc["username"] or ""), sum(g["diamonds"] for g in got), rows)
    return Reply(200, page.encode("utf-8"), "text/html; charset=utf-8")
