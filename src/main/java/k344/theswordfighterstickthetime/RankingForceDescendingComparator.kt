/*
 * Orders RankingData by force descending, placing the larger force earlier.
 */
package k344.theswordfighterstickthetime

class RankingForceDescendingComparator : Comparator<RankingData> {
    override fun compare(o: RankingData, o1: RankingData): Int {
        return compareValues(o1.force, o.force)
    }
}
