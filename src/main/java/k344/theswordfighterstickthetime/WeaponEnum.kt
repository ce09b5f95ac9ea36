/*
 * Fixed catalogue of weapon kinds, each tying together a name string, an image drawable, a level
 * and base strength, vitality and agility. WeaponData adds its own potentials to these bases and
 * scales them by level/16. It saves a weapon by its constant name, so renaming a constant breaks
 * stored data.
 */
package k344.theswordfighterstickthetime

/**
 * In every constant the three base stats add up to 48, so level alone sets the base part of
 * WeaponData.potential: 48 * level / 16 = 3 * level.
 */
enum class WeaponEnum(
    val nameId:     Int,
    val imageId:    Int,
    val level:      Int,
    val str:        Int,
    val vit:        Int,
    val agi:        Int

) {
    GoldenSword(
        R.string.golden_sword,
        R.drawable.weapon_golden_sword,
        3,
        18, 16, 14
    ),

    SlenderSword(
        R.string.slender_sword,
        R.drawable.weapon_slender_sword,
        4,
        10, 12, 26
    ),

    FlameSword(
        R.string.flame_sword,
        R.drawable.weapon_flame_sword,
        5,
        12, 14, 22
    ),

    WaterCutter(
        R.string.water_cutter,
        R.drawable.weapon_water_cutter,
        6,
        8, 22, 18
    ),

    WindSlash(
        R.string.wind_slash,
        R.drawable.weapon_wind_slash,
        7,
        10, 18, 20
    ),

    LightningSword(
        R.string.lightning_sword,
        R.drawable.weapon_lightning_sword,
        8,
        26, 10, 12
    ),

    CloudSword(
        R.string.cloud_sword,
        R.drawable.weapon_cloud_sword,
        9,
        12, 12, 24
    ),

    DarkWind(
        R.string.dark_wind,
        R.drawable.weapon_dark_wind,
        10,
        12, 18, 18
    ),

    BurningSword(
        R.string.burning_sword,
        R.drawable.weapon_burning_sword,
        11,
        20, 10, 18
    ),

    RockCrushing(
        R.string.rock_crushing,
        R.drawable.weapon_rock_crushing,
        12,
        8, 22, 18
    ),

    KnightSword(
        R.string.knight_sword,
        R.drawable.weapon_knight_sword,
        13,
        18, 20, 10
    ),

    LeafCutting(
        R.string.leaf_cutting,
        R.drawable.weapon_leaf_cutting,
        14,
        10, 8, 30
    ),

    DarkSword(
        R.string.dark_sword,
        R.drawable.weapon_dark_sword,
        15,
        10, 30, 8
    ),

    /**
     * Level 16 equals WeaponData's baseLevel, so these bases are used unscaled.
     */
    BloodSpiral(
        R.string.blood_spiral,
        R.drawable.weapon_blood_spiral,
        16,
        30, 8, 10
    ),

    OldSword(
        R.string.old_sword,
        R.drawable.weapon_old_sword,
        17,
        15, 16, 17
    ),

    /**
     * Highest level here, 18, so base stats are multiplied by 18/16.
     */
    OldBigSword(
        R.string.old_big_sword,
        R.drawable.weapon_old_big_sword,
        18,
        17, 15, 16
    )
}
