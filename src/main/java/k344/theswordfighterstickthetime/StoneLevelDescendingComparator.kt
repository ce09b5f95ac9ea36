/*
 * Orders StoneData by level descending by swapping the arguments to compareValues.
 */
package k344.theswordfighterstickthetime

class StoneLevelDescendingComparator : Comparator<StoneData> {
    override fun compare(o: StoneData, o1: StoneData): Int {
        return compareValues(o1.level, o.level)
    }
}
