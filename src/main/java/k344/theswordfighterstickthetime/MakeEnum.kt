/*
 * Crafting recipes: each pairs a weapon with the material and count it needs. Materials follow
 * MaterialEnum's order one to one, and requiredNum is ordinal plus 5, so Make1 needs 5 GoldenCloud
 * and Make16 needs 20 OldSwordPiece.
 */
package k344.theswordfighterstickthetime

enum class MakeEnum(val weapon: WeaponEnum, val material: MaterialEnum, val requiredNum: Int) {
    Make1(WeaponEnum.GoldenSword, MaterialEnum.GoldenCloud, 5),
    Make2(WeaponEnum.SlenderSword, MaterialEnum.DeadLeaves, 6),
    Make3(WeaponEnum.FlameSword, MaterialEnum.ShiningFlame, 7),
    Make4(WeaponEnum.WaterCutter, MaterialEnum.HighViscosityWater, 8),
    Make5(WeaponEnum.WindSlash, MaterialEnum.WorldTreeLeaves, 9),
    Make6(WeaponEnum.LightningSword, MaterialEnum.IndelibleThunder, 10),
    Make7(WeaponEnum.CloudSword, MaterialEnum.HeavyClouds, 11),
    Make8(WeaponEnum.DarkWind, MaterialEnum.AmethystMass, 12),
    Make9(WeaponEnum.BurningSword, MaterialEnum.BlueFlame, 13),
    /**
     * Example: Make10 has ordinal 9, so it needs 9 + 5 = 14 UnbreakableRock.
     */
    Make10(WeaponEnum.RockCrushing, MaterialEnum.UnbreakableRock, 14),
    Make11(WeaponEnum.KnightSword, MaterialEnum.SteelPlant, 15),
    Make12(WeaponEnum.LeafCutting, MaterialEnum.GeometricPlants, 16),
    Make13(WeaponEnum.DarkSword, MaterialEnum.BlackStone, 17),
    Make14(WeaponEnum.BloodSpiral, MaterialEnum.SagesWater, 18),
    Make15(WeaponEnum.OldSword, MaterialEnum.OldArmorPiece, 19),
    Make16(WeaponEnum.OldBigSword, MaterialEnum.OldSwordPiece, 20)
}
