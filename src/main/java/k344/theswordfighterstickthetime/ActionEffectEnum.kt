/*
 * Maps each visual effect to a category and a drawable image. Constants come in consecutively
 * numbered runs, one run per EffectTypeEnum value, with Clear0 as the lone entry whose category is
 * null. Filtering entries by type keeps declaration order, so each run comes back numbered from 1
 * upward. Ordinals run from 0 for Clear0 to 99 for Scratch9, 100 constants in all.
 */
package k344.theswordfighterstickthetime

/**
 * type is nullable only so that Clear0 can carry no category, and any code reading type from an
 * arbitrary constant must handle null. imgId holds an R.drawable id fixed at build time, so each
 * referenced name must exist as a drawable resource.
 */
enum class ActionEffectEnum (val type: EffectTypeEnum?,val imgId: Int){
    // クリア状態
    Clear0(null, R.drawable.clear),

    // BreakMp
    BreakMp1(EffectTypeEnum.BreakMp, R.drawable.effect_break_mp1),
    /**
     * The seven BreakMp entries take ordinals 1 through 7, so here each name's suffix equals its
     * ordinal because Clear0 sits at 0.
     */
    BreakMp2(EffectTypeEnum.BreakMp, R.drawable.effect_break_mp2),
    BreakMp3(EffectTypeEnum.BreakMp, R.drawable.effect_break_mp3),
    BreakMp4(EffectTypeEnum.BreakMp, R.drawable.effect_break_mp4),
    BreakMp5(EffectTypeEnum.BreakMp, R.drawable.effect_break_mp5),
    BreakMp6(EffectTypeEnum.BreakMp, R.drawable.effect_break_mp6),
    BreakMp7(EffectTypeEnum.BreakMp, R.drawable.effect_break_mp7),

    /**
     * Drain has nine entries at ordinals 8 to 16, so from here on the suffix no longer equals the
     * ordinal: Drain1 is ordinal 8.
     */
    Drain1(EffectTypeEnum.Drain, R.drawable.effect_drain1),
    Drain2(EffectTypeEnum.Drain, R.drawable.effect_drain2),
    Drain3(EffectTypeEnum.Drain, R.drawable.effect_drain3),
    Drain4(EffectTypeEnum.Drain, R.drawable.effect_drain4),
    Drain5(EffectTypeEnum.Drain, R.drawable.effect_drain5),
    Drain6(EffectTypeEnum.Drain, R.drawable.effect_drain6),
    Drain7(EffectTypeEnum.Drain, R.drawable.effect_drain7),
    Drain8(EffectTypeEnum.Drain, R.drawable.effect_drain8),
    Drain9(EffectTypeEnum.Drain, R.drawable.effect_drain9),

    // WholeMedium
    WholeMedium1(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium1),
    /**
     * The ten WholeMedium entries sit at ordinals 17 to 26; inserting a constant anywhere above
     * shifts the ordinal of every later constant by one.
     */
    WholeMedium2(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium2),
    WholeMedium3(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium3),
    WholeMedium4(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium4),
    WholeMedium5(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium5),
    WholeMedium6(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium6),
    WholeMedium7(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium7),
    WholeMedium8(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium8),
    WholeMedium9(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium9),
    WholeMedium10(EffectTypeEnum.WholeMedium, R.drawable.effect_whole_medium10),

    // WholeStrong
    WholeStrong1(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong1),
    /**
     * WholeStrong has eight entries, two fewer than WholeMedium, at ordinals 27 to 34, so run
     * lengths differ per type and cannot be assumed equal.
     */
    WholeStrong2(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong2),
    WholeStrong3(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong3),
    WholeStrong4(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong4),
    WholeStrong5(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong5),
    WholeStrong6(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong6),
    WholeStrong7(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong7),
    WholeStrong8(EffectTypeEnum.WholeStrong, R.drawable.effect_whole_strong8),

    // SingleMedium
    SingleMedium1(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium1),
    /**
     * SingleMedium has ten entries at ordinals 35 to 44.
     */
    SingleMedium2(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium2),
    SingleMedium3(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium3),
    SingleMedium4(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium4),
    SingleMedium5(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium5),
    SingleMedium6(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium6),
    SingleMedium7(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium7),
    SingleMedium8(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium8),
    SingleMedium9(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium9),
    SingleMedium10(EffectTypeEnum.SingleMedium, R.drawable.effect_single_medium10),

    // SingleStrong
    SingleStrong1(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong1),
    /**
     * SingleStrong also has ten entries, at ordinals 45 to 54.
     */
    SingleStrong2(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong2),
    SingleStrong3(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong3),
    SingleStrong4(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong4),
    SingleStrong5(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong5),
    SingleStrong6(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong6),
    SingleStrong7(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong7),
    SingleStrong8(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong8),
    SingleStrong9(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong9),
    SingleStrong10(EffectTypeEnum.SingleStrong, R.drawable.effect_single_strong10),

    // Buff
    AgiUp1(EffectTypeEnum.AgiUp, R.drawable.effect_agi1),
    /**
     * AgiUp, VitUp and StrUp each have seven entries; AgiUp starts at ordinal 55, VitUp at 62 and
     * StrUp at 69.
     */
    AgiUp2(EffectTypeEnum.AgiUp, R.drawable.effect_agi2),
    AgiUp3(EffectTypeEnum.AgiUp, R.drawable.effect_agi3),
    AgiUp4(EffectTypeEnum.AgiUp, R.drawable.effect_agi4),
    AgiUp5(EffectTypeEnum.AgiUp, R.drawable.effect_agi5),
    AgiUp6(EffectTypeEnum.AgiUp, R.drawable.effect_agi6),
    AgiUp7(EffectTypeEnum.AgiUp, R.drawable.effect_agi7),

    VitUp1(EffectTypeEnum.VitUp, R.drawable.effect_vit1),
    VitUp2(EffectTypeEnum.VitUp, R.drawable.effect_vit2),
    VitUp3(EffectTypeEnum.VitUp, R.drawable.effect_vit3),
    VitUp4(EffectTypeEnum.VitUp, R.drawable.effect_vit4),
    VitUp5(EffectTypeEnum.VitUp, R.drawable.effect_vit5),
    VitUp6(EffectTypeEnum.VitUp, R.drawable.effect_vit6),
    VitUp7(EffectTypeEnum.VitUp, R.drawable.effect_vit7),

    StrUp1(EffectTypeEnum.StrUp, R.drawable.effect_str1),
    StrUp2(EffectTypeEnum.StrUp, R.drawable.effect_str2),
    StrUp3(EffectTypeEnum.StrUp, R.drawable.effect_str3),
    StrUp4(EffectTypeEnum.StrUp, R.drawable.effect_str4),
    StrUp5(EffectTypeEnum.StrUp, R.drawable.effect_str5),
    StrUp6(EffectTypeEnum.StrUp, R.drawable.effect_str6),
    StrUp7(EffectTypeEnum.StrUp, R.drawable.effect_str7),

    // 回復その他
    Heal1(EffectTypeEnum.Heal, R.drawable.effect_heal1),
    /**
     * Heal has eight entries at ordinals 76 to 83.
     */
    Heal2(EffectTypeEnum.Heal, R.drawable.effect_heal2),
    Heal3(EffectTypeEnum.Heal, R.drawable.effect_heal3),
    Heal4(EffectTypeEnum.Heal, R.drawable.effect_heal4),
    Heal5(EffectTypeEnum.Heal, R.drawable.effect_heal5),
    Heal6(EffectTypeEnum.Heal, R.drawable.effect_heal6),
    Heal7(EffectTypeEnum.Heal, R.drawable.effect_heal7),
    Heal8(EffectTypeEnum.Heal, R.drawable.effect_heal8),

    // 通常攻撃
    Normal1(EffectTypeEnum.Normal, R.drawable.effect_nomal1),
    /**
     * The Normal entries take ordinals 84 to 90 and point at drawables named effect_nomal;
     * constant names and resource names are independent, so renaming a constant leaves the
     * resource reference as it is.
     */
    Normal2(EffectTypeEnum.Normal, R.drawable.effect_nomal2),
    Normal3(EffectTypeEnum.Normal, R.drawable.effect_nomal3),
    Normal4(EffectTypeEnum.Normal, R.drawable.effect_nomal4),
    Normal5(EffectTypeEnum.Normal, R.drawable.effect_nomal5),
    Normal6(EffectTypeEnum.Normal, R.drawable.effect_nomal6),
    Normal7(EffectTypeEnum.Normal, R.drawable.effect_nomal7),

    // 引っ掻き攻撃
    Scratch1(EffectTypeEnum.Scratch, R.drawable.effect_scratch1),
    /**
     * Scratch1 to Scratch9 fill ordinals 91 to 99, making Scratch9 the last constant; entries
     * appended after it would not move any earlier ordinal.
     */
    Scratch2(EffectTypeEnum.Scratch, R.drawable.effect_scratch2),
    Scratch3(EffectTypeEnum.Scratch, R.drawable.effect_scratch3),
    Scratch4(EffectTypeEnum.Scratch, R.drawable.effect_scratch4),
    Scratch5(EffectTypeEnum.Scratch, R.drawable.effect_scratch5),
    Scratch6(EffectTypeEnum.Scratch, R.drawable.effect_scratch6),
    Scratch7(EffectTypeEnum.Scratch, R.drawable.effect_scratch7),
    Scratch8(EffectTypeEnum.Scratch, R.drawable.effect_scratch8),
    Scratch9(EffectTypeEnum.Scratch, R.drawable.effect_scratch9),
}
