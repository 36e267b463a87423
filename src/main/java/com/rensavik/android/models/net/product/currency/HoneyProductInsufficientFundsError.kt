package com.rensavik.android.models.net.product.currency

// In-App Product errors
class HoneyProductInsufficientFundsError : HoneyProductError()
