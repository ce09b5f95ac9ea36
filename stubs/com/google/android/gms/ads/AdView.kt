// Stand-in for com.google.android.gms.ads.AdView: a banner placeholder showing "AD" on a solid
// background, for <com.google.android.gms.ads.AdView> in a layout.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        text = "AD"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.GRAY)
    }

    fun loadAd(request: AdRequest) {
    }
}
