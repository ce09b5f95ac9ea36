// Stand-in for com.android.billingclient.api.SkuDetailsParams: the SKUs to look up.
package com.android.billingclient.api

class SkuDetailsParams(val skusList: List<String>) {
    class Builder {
        private lateinit var skusList: List<String>

        fun setSkusList(skusList: List<String>): Builder {
            this.skusList = skusList
            return this
        }

        fun setType(type: String): Builder = this

        fun build() = SkuDetailsParams(skusList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
