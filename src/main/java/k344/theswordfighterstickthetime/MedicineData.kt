/*
 * Holds one medicine's count, saved under the medicine name plus "Num", e.g. "Medicine1Num";
 * friendListView and listView are view references and are not saved.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

class MedicineData(val medicine: MedicineEnum) {
    //個数
    var num: Int = 0
    //セーブ対象ではないリスト
    var friendListView: View? = null
    var listView: View? = null
    //sharedPreferencesからデータロード
    fun loadData(prefs: SharedPreferences) {
        // A missing key keeps the current num, which is 0 for a new object.
        val prefsTag = medicine.name
        //個数
        num = prefs.getInt(prefsTag + MedicineDataId.Num.name, num)
    }

    //sharedPreferencesにデータセーブ
    fun saveData(editor: SharedPreferences.Editor) {
        val prefsTag = medicine.name
        //個数
        editor.putInt(prefsTag + MedicineDataId.Num.name, num)
    }
}
