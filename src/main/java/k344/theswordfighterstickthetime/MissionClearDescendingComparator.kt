/*
 * Orders MissionData by clear descending by comparing the second argument first.
 */
package k344.theswordfighterstickthetime

class MissionClearDescendingComparator : Comparator<MissionData> {
    override fun compare(o: MissionData, o1: MissionData): Int {
        return compareValues(o1.clear, o.clear)
    }
}
