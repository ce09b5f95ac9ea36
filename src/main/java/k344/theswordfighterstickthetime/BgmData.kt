/*
 * Creates one looping MediaPlayer per instance for its track; the other methods only forward to
 * that player.
 */
package k344.theswordfighterstickthetime

import android.media.MediaPlayer

data class BgmData(val A: MainActivity, val bgm:BgmEnum) {
    private val mediaPlayer = MediaPlayer.create(A, bgm.rawId).apply {
        isLooping = true
    }
    fun start()               { mediaPlayer.start() }
    fun pause()               { mediaPlayer.pause() }
    fun volume(volume:Float)  { mediaPlayer.setVolume(volume, volume) }
    fun seekTo(seek:Int)      { mediaPlayer.seekTo(seek) }
}
