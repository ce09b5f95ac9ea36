/*
 * Medicines with name, explanation and image resource IDs plus an energy value of 15, 63 or 255.
 * The constant name prefixes MedicineData's save key.
 */
package k344.theswordfighterstickthetime

//薬
enum class MedicineEnum(val nameId: Int, val explanationId: Int, val imageId: Int, val energy: Int) {
    Medicine1(
            R.string.medicine1, R.string.medicine1explanation,
            R.drawable.medicine1, 15
    ),
    Medicine2(
            R.string.medicine2, R.string.medicine2explanation,
            R.drawable.medicine2, 63
    ),
    Medicine3(
            R.string.medicine3, R.string.medicine3explanation,
            R.drawable.medicine3, 255
    )
}
