/*
 * Orders WeaponData by sortId ascending, placing the smaller sortId first.
 */
package k344.theswordfighterstickthetime

class WeaponSortIdComparator : Comparator<WeaponData> {
    override fun compare(o: WeaponData, o1: WeaponData): Int {
        return compareValues(o.sortId, o1.sortId)
    }
}
