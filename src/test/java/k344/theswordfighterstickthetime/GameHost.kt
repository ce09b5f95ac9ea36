package k344.theswordfighterstickthetime

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The host's part of a phone for the game under Robolectric, shared by the start and the tests:
 * the game server stand-in on loopback, automatic time on, a media player that opens the raw
 * sounds, and a main looper idled as a device's would be.
 */
object GameHost {
    private var server: Process? = null

    /**
     * The sounds' length for the media player: long enough that none ends during a run, as the
     * host's player loops an ended track without waiting.
     */
    private const val DAY = 24 * 60 * 60 * 1000

    /**
     * Starts stubs/GameServer.java on the port of the setting game.server.url, once per run.
     */
    fun startServer() {
        if (server != null) return
        val port = URL(System.getProperty("game.server.url")).port
        val process = ProcessBuilder("java", "stubs/GameServer.java", port.toString())
            .redirectErrorStream(true).start()
        process.inputStream.bufferedReader().readLine()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        server = process
    }

    fun stopServer() {
        server?.apply { destroy(); waitFor() }
        server = null
    }

    /**
     * Sets the device up as a phone ships and builds MainActivity (create, start, resume).
     */
    fun start(): ActivityController<MainActivity> {
        startServer()
        Settings.Global.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, "1")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(DAY, 0) }
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Runs the main looper for the given real time while the battle timer ticks on its thread.
     */
    fun run(millis: Long) {
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Stops the battle timer, which MainActivity never stops, so that it does not tick on.
     */
    fun stopBattle(activity: MainActivity) = back(activity).pause()

    /**
     * Runs one of BackThread's one-second battle ticks at once, on this thread.
     */
    fun tick(activity: MainActivity) {
        BackThread::class.java.getDeclaredMethod("culBack").apply { isAccessible = true }.invoke(back(activity))
    }

    /** The activity's battle timer, which it keeps private. */
    private fun back(activity: MainActivity) =
        MainActivity::class.java.getDeclaredField("back").apply { isAccessible = true }.get(activity) as BackThread

    /**
     * Taps the view with that id name; `<id name>:<n>` taps the n-th shown row inside that view,
     * counted from the top as the rows stand on the screen; `back` presses the back key.
     */
    fun tap(activity: MainActivity, name: String) {
        if (name == "back") {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()
        } else {
            val parts = name.split(":")
            val view = activity.findViewById<View>(activity.resources.getIdentifier(parts[0], "id", activity.packageName))
            click(if (parts.size == 1) view else rows(view)[parts[1].toInt() - 1])
        }
    }

    /**
     * Taps that view and runs what the tap posted to the main looper.
     */
    fun click(view: View?) {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The shown views inside that one which answer a tap (a row's own views aside), top first.
     */
    private fun rows(view: View): List<View> {
        val rows = mutableListOf<View>()
        fun collect(v: View) {
            if (v !== view && v.hasOnClickListeners()) {
                if (v.isShown) rows.add(v)
            } else if (v is ViewGroup) {
                for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
        }
        collect(view)
        val place = rows.associateWith { IntArray(2).apply { it.getLocationOnScreen(this) } }
        return rows.sortedWith(compareBy({ place.getValue(it)[1] }, { place.getValue(it)[0] }))
    }

    /**
     * The save file in the app's data folder, where SharedPreferences keep it.
     */
    fun saveFile(): File = File(RuntimeEnvironment.getApplication().dataDir, "shared_prefs/${DataId.TheSwordFightersTickTheTime.name}.xml")
}
