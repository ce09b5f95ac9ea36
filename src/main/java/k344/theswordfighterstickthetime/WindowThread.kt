package k344.theswordfighterstickthetime

import android.os.Handler
import android.os.Looper

/**
 * Switches which window layout is shown, swaps the background music and fills the views of the
 * window being entered.
 */
class WindowThread(private val activity: MainActivity) : Runnable {

    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Row pitch: listHeight 48 plus listMargin 8 on each side gives 64, so stacked rows touch
     * without overlapping.
     */
    private val listTranslationY = 64

    private val battleListTranslationY = 80

    private val listHeight = 48

    private val listMargin = 8

    private val lotteryViewId = listOf(
        R.id.randomResultTen1, R.id.randomResultTen2, R.id.randomResultTen3,
        R.id.randomResultTen4, R.id.randomResultTen5, R.id.randomResultTen6,
        R.id.randomResultTen7, R.id.randomResultTen8, R.id.randomResultTen9,
        R.id.randomResultTen10
    )
    
    /**
     * updateWindow only toggles layouts when the window changes, so the starting window's layout
     * has to be shown here.
     */
    init {
        ViewQ(activity).view(activity.data.selectWindow.layoutId).exist(true)
    }

    fun updateWindow(window: WindowEnum) {
        // Hide and show only on a real change. Re-selecting the same window skips this and just
        // refreshes its contents below.
        if (activity.data.selectWindow != window) {
            if (window == WindowEnum.Title) activity.effect.resetTitleEffect()
            ViewQ(activity).view(activity.data.selectWindow.layoutId).exist(false)
            ViewQ(activity).view(window.layoutId).exist(true)
            // Both tracks are read before selectWindow is overwritten, so this must stay ahead of
            // the assignment. BattleList uses the current dungeon's track instead of its own.
            val bgm = if (activity.data.selectWindow == WindowEnum.BattleList) activity.data.dungeon.dungeon.bgm else activity.data.selectWindow.bgm
            val bgm2 = if (window == WindowEnum.BattleList) activity.data.dungeon.dungeon.bgm else window.bgm
            // When both windows share a track, it keeps playing instead of restarting.
            if (bgm != bgm2) {
                activity.sound.pause(bgm)
                activity.sound.start(bgm2)
            }
        }
        // Set even when unchanged. The handlers below (lottery, ranking) read selectWindow to tell
        // their variants apart, so this must come first.
        activity.data.selectWindow = window
        publicLayout()
        activity.tutorial.tutorialView()
        activity.tutorial.checkTutorial()
        when (window) {
            WindowEnum.HomeSelect -> homeSelect()
            WindowEnum.BattleList -> battleList()
            WindowEnum.FriendList -> friendList()
            WindowEnum.FriendDetailDefault -> friendDetailDefault()
            WindowEnum.FriendDetailMedicine -> friendDetailMedicine()
            WindowEnum.FriendDetailWeapon -> friendDetailWeapon()
            WindowEnum.FriendDetailBonus -> friendDetailBonus()
            WindowEnum.FriendDetailSkill -> friendDetailSkill()
            WindowEnum.FriendDetailStone -> friendDetailStone()
            WindowEnum.NameDetail -> nameDetail()
            WindowEnum.EnemyDetail -> enemyDetail()
            WindowEnum.DungeonList -> dungeonList()
            WindowEnum.DungeonDetail -> dungeonDetail()
            WindowEnum.WeaponMake -> weaponMake()
            WindowEnum.WeaponMix -> weaponMix()
            WindowEnum.ShopSelect -> shopSelect()
            WindowEnum.BillingList -> billingList()
            // Windows that share one handler are told apart inside it through selectWindow.
            WindowEnum.WeaponListMix, WindowEnum.WeaponListStorage, WindowEnum.WeaponListChange -> weaponList()
            WindowEnum.WeaponDetailStorage, WindowEnum.WeaponDetailEquipment -> weaponDetail()
            WindowEnum.WeaponChange -> weaponChange()
            WindowEnum.ItemListStorage -> itemList()
            WindowEnum.ItemDetailStorage -> itemDetail()
            WindowEnum.MaterialListMake, WindowEnum.MaterialListStorage -> materialList()
            WindowEnum.MaterialDetailStorage -> materialDetail()
            WindowEnum.ScoutSelect -> scoutSelect()
            WindowEnum.ScoutDetail -> scoutDetail()
            WindowEnum.StorageSelect -> storageSelect()
            WindowEnum.HistoryDetail -> historyDetail()
            WindowEnum.SettingSelect -> settingSelect()
            WindowEnum.LeavingDetailLeaving, WindowEnum.LeavingDetailItem -> leavingDetail()
            WindowEnum.StoneListStorage, WindowEnum.StoneListChange, WindowEnum.StoneListMix, WindowEnum.StoneListUpgrade -> stoneList()
            WindowEnum.StoneDetailEquipment, WindowEnum.StoneDetailStorage -> stoneDetail()
            WindowEnum.StoneChange -> stoneChange()
            WindowEnum.StoneMix -> stoneMix()
            WindowEnum.StoneUpgrade -> stoneUpgrade()
            WindowEnum.MedicineListStorage -> medicineList()
            WindowEnum.MedicineDetailStorage -> medicineDetail()
            WindowEnum.MissionList -> missionList()
            WindowEnum.MissionDetail -> missionDetail()
            WindowEnum.LotterySelect -> lotterySelect()
            WindowEnum.LotteryDetailJem, WindowEnum.LotteryDetailDaily, WindowEnum.LotteryDetailMoney -> lotteryDetail()
            WindowEnum.LotteryProbabilityMoney, WindowEnum.LotteryProbabilityDaily, WindowEnum.LotteryProbabilityJem -> lotteryProbability()
            WindowEnum.RandomResultJem, WindowEnum.RandomResultDaily, WindowEnum.RandomResultItem, WindowEnum.RandomResultMoney -> randomResult()
            WindowEnum.NewsList -> newsList()
            WindowEnum.NewsDetail -> newsDetail()
            WindowEnum.RankingSelect -> rankingSelect()
            WindowEnum.RankingListForce, WindowEnum.RankingListMoney, WindowEnum.RankingListDamage, WindowEnum.RankingListKill -> rankingList()
            WindowEnum.ReceiptList -> receiptList()
            else -> {}
        }
    }

    /**
     * Each receipt gets its row created once and cached in listView. Later calls only reposition
     * and refill it. With 3 receipts the rows sit at 0, 64 and 128, and the container height is
     * 192. An empty list gives height 0.
     */
    private fun receiptList() {
        val layout = ViewQ(activity).view(R.id.receiptList).view(R.id.list1rowCenter).frameLayout()
        var i = 0
        activity.billing.receiptList.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
            }
            ViewQ(activity).view(data.listView!!).translationY(listTranslationY * i)
            ViewQ(activity).view(data.listView!!).view(R.id.frame2TxtTxt1).string(data.orderId)
            // The !! throws if data.assignment matches no ProcessEnum.process.
            ViewQ(activity).view(data.listView!!).view(R.id.frame2TxtTxt2).stringId(ProcessEnum.values().find { it.process == data.assignment }!!.nameId)
            i += 1
        }
        ViewQ(activity).view(layout).height(listTranslationY * i)
        ViewQ(activity).view(R.id.receiptList).view(R.id.list1rowBack).image(R.drawable.clear)
    }
    private fun billingList() {
        val layout = ViewQ(activity).view(R.id.billingList).view(R.id.list1rowCenter).frameLayout()
        var i = 0
        // Rows are placed in ascending price order, not in stored order, so a cached row can move
        // between calls.
        activity.billing.billingList.sortedBy { it.skuDetails.priceAmountMicros }.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                // The listener is attached only when the row is created, so refreshes never stack
                // listeners. It buys the skuDetails of this entry.
                data.listView!!.setOnClickListener {
                    activity.billing.setButton(data.skuDetails)
                    activity.sound.start(SeEnum.Touch)
                }
            }
            ViewQ(activity).view(data.listView!!).translationY(listTranslationY * i)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(R.drawable.icon_jem)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(data.skuDetails.description)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(activity.getString(R.string.jemBuyExplanation2, data.skuDetails.price))
            i += 1
        }
        ViewQ(activity).view(layout).height(listTranslationY * i)
        ViewQ(activity).view(R.id.billingList).view(R.id.list1rowBack).image(R.drawable.clear)
    }
    private fun lotteryProbability() {
        // Money and Daily share one probability layout, and Jem has its own.
        ViewQ(activity).view(R.id.lotteryProbabilityNomal).exist(activity.data.selectWindow == WindowEnum.LotteryProbabilityMoney || activity.data.selectWindow == WindowEnum.LotteryProbabilityDaily)
        ViewQ(activity).view(R.id.lotteryProbabilityJem).exist(activity.data.selectWindow == WindowEnum.LotteryProbabilityJem)
    }
    private fun nameDetail() {
        ViewQ(activity).view(R.id.nameDetailOk).view(R.id.frame1TxtTxt1).stringId(R.string.change)
    }
    private fun rankingList() {
        val layout = ViewQ(activity).view(R.id.rankingList).view(R.id.list1rowCenter).frameLayout()
        // sortedByDescending is stable, so tied scores keep their rankingList order. They still
        // get distinct places because the place is i + 1.
        val list = when(activity.data.selectWindow) {
            WindowEnum.RankingListForce -> activity.data.rankingList.sortedByDescending { it.force }
            WindowEnum.RankingListMoney -> activity.data.rankingList.sortedByDescending { it.money }
            WindowEnum.RankingListDamage -> activity.data.rankingList.sortedByDescending { it.damage }
            WindowEnum.RankingListKill -> activity.data.rankingList.sortedByDescending { it.kill }
            else -> activity.data.rankingList
        }
        var i = 0
        list.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
            }
            ViewQ(activity).view(data.listView!!).translationY(listTranslationY * i)
            when(activity.data.selectWindow) {
                WindowEnum.RankingListForce -> {
                    // Rows are reused across the four rankings, so visibility is set on every
                    // pass. The icon shows only on the current user's row.
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).visible(data.userId == activity.data.userId)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(R.drawable.icon_you)
                    // The place comes from the position in the sorted list, e.g. the third row
                    // reads 3 followed by the place suffix.
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string("${i + 1}${activity.getString(R.string.place)}")
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(activity.getString(R.string.totalForce) + activity.getString(R.string.colon) + data.force)
                }
                WindowEnum.RankingListMoney -> {
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).visible(data.userId == activity.data.userId)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(R.drawable.icon_you)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string("${i + 1}${activity.getString(R.string.place)}")
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(activity.getString(R.string.totalMoney) + activity.getString(R.string.colon) + data.money)
                }
                WindowEnum.RankingListDamage -> {
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).visible(data.userId == activity.data.userId)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(R.drawable.icon_you)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string("${i + 1}${activity.getString(R.string.place)}")
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(activity.getString(R.string.maxDamage) + activity.getString(R.string.colon) + data.damage)
                }
                WindowEnum.RankingListKill -> {
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).visible(data.userId == activity.data.userId)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(R.drawable.icon_you)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string("${i + 1}${activity.getString(R.string.place)}")
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(activity.getString(R.string.killNum) + activity.getString(R.string.colon) + data.kill)
                }
                else -> {}
            }
            i += 1
        }
        // Same 64-per-row sizing as the other lists. Rows from an earlier, longer list are not
        // removed here.
        ViewQ(activity).view(layout).height(listTranslationY * i)
        ViewQ(activity).view(R.id.rankingList).view(R.id.list1rowBack).image(R.drawable.clear)
    }
    private fun rankingSelect() {
        ViewQ(activity).view(R.id.rankingSelectForce).view(R.id.frame1TxtTxt1).stringId(R.string.forceRanking)
        ViewQ(activity).view(R.id.rankingSelectMoney).view(R.id.frame1TxtTxt1).stringId(R.string.moneyRanking)
        ViewQ(activity).view(R.id.rankingSelectDamage).view(R.id.frame1TxtTxt1).stringId(R.string.damageRanking)
        ViewQ(activity).view(R.id.rankingSelectKill).view(R.id.frame1TxtTxt1).stringId(R.string.killRanking)
    }

    private fun newsDetail() {
        ViewQ(activity).view(R.id.newsDetailTitle).view(R.id.frame1TxtTxt1).string(activity.data.selectNews.title)
        ViewQ(activity).view(R.id.newsDetailContents).view(R.id.frame1TxtTxt1).string(activity.data.selectNews.contents)
    }
}
