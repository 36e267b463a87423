"""Premium and single features: the premium memberships on offer, the store purchases that the app
sends to the server (a new purchase, or one restored from the store account), and what they give the
member (account.premium in the session; an entitlement product's features in the session's
entitlements).

The products are the server's configuration (premium_products.json). A purchase is the Play
Store's purchase JSON and signature, as the app got them from the store: the stand-in can't ask
Google to verify the signature, so it requires one and checks the purchase against itself (a paid
purchase of the product that the transaction names); each purchase token counts once, so a
restore of a purchase already recorded extends nothing.
"""
import datetime
import json
import os

from server import ApiError, route
import state
from state import STORE

HERE = os.path.dirname(os.path.abspath(__file__))

with open(os.path.join(HERE, "premium_products.json")) as f:
    CATALOG = json.load(f)

PURCHASED = 0  # the store's purchaseState of a paid purchase (1 cancelled, 2 refunded)


def membership(internal_id=None, store_id=None):
    for m in CATALOG["premium_memberships"]:
        if (internal_id and m["product_internal_id"] == internal_id) or (store_id and m["product_id"] == store_id):
            return m
    return None


def premium_json(acc):
    """SessionData.Session.Account.Premium of the member's premium as purchases made it."""
    until = acc.get("premium_until")
    active = until is not None and until > state.now()
    return {"active": active, "subscription": bool(active and acc.get("premium_subscription")),
            "valid_until": state.iso(until) if until else None, "cancelled": False,
            "app_store_identifier": "google" if until else ""}


def extend_premium(acc, product):
    start = max(acc.get("premium_until") or state.now(), state.now())
    months, days = product.get("extension_in_months") or 0, product.get("extension_in_days") or 0
    if product.get("has_trial"):
        months = 0  # a trial gives its days first; the store renews it monthly after
    if not months and not days:
        months = 1
    year, month = divmod(start.month - 1 + months, 12)
    month_end = [31, 29 if (start.year + year) % 4 == 0 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31][month]
    until = start.replace(year=start.year + year, month=month + 1, day=min(start.day, month_end)) + datetime.timedelta(days=days)
    acc["premium_until"] = until
    acc["premium_subscription"] = product["product_type"] == "auto_renewable_subscription"
    acc["premium"] = premium_json(acc)


def store_purchase(t):
    """The Play Store purchase (dict) of a HornetTransaction, checked as far as this server can."""
    if not t.get("signature"):
        raise ApiError(422, "The purchase has no store signature.", "Invalid purchase")
    try:
        purchase = json.loads(t.get("transaction_data") or "")
    except ValueError:
        raise ApiError(422, "The purchase data is not the store's.", "Invalid purchase")
    if not isinstance(purchase, dict) or not purchase.get("purchaseToken") or not purchase.get("productId"):
        raise ApiError(422, "The purchase data is not the store's.", "Invalid purchase")
    if purchase.get("purchaseState", PURCHASED) != PURCHASED:
        raise ApiError(402, "This purchase was cancelled or refunded.", "Not paid")
    return purchase


def record(acc, kind, product_id, purchase, t):
    """Stores the purchase once (by its token); True if it is new."""
    purchases = acc.setdefault("purchases", [])
    token = purchase["purchaseToken"]
    for p in purchases:
        if p["token"] == token:
            return False
    for other in STORE.accounts.values():
        if other is not acc and any(p["token"] == token for p in other.get("purchases", [])):
            raise ApiError(409, "This purchase belongs to another account.", "Purchase in use")
    purchases.append({"kind": kind, "product_id": product_id, "token": token, "order_id": purchase.get("orderId"),
                      "paywall": t.get("paywall"), "price": t.get("price"), "currency": t.get("currency"),
                      "restored": bool(t.get("restored")), "at": state.now()})
    return True


def grant_entitlements(acc, product):
    """The single features that an entitlement product gives (its meta), each for its duration; the
    session lists those that have not expired."""
    granted = acc.setdefault("entitlements", [])
    for e in product["meta"]["entitlements"]:
        expires = state.now() + datetime.timedelta(seconds=e["duration"])
        granted.append({"id": len(granted) + 1, "feature": e["id"], "expires_at": state.iso(expires),
                        "product_id": product["product_id"]})


# --- premium memberships ---------------------------------------------------------------------

@route("GET", "premium_memberships")
def premium_memberships(req):
    """[Subscription]: the memberships on offer."""
    return CATALOG["premium_memberships"]


@route("GET", "entitlements/products")
def entitlement_products(req):
    """[EntitlementProduct]: the single features on offer (loaded at sign-in)."""
    return CATALOG["entitlement_products"]


@route("POST", "premium_memberships/transactions")
def premium_transaction(req):
    """{"transaction": HornetTransaction}: a store purchase of a membership (new or restored)."""
    t = req.body("transaction")
    if not isinstance(t, dict):
        raise ApiError(422, "No transaction.", "Invalid purchase")
    purchase = store_purchase(t)
    product = membership(internal_id=t.get("product_id")) if t.get("product_id") else membership(store_id=purchase["productId"])
    single = next((e for e in CATALOG["entitlement_products"] if e["product_id"] == purchase["productId"]), None)
    if product is None and single is not None:
        if record(req.account, "entitlement", single["product_internal_id"], purchase, t):
            grant_entitlements(req.account, single)
        return None
    if product is None:
        raise ApiError(404, "This product is not sold here.", "Unknown product")
    if product["product_id"] != purchase["productId"]:
        raise ApiError(422, "The purchase is for another product.", "Invalid purchase")
    if record(req.account, "premium", product["product_internal_id"], purchase, t):
        extend_premium(req.account, product)
    return None


@route("POST", "premium_memberships/activate")
def activate_premium(req):
    """After a purchase the app asks the server to switch the member's premium on: it is on while a
    recorded purchase lasts."""
    acc = req.account
    if not acc.get("premium_until") or acc["premium_until"] <= state.now():
        raise ApiError(402, "There is no premium purchase to activate.", "Not paid")
    acc["premium"] = premium_json(acc)
    return None
