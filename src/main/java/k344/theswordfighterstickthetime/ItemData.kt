/*
 * Holds one item's count and persists it in SharedPreferences under the enum name plus "Num", e.g.
 * "Item3Num"; listView is not saved.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

class ItemData(val item: ItemEnum) {
    //個数
    var num: Int = 0

    //セーブ対象ではないリスト
    var listView: View? = null

    //sharedPreferencesからデータロード
    fun loadData(prefs: SharedPreferences) {
        // A missing key keeps the current num, which is 0 for a new object.
        val prefsTag = item.name
        //個数
        num = prefs.getInt(prefsTag + ItemDataId.Num.name, num)
    }

    //sharedPreferencesにデータセーブ
    fun saveData(editor: SharedPreferences.Editor) {
        val prefsTag = item.name
        //個数
        editor.putInt(prefsTag + ItemDataId.Num.name, num)
    }
}
