/*
 * Holds one friend's saved state and works out its stat caps from base stats, level, bonuses and
 * equipment. Scalar fields go to and from SharedPreferences under keys made from a FriendDataId
 * name plus the slot id. Weapons and stones use keys made from the friend's enum name plus an
 * index. loadData appends two weapons and three stones, and the max functions sum over those
 * lists, so equipment only counts once loading has run.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

//フレンドのデータ保持
class FriendData(val friend: FriendEnum) : CharacterData() {
    /**
     * baseLevel multiplies each base stat and divides the level and energy growth terms.
     */
    private val baseLevel = 4
    var originalName = ""
    var lvNow = 0
    var expNow = 0L
    var energyLv = 0
    var energyExp = 0
    var hpBonus = 0
    var mpBonus = 0
    var strBonus = 0
    var vitBonus = 0
    var agiBonus = 0
    var skillList = mutableListOf<SkillData>()
    var weapon = mutableListOf<WeaponData>()
    var stone = mutableListOf<StoneData>()
    var listView: View? = null

    /**
     * One SkillData is created for each SkillEnum entry, so saving and loading walk every skill.
     */
    init {
        for (skill in SkillEnum.values()) {
            skillList.add(SkillData(this, skill))
        }
    }

    //データ読み込み
    fun loadData(p: SharedPreferences, id: Int) {
        hpNow = p.getInt(FriendDataId.FriendHpNow.name + id, hpNow)
        mpNow = p.getInt(FriendDataId.FriendMpNow.name + id, mpNow)
        strNow = p.getInt(FriendDataId.FriendStrNow.name + id, strNow)
        vitNow = p.getInt(FriendDataId.FriendVitNow.name + id, vitNow)
        agiNow = p.getInt(FriendDataId.FriendAgiNow.name + id, agiNow)
        agiStock = p.getInt(FriendDataId.FriendAgiStock.name + id, agiStock)
        // When the key is absent, the current name is kept as the default.
        originalName = p.getString(FriendDataId.FriendOriginalName.name + id, originalName)!!
        lvNow = p.getInt(FriendDataId.FriendLvNow.name + id, lvNow)
        expNow = p.getLong(FriendDataId.FriendExpNow.name + id, expNow)
        energyLv = p.getInt(FriendDataId.FriendEnergyLv.name + id, energyLv)
        energyExp = p.getInt(FriendDataId.FriendEnergyExp.name + id, energyExp)
        hpBonus = p.getInt(FriendDataId.FriendHpBonus.name + id, hpBonus)
        mpBonus = p.getInt(FriendDataId.FriendMpBonus.name + id, mpBonus)
        strBonus = p.getInt(FriendDataId.FriendStrBonus.name + id, strBonus)
        vitBonus = p.getInt(FriendDataId.FriendVitBonus.name + id, vitBonus)
        agiBonus = p.getInt(FriendDataId.FriendAgiBonus.name + id, agiBonus)
        for (v in skillList) {
            v.loadData(p)
        }
        // Two weapon slots are read. The stored name must match a WeaponEnum entry, or find
        // returns null and the !! throws, even for the empty default.
        for (j in 0 until 2) {
            val s = p.getString(friend.name + WeaponDataId.WeaponWeapon.name + j, "")!!
            weapon.add(WeaponData(WeaponEnum.values().find { it.name == s }!!))
            weapon[j].loadFriendData(p, friend, j)
        }
        // Three stone slots follow the same rule against StoneEnum.
        for (j in 0 until 3) {
            val s = p.getString(friend.name + StoneDataId.StoneStone.name + j, "")!!
            stone.add(StoneData(StoneEnum.values().find { it.name == s }!!))
            stone[j].loadFriendData(p, friend, j)
        }
    }

    //データ保存
    fun saveData(e: SharedPreferences.Editor, id: Int) {
        // loadData here does not read this key back; the friend type comes from the constructor.
        e.putString(FriendDataId.FriendFriend.name + id, friend.name)
        e.putInt(FriendDataId.FriendHpNow.name + id, hpNow)
        e.putInt(FriendDataId.FriendMpNow.name + id, mpNow)
        e.putInt(FriendDataId.FriendStrNow.name + id, strNow)
        e.putInt(FriendDataId.FriendVitNow.name + id, vitNow)
        e.putInt(FriendDataId.FriendAgiNow.name + id, agiNow)
        e.putInt(FriendDataId.FriendAgiStock.name + id, agiStock)
        e.putString(FriendDataId.FriendOriginalName.name + id, originalName)
        e.putInt(FriendDataId.FriendLvNow.name + id, lvNow)
        e.putLong(FriendDataId.FriendExpNow.name + id, expNow)
        e.putInt(FriendDataId.FriendEnergyLv.name + id, energyLv)
        e.putInt(FriendDataId.FriendEnergyExp.name + id, energyExp)
        e.putInt(FriendDataId.FriendHpBonus.name + id, hpBonus)
        e.putInt(FriendDataId.FriendMpBonus.name + id, mpBonus)
        e.putInt(FriendDataId.FriendStrBonus.name + id, strBonus)
        e.putInt(FriendDataId.FriendVitBonus.name + id, vitBonus)
        e.putInt(FriendDataId.FriendAgiBonus.name + id, agiBonus)
        for (v in skillList) {
            v.saveData(e)
        }
        // The list index is the slot number, so slot j saved here is the slot j that loadData
        // reads.
        weapon.forEachIndexed { j, v -> v.saveFriendData(e, friend, j) }
        stone.forEachIndexed { j, v -> v.saveFriendData(e, friend, j) }
    }

    //最大HP更新
    override fun hpMax(): Int {
        // The multiply runs before the integer divide. For Still (hp 18) at lvNow 10 and energyLv
        // 4 with no bonus or stones: 72 + 180/4 (45) + 0 + 72/4 (18) = 135.
        return friend.hp * baseLevel + lvNow * friend.hp / baseLevel + hpBonus + stone.sumBy { it.hpMax() } + energyLv * friend.hp / baseLevel
    }

    //最大MP更新
    override fun mpMax(): Int {
        return friend.mp * baseLevel + lvNow * friend.mp / baseLevel + mpBonus + stone.sumBy { it.mpMax() } + energyLv * friend.mp / baseLevel
    }

    //最大STR更新
    override fun strMax(): Int {
        // STR, VIT and AGI add weapon stats but have no energy term, unlike HP and MP.
        return friend.str * baseLevel + lvNow * friend.str / baseLevel + strBonus + weapon.sumBy { it.strMax() } + stone.sumBy { it.strMax() }
    }

    //最大VIT更新
    override fun vitMax(): Int {
        return friend.vit * baseLevel + lvNow * friend.vit / baseLevel + vitBonus + weapon.sumBy { it.vitMax() } + stone.sumBy { it.vitMax() }
    }

    //最大AGI更新
    override fun agiMax(): Int {
        return friend.agi * baseLevel + lvNow * friend.agi / baseLevel + agiBonus + weapon.sumBy { it.agiMax() } + stone.sumBy { it.agiMax() }
    }

    /**
     * Only a friend with HP above zero counts as a target.
     */
    override fun actionTarget(): Boolean {
        return hpNow > 0
    }

    //残りボーナス数
    fun bonusNow() = hpBonus + mpBonus + strBonus + vitBonus + agiBonus

    //潜在力Lvの必要経験値
    fun engExpMax() = energyLv * energyLv * 4

    //Lvの必要経験値
    fun expMax() = lvNow * lvNow.toLong() * 256

    //Lvアップ
    fun changeLv(): Boolean {
        // expMax is a Long, so the squared level cannot overflow Int. Level 3 needs 3*3*256 = 2304
        // exp, and level 0 needs 0. Each call raises at most one level and leaves expNow as it is.
        if (expNow >= expMax()) {
            lvNow++
            return true
        } else {
            return false
        }
    }

    //潜在力Lvアップ
    fun changeEnergyLv() {
        // The threshold is energyLv squared times 4, so level 2 needs 16. No result is returned
        // and energyExp is not reduced.
        if (energyExp >= engExpMax()) {
            energyLv++
        }
    }

    /**
     * The sum of all five stat caps.
     */
    fun force() = hpMax() + mpMax() + vitMax() + strMax() + agiMax()
}
