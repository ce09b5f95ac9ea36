/*
 * Orders MedicineData by medicine.energy descending by passing the arguments to compareValues
 * reversed.
 */
package k344.theswordfighterstickthetime

class MedicineEnergyDescendingComparator : Comparator<MedicineData> {
    override fun compare(o: MedicineData, o1: MedicineData): Int {
        return compareValues(o1.medicine.energy, o.medicine.energy)
    }
}
