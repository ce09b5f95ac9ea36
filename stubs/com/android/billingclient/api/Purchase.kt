// Stand-in for com.android.billingclient.api.Purchase: a completed purchase of the given SKUs.
package com.android.billingclient.api

class Purchase(val purchaseToken: String, val orderId: String, val skus: List<String>) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    val purchaseState = PurchaseState.PURCHASED
}
