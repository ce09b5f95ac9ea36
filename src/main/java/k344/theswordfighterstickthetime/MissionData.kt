/*
 * Base for every mission kind: subclasses persist clear and itemGet, test their condition,
 * describe it and grant a reward.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

abstract class MissionData{
    var listView: View? = null
    var clear = false
    var itemGet = false
    abstract fun loadData(p:SharedPreferences)
    abstract fun saveData(e: SharedPreferences.Editor)
    abstract fun checkMissionClear():Boolean
    abstract fun explanationTxt():String
    abstract fun getItem()
}
