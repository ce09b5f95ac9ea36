/*
 * Holds one receipt's token and order id plus an assignment flag, saved in SharedPreferences under
 * ReceiptDataId names with the receipt index appended.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

class ReceiptData (val token: String, val orderId: String) {
    var listView: View ? = null
    var assignment: Boolean = false

    /**
     * Only the flag is reloaded, and a missing key keeps its current value.
     */
    fun loadData (p: SharedPreferences, id: Int) {
        assignment = p.getBoolean (ReceiptDataId.Assignment.name + id, assignment)
    }

    fun saveData (e: SharedPreferences.Editor, id: Int) {
        e.putString (ReceiptDataId.Token.name + id, token)
        e.putString (ReceiptDataId.OrderId.name + id, orderId)
        e.putBoolean (ReceiptDataId.Assignment.name + id, assignment)
    }
}
