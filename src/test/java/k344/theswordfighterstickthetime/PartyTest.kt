/*
 * Plays MainActivity under Robolectric the way a player would: each test builds a fresh game
 * through GameHost, taps views by id name or clicks row views held by the model, then checks both
 * a.data and what the screen shows. Battle ticks come from the real timer when AUTO_TIME stays on
 * and GameHost.run waits, or one at a time from GameHost.tick after the timer is stopped. Tests
 * also set a.data fields directly to reach states that would take long play, such as a cleared
 * dungeon or a set level, and the next tap lets the screen catch up.
 */
package k344.theswordfighterstickthetime

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import org.junit.After
import k344.theswordfighterstickthetime.GameHost.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The party's jobs (start, battle, scout, friends, dungeons, back key, tutorial) driven through the screen. */
@RunWith(RobolectricTestRunner::class)
class PartyTest {
    /**
     * Set by start(), which every test must call first, since end() uses both fields.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var a: MainActivity

    /** Builds the game; with the clock check off (AUTO_TIME "0") unless the battle should run. */
    private fun start(battle: Boolean = false) {
        // GameHost.start turns AUTO_TIME on before setup, so it is switched off again only
        // afterwards.
        controller = GameHost.start()
        a = controller.get()
        if (!battle) Settings.Global.putString(a.contentResolver, Settings.Global.AUTO_TIME, "0")
    }

    /** Stops the battle timer, which MainActivity never stops, so it does not outlive the test. */
    @After
    fun end() {
        GameHost.stopBattle(a)
        // Pausing after stopping the timer keeps a tick from running while the activity is torn
        // down.
        controller.pause().stop().destroy()
    }

    /**
     * Each tap idles the main looper before the next, so later names can refer to views that
     * earlier taps revealed.
     */
    private fun tap(vararg names: String) = names.forEach { GameHost.tap(a, it) }
    private fun shown(id: Int) = ViewQ(a).view(id).exist()
    /**
     * Reads the TextView inner that sits inside the view id; most frames here keep their text in
     * frame1TxtTxt1.
     */
    private fun text(id: Int, inner: Int = R.id.frame1TxtTxt1) = ViewQ(a).view(id).view(inner).string()
    private fun window() = a.data.selectWindow
    /**
     * Throws if the dungeon list has no entry for d.
     */
    private fun dungeon(d: DungeonEnum) = a.data.dungeonList.first { it.dungeon == d }

    /** The first hire, as a new player makes it: title, women, yes. */
    private fun hire(): FriendData {
        // A fresh game starts on the title, so these three taps hire the women's scout, which
        // scoutYesHiresTheFriendWithTwoWeaponsAndThreeStones shows to be Platena.
        tap("title", "hireSelectWomen", "scoutDetailYes")
        return a.data.friendList.last()
    }

    @Test
    fun newGameGivesStartItemsAndTheTitleAnimatesThenOpensScoutWithTutorial() {
        start()
        // Two Emerald stones at level 1 make up the whole stone list, as the size check then
        // confirms.
        assertEquals(listOf(1, 1), a.data.stoneList.filter { it.stone == StoneEnum.Emerald }.map { it.level })
        assertEquals(2, a.data.stoneList.size)
        assertEquals(6, a.data.materialList.first { it.material == MaterialEnum.DeadLeaves }.num)
        assertEquals(1, a.data.medicineList.first { it.medicine == MedicineEnum.Medicine1 }.num)
        assertEquals(WindowEnum.Title, window())
        assertTrue(shown(R.id.title))
        // Four seconds of looper time run the title animation far enough for titleName to reach
        // full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1f, a.findViewById<View>(R.id.titleName).alpha)
        tap("title")
        assertEquals(WindowEnum.ScoutSelect, window())
        assertTrue(shown(R.id.scoutSelect) && !shown(R.id.title) && shown(R.id.tutorial))
        assertEquals(a.getString(R.string.tutorial_talk1), text(R.id.tutorialText))
    }

    @Test
    fun battleRunsOnTheTimerAndAnEnemyRowOpensItsDetail() {
        // AUTO_TIME stays on so the timer's ticks move the battle on instead of raising the time
        // error.
        start(battle = true)
        val f = hire()
        tap("bottomToBattle")
        val d = a.data
        // A first kill takes some ticks of one second; wait for it, up to 20 s.
        for (i in 1..40) if (d.enemyList.none { it.killNum > 0 }) GameHost.run(500)
        GameHost.run(600)
        assertTrue(d.money > 0 && d.enemyList.any { it.killNum > 0 })
        assertEquals(View.VISIBLE, f.battleListView!!.visibility)
        // Picks the first enemy whose battle row is on screen; clicking it must open its detail
        // and select that same object.
        val enemy = d.enemyList.first { it.battleListView?.visibility == View.VISIBLE }
        click(enemy.battleListView)
        assertEquals(WindowEnum.EnemyDetail, window())
        assertSame(enemy, d.selectEnemy)
        assertEquals(a.getString(enemy.enemy.nameId), text(R.id.enemyDetailName))
    }

    @Test
    fun drainsTakeTheTargetsHpAndAFriendsDrainKills() {
        start(battle = true)
        // With the timer stopped, only the GameHost.tick calls below advance the battle, one tick
        // each.
        GameHost.stopBattle(a)
        tap("title", "hireSelectMen", "scoutDetailYes")
        val f = a.data.friendList.single()
        // Level 30 with use switched on only for Drain leaves Drain as the one skill the friend
        // may use.
        f.lvNow = 30
        f.skillList.forEach { it.use = it.skill == SkillEnum.Drain }
        // Starting at a third of max hp leaves room for the drain to raise it.
        f.hpNow = f.hpMax() / 3
        // A large agiStock is set so the friend acts on the next tick.
        f.agiStock = 1_000_000
        val enemies = a.data.enemyList.filter { it.actionTarget() }
        // Every target left at 1 hp, so one drain kills exactly one of them, which the sum of
        // killNum then checks.
        enemies.forEach { it.hpNow = 1 }
        val hp = f.hpNow
        GameHost.tick(a)
        assertEquals(1, enemies.sumBy { it.killNum })
        assertTrue(a.data.money > 0 && f.hpNow > hp)
        // A white slime of the North River drains the party's friend.
        val e = a.data.enemyList.first { it.enemy.dungeon == DungeonEnum.NorthRiver && it.enemy.skill == SkillEnum.Drain }
        a.data.dungeon = dungeon(DungeonEnum.NorthRiver)
        // Floor is 1 shifted left by e's index among the North River enemies: index 0 gives 1,
        // index 2 gives 4.
        a.data.floor = 1 shl EnemyEnum.values().filter { it.dungeon == DungeonEnum.NorthRiver }.indexOf(e.enemy)
        // Called before the tick, so f.hpNow < f.hpMax() afterwards reflects this tick's loss.
        f.healParam()
        e.hpNow = e.hpMax() / 3
        // Full MP so that lack of MP cannot keep the enemy from using its skill.
        e.mpNow = e.mpMax()
        e.agiStock = 1_000_000
        val enemyHp = e.hpNow
        GameHost.tick(a)
        assertTrue(f.hpNow < f.hpMax() && e.hpNow > enemyHp)
    }

    @Test
    fun scoutYesHiresTheFriendWithTwoWeaponsAndThreeStones() {
        start()
        tap("title", "hireSelectWomen")
        assertEquals(WindowEnum.ScoutDetail, window())
        tap("scoutDetailYes")
        val f = a.data.friendList.single()
        assertEquals(FriendEnum.Platena, f.friend)
        // The two hands hold GoldenSword and SlenderSword with sortId 1 and 2, and the three
        // stones are level 1 with sortId 1 to 3.
        assertEquals(listOf(WeaponEnum.GoldenSword to 1, WeaponEnum.SlenderSword to 2), f.weapon.map { it.weapon to it.sortId })
        assertEquals(listOf(1 to 1, 1 to 2, 1 to 3), f.stone.map { it.level to it.sortId })
        assertEquals(f.hpMax(), f.hpNow)
        assertEquals(WindowEnum.FriendDetailDefault, window())
        assertEquals(a.getString(R.string.platena), text(R.id.friendDetailName, R.id.frame1Img1TxtTxt1))
    }

    @Test
    fun scoutIsRefusedUntilEnoughDungeonsAreCleared() {
        start()
        hire()
        tap("bottomToHome", "homeSelectToScoutIcon")
        // With one friend and FirstVillage not cleared, the scout screen shows the error in place
        // of the list.
        assertTrue(shown(R.id.scoutSelectError) && !shown(R.id.scoutSelectView))
        assertEquals(a.getString(R.string.scoutError), text(R.id.scoutSelectError))
        // While refused, a scout still opens its detail, but yes neither hires nor leaves the
        // window.
        tap("hireSelectMen", "scoutDetailYes")
        assertEquals(FriendEnum.Carpe, a.data.selectFriend.friend)
        assertEquals(1, a.data.friendList.size)
        assertEquals(WindowEnum.ScoutDetail, window())
        // Clearing FirstVillage directly, then leaving the detail with no, is enough for the scout
        // list to come back.
        dungeon(DungeonEnum.FirstVillage).clear = true
        tap("scoutDetailNo")
        assertTrue(!shown(R.id.scoutSelectError) && shown(R.id.scoutSelectView))
        tap("hireSelectMen", "scoutDetailYes")
        assertEquals(listOf(FriendEnum.Platena, FriendEnum.Carpe), a.data.friendList.map { it.friend })
    }

    @Test
    fun renameTakesTheTypedName() {
        start()
        val f = hire()
        tap("friendDetailName")
        assertEquals(WindowEnum.NameDetail, window())
        // The name field inside nameDetailAfter starts filled with the friend's current name.
        val edit = a.findViewById<View>(R.id.nameDetailAfter).findViewById<EditText>(R.id.frame1EdtEdt1)!!
        assertEquals(f.originalName, edit.text.toString())
        edit.setText("Kesa")
        tap("nameDetailOk")
        assertEquals("Kesa", f.originalName)
        assertEquals(WindowEnum.FriendDetailDefault, window())
        assertEquals("Kesa", text(R.id.friendDetailName, R.id.frame1Img1TxtTxt1))
    }

    @Test
    fun bonusPointsAreSpentUpToTheLevelOnly() {
        start()
        val f = hire()
        // Level 1 gives one bonus point: Plus10 spends nothing, the first HpPlus spends the point,
        // and the second HpPlus and StrPlus find none left.
        f.lvNow = 1
        val hp = f.hpMax()
        tap("friendDetailBonus", "friendDetailHpPlus10")
        assertEquals(0, f.hpBonus)
        tap("friendDetailHpPlus", "friendDetailHpPlus", "friendDetailStrPlus")
        assertEquals(1 to 0, f.hpBonus to f.strBonus)
        assertEquals(hp + 1, f.hpMax())
        // With no points left the plus button is hidden but keeps its space, and the remaining
        // count reads 0.
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.friendDetailHpPlus).visibility)
        assertEquals("0", ViewQ(a).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendBnsNow).string())
        // Minus takes the point back.
        tap("friendDetailHpMinus")
        assertEquals(0, f.hpBonus)
    }

    @Test
    fun skillRowsShowLearnedSkillsAndTapsSwitchThemOffAndOn() {
        start()
        val f = hire()
        // At level 1 only the level 1 skill row shows; for Platena that is SingleMedium, while
        // StrUp opens at 10.
        f.lvNow = 1
        tap("friendDetailSkill")
        val row = a.data.skillList.first { it.skill == SkillEnum.SingleMedium }.listView!!
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(View.GONE, a.data.skillList.first { it.skill == SkillEnum.StrUp }.listView!!.visibility)
        val skill = f.skillList.first { it.skill == SkillEnum.SingleMedium }
        click(row)
        assertFalse(skill.use)
        // A switched-off skill's row is drawn at half alpha; a second click switches it back on.
        assertEquals(0.5f, row.alpha)
        click(row)
        assertTrue(skill.use)
    }

    @Test
    fun medicineTapFeedsEnergyAndIsUsedUp() {
        start()
        val f = hire()
        tap("friendDetailMedicine")
        val m = a.data.medicineList.first { it.medicine == MedicineEnum.Medicine1 }
        click(m.friendListView)
        // The single starting Medicine1 adds 15 energyExp, then its row is hidden.
        assertEquals(15 to 0, f.energyExp to m.num)
        assertEquals(View.GONE, m.friendListView!!.visibility)
        // Clicking the hidden row again leaves energyExp at 15, since none remain.
        click(m.friendListView)
        assertEquals(15, f.energyExp)
    }

    @Test
    fun weaponChangeSwapsWithStorageAndMixAddsTheStoredWeaponsExp() {
        start()
        val f = hire()
        a.tutorial.tutorial = TutorialEnum.Complete
        val golden = f.weapon.first { it.sortId == 1 }
        val stored = WeaponData(WeaponEnum.SlenderSword, 1, 1, 1, 5, 6, 7)
        a.data.weaponList.add(stored)
        tap("friendDetailWeapon")
        // Row 0 of the weapon view list is the hand with sortId 1, the golden sword.
        click(a.data.weaponViewList[0].listView)
        assertSame(golden, a.data.selectHand)
        tap("weaponDetailChange")
        click(stored.listView)
        // The swap puts the stored weapon in that hand with sortId 1 and leaves the golden sword
        // as the only stored weapon.
        tap("weaponChangeOK")
        assertTrue(f.weapon.any { it === stored } && f.weapon.none { it === golden })
        assertEquals(1, stored.sortId)
        assertTrue(a.data.weaponList.single() === golden)
        assertEquals(WindowEnum.FriendDetailWeapon, window())
        click(a.data.weaponViewList[0].listView)
        assertTrue(shown(R.id.weaponDetailMix))
        tap("weaponDetailMix")
        click(golden.listView)
        // Read before the tap, since mixing removes the golden sword from storage.
        val exp = stored.strExp + golden.strExp
        tap("weaponMixOk")
        assertEquals(exp, stored.strExp)
        assertTrue(a.data.weaponList.isEmpty())
        assertEquals(WindowEnum.FriendDetailWeapon, window())
    }

    @Test
    fun stoneChangeSwapsWithStorageAndUpgradeEatsAStoneOfTheSameLevel() {
        start()
        val f = hire()
        a.tutorial.tutorial = TutorialEnum.Complete
        val pocket = f.stone.first { it.sortId == 1 }
        val stored = StoneData(StoneEnum.Ruby, 2)
        val food = StoneData(StoneEnum.Ruby, 2)
        a.data.stoneList.add(stored)
        tap("friendDetailStone")
        click(a.data.stoneViewList[0].listView)
        tap("stoneDetailChange")
        click(stored.listView)
        // The change sends the pocket stone to storage and gives the stored Ruby sortId 1.
        tap("stoneChangeOk")
        assertTrue(f.stone.any { it === stored } && a.data.stoneList.any { it === pocket })
        assertEquals(1, stored.sortId)
        assertEquals(WindowEnum.FriendDetailStone, window())
        a.data.stoneList.add(food)
        click(a.data.stoneViewList[0].listView)
        assertTrue(shown(R.id.stoneDetailMix))
        tap("stoneDetailMix")
        click(food.listView)
        tap("stoneUpgradeOk")
        // Two level 2 Rubies give level 3, and the eaten stone leaves storage.
        assertEquals(3, stored.level)
        assertTrue(a.data.stoneList.none { it === food })
        assertEquals(WindowEnum.FriendDetailStone, window())
    }

    @Test
    fun dungeonDetailMovesTheParty() {
        start()
        val f = hire()
        val east = dungeon(DungeonEnum.EastRoad)
        // Made available so its row shows in the dungeon list.
        east.available = true
        a.data.floor = 3
        // Floor 3 and 1 hp are set so that the move's reset to floor 1 and full hp can be seen.
        f.hpNow = 1
        tap("bottomToDungeon")
        assertEquals(View.VISIBLE, east.listView!!.visibility)
        click(east.listView)
        assertEquals(WindowEnum.DungeonDetail, window())
        tap("dungeonDetailMove")
        assertSame(east, a.data.dungeon)
        assertEquals(1, a.data.floor)
        assertEquals(f.hpMax(), f.hpNow)
        assertEquals(WindowEnum.BattleList, window())
    }

    @Test
    fun backStepsTutorialLinesThenWalksWindowsToTheirParents() {
        start()
        // Two taps reach the third line; back then steps to the second line.
        tap("title", "tutorial", "tutorial", "back")
        assertEquals(a.getString(R.string.tutorial_talk2), text(R.id.tutorialText))
        // The first back returns to the first line and the second closes the overlay.
        tap("back", "back")
        assertFalse(shown(R.id.tutorial))
        // Back on the scout screen, with nothing to step back to, keeps the same window.
        tap("back")
        assertEquals(WindowEnum.ScoutSelect, window())
        // The hire opens the next tutorial stage's overlay; this back closes it without leaving
        // the friend detail.
        tap("hireSelectWomen", "scoutDetailYes", "back")
        assertFalse(shown(R.id.tutorial))
        assertEquals(WindowEnum.FriendDetailDefault, window())
        // With no overlay, each back moves to the parent window, ending at the title.
        val walk = listOf(WindowEnum.FriendList, WindowEnum.HomeSelect, WindowEnum.Title)
        assertEquals(walk, walk.map { tap("back"); window() })
        assertTrue(shown(R.id.title) && !shown(R.id.homeSelect))
    }

    @Test
    fun tutorialTapsWalkTheLinesAndHiringOpensTheFirstBattleLines() {
        start()
        tap("title")
        // Twenty-one taps from the first line reach the twenty-second, the last line of the first
        // stage; one more tap closes it.
        repeat(21) { tap("tutorial") }
        assertEquals(a.getString(R.string.tutorial_talk22), text(R.id.tutorialText))
        tap("tutorial")
        assertFalse(shown(R.id.tutorial))
        // Hiring moves the stage to FirstBattle, reopens the overlay on its first line and shows
        // the stage's explanation.
        tap("hireSelectWomen", "scoutDetailYes")
        assertEquals(TutorialEnum.FirstBattle, a.tutorial.tutorial)
        assertTrue(shown(R.id.tutorial))
        assertEquals(a.getString(R.string.tutorial_talk23), text(R.id.tutorialText))
        assertEquals(a.getString(R.string.first_battle_tutorial), ViewQ(a).view(R.id.tutorialExplanation).string())
    }

    @Test
    fun tutorialStagesMoveInOrderAndBadgesWaitForTheEnd() {
        start()
        val t = a.tutorial
        val f = hire()
        f.lvNow = 1
        // A bonus tap before the Bonus stage leaves the stage at FirstBattle.
        tap("friendDetailBonus", "friendDetailHpPlus")
        assertEquals(1, f.hpBonus)
        assertEquals(TutorialEnum.FirstBattle, t.tutorial)
        dungeon(DungeonEnum.FirstVillage).clear = true
        // Changes made directly in the model take effect on the next tap, here bottomToFriend.
        tap("bottomToFriend")
        assertEquals(TutorialEnum.NextDungeon, t.tutorial)
        a.data.dungeon = dungeon(DungeonEnum.EastRoad)
        tap("bottomToFriend")
        assertEquals(TutorialEnum.NextFriend, t.tutorial)
        // A second friend moves NextFriend on to Bonus.
        tap("bottomToHome", "homeSelectToScoutIcon", "hireSelectMen", "scoutDetailYes")
        assertEquals(TutorialEnum.Bonus, t.tutorial)
        a.data.selectFriend.lvNow = 1
        tap("friendDetailBonus", "friendDetailHpPlus")
        assertEquals(TutorialEnum.Skill, t.tutorial)
        tap("bottomToFriend")
        // While the tutorial is incomplete, the bottom bar's frame1ImgBt stays hidden; it shows
        // once the stage is Complete.
        assertFalse(ViewQ(a).view(R.id.bottomToFriend).view(R.id.frame1ImgBt).exist())
        t.tutorial = TutorialEnum.Complete
        tap("bottomToFriend")
        assertTrue(ViewQ(a).view(R.id.bottomToFriend).view(R.id.frame1ImgBt).exist())
    }

    @Test
    fun withAutomaticTimeOffATickOnlyShowsTheTimeError() {
        start()
        val f = hire()
        tap("bottomToBattle")
        // About two ticks run while automatic time is off.
        GameHost.run(2500)
        val d = a.data
        // Nothing moves: no money, still floor 1, no stay time and no kills.
        assertEquals(listOf(0, 1, 0, 0), listOf(d.money, d.floor, d.dungeon.stayTime.toInt(), d.enemyList.sumBy { it.killNum }))
        // The friend keeps full hp and a new hire's lvNow of 0, and the latest toast is the time
        // error.
        assertEquals(f.hpMax() to 0, f.hpNow to f.lvNow)
        assertEquals(a.getString(R.string.timeIllegalError), ShadowToast.getTextOfLatestToast())
    }
}
