/*
 * Orders RankingData by kill descending, so the highest kill count leads.
 */
package k344.theswordfighterstickthetime

class RankingKillDescendingComparator : Comparator<RankingData> {
    override fun compare(o: RankingData, o1: RankingData): Int {
        return compareValues(o1.kill, o.kill)
    }
}
