/*
 * One ranking row; data class equality ignores listView, since it is not a constructor property.
 */
package k344.theswordfighterstickthetime

import android.view.View

//ランキング格納データ
data class RankingData(val userId: String,var force: Int,var money: Long,var damage: Int, var kill:Int){
    var listView: View? = null
}
