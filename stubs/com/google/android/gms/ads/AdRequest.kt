// Stand-in for com.google.android.gms.ads.AdRequest: an empty ad request.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}
