package k344.theswordfighterstickthetime

/**
 * nameId and explanation are string resources and imageId a drawable. Every entry is taught by at
 * least one SkillLearnEnum row, so removing an entry breaks that table.
 */
enum class SkillEnum (val nameId: Int, val explanation: Int, val mp: Int, val imageId: Int) {
    Heal (R.string.heal, R.string.heal_explanation, 31, R.drawable.effect_heal4),
    StrUp (R.string.str_up, R.string.str_up_explanation, 31, R.drawable.effect_str4),
    VitUp (R.string.vit_up, R.string.vit_up_explanation, 31, R.drawable.effect_vit4),
    AgiUp (R.string.agi_up, R.string.agi_up_explanation, 31, R.drawable.effect_agi4),
    WholeStrong (R.string.whole_strong, R.string.whole_strong_explanation, 63, R.drawable.effect_whole_strong3),
    WholeMedium (R.string.whole_middle, R.string.whole_middle_explanation, 47, R.drawable.effect_whole_medium7),
    Drain (R.string.drain, R.string.drain_explanation, 15, R.drawable.effect_drain6),
    BreakMp (R.string.break_mp, R.string.break_mp_explanation, 15, R.drawable.effect_break_mp5),
    SingleStrong (R.string.single_strong, R.string.single_strong_explanation, 31, R.drawable.effect_single_strong7),
    SingleMedium (R.string.single_medium, R.string.single_medium_explanation, 15, R.drawable.effect_single_medium5)
}
