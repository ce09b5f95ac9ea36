/*
 * Maps each music slot to a raw audio resource id, which BgmData hands to MediaPlayer.create; each
 * of the six Battle entries names a different track.
 */
package k344.theswordfighterstickthetime

enum class BgmEnum(val rawId: Int) {
    Opening(R.raw.bgm_maoudamashii_acoustic30),
    Home(R.raw.bgm_maoudamashii_fantasy14),
    Shop(R.raw.bgm_maoudamashii_acoustic46),
    Battle1(R.raw.bgm_maoudamashii_fantasy04),
    Battle2(R.raw.bgm_maoudamashii_fantasy07),
    Battle3(R.raw.bgm_maoudamashii_fantasy08),
    Battle4(R.raw.bgm_maoudamashii_fantasy12),
    Battle5(R.raw.bgm_maoudamashii_fantasy13),
    Battle6(R.raw.bgm_maoudamashii_fantasy15),
}
