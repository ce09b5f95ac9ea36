/*
 * Covers the storage, shop, lottery and mission screens. Named buttons are tapped through
 * GameHost, and list rows are clicked directly; the test then checks a.data and which views are
 * visible. Every test calls start() first, which sets a, so that d and the helpers all read that
 * game. Rows have no ids, so each one is reached through its entry's listView, and the order on
 * screen is read from translationY. Purchases count as paid only while the paid flag on
 * BillingClient is set, and the test that sets it resets it in a finally block.
 */
package k344.theswordfighterstickthetime

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import k344.theswordfighterstickthetime.GameHost.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Storage, shop (weapon make, stone mix, jem buying), lottery and missions, driven through the
 * real views of a new game whose tutorial is done. Automatic time is turned off right after the
 * start, so every battle tick only queues the time error toast and leaves money, kills and play
 * time alone.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * Set by start(); any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var a: MainActivity
    /**
     * d is a getter, so it always reads the data of the current a.
     */
    private val d get() = a.data

    private fun start() {
        a = GameHost.start().get()
        Settings.Global.putString(a.contentResolver, Settings.Global.AUTO_TIME, "0")
        // A player past the tutorial: during its first stage the back key moves no window.
        a.tutorial.tutorial = TutorialEnum.Complete
    }

    /**
     * Taps each named view, in the order given.
     */
    private fun tap(vararg names: String) = names.forEach { GameHost.tap(a, it) }

    /** Taps a list row (rows have no ids). */

    private fun shown(v: View?) = v!!.visibility == View.VISIBLE
    private fun shown(id: Int) = shown(a.findViewById<View>(id))
    /**
     * A missing parent or child fails the test with a NullPointerException.
     */
    private fun text(parent: View?, id: Int) = parent!!.findViewById<TextView>(id)!!.text.toString()
    private fun text(parent: Int, id: Int) = text(a.findViewById<View>(parent), id)

    @Test
    fun storageListsShowWhatIsHeldAndOpenTheirDetails() {
        start()
        // also adds the weapon to the list and keeps a reference to it for the checks.
        val weapon = WeaponData(WeaponEnum.GoldenSword).also { d.weaponList.add(it) }
        // Item2 with num 1 is the one item row expected to show; every other item row must be
        // hidden.
        val item = d.itemList.first { it.item == ItemEnum.Item2 }.apply { num = 1 }
        // A new game holds six Dead Leaves, one Medicine1 and two Emeralds.
        val leaves = d.materialList.first { it.material == MaterialEnum.DeadLeaves }
        val medicine = d.medicineList.first { it.medicine == MedicineEnum.Medicine1 }
        tap("bottomToStorage")
        assertEquals(WindowEnum.StorageSelect, d.selectWindow)
        // Rows are made when their list first shows, so they are read after the tap.
        fun walk(button: String, rows: () -> List<View?>, all: () -> List<View?>, detail: WindowEnum, panel: Int, name: Int) {
            tap(button)
            // The visible rows must be exactly the expected ones, in list order.
            assertEquals(rows(), all().filter { shown(it) })
            // Opens the first expected row; the first text line of its detail panel must contain
            // the entry's name.
            click(rows().first())
            assertEquals(detail, d.selectWindow)
            assertTrue(text(panel, R.id.frame2TxtTxt1).contains(a.getString(name)))
            // The first back goes from the detail to the list, and the second from the list to
            // StorageSelect.
            tap("back", "back")
            assertEquals(WindowEnum.StorageSelect, d.selectWindow)
        }
        walk("storageSelectToWeapon", { listOf(weapon.listView) }, { d.weaponList.map { it.listView } },
            WindowEnum.WeaponDetailStorage, R.id.weaponDetailWeapon, WeaponEnum.GoldenSword.nameId)
        walk("storageSelectToMaterial", { listOf(leaves.listView) }, { d.materialList.map { it.listView } },
            WindowEnum.MaterialDetailStorage, R.id.materialDetailMaterial, MaterialEnum.DeadLeaves.nameId)
        walk("storageSelectToItem", { listOf(item.listView) }, { d.itemList.map { it.listView } },
            WindowEnum.ItemDetailStorage, R.id.itemDetailItem, ItemEnum.Item2.nameId)
        // Both held Emeralds are expected, so the expected rows and all the rows are the same
        // list.
        walk("storageSelectToStone", { d.stoneList.map { it.listView } }, { d.stoneList.map { it.listView } },
            WindowEnum.StoneDetailStorage, R.id.stoneDetailStone, StoneEnum.Emerald.nameId)
        walk("storageSelectToMedicine", { listOf(medicine.listView) }, { d.medicineList.map { it.listView } },
            WindowEnum.MedicineDetailStorage, R.id.medicineDetailMedicine, MedicineEnum.Medicine1.nameId)
    }

    @Test
    fun listsStackTheirRowsInTheirOrdersAndTheMoneyBadgeFollowsTheMoney() {
        start()
        // Every item, medicine and dungeon is made available, so each sort check covers the whole
        // list.
        d.itemList.forEach { it.num = 1 }
        d.medicineList.forEach { it.num = 1 }
        d.dungeonList.forEach { it.available = true }
        WeaponEnum.values().take(4).forEach { d.weaponList.add(WeaponData(it)) }
        // Rows stack by offset, so reading them top down gives the order shown.
        fun <T> shownOrder(list: List<T>, row: (T) -> View?) = list.sortedBy { row(it)!!.translationY }
        tap("bottomToStorage", "storageSelectToItem")
        // Items must show by cost, highest first.
        assertEquals(d.itemList.map { it.item.cost }.sortedDescending(), shownOrder(d.itemList) { it.listView }.map { it.item.cost })
        tap("back", "storageSelectToWeapon")
        // Weapons must show by potential(), highest first.
        assertEquals(d.weaponList.map { it.potential() }.sortedDescending(), shownOrder(d.weaponList) { it.listView }.map { it.potential() })
        tap("back", "storageSelectToMedicine")
        assertEquals(d.medicineList.map { it.medicine.energy }.sortedDescending(), shownOrder(d.medicineList) { it.listView }.map { it.medicine.energy })
        tap("bottomToDungeon")
        // Dungeons must show by lv, highest level at the top.
        assertEquals(d.dungeonList.map { it.dungeon.lv }.sortedDescending(), shownOrder(d.dungeonList) { it.listView }.map { it.dungeon.lv })

        // The badge is the frame2TxtBt view inside the money lottery button.
        val badge = { shown(a.findViewById<View>(R.id.lotterySelectMoney).findViewById<View>(R.id.frame2TxtBt)) }
        // With money one short of a draw, the badge stays hidden.
        d.money = d.lotteryMoney - 1
        tap("bottomToHome", "homeSelectToLotteryIcon")
        assertFalse(badge())
        d.money = d.lotteryMoney
        // The window is redrawn after the money change, and at exactly lotteryMoney the badge must
        // show.
        a.window.updateWindow(WindowEnum.LotterySelect)
        assertTrue(badge())
    }

    @Test
    fun timeItemCreditsTenMinutesAndLotteryItemShowsItsDraw() {
        start()
        // Ten minutes of play with ten kills: ten minutes more repeat the kills once.
        d.dungeon.stayTime = 600
        val enemy = d.enemyList.first().apply { killNum = 10 }
        val time = d.itemList.first { it.item == ItemEnum.Item1 }.apply { num = 1 }
        val lottery = d.itemList.first { it.item == ItemEnum.Item3 }.apply { num = 2 }
        tap("bottomToStorage", "storageSelectToItem")
        click(time.listView)
        assertTrue(shown(R.id.itemDetailUse))
        tap("itemDetailUse")
        assertEquals(WindowEnum.LeavingDetailItem, d.selectWindow)
        assertEquals(0, time.num)
        // clockUpTime must hold the 600 s that the item credited.
        assertEquals(600, d.clockUpTime)
        // 10 kills plus 10 more gives 20.
        assertEquals(20, enemy.killNum)
        assertEquals("600", a.findViewById<TextView>(R.id.frameLeavingTime).text.toString())
        // The report shows the kills gained (10), not the new total.
        assertEquals("10", a.findViewById<TextView>(R.id.frameLeavingKillEnemy).text.toString())
        assertTrue(shown(R.id.leavingDetailReturn))
        tap("leavingDetailReturn")
        assertEquals(WindowEnum.ItemListStorage, d.selectWindow)
        // Once used up, the Item1 row is hidden.
        assertFalse(shown(time.listView))

        // The number of materials held before the draw, used to show that the lottery item adds
        // exactly one.
        val materials = d.materialList.sumBy { it.num }
        click(lottery.listView)
        tap("itemDetailUse")
        assertEquals(WindowEnum.RandomResultItem, d.selectWindow)
        assertEquals(1, lottery.num)
        assertEquals(materials + 1, d.materialList.sumBy { it.num })
        assertEquals(1, d.lotteryResult.size)
        assertTrue(shown(R.id.randomResultOne))
        tap("randomResultReturn")
        // The time item's return went back to the list, but this return goes to the item detail;
        // one Item3 is still held.
        assertEquals(WindowEnum.ItemDetailStorage, d.selectWindow)
    }

    @Test
    fun weaponMakeUsesTheMaterialsAndRefusesTooFew() {
        start()
        val leaves = d.materialList.first { it.material == MaterialEnum.DeadLeaves }
        assertEquals(6, leaves.num) // a new game's six: exactly one Slender Sword
        tap("bottomToShop", "shopSelectWeaponMake")
        // Only the leaves row shows in the make list.
        assertEquals(listOf(leaves.listView), d.materialList.map { it.listView }.filter { shown(it) })
        click(leaves.listView)
        assertEquals(WindowEnum.WeaponMake, d.selectWindow)
        assertTrue(shown(R.id.weaponMakeOK))
        // Making the sword uses all six leaves: 6 − 6 = 0.
        tap("weaponMakeOK")
        assertEquals(listOf(WeaponEnum.SlenderSword), d.weaponList.map { it.weapon })
        assertEquals(0, leaves.num)
        assertEquals(WindowEnum.MaterialListMake, d.selectWindow)
        assertFalse(shown(leaves.listView))
        // One short of the recipe: the row and the button stay hidden and a tap makes nothing.
        leaves.num = 5
        // The list is redrawn with 5 leaves, and the row must stay hidden.
        a.window.updateWindow(WindowEnum.MaterialListMake)
        assertFalse(shown(leaves.listView))
        // The make screen is opened directly, because the hidden row cannot be clicked.
        a.window.updateWindow(WindowEnum.WeaponMake)
        assertFalse(shown(R.id.weaponMakeOK))
        tap("weaponMakeOK")
        assertEquals(5, leaves.num)
        assertEquals(1, d.weaponList.size)
    }

    @Test
    fun stoneMixTurnsAPairIntoOneOfTheNextLevelAndNeedsAPair() {
        start()
        val (first, second) = d.stoneList // a new game's two level 1 Emeralds
        tap("bottomToShop", "shopSelectStoneMix")
        assertTrue(shown(first.listView) && shown(second.listView))
        click(first.listView)
        assertEquals(WindowEnum.StoneMix, d.selectWindow)
        // The pair merges into the first stone: the second stone leaves the list and the first
        // goes from level 1 to level 2.
        tap("stoneMixOk")
        assertEquals(listOf(first), d.stoneList)
        assertEquals(2, first.level)
        assertEquals(WindowEnum.StoneListMix, d.selectWindow)
        // No pair: the lone Emerald and a Ruby of the same level are not offered.
        val ruby = StoneData(StoneEnum.Ruby, 2).also { d.stoneList.add(it) }
        // Redrawn so that the list takes in the added Ruby.
        a.window.updateWindow(WindowEnum.StoneListMix)
        assertFalse(shown(first.listView))
        assertFalse(shown(ruby.listView))
    }

    @Test
    fun jemBuyListsProductsCheapestFirstAndAnUnpaidPurchaseChangesNothing() {
        start()
        a.billing.billingList.reverse() // the store may answer in any order
        tap("bottomToShop", "shopSelectJemBuy")
        assertEquals(WindowEnum.BillingList, d.selectWindow)
        // Rows read from top to bottom by translationY.
        val rows = a.billing.billingList.sortedBy { it.listView!!.translationY }
        // The sorted rows must follow BillingEnum order. Together with the price check below, this
        // means that enum is listed from the cheapest product up.
        assertEquals(BillingEnum.values().map { it.id }, rows.map { it.skuDetails.sku })
        // Prices in micros must rise from top to bottom, even though the input was reversed.
        assertEquals(rows.map { it.skuDetails.priceAmountMicros }.sorted(), rows.map { it.skuDetails.priceAmountMicros })
        rows.forEach {
            assertTrue(shown(it.listView))
            assertEquals(it.skuDetails.description, text(it.listView, R.id.frame1Img2TxtTxt1))
        }
        // Without the paid flag the purchase fails: an error toast shows, and no jems, no-ad time
        // or receipt are added.
        click(rows.first().listView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the toast loop shows one each 2 s
        assertTrue(ShadowToast.showedToast(a.getString(R.string.purchaseError)))
        assertEquals(0, d.jem)
        assertEquals(0L, d.noAdTime)
        assertTrue(a.billing.receiptList.isEmpty())
    }

    @Test
    fun paidPurchaseCreditsJemsAndNoAdTimeOncePerToken() {
        start()
        val product = BillingEnum.Billing2
        tap("bottomToShop", "shopSelectJemBuy")
        val row = a.billing.billingList.first { it.skuDetails.sku == product.id }
        // The flag is set only around the click, and finally resets it even if the click throws,
        // so the later tests are not left buying as paid.
        BillingClient.paid = true
        try {
            click(row.listView)
        } finally {
            BillingClient.paid = false
        }
        // Billing2 credits exactly its own jem count and noAdSeconds.
        assertEquals(product.jem, d.jem)
        assertEquals(product.noAdSeconds, d.noAdTime)
        // single() fails unless exactly one receipt was made.
        val receipt = a.billing.receiptList.single()
        tap("mainTop", "historyDetailReceipt")
        assertEquals(WindowEnum.ReceiptList, d.selectWindow)
        assertEquals(receipt.orderId, text(receipt.listView, R.id.frame2TxtTxt1))
        assertEquals(a.getString(R.string.processed), text(receipt.listView, R.id.frame2TxtTxt2))
        // The store hands the same purchase over again: its token was already credited.
        val field = BillingTool::class.java.getDeclaredField("purchasesUpdatedListener").apply { isAccessible = true }
        (field.get(a.billing) as PurchasesUpdatedListener).onPurchasesUpdated(
            BillingResult(BillingClient.BillingResponseCode.OK),
            mutableListOf(Purchase(receipt.token, receipt.orderId, listOf(product.id))))
        // Jems and no-ad time stay at the single Billing2 credit.
        assertEquals(product.jem, d.jem)
        assertEquals(product.noAdSeconds, d.noAdTime)
    }

    @Test
    fun moneyLotteryDrawsTenThenOneWithResultAndProbabilityScreens() {
        start()
        // Enough money for ten draws plus one: 11 × lotteryMoney.
        d.money = d.lotteryMoney * 11
        tap("bottomToHome", "homeSelectToLotteryIcon", "lotterySelectMoney")
        assertEquals(WindowEnum.LotteryDetailMoney, d.selectWindow)
        assertTrue(shown(R.id.lotteryDetailOne) && shown(R.id.lotteryDetailTen))
        tap("lotteryDetailProbability")
        assertEquals(WindowEnum.LotteryProbabilityMoney, d.selectWindow)
        assertTrue(shown(R.id.lotteryProbabilityNomal))
        // back returns from the probability screen to the detail, and the ten-draw button is
        // tapped there.
        tap("back", "lotteryDetailTen")
        assertEquals(WindowEnum.RandomResultMoney, d.selectWindow)
        // Ten draws cost 10 × lotteryMoney, which leaves exactly one draw's worth.
        assertEquals(d.lotteryMoney, d.money)
        assertEquals(10, d.lotteryResult.size)
        assertTrue(shown(R.id.randomResultTen))
        tap("randomResultReturn", "lotteryDetailOne")
        assertEquals(WindowEnum.RandomResultMoney, d.selectWindow)
        // The single draw spends the rest, leaving 0.
        assertEquals(0, d.money)
        assertTrue(shown(R.id.randomResultOne))
        tap("randomResultReturn") // nothing left to pay with
        assertEquals(WindowEnum.LotterySelect, d.selectWindow)
    }

    @Test
    fun lotteryRefusesDrawsWithoutEnoughMoneyOrJems() {
        start()
        // Money one short of a draw and 9 jems: as the checks below show, that pays for one jem
        // draw but not for ten.
        d.money = d.lotteryMoney - 1
        d.jem = 9
        tap("bottomToHome", "homeSelectToLotteryIcon", "lotterySelectMoney")
        assertFalse(shown(R.id.lotteryDetailOne))
        // Taps on the hidden buttons draw nothing; the window and the money are unchanged.
        tap("lotteryDetailOne", "lotteryDetailTen")
        assertEquals(WindowEnum.LotteryDetailMoney, d.selectWindow)
        assertEquals(d.lotteryMoney - 1, d.money)
        tap("back", "lotterySelectJem")
        assertTrue(shown(R.id.lotteryDetailOne))
        assertFalse(shown(R.id.lotteryDetailTen))
        tap("lotteryDetailTen")
        assertEquals(WindowEnum.LotteryDetailJem, d.selectWindow)
        assertEquals(9, d.jem)
        val items = d.itemList.sumBy { it.num }
        tap("lotteryDetailOne")
        assertEquals(WindowEnum.RandomResultJem, d.selectWindow)
        // One jem draw costs one jem (9 → 8) and adds one item.
        assertEquals(8, d.jem)
        assertEquals(items + 1, d.itemList.sumBy { it.num })
        // back leaves the result for the jem detail, and its probability screen is then opened.
        tap("back", "lotteryDetailProbability")
        assertEquals(WindowEnum.LotteryProbabilityJem, d.selectWindow)
        assertTrue(shown(R.id.lotteryProbabilityJem))
    }

    @Test
    fun dailyLotteryIsLimitedByPlayTime() {
        start()
        tap("bottomToHome", "homeSelectToLotteryIcon", "lotterySelectDaily")
        // No play time yet: one draw, not ten.
        assertFalse(shown(R.id.lotteryDetailTen))
        tap("lotteryDetailTen")
        // A tap on the hidden ten-draw button draws nothing.
        assertEquals(0, d.dailyLottery)
        tap("lotteryDetailOne")
        assertEquals(WindowEnum.RandomResultDaily, d.selectWindow)
        // dailyLottery counts the daily draws taken.
        assertEquals(1, d.dailyLottery)
        tap("randomResultReturn") // used up
        assertEquals(WindowEnum.LotterySelect, d.selectWindow)
        tap("lotterySelectDaily", "lotteryDetailOne")
        // With no play time, the one-draw tap stays on the detail and the count stays at 1.
        assertEquals(WindowEnum.LotteryDetailDaily, d.selectWindow)
        assertEquals(1, d.dailyLottery)
        // Ten hours of play earn ten more.
        d.dungeon.stayTime = 10 * 3600L
        tap("lotteryDetailTen")
        assertEquals(WindowEnum.RandomResultDaily, d.selectWindow)
        // The ten draws add to the earlier one: 1 + 10 = 11.
        assertEquals(11, d.dailyLottery)
        assertEquals(10, d.lotteryResult.size)
    }

    @Test
    fun missionRewardIsTakenOnlyWhenClearedAndOnlyOnce() {
        start()
        // Takes the first two money missions: one is marked cleared and the other is left open.
        val (cleared, open) = d.missionList.filterIsInstance<MissionMoneyData>()
        cleared.clear = true
        tap("bottomToHome", "homeSelectToMissionIcon")
        assertEquals(WindowEnum.MissionList, d.selectWindow)
        // At this point every mission row shows in the list.
        assertTrue(d.missionList.all { shown(it.listView) })
        click(open.listView)
        assertEquals(WindowEnum.MissionDetail, d.selectWindow)
        // An uncleared mission hides the get button, and tapping it gives no jems.
        assertFalse(shown(R.id.missionDetailGet))
        tap("missionDetailGet")
        assertEquals(0, d.jem)
        tap("back")
        click(cleared.listView)
        // The detail of a cleared mission reads achievementTrue in its second text line.
        assertEquals(a.getString(R.string.achievementTrue), text(R.id.missionDetailMission, R.id.frame1Img2TxtTxt2))
        assertTrue(shown(R.id.missionDetailGet))
        tap("missionDetailGet")
        assertEquals(WindowEnum.MissionList, d.selectWindow)
        assertEquals(MissionMoneyEnum.Money1.jem, d.jem)
        // itemGet marks the reward as taken, and the row then hides from the list.
        assertTrue(cleared.itemGet)
        assertFalse(shown(cleared.listView))
        tap("missionDetailGet") // the same mission again
        // Still only one Money1 reward.
        assertEquals(MissionMoneyEnum.Money1.jem, d.jem)
    }
}
