/*
 * Damage mission, cleared once the shared data's maxDamage reaches the enum's threshold. The clear
 * and itemGet flags are saved under keys joining the constant name and a MissionDataId name, as in
 * Damage3MissionClear. When a key is absent, loadData keeps the field's current value. getItem
 * adds the jem reward to the shared data, marks the item taken and shows a toast.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

class MissionDamageData(private val mission: MissionDamageEnum, private val A: MainActivity):MissionData(){
    override fun loadData(p:SharedPreferences){
        clear = p.getBoolean("${mission.name}${MissionDataId.MissionClear}",this.clear)
        itemGet = p.getBoolean("${mission.name}${MissionDataId.MissionItemGet}",this.itemGet)
    }
    override fun saveData(e: SharedPreferences.Editor){
        e.putBoolean("${mission.name}${MissionDataId.MissionClear}", this.clear)
        e.putBoolean("${mission.name}${MissionDataId.MissionItemGet}", this.itemGet)
    }
    override fun checkMissionClear():Boolean{
        // The comparison is inclusive, so Damage1 clears at a maxDamage of exactly 20.
        return A.data.maxDamage>=mission.damage
    }

    override fun explanationTxt(): String {
        return A.getString(R.string.missionDamage, "${mission.damage}")
    }
    override fun getItem(){
        A.data.jem += mission.jem
        itemGet = true
        A.toast.addToast(A.getString(R.string.getItem,A.getString(R.string.jem)))
    }
}
