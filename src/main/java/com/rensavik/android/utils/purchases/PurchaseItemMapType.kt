package com.rensavik.android.utils.purchases

import com.google.gson.reflect.TypeToken
import java.util.HashMap

// Gson type token for the stored map of purchase items
class PurchaseItemMapType :
    TypeToken<HashMap<String, PlayStoreHelper.PurchaseItem>>()
