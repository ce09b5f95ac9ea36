/*
 * Orders RankingData by money descending, putting the largest amount first.
 */
package k344.theswordfighterstickthetime

class RankingMoneyDescendingComparator : Comparator<RankingData> {
    override fun compare(o: RankingData, o1: RankingData): Int {
        return compareValues(o1.money, o.money)
    }
}
