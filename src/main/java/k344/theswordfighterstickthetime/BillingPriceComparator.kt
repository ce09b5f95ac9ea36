/*
 * Orders BillingData by skuDetails.priceAmountMicros ascending, so the cheapest entry comes first.
 */
package k344.theswordfighterstickthetime

class BillingPriceComparator : Comparator<BillingData> {
    override fun compare(o: BillingData, o1: BillingData): Int {
        return compareValues(o.skuDetails.priceAmountMicros, o1.skuDetails.priceAmountMicros)
    }
}
