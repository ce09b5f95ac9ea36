/*
 * Orders DungeonData by dungeon.lv descending, since swapped compareValues arguments put higher
 * levels first.
 */
package k344.theswordfighterstickthetime

class DungeonLvDescendingComparator : Comparator<DungeonData> {
    override fun compare(o: DungeonData, o1: DungeonData): Int {
        return compareValues(o1.dungeon.lv, o.dungeon.lv)
    }
}
