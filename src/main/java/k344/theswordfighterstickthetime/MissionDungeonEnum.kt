/*
 * Fifteen dungeon-count missions, where the Nth needs N cleared dungeons and rewards 3 jem.
 */
package k344.theswordfighterstickthetime

enum class MissionDungeonEnum(val clear: Int,val jem:Int){
    Dungeon1(1,3),
    Dungeon2(2,3),
    Dungeon3(3,3),
    Dungeon4(4,3),
    Dungeon5(5,3),
    Dungeon6(6,3),
    Dungeon7(7,3),
    Dungeon8(8,3),
    Dungeon9(9,3),
    Dungeon10(10,3),
    Dungeon11(11,3),
    Dungeon12(12,3),
    Dungeon13(13,3),
    Dungeon14(14,3),
    Dungeon15(15,3),
}
