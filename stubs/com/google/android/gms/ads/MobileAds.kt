// Stand-in for com.google.android.gms.ads.MobileAds: there is no ad service to start.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, listener: () -> Unit) {
        listener()
    }
}
