/*
 * Orders RankingData by damage descending, so the highest damage ranks first.
 */
package k344.theswordfighterstickthetime

class RankingDamageDescendingComparator : Comparator<RankingData> {
    override fun compare(o: RankingData, o1: RankingData): Int {
        return compareValues(o1.damage, o.damage)
    }
}
