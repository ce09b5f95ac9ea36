/*
 * Lists the game's sound effects, each tied to a raw audio resource id. SoundTool builds one
 * SeData, and so one MediaPlayer, for every entry when it is created, and it looks players up by
 * entry when starting them. Every entry is therefore loaded whether or not it is ever played.
 */
package k344.theswordfighterstickthetime

enum class SeEnum (val rawId: Int) {
    EnemyAttack (R.raw.se_maoudamashii_battle01),
    NormalAttack (R.raw.se_maoudamashii_battle03),
    SingleHeal (R.raw.se_maoudamashii_onepoint09),
    SingleUp (R.raw.se_maoudamashii_system03),
    Drain (R.raw.se_maoudamashii_element_thunder04),
    SingleAttack (R.raw.se_maoudamashii_element_darkness01),
    SingleStrong (R.raw.se_maoudamashii_element_fire08),
    BreakMp (R.raw.se_maoudamashii_element_water08),
    WholeMedium (R.raw.se_maoudamashii_retro28),
    WholeStrong (R.raw.se_maoudamashii_element_fire09),
    Title (R.raw.se_maoudamashii_onepoint16),
    Touch (R.raw.se_maoudamashii_system44),
    Mission (R.raw.se_maoudamashii_onepoint15),
    Get (R.raw.se_maoudamashii_system46),
    Move (R.raw.se_maoudamashii_se_footstep02),
    Equipment (R.raw.se_maoudamashii_se_fall02),
    Create (R.raw.se_maoudamashii_onepoint02),
    Medicine (R.raw.se_maoudamashii_onepoint08),
    Lose (R.raw.se_maoudamashii_onepoint29)
}
