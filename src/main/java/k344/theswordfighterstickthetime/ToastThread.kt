/*
 * Queues distinct toast messages and shows at most one every two seconds on the main looper,
 * placed above the ad view when there is one. start posts the runnable, which posts itself again
 * on each run even with an empty queue, until pause removes it. addToast queues a message only
 * while the switch and the activity's display flag are both set.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

class ToastThread(private val activity: MainActivity): Runnable {
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Because this is a set, a message queued twice before it is shown appears once; the first
     * item taken is the oldest, since mutableSetOf keeps insertion order.
     */
    private val toastSet = mutableSetOf<String>()
    var toastSwitch = true
    private val density = activity.resources.displayMetrics.density

    fun loadData(p: SharedPreferences) {
        toastSwitch = p.getBoolean(ToastDataId.ToastSwitch.name, toastSwitch)
    }

    fun saveData(e: SharedPreferences.Editor) {
        e.putBoolean(ToastDataId.ToastSwitch.name, toastSwitch)
    }


    override fun run() {
        val s = toastSet.firstOrNull()
        s?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            val q = ViewQ(activity).view(R.id.adView)
            val height = if (q.exist()) q.height() else 0
            // The bottom offset is 64 dp in pixels plus the ad height, so density 2 and a 100 px
            // ad give 228.
            toast.setGravity(Gravity.BOTTOM,0, (64*density).toInt() + height)
            toast.show()
            toastSet.remove(s)
        }
        handler.postDelayed(this,2000)
    }

    fun addToast(toastTxt: String) {
        if (toastSwitch && activity.displayFlg) {
            toastSet.add(toastTxt)
        }
    }

    fun resetToast() {
        toastSet.clear()
    }
    fun start() {
        handler.post(this)
    }

    fun pause() {
        handler.removeCallbacks(this)
    }
}
