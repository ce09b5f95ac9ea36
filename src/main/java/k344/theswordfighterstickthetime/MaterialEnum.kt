/*
 * Sixteen crafting materials, each with name, image and explanation resource IDs in that order,
 * unlike ItemEnum and MedicineEnum, which put the explanation second. Declaration order matches
 * MakeEnum: the material at ordinal n is needed n + 5 times by recipe Make(n+1). The constant name
 * prefixes MaterialData's save key, so renaming one leaves its saved count unread.
 */
package k344.theswordfighterstickthetime

//素材名前と画像
enum class MaterialEnum(val nameId: Int, val imgId: Int, val explanationId: Int) {
    /**
     * Ordinal 0: Make1 needs 5 of these for GoldenSword.
     */
    GoldenCloud(
            R.string.golden_cloud, R.drawable.material_golden_cloud,
            R.string.golden_cloud_explanation
    ),
    /**
     * Make2 needs 6 of these for SlenderSword, and a new game hands out exactly 6.
     */
    DeadLeaves(
            R.string.dead_leaves, R.drawable.material_dead_leaves,
            R.string.dead_leaves_explanation

    ),
    ShiningFlame(
            R.string.shining_flame, R.drawable.material_shining_flame,
            R.string.shining_flame_explanation
    ),
    HighViscosityWater(
            R.string.high_viscosity_water, R.drawable.material_high_viscosity_water,
            R.string.high_viscosity_water_explanation
    ),
    WorldTreeLeaves(
            R.string.world_tree_leaves, R.drawable.material_world_tree_leaves,
            R.string.world_tree_leaves_explanation
    ),
    IndelibleThunder(
            R.string.indelible_thunder, R.drawable.material_indelible_thunder,
            R.string.indelible_thunder_explanation
    ),
    HeavyClouds(
            R.string.heavy_clouds, R.drawable.material_heavy_clouds,
            R.string.heavy_clouds_explanation
    ),
    AmethystMass(
            R.string.amethyst_mass, R.drawable.material_amethyst_mass,
            R.string.amethyst_mass_explanation
    ),
    BlueFlame(
            R.string.blue_flame, R.drawable.material_blue_flame,
            R.string.blue_flame_explanation
    ),
    /**
     * Ordinal 9: Make10 needs 14 of these for RockCrushing.
     */
    UnbreakableRock(
            R.string.unbreakable_rock, R.drawable.material_unbreakable_rock,
            R.string.unbreakable_rock_explanation
    ),
    SteelPlant(
            R.string.steel_plant, R.drawable.material_steel_plant,
            R.string.steel_plant_explanation
    ),
    GeometricPlants(
            R.string.geometric_plants, R.drawable.material_geometric_plants,
            R.string.geometric_plants_explanation
    ),
    BlackStone(
            R.string.black_stone, R.drawable.material_black_stone,
            R.string.black_stone_explanation
    ),
    SagesWater(
            R.string.sages_water, R.drawable.material_sages_water,
            R.string.sages_water_explanation
    ),
    OldArmorPiece(
            R.string.old_armor_piece, R.drawable.material_old_armor_piece,
            R.string.old_armor_piece_explanation
    ),
    /**
     * Ordinal 15, the last: Make16 needs 20 of these for OldBigSword.
     */
    OldSwordPiece(
            R.string.old_sword_piece, R.drawable.material_old_sword_piece,
            R.string.old_sword_piece_explanation
    ),
}
