/*
 * Owns one player per sound effect and per music track, built once at creation, and applies volume
 * steps to them. loadData reads and applies saved steps; saveData writes them back.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

class SoundTool (private val A: MainActivity) {
    private val seSet = mutableSetOf<SeData> ()
    private val bgmSet = mutableSetOf<BgmData> ()
    /**
     * Volumes are whole steps; each player receives step / volumeMax, so step 5 plays at 0.5 and
     * step 10 at full.
     */
    val volumeMin = 0
    val volumeMax = 10

    /**
     * Assigning these fields alone doesn't reach the players; the same-named function must then be
     * called.
     */
    var bgmVolume = 5
    var seVolume = 5

    init {
        for (se in SeEnum.values ()) {
            seSet.add (SeData (A, se))
        }

        for (bgm in BgmEnum.values ()) {
            bgmSet.add (BgmData (A, bgm))
        }

        seVolume (seVolume)
        bgmVolume (bgmVolume)
    }

    fun loadData (p: SharedPreferences) {
        bgmVolume = p.getInt (SoundDataId.BgmVolume.name, bgmVolume)
        seVolume = p.getInt (SoundDataId.SeVolume.name, seVolume)

        bgmVolume (bgmVolume)
        seVolume (seVolume)
    }

    fun saveData (e: SharedPreferences.Editor) {
        e.putInt (SoundDataId.BgmVolume.name, bgmVolume)
        e.putInt (SoundDataId.SeVolume.name, seVolume)
    }

    fun start (se: SeEnum) {
        // Effects stay silent while A.displayFlg is false.
        if (A.displayFlg)
            seSet.first {it.se == se}.start ()
    }

    fun start (bgm: BgmEnum) {
        bgmSet.first {it.bgm == bgm}.apply {
            // Rewinds first, so music always restarts from the top rather than resuming.
            seekTo (0)
            start ()
        }
    }

    fun pause (bgm: BgmEnum) {
        bgmSet.first {it.bgm == bgm}.pause ()
    }

    fun seVolume (volume: Int) {
        seSet.forEach {it.volume (volume.toFloat () / volumeMax.toFloat ())}
    }

    fun bgmVolume (volume: Int) {
        bgmSet.forEach {it.volume (volume.toFloat () / volumeMax.toFloat ())}
    }
}
