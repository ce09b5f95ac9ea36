/*
 * Orders StoneData by sortId ascending, so smaller sortId values come first.
 */
package k344.theswordfighterstickthetime

class StoneSortIdComparator : Comparator<StoneData> {
    override fun compare(o: StoneData, o1: StoneData): Int {
        return compareValues(o.sortId, o1.sortId)
    }
}
