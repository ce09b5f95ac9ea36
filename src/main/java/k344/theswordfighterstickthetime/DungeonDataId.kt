/*
 * Suffixes that DungeonData appends to a dungeon's name to form save keys.
 */
package k344.theswordfighterstickthetime

// Data保存キー一覧
enum class DungeonDataId {
    Clear,
    Available,
    StayTime,
    Reach,
}
