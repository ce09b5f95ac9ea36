/*
 * Five stone kinds, each linking a name string and an image to base stats; each stone grants 4 to
 * exactly one stat and 0 to the others.
 */
package k344.theswordfighterstickthetime

enum class StoneEnum(val nameId: Int, val imageId: Int, val hp: Int, val mp: Int, val str: Int, val vit:Int, val agi: Int) {
    Emerald(R.string.stone_emerald, R.drawable.stone_emerald, 4,0,0,0,0),
    Amethyst(R.string.stone_amethyst, R.drawable.stone_amethyst, 0,4,0,0,0),
    Ruby(R.string.stone_ruby, R.drawable.stone_ruby, 0,0,4,0,0),
    Sapphire(R.string.stone_sapphire, R.drawable.stone_sapphire, 0,0,0,4,0),
    Topaz(R.string.stone_topaz, R.drawable.stone_topaz,0,0,0,0,4),
}
