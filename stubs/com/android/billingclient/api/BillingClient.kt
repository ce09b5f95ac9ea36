// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing): answers on the
// spot as the store would for a player who does not pay, unless a test sets BillingClient.paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.UUID

class BillingClient(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder {
        private lateinit var listener: PurchasesUpdatedListener

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun enablePendingPurchases(): Builder = this

        fun build() = BillingClient(listener)
    }

    companion object {
        // Set only by tests: true makes launchBillingFlow answer with a completed purchase.
        var paid = false

        // The store's products, by the SKU ids of BillingEnum.
        private val skuDetailsList = listOf(
            SkuDetails("jem10", "10 Jem", "\$0.99", 990000L),
            SkuDetails("jem55", "55 Jem", "\$4.99", 4990000L),
            SkuDetails("jem300", "300 Jem", "\$24.99", 24990000L),
        )

        fun newBuilder(context: Context) = Builder()
    }

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), skuDetailsList.filter { it.sku in params.skusList })
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (paid) {
            val purchase = Purchase(UUID.randomUUID().toString(), "GPA." + UUID.randomUUID(), listOf(params.skuDetails.sku))
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        } else {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        listener.onConsumeResponse(BillingResult(BillingResponseCode.OK), params.purchaseToken)
    }
}
