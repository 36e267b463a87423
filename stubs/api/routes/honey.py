"""Honey: the member's honey (the app's in-app currency): its balance and ledger, the honey packs
on offer (bought on the store), and the daily honey streak, which credits honey for each day in a
row that the member comes back. (The honey shop, where honey buys entitlements, is reached only
through paywalls that Firebase Remote Config names; it has no value here, so no job calls it.)

This server has honey: sessions carry the "honey" feature (SessionData.Settings.Feature.HONEY),
which the app needs before it shows any of it. What it sells is its configuration
(honey_products.json); a member's honey starts at 0 and changes only by what is recorded here.
"""
import datetime
import json
import os

from server import ApiError, route
import state
from state import STORE

HERE = os.path.dirname(os.path.abspath(__file__))

with open(os.path.join(HERE, "honey_products.json")) as f:
    CATALOG = json.load(f)

if "honey" not in state.FEATURES:
    state.FEATURES.append("honey")


def ledger(acc):
    return acc.setdefault("honey", {"balance": 0, "transactions": []})


def transaction_json(t):
    """CurrencyTransaction"""
    return {"id": t["id"], "description": t["description"], "amount": t["amount"], "created_at": state.iso(t["created_at"])}


def add_transaction(acc, amount, description):
    """Books [amount] honey (negative: spent) on the member's ledger; returns the transaction."""
    book = ledger(acc)
    t = {"id": STORE.new_id(), "description": description, "amount": amount, "created_at": state.now()}
    book["transactions"].insert(0, t)
    book["balance"] += amount
    return t


def account_json(acc, transactions=()):
    """CurrencyAccount: the balance and (a page of) the ledger, newest first."""
    return {"balance": ledger(acc)["balance"], "honey_transactions": [{"honey_transaction": transaction_json(t)} for t in transactions]}


def page_args(req, per_page=20):
    try:
        return max(1, int(req.q("page", 1))), max(1, min(100, int(req.q("per_page", per_page))))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")


# --- balance and ledger ----------------------------------------------------------------------

@route("GET", "gems/balance")
def balance(req):
    return account_json(req.account)


@route("GET", "gems/account")
def account(req):
    return account_json(req.account, ledger(req.account)["transactions"][:20])


@route("GET", "gems/transactions")
def transactions(req):
    """CurrencyAccountWrapper: one page of the ledger (page 1 is the newest)."""
    page, per_page = page_args(req)
    shown = ledger(req.account)["transactions"][(page - 1) * per_page:page * per_page]
    return {"honey_account": account_json(req.account, shown)}


@route("GET", "gems/products")
def honey_packs(req):
    """[Honey]: the honey packs on offer (their prices are the store's)."""
    return [p for p in CATALOG["honey_packs"] if p["active"]]


# --- the daily honey streak -------------------------------------------------------------------

def header(text, color="#212121"):
    return {"text": text, "text_color": color}


@route("GET", "honey/streak")
def streak(req):
    """GetHoneyStreakResponse: the member's streak of days in a row; the first call of a day
    continues it (or starts a new one after a missed day) and credits that day's honey."""
    acc = req.account
    s = acc.setdefault("honey_streak", {"last_day": None, "days": 0, "reward": 0})
    today = state.now().date()
    if s["last_day"] != today:
        s["days"] = s["days"] + 1 if s["last_day"] == today - datetime.timedelta(days=1) else 1
        s["last_day"] = today
        rewards = CATALOG["streak_rewards"]
        s["reward"] = rewards[min(s["days"], len(rewards)) - 1]
        add_transaction(acc, s["reward"], "Daily streak: day %d" % s["days"])
    rewards = CATALOG["streak_rewards"]
    tomorrow = rewards[min(s["days"] + 1, len(rewards)) - 1]
    days = "%d day%s in a row" % (s["days"], "" if s["days"] == 1 else "s")
    return {"adhoc_campaign": {
        "id": "honey_streak", "uuid": "streak-%d-%s" % (acc["id"], today.isoformat()),
        "analytics": {"streak_days": s["days"]}, "layout": "honey_streak",
        "heading_1": header("Honey streak"), "heading_2": header(days), "heading_3": header("+%d honey today" % s["reward"], "#FB8C00"),
        "body_header": header("Your balance: %d honey" % ledger(acc)["balance"]),
        "body": header("Come back tomorrow for +%d honey. Miss a day and the streak starts again." % tomorrow),
        "button": {"text": "See my honey", "text_color": "#FFFFFF", "background_color": "#FB8C00", "action": "hrnt://honey"},
        "image": None,
    }}


# --- shown beside the honey: the member's community points ------------------------------------

@route("GET", "hornet_points")
def points(req):
    """HornetPointsResponse: the member's points (the badge programme credits them; 0 until then)."""
    acc = req.account
    return {"hornet_points_account": {"profile_id": acc["id"], "balance": float(acc.get("hornet_points", 0))}}
