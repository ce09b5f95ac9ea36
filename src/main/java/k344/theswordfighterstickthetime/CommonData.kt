/*
 * Holds the game's shared state and stores it in one private SharedPreferences file. The
 * constructor builds fixed catalog lists with one entry per enum value. loadData then fills those
 * entries and rebuilds the friend, weapon and stone lists, reading the same keys that saveData
 * writes. The select fields pass the chosen object between screens, and the lottery methods set
 * some of them. The class also holds the reward and combat formulas: damage, healing, drop rolls,
 * lottery prizes and offline progress, all of which change these lists and counters.
 */
package k344.theswordfighterstickthetime

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

class CommonData(private val activity: MainActivity) {
    /**
     * The file is opened in private mode under the name of one DataId entry, and every key below
     * is another DataId or indexed data-id name.
     */
    private val prefs = activity.getSharedPreferences(DataId.TheSwordFightersTickTheTime.name, Context.MODE_PRIVATE)
    /**
     * One editor is created here and reused by every saveData call, which ends by committing it
     * with apply.
     */
    private val editor = prefs.edit()

    var friendList = mutableListOf<FriendData>()
    var enemyList = mutableListOf<EnemyData>()
    var weaponList = mutableListOf<WeaponData>()
    var weaponViewList = mutableListOf<WeaponView>()
    var stoneList = mutableListOf<StoneData>()
    var stoneViewList = mutableListOf<StoneView>()
    var dungeonList = mutableListOf<DungeonData>()
    var skillList = mutableListOf<SkillView>()
    var itemList = mutableListOf<ItemData>()
    var materialList = mutableListOf<MaterialData>()
    var medicineList = mutableListOf<MedicineData>()
    var missionList = mutableListOf<MissionData>()
    var newsList = mutableListOf<NewsData>()
    var rankingList = mutableListOf<RankingData>()
    var lotteryResult = mutableListOf<Int>()

    /**
     * Holds seconds since the epoch, because nowTime divides milliseconds by 1000.
     */
    var lastPauseTime = nowTime()
    var leavingFlg = false
    var leavingViewFlg = true

    /**
     * Each lateinit selection throws if it is read before anything assigns it; the lottery freebie
     * methods assign selectItem, selectMaterial, selectMedicine or selectStone.
     */
    lateinit var selectFriend: FriendData
    lateinit var selectEnemy: EnemyData
    lateinit var selectWeapon: WeaponData
    lateinit var selectHand: WeaponData
    lateinit var selectStone: StoneData
    lateinit var selectPocket: StoneData
    lateinit var selectDungeon: DungeonData
    lateinit var selectItem: ItemData
    lateinit var selectMaterial: MaterialData
    lateinit var selectMedicine: MedicineData
    lateinit var selectMission: MissionData
    lateinit var selectNews: NewsData
    var selectWindow = WindowEnum.Title

    var floor = 1
    var money = 0
    val lotteryMoney = 10000
    var jem = 0
    var totalMoney = 0
    var maxDamage = 0
    var clockUpTime = 0
    var dailyLottery = 0
    var noAdTime = 0L
    // The game server; the setting game.server.url points the app at another one.
    val url: String = System.getProperty("game.server.url", "http://203.0.113.10:50010/")
    var userId = ""
    var session = ""
    var connectionError = false

    var leavingProcessFlg = false
    var leavingMoney = 0
    var leavingExp = 0
    var leavingKillEnemy = 0
    var leavingMaterialNum = 0
    var leavingMedicineNum = 0
    var leavingTime = 0
    var leavingStoneNum = 0

    /**
     * Assigned in init and replaced in loadData, so it is never read uninitialized.
     */
    var dungeon: DungeonData

    init {
        // There are two weapon slot views and three stone slot views, whatever the number of owned
        // weapons or stones.
        for (i in 1..2) {
            weaponViewList.add(WeaponView())
        }
        for (i in 1..3) {
            stoneViewList.add(StoneView())
        }
        // Each catalog list gets exactly one entry per enum value, in declaration order, so
        // loadData and saveData can rely on each entry's own keys.
        for (ee in EnemyEnum.values()) {
            enemyList.add(EnemyData(activity, ee))
        }
        for (de in DungeonEnum.values()) {
            dungeonList.add(DungeonData(de))
        }
        for (se in SkillEnum.values()) {
            skillList.add(SkillView(se))
        }
        for (ie in ItemEnum.values()) {
            itemList.add(ItemData(ie))
        }
        for (me in MaterialEnum.values()) {
            materialList.add(MaterialData(me))
        }
        for (me in MedicineEnum.values()) {
            medicineList.add(MedicineData(me))
        }
        // All six mission kinds share missionList in this fixed order; missions are saved and
        // loaded through the list as a whole.
        for (mde in MissionDungeonEnum.values()) {
            missionList.add(MissionDungeonData(mde, activity))
        }
        for (mfe in MissionForceEnum.values()) {
            missionList.add(MissionForceData(mfe, activity))
        }
        for (mfe in MissionFriendEnum.values()) {
            missionList.add(MissionFriendData(mfe, activity))
        }
        for (mke in MissionKillEnum.values()) {
            missionList.add(MissionKillData(mke, activity))
        }
        for (mme in MissionMoneyEnum.values()) {
            missionList.add(MissionMoneyData(mme, activity))
        }
        for (mde in MissionDamageEnum.values()) {
            missionList.add(MissionDamageData(mde, activity))
        }
        // The !! throws if no DungeonData was built for FirstVillage, so that enum value must
        // exist.
        dungeon = dungeonList.find { it.dungeon == DungeonEnum.FirstVillage }!!
    }

    fun loadData() {
        // Each field's current value is the default, so a fresh install keeps the values set
        // above.
        floor = prefs.getInt(DataId.Floor.name, floor)
        jem = prefs.getInt(DataId.Jem.name, jem)
        money = prefs.getInt(DataId.Money.name, money)
        totalMoney = prefs.getInt(DataId.TotalMoney.name, totalMoney)
        maxDamage = prefs.getInt(DataId.MaxDamage.name, maxDamage)
        clockUpTime = prefs.getInt(DataId.ClockUpTime.name, clockUpTime)
        dailyLottery = prefs.getInt(DataId.DailyLottery.name, dailyLottery)
        userId = prefs.getString(DataId.UserId.name, userId)!!
        session = prefs.getString(DataId.Session.name, session)!!
        lastPauseTime = prefs.getLong(DataId.LastPauseTime.name, lastPauseTime)
        leavingFlg = prefs.getBoolean(DataId.LeavingFlg.name, leavingFlg)
        // The stored dungeon name is matched against the built list; a name that matches no
        // DungeonEnum value makes the !! throw.
        dungeon = dungeonList.find { it.dungeon.name == prefs.getString(DataId.Dungeon.name, dungeon.dungeon.name) }!!
        noAdTime = prefs.getLong(DataId.NoAdTime.name, noAdTime)

        activity.toast.loadData(prefs)
        activity.sound.loadData(prefs)
        activity.tutorial.loadData(prefs)
        activity.billing.loadData(prefs)

        // The list is rebuilt from the stored count and indexed keys such as the friend name plus
        // i, and entries are appended, so calling loadData twice duplicates them. A stored name
        // matching no enum value throws.
        for (i in 0 until prefs.getInt(DataId.FriendDataNum.name, 0)) {
            val friendName = prefs.getString(FriendDataId.FriendFriend.name + i, "")!!
            val cid = FriendEnum.values().find { it.name == friendName }!!
            friendList.add(FriendData(cid))
            friendList[i].loadData(prefs, i)
        }
        for (ed in enemyList) {
            ed.loadData(prefs)
        }
        for (i in 0 until prefs.getInt(DataId.WeaponDataNum.name, 0)) {
            val cid = WeaponEnum.values().find { it.name == prefs.getString(WeaponDataId.WeaponWeapon.name + i, "") }!!
            weaponList.add(WeaponData(cid))
            weaponList[i].loadData(prefs, i)
        }
        for (i in 0 until prefs.getInt(DataId.StoneDataNum.name, 0)) {
            val cid = StoneEnum.values().find { it.name == prefs.getString(StoneDataId.StoneStone.name + i, "") }!!
            stoneList.add(StoneData(cid))
            stoneList[i].loadData(prefs, i)
        }
        for (dd in dungeonList) {
            dd.loadData(prefs)
        }
        for (id in itemList) {
            id.loadData(prefs)
        }
        for (md in materialList) {
            md.loadData(prefs)
        }
        for (md in medicineList) {
            md.loadData(prefs)
        }
        for (md in missionList) {
            md.loadData(prefs)
        }
    }

    fun saveData() {
        // When the device's automatic time setting reads "1", the save marks the player as leaving
        // and stamps the current time before writing.
        if (activity.data.illegalTimeCheck()) {
            activity.data.leavingFlg = true
            activity.data.lastPauseTime = activity.data.nowTime()
        }

        editor.putInt(DataId.Floor.name, floor)
        editor.putInt(DataId.Jem.name, jem)
        editor.putInt(DataId.Money.name, money)
        editor.putInt(DataId.TotalMoney.name, totalMoney)
        editor.putInt(DataId.MaxDamage.name, maxDamage)
        editor.putInt(DataId.ClockUpTime.name, clockUpTime)
        editor.putInt(DataId.DailyLottery.name, dailyLottery)
        editor.putString(DataId.UserId.name, userId)
        editor.putString(DataId.Session.name, session)
        editor.putString(DataId.Dungeon.name, dungeon.dungeon.name)
        editor.putLong(DataId.LastPauseTime.name, lastPauseTime)
        editor.putBoolean(DataId.LeavingFlg.name, leavingFlg)
        editor.putLong(DataId.NoAdTime.name, noAdTime)

        activity.sound.saveData(editor)
        activity.tutorial.saveData(editor)
        activity.toast.saveData(editor)
        activity.billing.saveData(editor)

        // The count is written before the indexed entries because loadData bounds its loop by that
        // count; stale entries from a larger earlier list stay in the file but are never read.
        editor.putInt(DataId.FriendDataNum.name, friendList.size)
        for (i in friendList.indices) {
            friendList[i].saveData(editor, i)
        }
        for (ed in enemyList) {
            ed.saveData(editor)
        }
        editor.putInt(DataId.WeaponDataNum.name, weaponList.size)
        for (i in weaponList.indices) {
            weaponList[i].saveData(editor, i)
        }
        editor.putInt(DataId.StoneDataNum.name, stoneList.size)
        for (i in stoneList.indices) {
            stoneList[i].saveData(editor, i)
        }
        for (dd in dungeonList) {
            dd.saveData(editor)
        }
        for (id in itemList) {
            id.saveData(editor)
        }
        for (md in materialList) {
            md.saveData(editor)
        }
        for (md in medicineList) {
            md.saveData(editor)
        }
        for (md in missionList) {
            md.saveData(editor)
        }

        // apply is asynchronous, so the values are in memory at once and reach disk later.
        editor.apply()
    }

    /**
     * Sums every dungeon's stayTime; no other counter feeds the total.
     */
    fun playTime(): Long {
        var time = 0L
        for (dd in dungeonList) {
            time += dd.stayTime
        }
        return time
    }

    // Drop chance grows with the enemy's force relative to the strongest enemy
    private fun dropProbability(enemyData: EnemyData): Boolean {
        // Draws a value in [0, strongest + own force), and succeeds when five times that value is
        // at most the enemy's own force. For example, with strongest 100: an enemy of force 100
        // wins 20/200 = 10% of the time, and one of force 50 wins 10/150 ≈ 6.7%.
        val strongest = enemyList.maxByOrNull { it.force() }!!
        val ans = strongest.force().toDouble() + enemyData.force()
        return Random.nextDouble(0.0, ans) * 5 <= enemyData.force()
    }

    /**
     * playTime is divided by 3600 with whole-number division. For example, with dailyLottery 2 and
     * num 1 the result is true once playTime reaches 7200.
     */
    fun dailyLotteryCheck(num: Int): Boolean {
        return playTime() / 3600 >= dailyLottery + num - 1
    }

    /**
     * Adds one to a random item's count, records it in selectItem and returns its image id for
     * display.
     */
    fun jemLotteryFreebie(): Int {
        val item = itemList.random()
        item.num++
        selectItem = item
        return item.item.imgId
    }

    fun normalLotteryFreebie(): Int {
        // Material and Medicine add one to an existing entry, Stone appends a new StoneData, and
        // any other enum value returns 0 and grants nothing.
        val type = NormalLotteryTypeEnum.values().random()
        return when (type) {
            NormalLotteryTypeEnum.Material -> {
                val md = materialList.random()
                md.num++
                selectMaterial = md
                md.material.imgId
            }
            NormalLotteryTypeEnum.Medicine -> {
                val mid = medicineList.random()
                mid.num++
                selectMedicine = mid
                mid.medicine.imageId
            }
            NormalLotteryTypeEnum.Stone -> {
                val stone = StoneEnum.values().random()
                val level = Adjust.aboveRandom(0.5, 1)
                val sd = StoneData(stone, level)
                stoneList.add(sd)
                selectStone = sd
                sd.stone.imageId
            }
            else -> 0
        }
    }

    /**
     * While leavingProcessFlg is set, the totals start at zero and the drops below are only
     * counted. Otherwise the totals keep accumulating and each drop shows a toast.
     */
    fun leavingTask() {
        if (leavingProcessFlg) {
            leavingKillEnemy = 0
            leavingMedicineNum = 0
            leavingStoneNum = 0
            leavingMaterialNum = 0
            leavingMoney = 0
            leavingExp = 0
        }

        // The offline rate scales past progress. For example, a leavingTime of 3600 against
        // playTime plus clockUpTime of 7200 gives 0.5, so a friend with expNow 101 gains 50 and an
        // enemy with killNum 10 gains 5 kills.
        val leavingRate = leavingTime.toDouble() / (playTime() + clockUpTime).toDouble()
        for (fd in friendList) {
            val exp = (fd.expNow * leavingRate).toInt()
            leavingExp += exp
            fd.expNow += exp
        }
        for (ed in enemyList) {
            val kill = (ed.killNum * leavingRate).toInt()
            leavingKillEnemy += kill
            ed.killNum += kill
            // Each extra kill is rolled through deathDrop as if fought; the range is empty when
            // kill is 0.
            for (i in 1..kill) {
                deathDrop(ed)
            }
        }
    }

    /**
     * The result is the square root of max MP times per, plus the random term, truncated. With
     * mpMax 100 and per 2, the base is 20.
     */
    fun heal(character: CharacterData, per: Double): Int {
        return (0.0 + sqrt(character.mpMax().toDouble()) * per + Adjust.aboveRandom(
            0.5,
            1
        )).toInt()
    }

    /**
     * The square root of strength is scaled by HP ratio + 0.5, str/(str+agi) + 0.5 and, twice
     * over, str/(str+target vit) + 0.5. For example, str 100, agi 100, full HP and target vit 100
     * give 10 × 1.5 × 1 × 1 × 1 = 15 × per, before the random term.
     */
    fun damage(character: CharacterData, target: CharacterData, per: Double): Int {
        return (0.0 + sqrt(character.strNow.toDouble()) *
                (character.hpNow.toDouble() / character.hpMax().toDouble() + 0.5) *
                (character.strNow.toDouble() / (character.strNow + character.agiNow) + 0.5) *
                (character.strNow.toDouble() / (character.strNow + target.vitNow) + 0.5) *
                (character.strNow.toDouble() / (character.strNow + target.vitNow) + 0.5) *
                per + Adjust.aboveRandom(0.5, 1)).toInt()
    }

    fun deathDrop(enemy: EnemyData) {
        // Money is the truncated square root of force, so force 100 yields 10. It is added to both
        // the spendable money and the lifetime totalMoney.
        val money = sqrt(enemy.force().toDouble()).toInt()
        this.money += money
        totalMoney += money
        if (leavingProcessFlg) {
            leavingMoney += money
        }
        // Material, stone and medicine each take an independent dropProbability roll, so one kill
        // can yield none, some or all three.
        if (dropProbability(enemy)) {
            val md = materialList.find { it.material == enemy.enemy.dropMaterial }!!
            md.num++
            if (leavingProcessFlg) {
                leavingMaterialNum++
            }
            if (!leavingProcessFlg) {
                activity.toast.addToast(activity.getString(R.string.getItem, activity.getString(md.material.nameId)))
            }
        }
        if (dropProbability(enemy)) {
            val level = Adjust.aboveRandom(0.5, 1)
            val sd = StoneData(enemy.enemy.dropStone, level)
            stoneList.add(sd)
            if (leavingProcessFlg) {
                leavingStoneNum++
            }
            if (!leavingProcessFlg) {
                activity.toast.addToast(activity.getString(R.string.getItem, activity.getString(sd.stone.nameId)))
            }
        }
        if (dropProbability(enemy)) {
            val mid = medicineList.find { it.medicine == enemy.enemy.dropMedicine }!!
            mid.num++
            if (leavingProcessFlg) {
                leavingMedicineNum++
            }
            if (!leavingProcessFlg) {
                activity.toast.addToast(activity.getString(R.string.getItem, activity.getString(mid.medicine.nameId)))
            }
        }
    }

    /**
     * Gives 2^n - 1 for the n enemies assigned to that dungeon. For example, three enemies give 7,
     * a value with one bit set per enemy.
     */
    fun dungeonMax(dungeon: DungeonData): Int {
        return (2.0.pow(enemyList.filter { it.enemy.dungeon == dungeon.dungeon }.size)
            .toInt() - 1)
    }

    /**
     * Whole seconds since the epoch, truncated from milliseconds.
     */
    fun nowTime(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * True only when the global automatic-time setting string equals "1"; any other value, or no
     * value, gives false.
     */
    fun illegalTimeCheck(): Boolean {
        return Settings.Global.getString(activity.contentResolver, Settings.Global.AUTO_TIME) == "1"
    }
}
