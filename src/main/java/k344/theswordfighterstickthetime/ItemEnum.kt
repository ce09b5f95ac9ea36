/*
 * Shop items: each holds name, explanation and image resource IDs in that order, plus a cost, and
 * all eight cost 100. The constant name is ItemData's SharedPreferences key prefix, so renaming
 * one leaves its saved count unread.
 */
package k344.theswordfighterstickthetime

enum class ItemEnum(val nameId: Int, val explanationId: Int, val imgId: Int, val cost: Int) {
    Item1(
            R.string.item1, R.string.item1explanation,
            R.drawable.item1, 100
    ),
    Item2(
            R.string.item2, R.string.item2explanation,
            R.drawable.item2, 100
    ),
    Item3(
            R.string.item3, R.string.item3explanation,
            R.drawable.item3, 100
    ),
    Item4(
            R.string.item4, R.string.item4explanation,
            R.drawable.item4, 100
    ),
    Item5(
            R.string.item5, R.string.item5explanation,
            R.drawable.item5, 100
    ),
    Item6(
            R.string.item6, R.string.item6explanation,
            R.drawable.item6, 100
    ),
    Item7(
            R.string.item7, R.string.item7explanation,
            R.drawable.item7, 100
    ),
    /**
     * This argument order differs from MaterialEnum, which puts the image ID before the
     * explanation ID.
     */
    Item8(
            R.string.item8, R.string.item8explanation,
            R.drawable.item8, 100
    )
}
