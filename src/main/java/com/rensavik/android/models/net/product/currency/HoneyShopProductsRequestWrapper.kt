package com.rensavik.android.models.net.product.currency

// A helper class to allow us to send product ids to the server
class HoneyShopProductsRequestWrapper(val ids: List<Long>)
