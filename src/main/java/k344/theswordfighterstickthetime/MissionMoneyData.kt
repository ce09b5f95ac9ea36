/*
 * Money mission, cleared when the shared data's totalMoney reaches the enum's threshold. The clear
 * and itemGet flags are saved under keys joining the constant name and a MissionDataId name. When
 * a key is absent, loadData keeps the field's current value. getItem adds the jem reward and shows
 * a toast.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

class MissionMoneyData(private val mission: MissionMoneyEnum, private val A: MainActivity):MissionData(){
    override fun loadData(p:SharedPreferences){
        clear = p.getBoolean("${mission.name}${MissionDataId.MissionClear}",this.clear)
        itemGet = p.getBoolean("${mission.name}${MissionDataId.MissionItemGet}",this.itemGet)
    }
    override fun saveData(e: SharedPreferences.Editor){
        e.putBoolean("${mission.name}${MissionDataId.MissionClear}", this.clear)
        e.putBoolean("${mission.name}${MissionDataId.MissionItemGet}", this.itemGet)
    }
    override fun checkMissionClear():Boolean{
        // The comparison is inclusive, so Money2 clears at a totalMoney of exactly 1000.
        return A.data.totalMoney>=mission.money
    }

    override fun explanationTxt(): String {
        return A.getString(R.string.missionMoney, "${mission.money}")
    }
    override fun getItem(){
        A.data.jem += mission.jem
        itemGet = true
        A.toast.addToast(A.getString(R.string.getItem,A.getString(R.string.jem)))
    }
}
