/*
 * Orders EnemyData by force() descending by passing the second argument first.
 */
package k344.theswordfighterstickthetime

class BattleEnemyForceDescendingComparator : Comparator<EnemyData> {
    override fun compare(o: EnemyData, o1: EnemyData): Int {
        return compareValues(o1.force(), o.force())
    }
}
