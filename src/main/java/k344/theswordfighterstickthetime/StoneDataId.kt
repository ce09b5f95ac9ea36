/*
 * Key name prefixes that StoneData joins with an index to build preference keys.
 */
package k344.theswordfighterstickthetime

enum class StoneDataId {
    StoneStone, StoneLevel, StoneSortId
}
