/*
 * Orders MissionData by itemGet ascending, using compareValues in natural argument order.
 */
package k344.theswordfighterstickthetime

class MissionItemGetComparator : Comparator<MissionData> {
    override fun compare(o: MissionData, o1: MissionData): Int {
        return compareValues(o.itemGet, o1.itemGet)
    }
}
