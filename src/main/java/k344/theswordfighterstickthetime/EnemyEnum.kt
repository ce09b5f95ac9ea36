/*
 * Defines the game's fixed enemy roster as 63 enum constants. Each constant holds a string
 * resource for its name, two drawable resources, a level, five base stats, the dungeon it appears
 * in, a material, a stone and a medicine it drops, and an optional skill. The code holds only
 * data, and the values come from the other enums. Entries are grouped by dungeon in declaration
 * order, and Kotlin's ordinal follows that order. Several patterns in the data depend on the order
 * staying as it is: the level, the stone rotation and the way materials pass from one dungeon to
 * the next.
 */
package k344.theswordfighterstickthetime

/**
 * Each constant passes its values by position, so every entry must keep this parameter order:
 * name, thumbnail, full image, level, then hp, mp, str, vit, agi, then dungeon, material, stone,
 * medicine and skill. In every entry lv equals ordinal + 1 (PlantBall 1 through Cherub 63), so
 * inserting or reordering entries breaks that match. skill is the only nullable property. Across
 * all entries it is null exactly when mp is 0, and every entry with a skill has an mp of at least
 * 8.
 */
enum class EnemyEnum(
    val nameId: Int, // 敵の名前ID

    val thumbId: Int, // 敵のサムネID
    val overallId: Int, // 敵の全身画像ID

    val lv: Int, // 敵のレベル

    val hp: Int, // 敵の体力
    val mp: Int, // 敵の魔力
    val str: Int, // 敵の筋力
    val vit: Int, // 敵の体力
    val agi: Int, // 敵の素早さ

    val dungeon: DungeonEnum, // 出現ダンジョン
    val dropMaterial: MaterialEnum, // 落とす素材
    val dropStone: StoneEnum, // 落とす鉱石
    val dropMedicine: MedicineEnum, // 落とす薬
    val skill: SkillEnum?, // 敵の持つスキル
) {
    /**
     * Ordinal 0, so level 1, and its stats sum to 32+0+8+32+8 = 80. It is the only entry that
     * drops GoldenCloud. Its Emerald starts a stone rotation that repeats every five entries
     * (Emerald, Amethyst, Ruby, Sapphire, Topaz), and the stone for any entry is picked by ordinal
     * mod 5.
     */
    PlantBall(
        R.string.plant_ball,

        R.drawable.enemy_plant_ball_thumb,
        R.drawable.enemy_plant_ball_overall,

        1,

        32, 0, 8, 32, 8,

        DungeonEnum.FirstVillage, MaterialEnum.GoldenCloud, StoneEnum.Emerald, MedicineEnum.Medicine1, null,
    ),


    /**
     * This is the last FirstVillage entry, yet it drops DeadLeaves, the material of the EastRoad
     * entries that follow. Every dungeon's last entry likewise drops the material of the next
     * dungeon's group.
     */
    Jinmenju(
        R.string.jinmenju,

        R.drawable.enemy_jinmenju_thumb,
        R.drawable.enemy_jinmenju_overall,

        2,

        32, 0, 8, 24, 16,

        DungeonEnum.FirstVillage, MaterialEnum.DeadLeaves, StoneEnum.Amethyst, MedicineEnum.Medicine1, null,
    ),


    /**
     * Ordinal 2 gives 2 mod 5 = 2, which is Ruby in the stone rotation. This is the first of three
     * EastRoad entries.
     */
    Unicorn(
        R.string.unicorn,

        R.drawable.enemy_unicorn_thumb,
        R.drawable.enemy_unicorn_overall,

        3,

        30, 0, 14, 22, 14,

        DungeonEnum.EastRoad, MaterialEnum.DeadLeaves, StoneEnum.Ruby, MedicineEnum.Medicine1, null,
    ),


    /**
     * agi 28 is its peak stat, offset by hp 22 so that 22+0+12+18+28 still totals 80.
     */
    Pegasus(
        R.string.pegasus,

        R.drawable.enemy_pegasus_thumb,
        R.drawable.enemy_pegasus_overall,

        4,

        22, 0, 12, 18, 28,

        DungeonEnum.EastRoad, MaterialEnum.DeadLeaves, StoneEnum.Sapphire, MedicineEnum.Medicine1, null,
    ),


    /**
     * This entry closes EastRoad and already drops ShiningFlame, the material of the SmallTown
     * entries after it.
     */
    BlueBird(
        R.string.blue_bird,

        R.drawable.enemy_blue_bird_thumb,
        R.drawable.enemy_blue_bird_overall,

        5,

        20, 0, 12, 24, 24,

        DungeonEnum.EastRoad, MaterialEnum.ShiningFlame, StoneEnum.Topaz, MedicineEnum.Medicine1, null,
    ),


    /**
     * Ordinal 5 restarts the stone rotation at Emerald, since 5 mod 5 = 0.
     */
    TownSwordfighter(
        R.string.town_swordfighter,

        R.drawable.enemy_town_swordfighter_thumb,
        R.drawable.enemy_town_swordfighter_overall,

        6,

        32, 0, 20, 20, 8,

        DungeonEnum.SmallTown, MaterialEnum.ShiningFlame, StoneEnum.Emerald, MedicineEnum.Medicine1, null,
    ),

    /**
     * vit 32 is its peak stat, paired with the table's lowest agi of 8, giving 30+0+10+32+8 = 80.
     */
    TownShielder(
        R.string.town_shielder,

        R.drawable.enemy_town_shielder_thumb,
        R.drawable.enemy_town_shielder_overall,

        7,

        30, 0, 10, 32, 8,

        DungeonEnum.SmallTown, MaterialEnum.ShiningFlame, StoneEnum.Amethyst, MedicineEnum.Medicine1, null,
    ),

    /**
     * This is the last SmallTown entry, and it drops HighViscosityWater, the material shared by
     * the BeautifulCoast entries.
     */
    TownSpearman(
        R.string.town_spearman,

        R.drawable.enemy_town_spearman_thumb,
        R.drawable.enemy_town_spearman_overall,

        8,

        30, 0, 16, 22, 12,

        DungeonEnum.SmallTown, MaterialEnum.HighViscosityWater, StoneEnum.Ruby, MedicineEnum.Medicine1, null,
    ),


    Ammonite(
        R.string.ammonite,

        R.drawable.enemy_ammonite_thumb,
        R.drawable.enemy_ammonite_overall,

        9,

        18, 0, 14, 32, 16,

        DungeonEnum.BeautifulCoast, MaterialEnum.HighViscosityWater, StoneEnum.Sapphire, MedicineEnum.Medicine1, null,
    ),


    GiantSquid(
        R.string.giant_squid,

        R.drawable.enemy_giant_squid_thumb,
        R.drawable.enemy_giant_squid_overall,

        10,

        24, 0, 20, 18, 18,

        DungeonEnum.BeautifulCoast, MaterialEnum.HighViscosityWater, StoneEnum.Topaz, MedicineEnum.Medicine1, null,
    ),


    OctopusBeast(
        R.string.octopus_beast,

        R.drawable.enemy_octopus_beast_thumb,
        R.drawable.enemy_octopus_beast_overall,

        11,

        22, 0, 14, 16, 28,

        DungeonEnum.BeautifulCoast, MaterialEnum.HighViscosityWater, StoneEnum.Emerald, MedicineEnum.Medicine1, null,
    ),


    /**
     * This is the first entry with a skill (Heal). Matching the mp rule, it is also the first with
     * a non-zero mp (22). Its hp falls to 10 so the total stays 10+22+8+16+24 = 80.
     */
    Triton(
        R.string.triton,

        R.drawable.enemy_triton_thumb,
        R.drawable.enemy_triton_overall,

        12,

        10, 22, 8, 16, 24,

        DungeonEnum.BeautifulCoast, MaterialEnum.WorldTreeLeaves, StoneEnum.Amethyst, MedicineEnum.Medicine1, SkillEnum.Heal,
    ),


    GreenSlime(
        R.string.green_slime,

        R.drawable.enemy_green_slime_thumb,
        R.drawable.enemy_green_slime_overall,

        13,

        24, 0, 14, 20, 22,

        DungeonEnum.NorthRiver, MaterialEnum.WorldTreeLeaves, StoneEnum.Ruby, MedicineEnum.Medicine1, null,
    ),


    BlackSlime(
        R.string.black_slime,

        R.drawable.enemy_black_slime_thumb,
        R.drawable.enemy_black_slime_overall,

        14,

        28, 0, 12, 14, 26,

        DungeonEnum.NorthRiver, MaterialEnum.WorldTreeLeaves, StoneEnum.Sapphire, MedicineEnum.Medicine1, null,
    ),
    /**
     * Its Drain skill pairs with mp 24. Its stone is Topaz because ordinal 14 mod 5 = 4.
     */
    WhiteSlime(
        R.string.white_slime,

        R.drawable.enemy_white_slime_thumb,
        R.drawable.enemy_white_slime_overall,

        15,

        8, 24, 10, 12, 26,

        DungeonEnum.NorthRiver, MaterialEnum.WorldTreeLeaves, StoneEnum.Topaz, MedicineEnum.Medicine1, SkillEnum.Drain,
    ),


    /**
     * It belongs to NorthRiver but drops IndelibleThunder, the UnexploredLake material, because it
     * is the last entry of its dungeon.
     */
    SilverSlime(
        R.string.silver_slime,

        R.drawable.enemy_silver_slime_thumb,
        R.drawable.enemy_silver_slime_overall,

        16,

        8, 26, 8, 10, 28,

        DungeonEnum.NorthRiver, MaterialEnum.IndelibleThunder, StoneEnum.Emerald, MedicineEnum.Medicine1, SkillEnum.AgiUp,
    ),


    Sylph(
        R.string.sylph,

        R.drawable.enemy_sylph_thumb,
        R.drawable.enemy_sylph_overall,

        17,

        12, 0, 16, 28, 24,

        DungeonEnum.UnexploredLake, MaterialEnum.IndelibleThunder, StoneEnum.Amethyst, MedicineEnum.Medicine1, null,
    ),


    Gnome(
        R.string.gnome,

        R.drawable.enemy_gnome_thumb,
        R.drawable.enemy_gnome_overall,

        18,

        14, 0, 18, 32, 16,

        DungeonEnum.UnexploredLake, MaterialEnum.IndelibleThunder, StoneEnum.Ruby, MedicineEnum.Medicine1, null,
    ),


    /**
     * Its SingleMedium skill comes with mp 16, and lv 19 matches ordinal 18 + 1.
     */
    PortaryCube(
        R.string.portary_cube,

        R.drawable.enemy_portary_cube_thumb,
        R.drawable.enemy_portary_cube_overall,

        19,

        10, 16, 24, 14, 16,

        DungeonEnum.UnexploredLake, MaterialEnum.IndelibleThunder, StoneEnum.Sapphire, MedicineEnum.Medicine1, SkillEnum.SingleMedium,
    ),


    WoodCube(
        R.string.wood_cube,

        R.drawable.enemy_wood_cube_thumb,
        R.drawable.enemy_wood_cube_overall,

        20,

        12, 16, 24, 10, 18,

        DungeonEnum.UnexploredLake, MaterialEnum.IndelibleThunder, StoneEnum.Topaz, MedicineEnum.Medicine1, SkillEnum.WholeMedium,
    ),


    /**
     * This is the last of the five UnexploredLake entries. It drops Medicine2 instead of
     * Medicine1, and the final entry of each of the next four dungeons does the same.
     */
    Elemental(
        R.string.elemental,

        R.drawable.enemy_elemental_thumb,
        R.drawable.enemy_elemental_overall,

        21,

        10, 8, 30, 8, 24,

        DungeonEnum.UnexploredLake, MaterialEnum.HeavyClouds, StoneEnum.Emerald, MedicineEnum.Medicine2, SkillEnum.Heal,
    ),


    Tsuchinoko(
        R.string.tsuchinoko,

        R.drawable.enemy_tsuchinoko_thumb,
        R.drawable.enemy_tsuchinoko_overall,

        22,

        18, 0, 8, 24, 30,

        DungeonEnum.WestRoad, MaterialEnum.HeavyClouds, StoneEnum.Amethyst, MedicineEnum.Medicine1, null,
    ),


    DragonZombie(
        R.string.dragon_zombie,

        R.drawable.enemy_dragon_zombie_thumb,
        R.drawable.enemy_dragon_zombie_overall,

        23,

        12, 0, 32, 8, 28,

        DungeonEnum.WestRoad, MaterialEnum.HeavyClouds, StoneEnum.Ruby, MedicineEnum.Medicine1, null,
    ),


    /**
     * It carries VitUp with mp 16, while vit 30 is its highest stat, giving 14+16+12+30+8 = 80.
     */
    Shin(
        R.string.shin,

        R.drawable.enemy_shin_thumb,
        R.drawable.enemy_shin_overall,

        24,

        14, 16, 12, 30, 8,

        DungeonEnum.WestRoad, MaterialEnum.HeavyClouds, StoneEnum.Sapphire, MedicineEnum.Medicine1, SkillEnum.VitUp,
    ),


    /**
     * This entry closes WestRoad with Medicine2 and with AmethystMass, the material of the
     * QuietForest entries.
     */
    Herensuge(
        R.string.herensuge,

        R.drawable.enemy_herensuge_thumb,
        R.drawable.enemy_herensuge_overall,

        25,

        8, 10, 24, 12, 26,

        DungeonEnum.WestRoad, MaterialEnum.AmethystMass, StoneEnum.Topaz, MedicineEnum.Medicine2, SkillEnum.StrUp,
    ),


    Chimera(
        R.string.chimera,

        R.drawable.enemy_chimera_thumb,
        R.drawable.enemy_chimera_overall,

        26,

        16, 0, 24, 18, 22,

        DungeonEnum.QuietForest, MaterialEnum.AmethystMass, StoneEnum.Emerald, MedicineEnum.Medicine1, null,
    ),


    Cerberus(
        R.string.cerberus,

        R.drawable.enemy_cerberus_thumb,
        R.drawable.enemy_cerberus_overall,

        27,

        14, 12, 28, 16, 10,

        DungeonEnum.QuietForest, MaterialEnum.AmethystMass, StoneEnum.Amethyst, MedicineEnum.Medicine1, SkillEnum.SingleMedium,
    ),


    Mushushu(
        R.string.mushushu,

        R.drawable.enemy_mushushu_thumb,
        R.drawable.enemy_mushushu_overall,

        28,

        12, 10, 30, 14, 14,

        DungeonEnum.QuietForest, MaterialEnum.AmethystMass, StoneEnum.Ruby, MedicineEnum.Medicine1, SkillEnum.VitUp,
    ),


    /**
     * Its mp of 32 is the highest mp of any entry, which leaves hp at the table's minimum of 8.
     */
    Homunculus(
        R.string.homunculus,

        R.drawable.enemy_homunculus_thumb,
        R.drawable.enemy_homunculus_overall,

        29,

        8, 32, 10, 12, 18,

        DungeonEnum.QuietForest, MaterialEnum.BlueFlame, StoneEnum.Sapphire, MedicineEnum.Medicine2, SkillEnum.Heal,
    ),


    Mommy(
        R.string.mommy,

        R.drawable.enemy_mommy_thumb,
        R.drawable.enemy_mommy_overall,

        30,

        30, 0, 14, 24, 12,

        DungeonEnum.OldAbandonedCastle, MaterialEnum.BlueFlame, StoneEnum.Topaz, MedicineEnum.Medicine1, null,
    ),


    GrimReaper(
        R.string.grim_reaper,

        R.drawable.enemy_grim_reaper_thumb,
        R.drawable.enemy_grim_reaper_overall,

        31,

        8, 10, 24, 10, 28,

        DungeonEnum.OldAbandonedCastle, MaterialEnum.BlueFlame, StoneEnum.Emerald, MedicineEnum.Medicine1, SkillEnum.SingleMedium,
    ),


    /**
     * BreakMp appears only on this entry and on Daemon, each with a non-zero mp as the skill rule
     * requires.
     */
    PandoraBox(
        R.string.pandora_box,

        R.drawable.enemy_pandora_box_thumb,
        R.drawable.enemy_pandora_box_overall,

        32,

        18, 8, 28, 10, 16,

        DungeonEnum.OldAbandonedCastle, MaterialEnum.BlueFlame, StoneEnum.Amethyst, MedicineEnum.Medicine1, SkillEnum.BreakMp,
    ),


    GhostArmor(
        R.string.ghost_armor,

        R.drawable.enemy_ghost_armor_thumb,
        R.drawable.enemy_ghost_armor_overall,

        33,

        12, 10, 16, 30, 12,

        DungeonEnum.OldAbandonedCastle, MaterialEnum.BlueFlame, StoneEnum.Ruby, MedicineEnum.Medicine1, SkillEnum.VitUp,
    ),


    /**
     * This is the last OldAbandonedCastle entry. It drops Medicine2 and UnbreakableRock, the
     * material the UndergroundRuins entries drop.
     */
    Skeleton(
        R.string.skeleton,

        R.drawable.enemy_skeleton_thumb,
        R.drawable.enemy_skeleton_overall,

        34,

        12, 14, 26, 10, 18,

        DungeonEnum.OldAbandonedCastle, MaterialEnum.UnbreakableRock, StoneEnum.Sapphire, MedicineEnum.Medicine2, SkillEnum.SingleMedium,
    ),


    Gargoyle(
        R.string.gargoyle,

        R.drawable.enemy_gargoyle_thumb,
        R.drawable.enemy_gargoyle_overall,

        35,

        16, 10, 14, 28, 12,

        DungeonEnum.UndergroundRuins, MaterialEnum.UnbreakableRock, StoneEnum.Topaz, MedicineEnum.Medicine1, SkillEnum.VitUp,
    ),


    Diabolos(
        R.string.diabolos,

        R.drawable.enemy_diabolos_thumb,
        R.drawable.enemy_diabolos_overall,

        36,

        12, 22, 28, 10, 8,

        DungeonEnum.UndergroundRuins, MaterialEnum.UnbreakableRock, StoneEnum.Emerald, MedicineEnum.Medicine1, SkillEnum.StrUp,
    ),


    Lilith(
        R.string.lilith,

        R.drawable.enemy_lilith_thumb,
        R.drawable.enemy_lilith_overall,

        37,

        10, 26, 14, 12, 18,

        DungeonEnum.UndergroundRuins, MaterialEnum.UnbreakableRock, StoneEnum.Amethyst, MedicineEnum.Medicine1, SkillEnum.Heal,
    ),


    /**
     * All five stats equal 16, summing to 80. Virtues in SkyWorld repeats the same even spread.
     */
    Satan(
        R.string.satan,

        R.drawable.enemy_satan_thumb,
        R.drawable.enemy_satan_overall,

        38,

        16, 16, 16, 16, 16,

        DungeonEnum.UndergroundRuins, MaterialEnum.UnbreakableRock, StoneEnum.Ruby, MedicineEnum.Medicine1, SkillEnum.WholeMedium,
    ),


    /**
     * This entry closes UndergroundRuins. It is the last one to take Medicine2 as a dungeon's
     * final entry, and it already drops SteelPlant, the SouthRoad material.
     */
    Daemon(
        R.string.daemon,

        R.drawable.enemy_daemon_thumb,
        R.drawable.enemy_daemon_overall,

        39,

        12, 18, 18, 10, 22,

        DungeonEnum.UndergroundRuins, MaterialEnum.SteelPlant, StoneEnum.Sapphire, MedicineEnum.Medicine2, SkillEnum.BreakMp,
    ),


    Garuda(
        R.string.garuda,

        R.drawable.enemy_garuda_thumb,
        R.drawable.enemy_garuda_overall,

        40,

        16, 0, 20, 12, 32,

        DungeonEnum.SouthRoad, MaterialEnum.SteelPlant, StoneEnum.Topaz, MedicineEnum.Medicine1, null,
    ),


    Minotaur(
        R.string.minotaur,

        R.drawable.enemy_minotaur_thumb,
        R.drawable.enemy_minotaur_overall,

        41,

        16, 8, 26, 16, 14,

        DungeonEnum.SouthRoad, MaterialEnum.SteelPlant, StoneEnum.Emerald, MedicineEnum.Medicine1, SkillEnum.SingleMedium,
    ),


    /**
     * From SouthRoad on, Medicine2 moves to the second-to-last entry of each dungeon and the last
     * entry gets Medicine3. Here Ogre comes just before SwordSpirit.
     */
    Ogre(
        R.string.ogre,

        R.drawable.enemy_ogre_thumb,
        R.drawable.enemy_ogre_overall,

        42,

        20, 8, 30, 10, 12,

        DungeonEnum.SouthRoad, MaterialEnum.SteelPlant, StoneEnum.Amethyst, MedicineEnum.Medicine2, SkillEnum.SingleMedium,
    ),


    /**
     * This entry has the first Medicine3 and the first SingleStrong skill. It also drops
     * GeometricPlants, the material of the ForbiddenForest group.
     */
    SwordSpirit(
        R.string.sword_spirit,

        R.drawable.enemy_sword_spirit_thumb,
        R.drawable.enemy_sword_spirit_overall,

        43,

        8, 8, 26, 8, 30,

        DungeonEnum.SouthRoad, MaterialEnum.GeometricPlants, StoneEnum.Ruby, MedicineEnum.Medicine3, SkillEnum.SingleStrong,
    ),


    MonoEye(
        R.string.mono_eye,

        R.drawable.enemy_mono_eye_thumb,
        R.drawable.enemy_mono_eye_overall,

        44,

        8, 8, 32, 8, 24,

        DungeonEnum.ForbiddenForest, MaterialEnum.GeometricPlants, StoneEnum.Sapphire, MedicineEnum.Medicine1, SkillEnum.SingleMedium,
    ),


    MiniFly(
        R.string.mini_fly,

        R.drawable.enemy_mini_fly_thumb,
        R.drawable.enemy_mini_fly_overall,

        45,

        12, 16, 12, 10, 30,

        DungeonEnum.ForbiddenForest, MaterialEnum.GeometricPlants, StoneEnum.Topaz, MedicineEnum.Medicine1, SkillEnum.Heal,
    ),


    OldGolem(
        R.string.old_golem,

        R.drawable.enemy_old_golem_thumb,
        R.drawable.enemy_old_golem_overall,

        46,

        14, 8, 30, 16, 12,

        DungeonEnum.ForbiddenForest, MaterialEnum.GeometricPlants, StoneEnum.Emerald, MedicineEnum.Medicine2, SkillEnum.VitUp,
    ),


    /**
     * This is the last ForbiddenForest entry, so it has Medicine3 and BlackStone, the
     * CliffRockyMountain material. Its stone is Amethyst because ordinal 46 mod 5 = 1.
     */
    HandlessGolem(
        R.string.handless_golem,

        R.drawable.enemy_handless_golem_thumb,
        R.drawable.enemy_handless_golem_overall,

        47,

        8, 10, 32, 10, 20,

        DungeonEnum.ForbiddenForest, MaterialEnum.BlackStone, StoneEnum.Amethyst, MedicineEnum.Medicine3, SkillEnum.SingleMedium,
    ),


    GreenDragon(
        R.string.green_dragon,

        R.drawable.enemy_green_dragon_thumb,
        R.drawable.enemy_green_dragon_overall,

        48,

        18, 14, 20, 16, 12,

        DungeonEnum.CliffRockyMountain, MaterialEnum.BlackStone, StoneEnum.Ruby, MedicineEnum.Medicine1, SkillEnum.StrUp,
    ),


    IceDragon(
        R.string.ice_dragon,

        R.drawable.enemy_ice_dragon_thumb,
        R.drawable.enemy_ice_dragon_overall,

        49,

        16, 10, 18, 22, 14,

        DungeonEnum.CliffRockyMountain, MaterialEnum.BlackStone, StoneEnum.Sapphire, MedicineEnum.Medicine1, SkillEnum.WholeMedium,
    ),


    WhiteDragon(
        R.string.white_dragon,

        R.drawable.enemy_white_dragon_thumb,
        R.drawable.enemy_white_dragon_overall,

        50,

        12, 18, 20, 14, 16,

        DungeonEnum.CliffRockyMountain, MaterialEnum.BlackStone, StoneEnum.Topaz, MedicineEnum.Medicine1, SkillEnum.WholeMedium,
    ),


    RedDragon(
        R.string.red_dragon,

        R.drawable.enemy_red_dragon_thumb,
        R.drawable.enemy_red_dragon_overall,

        51,

        12, 14, 26, 14, 14,

        DungeonEnum.CliffRockyMountain, MaterialEnum.BlackStone, StoneEnum.Emerald, MedicineEnum.Medicine2, SkillEnum.SingleMedium,
    ),


    /**
     * This is the first entry with WholeStrong. As the last CliffRockyMountain entry it has
     * Medicine3 and SagesWater, the material of the entries that follow.
     */
    BlackDragon(
        R.string.black_dragon,

        R.drawable.enemy_black_dragon_thumb,
        R.drawable.enemy_black_dragon_overall,

        52,

        8, 12, 28, 12, 20,

        DungeonEnum.CliffRockyMountain, MaterialEnum.SagesWater, StoneEnum.Amethyst, MedicineEnum.Medicine3, SkillEnum.WholeStrong,
    ),


    RedSpirit(
        R.string.red_spirit,

        R.drawable.enemy_red_spirit_thumb,
        R.drawable.enemy_red_spirit_overall,

        53,

        12, 10, 22, 8, 28,

        DungeonEnum.MoonlightMountainPeak, MaterialEnum.SagesWater, StoneEnum.Ruby, MedicineEnum.Medicine1, SkillEnum.SingleStrong,
    ),


    BlueSpirit(
        R.string.blue_spirit,

        R.drawable.enemy_blue_spirit_thumb,
        R.drawable.enemy_blue_spirit_overall,

        54,

        20, 28, 10, 12, 10,

        DungeonEnum.MoonlightMountainPeak, MaterialEnum.SagesWater, StoneEnum.Sapphire, MedicineEnum.Medicine1, SkillEnum.WholeMedium,
    ),


    GreenSpirit(
        R.string.green_spirit,

        R.drawable.enemy_green_spirit_thumb,
        R.drawable.enemy_green_spirit_overall,

        55,

        14, 24, 12, 16, 14,

        DungeonEnum.MoonlightMountainPeak, MaterialEnum.SagesWater, StoneEnum.Topaz, MedicineEnum.Medicine1, SkillEnum.Heal,
    ),


    /**
     * As the second-to-last MoonlightMountainPeak entry it takes Medicine2. Its mp of 28 backs
     * WholeStrong.
     */
    YellowSpirit(
        R.string.yellow_spirit,

        R.drawable.enemy_yellow_spirit_thumb,
        R.drawable.enemy_yellow_spirit_overall,

        56,

        10, 28, 14, 12, 16,

        DungeonEnum.MoonlightMountainPeak, MaterialEnum.SagesWater, StoneEnum.Emerald, MedicineEnum.Medicine2, SkillEnum.WholeStrong,
    ),


    /**
     * Drain appears only here and on WhiteSlime. This last MoonlightMountainPeak entry drops
     * Medicine3 and OldArmorPiece.
     */
    PurpleSpirit(
        R.string.purple_spirit,

        R.drawable.enemy_purple_spirit_thumb,
        R.drawable.enemy_purple_spirit_overall,

        57,

        12, 12, 24, 12, 20,

        DungeonEnum.MoonlightMountainPeak, MaterialEnum.OldArmorPiece, StoneEnum.Amethyst, MedicineEnum.Medicine3, SkillEnum.Drain,
    ),


    /**
     * This opens SkyWorld, which at six entries is the largest dungeon group. Of those six, the
     * first five drop OldArmorPiece.
     */
    Principality(
        R.string.principality,

        R.drawable.enemy_principality_thumb,
        R.drawable.enemy_principality_overall,

        58,

        12, 20, 18, 16, 14,

        DungeonEnum.SkyWorld, MaterialEnum.OldArmorPiece, StoneEnum.Ruby, MedicineEnum.Medicine1, SkillEnum.WholeStrong,
    ),


    Power(
        R.string.power,

        R.drawable.enemy_power_thumb,
        R.drawable.enemy_power_overall,

        59,

        14, 14, 16, 16, 16,

        DungeonEnum.SkyWorld, MaterialEnum.OldArmorPiece, StoneEnum.Sapphire, MedicineEnum.Medicine1, SkillEnum.WholeStrong,
    ),


    /**
     * All five stats are 16, the same spread as Satan, with the skill WholeStrong.
     */
    Virtues(
        R.string.virtues,

        R.drawable.enemy_virtues_thumb,
        R.drawable.enemy_virtues_overall,

        60,

        16, 16, 16, 16, 16,

        DungeonEnum.SkyWorld, MaterialEnum.OldArmorPiece, StoneEnum.Topaz, MedicineEnum.Medicine1, SkillEnum.WholeStrong,
    ),


    Dominion(
        R.string.dominion,

        R.drawable.enemy_dominion_thumb,
        R.drawable.enemy_dominion_overall,

        61,

        12, 18, 16, 16, 16,

        DungeonEnum.SkyWorld, MaterialEnum.OldArmorPiece, StoneEnum.Emerald, MedicineEnum.Medicine1, SkillEnum.Heal,
    ),


    /**
     * As the second-to-last SkyWorld entry it takes Medicine2, following the pattern from
     * SouthRoad on.
     */
    Throne(
        R.string.throne,

        R.drawable.enemy_throne_thumb,
        R.drawable.enemy_throne_overall,

        62,

        18, 22, 8, 14, 24,

        DungeonEnum.SkyWorld, MaterialEnum.OldArmorPiece, StoneEnum.Amethyst, MedicineEnum.Medicine2, SkillEnum.SingleStrong,
    ),


    /**
     * This is the final entry: ordinal 62, so level 63, and its stone is Ruby because 62 mod 5 =
     * 2. It is the only entry that drops OldSwordPiece, and it has Medicine3 as the last entry of
     * SkyWorld.
     */
    Cherub(
        R.string.cherub,

        R.drawable.enemy_cherub_thumb,
        R.drawable.enemy_cherub_overall,

        63,

        16, 12, 18, 16, 18,

        DungeonEnum.SkyWorld, MaterialEnum.OldSwordPiece, StoneEnum.Ruby, MedicineEnum.Medicine3, SkillEnum.SingleStrong,
    ),
}
