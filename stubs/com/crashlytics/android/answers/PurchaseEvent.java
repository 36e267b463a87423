// Stand-in for the Fabric Crashlytics/Answers SDK (com.crashlytics), which no registry serves: only the members this project calls.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent putItemId(String id) {
        attributes.put("itemId", id);
        return this;
    }

    public PurchaseEvent putItemName(String name) {
        attributes.put("itemName", name);
        return this;
    }

    public PurchaseEvent putItemType(String type) {
        attributes.put("itemType", type);
        return this;
    }

    /**
     * Stores the price as the BigDecimal given, whereas the Answers SDK records it converted to
     * micros (millionths).
     */
    public PurchaseEvent putItemPrice(BigDecimal price) {
        attributes.put("itemPrice", price);
        return this;
    }

    public PurchaseEvent putCurrency(Currency currency) {
        attributes.put("currency", currency == null ? null : currency.getCurrencyCode());
        return this;
    }

    public PurchaseEvent putSuccess(boolean success) {
        attributes.put("success", String.valueOf(success));
        return this;
    }

    @Override
    String eventName() {
        return "purchase";
    }
}
