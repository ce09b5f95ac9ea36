/*
 * Holds one news entry's date, title and text, plus an optional view for its list row.
 */
package k344.theswordfighterstickthetime

import android.view.View

//更新情報
class NewsData(val date:String,val title:String,val contents:String){
    var listView: View? = null
}
