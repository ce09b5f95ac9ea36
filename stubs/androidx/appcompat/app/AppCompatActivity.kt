// Stand-in for androidx.appcompat.app.AppCompatActivity: a plain Activity whose findViewById
// returns a non-null view, as the app's Kotlin calls expect.
package androidx.appcompat.app

import android.app.Activity
import android.view.View

open class AppCompatActivity : Activity() {
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
