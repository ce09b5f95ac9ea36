/*
 * Holds one enemy's live stats and derives its maximums from the enemy definition and its level.
 * It saves and restores those stats in SharedPreferences under keys built from the enemy's name.
 * It also decides whether the enemy can be targeted, using the current dungeon, the floor bits and
 * the remaining HP.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import kotlin.math.pow

data class EnemyData(private val A: MainActivity, val enemy: EnemyEnum): CharacterData() {
    private val baseLevel = 1.5

    init {
        healParam()
    }

    /**
     * Each maximum is base plus level times base over 1.5, truncated; base hp 30 at level 3 gives
     * 30 + 90/1.5 = 90.
     */
    override fun hpMax(): Int = (enemy.hp+(enemy.lv*enemy.hp/baseLevel)).toInt()
    override fun mpMax(): Int = (enemy.mp+(enemy.lv*enemy.mp/baseLevel)).toInt()
    override fun vitMax(): Int = (enemy.vit+(enemy.lv*enemy.vit/baseLevel)).toInt()
    override fun strMax(): Int = (enemy.str+(enemy.lv*enemy.str/baseLevel)).toInt()
    override fun agiMax(): Int = (enemy.agi+(enemy.lv*enemy.agi/baseLevel)).toInt()

    var killNum = 0

    /**
     * Each key is the enemy name followed by an EnemyDataId constant name, so every enemy's values
     * stay separate.
     */
    fun saveData(e: SharedPreferences.Editor) {
        e.putInt(enemy.name+EnemyDataId.EnemyHpNow, hpNow)
        e.putInt(enemy.name+EnemyDataId.EnemyMpNow, mpNow)
        e.putInt(enemy.name+EnemyDataId.EnemyStrNow, strNow)
        e.putInt(enemy.name+EnemyDataId.EnemyVitNow, vitNow)
        e.putInt(enemy.name+EnemyDataId.EnemyAgiNow, agiNow)
        e.putInt(enemy.name+EnemyDataId.EnemyAgiStock, agiStock)
        e.putInt(enemy.name+EnemyDataId.EnemyKillNum, killNum)
    }

    fun loadData(p: SharedPreferences) {
        // A missing key falls back to the current value, so an enemy with nothing saved keeps the
        // values set during construction.
        hpNow = p.getInt(enemy.name+EnemyDataId.EnemyHpNow, hpNow)
        mpNow = p.getInt(enemy.name+EnemyDataId.EnemyMpNow, mpNow)
        strNow = p.getInt(enemy.name+EnemyDataId.EnemyStrNow, strNow)
        vitNow = p.getInt(enemy.name+EnemyDataId.EnemyVitNow, vitNow)
        agiNow = p.getInt(enemy.name+EnemyDataId.EnemyAgiNow, agiNow)
        agiStock = p.getInt(enemy.name+EnemyDataId.EnemyAgiStock, agiStock)
        killNum = p.getInt(enemy.name+EnemyDataId.EnemyKillNum, killNum)
    }

    override fun actionTarget(): Boolean {
        return A.data.dungeon.dungeon == enemy.dungeon && enemyAvailable(A.data.floor) && hpNow > 0
    }

    fun skillNameId(): Int {
        // Falls back to the shared noSkill string when the enemy definition has no skill.
        return if (enemy.skill != null) enemy.skill.nameId else R.string.noSkill
    }

    fun force():Int { return hpMax() + mpMax() + strMax() + vitMax() + agiMax() }

    // Each bit of the floor value marks whether the enemy at that position in its dungeon appears
    private fun enemyAvailable(floor: Int): Boolean {
        var listNum = EnemyEnum.values().filter {
            it.dungeon == enemy.dungeon
        }.indexOf(enemy)
        // For example, floor 5 is binary 101, so the enemies at positions 0 and 2 appear and the
        // one at position 1 does not.
        return floor/2.0.pow(listNum).toInt()%2 == 1
    }
}
