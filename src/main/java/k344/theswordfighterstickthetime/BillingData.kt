/*
 * Holds one product's SkuDetails plus a view that stays null until assigned.
 */
package k344.theswordfighterstickthetime

import android.view.View
import com.android.billingclient.api.SkuDetails

class BillingData(val skuDetails: SkuDetails) {
    var listView : View? = null
}
