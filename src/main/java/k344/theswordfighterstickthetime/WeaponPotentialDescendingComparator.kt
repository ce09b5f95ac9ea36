/*
 * Orders WeaponData by potential() descending, and each comparison calls potential() on both
 * weapons.
 */
package k344.theswordfighterstickthetime

class WeaponPotentialDescendingComparator : Comparator<WeaponData> {
    override fun compare(o: WeaponData, o1: WeaponData): Int {
        return compareValues(o1.potential(), o.potential())
    }
}
