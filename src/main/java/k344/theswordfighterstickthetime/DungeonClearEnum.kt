/*
 * Maps each cleared dungeon to a dungeon that follows it, so one clear can open several places.
 * For example, SmallTown leads to BeautifulCoast, WestRoad and SouthRoad.
 */
package k344.theswordfighterstickthetime

// ダンジョンのクリア
enum class DungeonClearEnum(val clear: DungeonEnum, val next: DungeonEnum) {
    /**
     * FirstVillage appears twice as clear: here it is paired with itself, and in DungeonClear1
     * with EastRoad.
     */
    DungeonClear0(DungeonEnum.FirstVillage, DungeonEnum.FirstVillage),
    DungeonClear1(DungeonEnum.FirstVillage, DungeonEnum.EastRoad),
    DungeonClear2(DungeonEnum.EastRoad, DungeonEnum.SmallTown),
    DungeonClear3(DungeonEnum.SmallTown, DungeonEnum.BeautifulCoast),
    DungeonClear4(DungeonEnum.SmallTown, DungeonEnum.WestRoad),
    DungeonClear5(DungeonEnum.SmallTown, DungeonEnum.SouthRoad),
    DungeonClear6(DungeonEnum.BeautifulCoast, DungeonEnum.NorthRiver),
    DungeonClear7(DungeonEnum.NorthRiver, DungeonEnum.UnexploredLake),
    DungeonClear8(DungeonEnum.WestRoad, DungeonEnum.QuietForest),
    /**
     * Entries chain: WestRoad leads to QuietForest, then OldAbandonedCastle, then
     * UndergroundRuins.
     */
    DungeonClear9(DungeonEnum.QuietForest, DungeonEnum.OldAbandonedCastle),
    DungeonClear10(DungeonEnum.OldAbandonedCastle, DungeonEnum.UndergroundRuins),
    DungeonClear11(DungeonEnum.SouthRoad, DungeonEnum.ForbiddenForest),
    DungeonClear12(DungeonEnum.ForbiddenForest, DungeonEnum.CliffRockyMountain),
    DungeonClear13(DungeonEnum.CliffRockyMountain, DungeonEnum.MoonlightMountainPeak),
    DungeonClear14(DungeonEnum.MoonlightMountainPeak, DungeonEnum.SkyWorld),
}
