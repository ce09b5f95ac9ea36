/*
 * Orders ItemData by item.cost descending, so the most costly item leads.
 */
package k344.theswordfighterstickthetime

class ItemCostDescendingComparator : Comparator<ItemData> {
    override fun compare(o: ItemData, o1: ItemData): Int {
        return compareValues(o1.item.cost, o.item.cost)
    }
}
