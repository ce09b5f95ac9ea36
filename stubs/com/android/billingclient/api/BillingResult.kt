// Stand-in for com.android.billingclient.api.BillingResult: the response code of a billing call.
package com.android.billingclient.api

class BillingResult(val responseCode: Int)
