// Stand-in for com.android.billingclient.api.SkuDetails: one product of the store.
package com.android.billingclient.api

class SkuDetails(val sku: String, val description: String, val price: String, val priceAmountMicros: Long)
