// Stand-in for com.android.billingclient.api.ConsumeParams: the purchase to consume.
package com.android.billingclient.api

class ConsumeParams(val purchaseToken: String) {
    class Builder {
        private lateinit var purchaseToken: String

        fun setPurchaseToken(purchaseToken: String): Builder {
            this.purchaseToken = purchaseToken
            return this
        }

        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
