/*
 * Defines each friend type with a name string, three drawable resource ids and five base stats.
 * The stats come in the order hp, mp, str, vit, agi. FriendData multiplies each base by 4 and adds
 * level growth, so these numbers shape every friend's profile. The enum name also prefixes weapon
 * and stone preference keys, so renaming an entry changes which saved equipment is found.
 */
package k344.theswordfighterstickthetime

//フレンドの種別
enum class FriendEnum(
    val nameId: Int,
    val thumb1Id: Int,
    val thumb2Id: Int,
    val overallId: Int,
    val hp: Int,
    val mp: Int,
    val str: Int,
    val vit: Int,
    val agi: Int
) {
    /**
     * Still's 18, 12, 16, 20, 14 give HP 72, MP 48, STR 64, VIT 80 and AGI 56 at level 0 with no
     * extras.
     */
    Still(R.string.still, R.drawable.friend_still_thumb1, R.drawable.friend_still_thumb2, R.drawable.friend_still_overall, 18, 12, 16, 20, 14),
    Platena(R.string.platena, R.drawable.friend_platena_thumb1, R.drawable.friend_platena_thumb2, R.drawable.friend_platena_overall, 18, 12, 14, 20, 16),
    Carpe(R.string.carpe, R.drawable.friend_carpe_thumb1, R.drawable.friend_carpe_thumb2, R.drawable.friend_carpe_overall, 16, 22, 10, 14, 18),
    Chromium(R.string.chromium, R.drawable.friend_chromium_thumb1, R.drawable.friend_chromium_thumb2, R.drawable.friend_chromium_overall, 16, 22, 10, 12, 20),
    Ryan(R.string.ryan, R.drawable.friend_ryan_thumb1, R.drawable.friend_ryan_thumb2, R.drawable.friend_ryan_overall, 16, 10, 26, 12, 16),
    Armani(R.string.armani, R.drawable.friend_armani_thumb1, R.drawable.friend_armani_thumb2, R.drawable.friend_armani_overall, 14, 10, 26, 12, 18),
    Silve(R.string.silve, R.drawable.friend_silve_thumb1, R.drawable.friend_silve_thumb2, R.drawable.friend_silve_overall, 14, 16, 14, 10, 26),
    Pewter(R.string.pewter, R.drawable.friend_pewter_thumb1, R.drawable.friend_pewter_thumb2, R.drawable.friend_pewter_overall, 12, 18, 14, 10, 26),
    Gard(R.string.gard, R.drawable.friend_gard_thumb1, R.drawable.friend_gard_thumb2, R.drawable.friend_gard_overall, 28, 8, 14, 18, 12),
    Froze(R.string.froze, R.drawable.friend_froze_thumb1, R.drawable.friend_froze_thumb2, R.drawable.friend_froze_overall, 26, 10, 14, 18, 12),
}
