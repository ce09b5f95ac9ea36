/*
 * Drives every game screen from one main-thread Handler. updateWindow swaps the visible layout,
 * changes the background music when the old and new screens use different tracks, redraws the
 * shared top and bottom bars, runs the tutorial hooks and then calls a fill method chosen from
 * WindowEnum. The list fillers share one pattern: each data object gets its own row view once,
 * together with its click listener, and every refresh moves the visible rows by a fixed step and
 * sizes the frame to fit them. Click listeners write a selection into activity.data and call
 * updateWindow again, so navigation and redrawing take the same path. The Boolean badge helpers at
 * the end feed the small markers on buttons, and each navigation badge ORs the badges of the
 * screens below it. start posts run, which redraws the current window and posts itself again until
 * pause removes it.
 */
package k344.theswordfighterstickthetime

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout


/**
 * Besides the Handler and a few layout constants, this class keeps no screen state of its own.
 * Every selection and list is read from activity.data and written back to it, so any window can be
 * redrawn at any time from that data alone. Although it implements Runnable, it never starts a
 * thread: run is posted to the main Looper and executes there.
 */
class WindowThread(private val activity: MainActivity) : Runnable {

    /**
     * The Handler is bound to the main Looper, so run and every view update it triggers execute on
     * the UI thread, which Android requires for touching views. start and pause post and remove
     * this same Runnable on it.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Vertical step between consecutive list rows, passed to translationY, and also each row's
     * share of a list frame's height. It is 16 more than listHeight (48), and 16 is twice
     * listMargin (8). Row n starts at 64 × n, so the fourth row (index 3) sits at 192 and a
     * three-row frame is 192 high.
     */
    private val listTranslationY = 64

    /**
     * Row step for the battle list's friend and enemy columns, which inflate their own row layouts
     * instead of frame_1img2txt. Three visible friends make the left column 240 high.
     */
    private val battleListTranslationY = 80

    /**
     * Height given to each row built from frame_1img2txt or frame_2txt when the row is first
     * inflated. It is not applied again on later refreshes.
     */
    private val listHeight = 48

    /**
     * Margin applied once to each newly inflated list row, at the same time as listHeight.
     */
    private val listMargin = 8

    /**
     * Ten result slots for a multi-draw lottery, filled in order by randomResult. A result list
     * with more than ten images would index past the end of this list.
     */
    private val lotteryViewId = listOf(
        R.id.randomResultTen1, R.id.randomResultTen2, R.id.randomResultTen3,
        R.id.randomResultTen4, R.id.randomResultTen5, R.id.randomResultTen6,
        R.id.randomResultTen7, R.id.randomResultTen8, R.id.randomResultTen9,
        R.id.randomResultTen10
    )
    
    /**
     * Shows the layout of the window that activity.data holds when this object is built.
     * updateWindow only toggles layouts when the window changes, so without this step the first
     * window's layout would never be shown.
     */
    init {
        ViewQ(activity).view(activity.data.selectWindow.layoutId).exist(true)
    }

    /**
     * Central entry point for both navigation and refresh. When the target differs from the
     * current window, it hides the old layout, shows the new one and changes the music. It then
     * stores the target, redraws the shared bars, runs the tutorial hooks and fills the target
     * screen. When run calls it with the current window on every tick, the swap is skipped and the
     * screen is only redrawn.
     */
    fun updateWindow(window: WindowEnum) {
        if (activity.data.selectWindow != window) {
            // The title effect is reset only on the change into Title, not on each refresh while
            // Title is showing.
            if (window == WindowEnum.Title) activity.effect.resetTitleEffect()
            ViewQ(activity).view(activity.data.selectWindow.layoutId).exist(false)
            ViewQ(activity).view(window.layoutId).exist(true)
            // Both music choices are computed before selectWindow is overwritten after this block.
            // If the assignment came first, bgm and bgm2 would always be equal and the music would
            // never change. BattleList takes its track from the current dungeon instead of from
            // its enum entry.
            val bgm = if (activity.data.selectWindow == WindowEnum.BattleList) activity.data.dungeon.dungeon.bgm else activity.data.selectWindow.bgm
            val bgm2 = if (window == WindowEnum.BattleList) activity.data.dungeon.dungeon.bgm else window.bgm
            // The music restarts only when the track actually differs. Moving between two screens
            // that share a bgm keeps the current track playing without a pause and start.
            if (bgm != bgm2) {
                activity.sound.pause(bgm)
                activity.sound.start(bgm2)
            }
        }
        // Stored even when unchanged. The fill methods below and the listeners they install read
        // selectWindow to decide which variant of a shared screen to draw, or where a tap should
        // lead.
        activity.data.selectWindow = window
        // The shared bars are redrawn on every call and before the screen-specific fill, so money,
        // gems, force and the navigation badges reflect changes made by the previous tick or tap.
        publicLayout()
        // The tutorial hooks run after selectWindow is set, so they see the window being entered
        // rather than the one being left.
        activity.tutorial.tutorialView()
        activity.tutorial.checkTutorial()
        // Several enum values map to one filler, which reads selectWindow to choose its variant.
        // Windows not listed fall into the empty branch and get only the layout swap, the shared
        // bars and the tutorial hooks.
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
     * Lists the receipts in billing.receiptList in their existing order. Each row shows the order
     * id and the name of the ProcessEnum entry whose process equals the receipt's assignment. The
     * lookup uses !!, so a receipt whose assignment matches no entry throws. When that happens
     * inside run, the exception is logged and shown as a toast.
     */
    private fun receiptList() {
        val layout = ViewQ(activity).view(R.id.receiptList).view(R.id.list1rowCenter).frameLayout()
        var i = 0
        // Receipt rows are created lazily and reused afterwards. They get no click listener, so
        // they are for display only.
        activity.billing.receiptList.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
            }
            ViewQ(activity).view(data.listView!!).translationY(listTranslationY * i)
            ViewQ(activity).view(data.listView!!).view(R.id.frame2TxtTxt1).string(data.orderId)
            ViewQ(activity).view(data.listView!!).view(R.id.frame2TxtTxt2).stringId(ProcessEnum.values().find { it.process == data.assignment }!!.nameId)
            i += 1
        }
        // The frame height covers exactly the rows placed: three receipts give 192. The back image
        // is set to the clear drawable on each refresh.
        ViewQ(activity).view(layout).height(listTranslationY * i)
        ViewQ(activity).view(R.id.receiptList).view(R.id.list1rowBack).image(R.drawable.clear)
    }
    /**
     * Shows the purchasable gem packs, cheapest first. SkuDetails.priceAmountMicros is the price
     * times one million, so a pack priced 1.20 (1,200,000) sorts before one priced 4.80
     * (4,800,000).
     */
    private fun billingList() {
        val layout = ViewQ(activity).view(R.id.billingList).view(R.id.list1rowCenter).frameLayout()
        var i = 0
        activity.billing.billingList.sortedBy { it.skuDetails.priceAmountMicros }.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                // The listener is attached only when the row is first created and captures this
                // data object. A pack therefore keeps the same handler across refreshes and
                // re-sorting. Tapping hands its SkuDetails to billing.setButton.
                data.listView!!.setOnClickListener {
                    activity.billing.setButton(data.skuDetails)
                    activity.sound.start(SeEnum.Touch)
                }
            }
            ViewQ(activity).view(data.listView!!).translationY(listTranslationY * i)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(R.drawable.icon_jem)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(data.skuDetails.description)
            // The second line is the jemBuyExplanation2 format string, filled with the price text
            // that the store supplies.
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(activity.getString(R.string.jemBuyExplanation2, data.skuDetails.price))
            i += 1
        }
        ViewQ(activity).view(layout).height(listTranslationY * i)
        ViewQ(activity).view(R.id.billingList).view(R.id.list1rowBack).image(R.drawable.clear)
    }
    /**
     * The money and daily lotteries share the normal probability panel, and only the gem lottery
     * has its own. For these three windows exactly one of the two panels exists.
     */
    private fun lotteryProbability() {
        ViewQ(activity).view(R.id.lotteryProbabilityNomal).exist(activity.data.selectWindow == WindowEnum.LotteryProbabilityMoney || activity.data.selectWindow == WindowEnum.LotteryProbabilityDaily)
        ViewQ(activity).view(R.id.lotteryProbabilityJem).exist(activity.data.selectWindow == WindowEnum.LotteryProbabilityJem)
    }
    /**
     * Only relabels the confirm button. The name field itself is not touched here.
     */
    private fun nameDetail() {
        ViewQ(activity).view(R.id.nameDetailOk).view(R.id.frame1TxtTxt1).stringId(R.string.change)
    }
    /**
     * Ranks activity.data.rankingList by the metric named in the window, highest first, and takes
     * each place number from the sorted position. Each ranking entry keeps a single row view that
     * all four ranking windows reuse. Translation and text are rewritten on every refresh, so
     * switching from force to kill reorders the same views.
     */
    private fun rankingList() {
        val layout = ViewQ(activity).view(R.id.rankingList).view(R.id.list1rowCenter).frameLayout()
        // sortedByDescending returns a new list and leaves rankingList's order unchanged. Because
        // the sort is stable, tied entries keep their relative order from rankingList.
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
                    // The you icon is visible only on the row whose userId equals the player's own
                    // and is hidden on all others. If the player appears once in the list, exactly
                    // one row is marked.
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).visible(data.userId == activity.data.userId)
                    ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(R.drawable.icon_you)
                    // The place is the zero-based position plus one: the top entry shows 1
                    // followed by the place suffix, and the tenth shows 10. Tied values still get
                    // distinct places.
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
        ViewQ(activity).view(layout).height(listTranslationY * i)
        ViewQ(activity).view(R.id.rankingList).view(R.id.list1rowBack).image(R.drawable.clear)
    }
    private fun rankingSelect() {
        ViewQ(activity).view(R.id.rankingSelectForce).view(R.id.frame1TxtTxt1).stringId(R.string.forceRanking)
        ViewQ(activity).view(R.id.rankingSelectMoney).view(R.id.frame1TxtTxt1).stringId(R.string.moneyRanking)
        ViewQ(activity).view(R.id.rankingSelectDamage).view(R.id.frame1TxtTxt1).stringId(R.string.damageRanking)
        ViewQ(activity).view(R.id.rankingSelectKill).view(R.id.frame1TxtTxt1).stringId(R.string.killRanking)
    }

    /**
     * Shows the entry that the newsList click handler stored in selectNews.
     */
    private fun newsDetail() {
        ViewQ(activity).view(R.id.newsDetailTitle).view(R.id.frame1TxtTxt1).string(activity.data.selectNews.title)
        ViewQ(activity).view(R.id.newsDetailContents).view(R.id.frame1TxtTxt1).string(activity.data.selectNews.contents)
    }

    /**
     * Every news entry gets a row in list order, with no filtering. The row index and the frame
     * height both come straight from newsList, so five entries give a 320-high frame.
     */
    private fun newsList() {
        val layout = ViewQ(activity).view(R.id.newsList).view(R.id.list1rowCenter).frameLayout()

        for ((i, data) in activity.data.newsList.withIndex()) {
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_1txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                // Tapping stores the entry before navigating, because updateWindow immediately
                // fills NewsDetail from selectNews.
                data.listView!!.setOnClickListener {
                    activity.data.selectNews = data
                    activity.window.updateWindow(WindowEnum.NewsDetail)
                    activity.sound.start(SeEnum.Touch)
                }
            }
            ViewQ(activity).view(data.listView!!).translationY(i * listTranslationY)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1TxtTxt1).string(data.title)
        }
        ViewQ(activity).view(layout).height(activity.data.newsList.size * listTranslationY)
        ViewQ(activity).view(R.id.newsList).view(R.id.list1rowBack)
                .image(R.drawable.clear)
    }

    /**
     * A single result goes to the one-result slot, and any other count fills the ten-slot grid.
     * The one and ten panels are toggled opposite each other, so exactly one of them exists. With
     * an empty result list the ten panel is shown and no slot image is rewritten.
     */
    private fun randomResult() {
        var lottery = false
        if (activity.data.lotteryResult.size == 1) {
            ViewQ(activity).view(R.id.randomResultOne).view(R.id.frame1ImgImg1).image(activity.data.lotteryResult.first())
            lottery = true
        } else {
            // Only the first slots are rewritten when there are fewer than ten results. Three
            // results update slots 1 to 3, and slots 4 to 10 keep the images they had before.
            for ((i, image) in activity.data.lotteryResult.withIndex()) {
                ViewQ(activity).view(lotteryViewId[i]).view(R.id.frame1ImgImg1).image(image)
            }
        }
        ViewQ(activity).view(R.id.randomResultOne).exist(lottery)
        ViewQ(activity).view(R.id.randomResultTen).exist(!lottery)
        ViewQ(activity).view(R.id.randomResultReturn).view(R.id.frame1TxtTxt1).stringId(R.string.rtn)
    }

    /**
     * The one-draw and ten-draw buttons exist only when the player can pay for them in the current
     * lottery type. For money, with lotteryMoney 100 and money 550, the single draw is offered and
     * the ten-draw, which needs 1000, is not. With exactly 10 gems both gem buttons appear. The
     * daily case passes the draw count to dailyLotteryCheck.
     */
    private fun lotteryDetail() {
        var one = false
        var ten = false

        // A window outside the three lottery-detail values leaves both flags false, so both draw
        // buttons get exist(false).
        when(activity.data.selectWindow) {
            WindowEnum.LotteryDetailMoney -> {
                one = activity.data.money >= activity.data.lotteryMoney
                ten = activity.data.money >= activity.data.lotteryMoney * 10
                ViewQ(activity).view(R.id.lotteryDetailImg).view(R.id.frame1ImgImg1).image(R.drawable.lottery_normal)
                ViewQ(activity).view(R.id.lotteryDetailCost).view(R.id.frame1TxtTxt1).string(lotteryDetailMoneyCost())
            }
            WindowEnum.LotteryDetailDaily -> {
                one = activity.data.dailyLotteryCheck(1)
                ten = activity.data.dailyLotteryCheck(10)
                ViewQ(activity).view(R.id.lotteryDetailImg).view(R.id.frame1ImgImg1).image(R.drawable.lottery_normal)
                ViewQ(activity).view(R.id.lotteryDetailCost).view(R.id.frame1TxtTxt1).string(lotteryDetailDailyCost())
            }
            WindowEnum.LotteryDetailJem -> {
                one = activity.data.jem >= 1
                ten = activity.data.jem >= 10
                ViewQ(activity).view(R.id.lotteryDetailImg).view(R.id.frame1ImgImg1).image(R.drawable.lottery_jem)
                ViewQ(activity).view(R.id.lotteryDetailCost).view(R.id.frame1TxtTxt1).string(lotteryDetailJemCost())
            }
            else -> {}
        }
        ViewQ(activity).view(R.id.lotteryDetailProbability).view(R.id.frame1TxtTxt1).stringId(R.string.lottery_probability)
        ViewQ(activity).view(R.id.lotteryDetailOne).view(R.id.frame1TxtTxt1).stringId(R.string.lotteryOne)
        ViewQ(activity).view(R.id.lotteryDetailOne).exist(one)
        ViewQ(activity).view(R.id.lotteryDetailTen).view(R.id.frame1TxtTxt1).stringId(R.string.lotteryTen)
        ViewQ(activity).view(R.id.lotteryDetailTen).exist(ten)
    }

    /**
     * The daily and money entries take their badges from the same helpers that feed the home
     * lottery badge. The gem entry never shows one.
     */
    private fun lotterySelect() {
        ViewQ(activity).view(R.id.lotterySelectDaily).view(R.id.frame2TxtBt).exist(lotterySelectDailyBadge())
        ViewQ(activity).view(R.id.lotterySelectDaily).view(R.id.frame2TxtTxt1).stringId(R.string.lotteryDaily)
        ViewQ(activity).view(R.id.lotterySelectDaily).view(R.id.frame2TxtTxt2).stringId(R.string.lotteryDailyExplanation)
        ViewQ(activity).view(R.id.lotterySelectMoney).view(R.id.frame2TxtBt).exist(lotterySelectMoneyBadge())
        ViewQ(activity).view(R.id.lotterySelectMoney).view(R.id.frame2TxtTxt1).stringId(R.string.lotteryMoney)
        ViewQ(activity).view(R.id.lotterySelectMoney).view(R.id.frame2TxtTxt2).stringId(R.string.lotteryMoneyExplanation)
        ViewQ(activity).view(R.id.lotterySelectJem).view(R.id.frame2TxtTxt1).stringId(R.string.lotteryJem)
        ViewQ(activity).view(R.id.lotterySelectJem).view(R.id.frame2TxtTxt2).stringId(R.string.lotteryJemExplanation)
    }

    /**
     * The icon and status name come from the MissionClearEnum entry whose clear equals the
     * mission's clear flag, and !! throws if none matches. The get button exists only for a
     * cleared mission whose reward has not been taken yet.
     */
    private fun missionDetail() {
        ViewQ(activity).view(R.id.missionDetailMission).view(R.id.frame1Img2TxtImg1).image(
                MissionClearEnum.values().firstOrNull {it.clear == activity.data.selectMission.clear}!!.iconId)
        ViewQ(activity).view(R.id.missionDetailMission).view(R.id.frame1Img2TxtTxt1).string(activity.data.selectMission.explanationTxt())
        ViewQ(activity).view(R.id.missionDetailMission).view(R.id.frame1Img2TxtTxt2).string(activity.getString(
                MissionClearEnum.values().firstOrNull {it.clear == activity.data.selectMission.clear}!!.nameId))
        ViewQ(activity).view(R.id.missionDetailGet).view(R.id.frame1TxtTxt1).stringId(R.string.get)
        ViewQ(activity).view(R.id.missionDetailGet).exist(activity.data.selectMission.clear && !activity.data.selectMission.itemGet)
    }

    /**
     * Lists the missions that are not both cleared and collected. Rows for collected missions stay
     * in the frame but get exist(false) and take no position.
     */
    private fun missionList() {
        val layout = ViewQ(activity).view(R.id.missionList).view(R.id.list1rowCenter).frameLayout()

        var i = 0
        // Two stable sorts are chained. The first puts itemGet true before false. The second
        // orders by clear, false first, and keeps that order within each group. Unfinished
        // missions therefore come first, then cleared ones, and among the cleared only those
        // waiting to be collected are visible.
        for (data in activity.data.missionList.sortedByDescending { it.itemGet }.sortedBy { it.clear }) {
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    activity.data.selectMission = data
                    activity.window.updateWindow(WindowEnum.MissionDetail)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            // Hidden rows neither advance i nor get a new translation, so the visible rows close
            // up. If the second of three missions is hidden, the third moves to 64.
            val exist = !(data.clear && data.itemGet)
            if (exist) {
                ViewQ(activity).view(data.listView!!).translationY(i * listTranslationY)
                // The row badge also needs the tutorial to be complete. The same test makes
                // homeSelectMissionBadge light the mission icon.
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(missionListBadge(data))
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(
                        MissionClearEnum.values().firstOrNull {it.clear == data.clear}!!.iconId)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(data.explanationTxt())
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(activity.getString(
                        MissionClearEnum.values().firstOrNull {it.clear == data.clear}!!.nameId))

                i++
            }
            // exist is applied to every row, visible or not, so a mission collected since the last
            // tick loses its row on the next refresh.
            ViewQ(activity).view(data.listView!!).exist(exist)
        }
        ViewQ(activity).view(layout).height(i * listTranslationY)
        ViewQ(activity).view(R.id.missionList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    /**
     * Shows the leaving summary values stored in activity.data. Two window values share this
     * screen and differ only in the button offered: close for LeavingDetailLeaving and return for
     * LeavingDetailItem.
     */
    private fun leavingDetail() {
        ViewQ(activity).view(R.id.leavingDetailTitle).view(R.id.frame1TxtTxt1).stringId(R.string.leavingResult)
        ViewQ(activity).view(R.id.frameLeavingTime).string(activity.data.leavingTime)
        ViewQ(activity).view(R.id.frameLeavingKillEnemy).string(activity.data.leavingKillEnemy)
        ViewQ(activity).view(R.id.frameLeavingMoney).string(activity.data.leavingMoney)
        ViewQ(activity).view(R.id.frameLeavingExp).string(activity.data.leavingExp)
        ViewQ(activity).view(R.id.frameLeavingStone).string(activity.data.leavingStoneNum)
        ViewQ(activity).view(R.id.frameLeavingMaterial).string(activity.data.leavingMaterialNum)
        ViewQ(activity).view(R.id.frameLeavingMedicine).string(activity.data.leavingMedicineNum)
        ViewQ(activity).view(R.id.leavingDetailClose).view(R.id.frame1TxtTxt1).stringId(R.string.close)
        ViewQ(activity).view(R.id.leavingDetailClose).exist(activity.data.selectWindow == WindowEnum.LeavingDetailLeaving)
        ViewQ(activity).view(R.id.leavingDetailReturn).view(R.id.frame1TxtTxt1).stringId(R.string.rtn)
        ViewQ(activity).view(R.id.leavingDetailReturn).exist(activity.data.selectWindow == WindowEnum.LeavingDetailItem)
    }

    /**
     * Detail for selectMedicine, which the medicineList click handler stores before switching
     * here.
     */
    private fun medicineDetail() {
        ViewQ(activity).view(R.id.medicineDetailImg).view(R.id.frame1ImgImg1).image(activity.data.selectMedicine.medicine.imageId)
        ViewQ(activity).view(R.id.medicineDetailMedicine).view(R.id.frame2TxtTxt1).string(medicineTopString(activity.data.selectMedicine))
        ViewQ(activity).view(R.id.medicineDetailMedicine).view(R.id.frame2TxtTxt2).stringId(activity.data.selectMedicine.medicine.explanationId)
    }

    /**
     * Storage list of the medicines whose num is above zero. Hidden rows do not advance i, so the
     * frame height counts only owned medicines. The listView on each medicine belongs to this
     * screen, while friendDetailMedicine uses the separate friendListView of the same object, so
     * the two screens never share a row.
     */
    private fun medicineList() {
        val layout = ViewQ(activity).view(R.id.medicineList).view(R.id.list1rowCenter).frameLayout()

        var i = 0
        // Medicines are ordered by energy, highest first.
        for (data in activity.data.medicineList.sortedWith(MedicineEnergyDescendingComparator())) {
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(layout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                // Captures this data object. Tapping stores it as selectMedicine before the
                // switch, so medicineDetail reads the tapped entry.
                data.listView!!.setOnClickListener {
                    activity.data.selectMedicine = data
                    activity.window.updateWindow(WindowEnum.MedicineDetailStorage)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            // A medicine used up elsewhere, for example by a tap in friendDetailMedicine, leaves
            // this list on the next refresh.
            val exist = data.num > 0
            if (exist) {
                ViewQ(activity).view(data.listView!!).translationY(i * listTranslationY)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.medicine.imageId)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(medicineTopString(data))
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(data.medicine.explanationId)

                i++
            }
            ViewQ(activity).view(data.listView!!).exist(exist)
        }
        ViewQ(activity).view(layout).height(i * listTranslationY)
        ViewQ(activity).view(R.id.medicineList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    /**
     * The change and mix buttons exist only when the stone was opened from a friend's pocket
     * (StoneDetailEquipment). From storage the detail is read-only. Mix also needs
     * tutorial.complete(). Both badges compare the selected stone against every stone in
     * stoneList.
     */
    private fun stoneDetail() {
        ViewQ(activity).view(R.id.stoneDetailImg).view(R.id.frame1ImgImg1).image(activity.data.selectStone.stone.imageId)
        ViewQ(activity).view(R.id.stoneDetailStone).view(R.id.frame2TxtTxt1).string(stoneTopString(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneDetailStone).view(R.id.frame2TxtTxt2).string(stoneBottomString(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneDetailChange).exist(activity.data.selectWindow == WindowEnum.StoneDetailEquipment)
        ViewQ(activity).view(R.id.stoneDetailMix).exist(activity.data.selectWindow == WindowEnum.StoneDetailEquipment && activity.tutorial.complete())
        ViewQ(activity).view(R.id.stoneDetailChange).view(R.id.frame1TxtTxt1).stringId(R.string.change)
        ViewQ(activity).view(R.id.stoneDetailChange).view(R.id.frame1TxtBt).exist(stoneDetailChangeBadge(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneDetailMix).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
        ViewQ(activity).view(R.id.stoneDetailMix).view(R.id.frame1TxtBt).exist(stoneDetailUpgradeBadge(activity.data.selectStone))
    }

    // Fills the stone list, settings, history, storage, scout, enemy and material
    // windows on the main activity's views.

    private fun stoneList() {
        // Four windows share this list, ordered highest level first. Storage shows every stone.
        // Upgrade shows only stones matching selectPocket in kind and level. Mix shows stones that
        // have at least one other stone of the same kind and level. Change shows every stone and
        // badges the higher-level ones of the pocket's kind.
        var i = 0
        val floor = ViewQ(activity).view(R.id.stoneList).view(R.id.list1rowCenter).frameLayout()
        for (e in activity.data.stoneList.sortedByDescending { it.level }) {
            if (e.listView == null) {
                e.listView = ViewQ(activity).view(floor).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(e.listView!!).margin(listMargin)
                ViewQ(activity).view(e.listView!!).height(listHeight)
                // The listener reads selectWindow at tap time, not at creation. The same row view
                // therefore leads to the change, storage-detail, mix or upgrade screen, depending
                // on which list variant is showing.
                e.listView!!.setOnClickListener {
                    activity.data.selectStone = e
                    when (activity.data.selectWindow) {
                        WindowEnum.StoneListChange -> activity.window.updateWindow(WindowEnum.StoneChange)
                        WindowEnum.StoneListStorage -> activity.window.updateWindow(WindowEnum.StoneDetailStorage)
                        WindowEnum.StoneListMix -> activity.window.updateWindow(WindowEnum.StoneMix)
                        WindowEnum.StoneListUpgrade -> activity.window.updateWindow(WindowEnum.StoneUpgrade)
                        else -> Unit
                    }
                    activity.sound.start(SeEnum.Touch)
                }
            }
            var b = true
            when (activity.data.selectWindow) {
                // Upgrade keeps only stones equal to selectPocket in both kind and level. For a
                // pocket stone of kind A at level 2, an A at level 3 and a B at level 2 are both
                // hidden.
                WindowEnum.StoneListUpgrade -> if (e.stone != activity.data.selectPocket.stone || e.level != activity.data.selectPocket.level) b = false
                // Mix keeps a stone when at least two stones of its kind and level exist, counting
                // itself. Two level-1 A stones both show, and a lone level-1 A is hidden.
                WindowEnum.StoneListMix -> if (activity.data.stoneList.filter { it.stone == e.stone }.filter { it.level == e.level }.size < 2) b = false
                else -> Unit
            }
            // This flag drives the frame1Img2TxtBt badge view and stays false in the storage
            // variant, where none of the three badge helpers is consulted.
            var batch = false
            if (b) {
                batch = when (activity.data.selectWindow) {
                    WindowEnum.StoneListChange -> stoneListChangeBadge(activity.data.selectPocket, e)
                    WindowEnum.StoneListUpgrade -> stoneListUpgradedBadge(activity.data.selectPocket, e)
                    WindowEnum.StoneListMix -> stoneListMixBadge(e)
                    else -> false
                }
                // Only the stones kept by the filter advance i, so filtered-out rows leave no gap.
                ViewQ(activity).view(e.listView!!).translationY(listTranslationY * i)
                ViewQ(activity).view(e.listView!!).view(R.id.frame1Img2TxtImg1).image(e.stone.imageId)
                ViewQ(activity).view(e.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)
                ViewQ(activity).view(e.listView!!).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(e))
                ViewQ(activity).view(e.listView!!).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(e))
                i++
            }
            ViewQ(activity).view(e.listView!!).exist(b)
        }
        // The frame height follows the number of stones shown in the current variant, not the size
        // of stoneList.
        ViewQ(activity).view(floor).height(listTranslationY * i)
        ViewQ(activity).view(R.id.medicineList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    /**
     * Each plus button is visible only while its volume is below volumeMax, and each minus only
     * while it is above volumeMin, so at either limit the matching button disappears. Both volume
     * values are displayed directly as numbers.
     */
    private fun settingSelect() {
        ViewQ(activity).view(R.id.settingSelectBgmTitle).view(R.id.frame1TxtTxt1).stringId(R.string.bgm)
        ViewQ(activity).view(R.id.settingSelectBgmPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus)
        ViewQ(activity).view(R.id.settingSelectBgmVolume).view(R.id.frame1TxtTxt1).string(activity.sound.bgmVolume)
        ViewQ(activity).view(R.id.settingSelectBgmMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus)
        ViewQ(activity).view(R.id.settingSelectSeTitle).view(R.id.frame1TxtTxt1).stringId(R.string.se)
        ViewQ(activity).view(R.id.settingSelectSePlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus)
        ViewQ(activity).view(R.id.settingSelectSeVolume).view(R.id.frame1TxtTxt1).string(activity.sound.seVolume)
        ViewQ(activity).view(R.id.settingSelectSeMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus)
        ViewQ(activity).view(R.id.settingSelectBgmPlus).visible(activity.sound.bgmVolume < activity.sound.volumeMax)
        ViewQ(activity).view(R.id.settingSelectBgmMinus).visible(activity.sound.bgmVolume > activity.sound.volumeMin)
        ViewQ(activity).view(R.id.settingSelectSePlus).visible(activity.sound.seVolume < activity.sound.volumeMax)
        ViewQ(activity).view(R.id.settingSelectSeMinus).visible(activity.sound.seVolume > activity.sound.volumeMin)
        ViewQ(activity).view(R.id.settingSelectToastTitle).view(R.id.frame1TxtTxt1).stringId(R.string.notification)
        // The notification status text comes from the SwitchEnum entry whose switch equals
        // toast.toastSwitch, and !! throws if none matches.
        ViewQ(activity).view(R.id.settingSelectToastStatus).view(R.id.frame1TxtTxt1).stringId(SwitchEnum.values().find { it.switch == activity.toast.toastSwitch }!!.nameId)
        ViewQ(activity).view(R.id.settingSelectHistory).view(R.id.frame1TxtTxt1).stringId(R.string.battleHistory)
    }

    /**
     * Play time is shown as playTime() integer-divided by 3600, so 7199 shows 1. The force and
     * kill totals are summed over all friends and all enemies at render time, and an empty list
     * sums to 0.
     */
    private fun historyDetail() {
        ViewQ(activity).view(R.id.historyDetailPlayTime).string(activity.data.playTime() / 3600)
        ViewQ(activity).view(R.id.historyDetailMoney).string(activity.data.money)
        ViewQ(activity).view(R.id.historyDetailForth).string(activity.data.friendList.map { it.force() }.sum())
        ViewQ(activity).view(R.id.historyDetailKillNum).string(activity.data.enemyList.map { it.killNum }.sum())
        ViewQ(activity).view(R.id.historyDetailMaxDamage).string(activity.data.maxDamage)
        ViewQ(activity).view(R.id.historyDetailTotalMoney).string(activity.data.totalMoney)
        ViewQ(activity).view(R.id.historyDetailNoAdTime).string(activity.data.noAdTime)
        ViewQ(activity).view(R.id.historyDetailAppversion).string("1.0")
        ViewQ(activity).view(R.id.historyDetailTwitter).view(R.id.frame1Img1TxtImg1).image(R.drawable.enemy_blue_bird_overall)
        ViewQ(activity).view(R.id.historyDetailTwitter).view(R.id.frame1Img1TxtTxt1).string(activity.getString(R.string.twitterTweet))
        ViewQ(activity).view(R.id.historyDetailprivacyPolicy).view(R.id.frame1TxtTxt1).string(activity.getString(R.string.privacyPolicy))
        ViewQ(activity).view(R.id.historyDetailReceipt).view(R.id.frame1TxtTxt1).string(activity.getString(R.string.receipt))
        ViewQ(activity).view(R.id.historyDetailOfficial).view(R.id.frame1TxtTxt1).string(activity.getString(R.string.official))
        ViewQ(activity).view(R.id.historyDetailGuide).view(R.id.frame1TxtTxt1).string(activity.getString(R.string.guide))
        ViewQ(activity).view(R.id.historyDetailCreaterTwitter).view(R.id.frame1TxtTxt1).string(activity.getString(R.string.createrTwitter))
    }

    private fun storageSelect() {
        ViewQ(activity).view(R.id.storageSelectToWeapon).view(R.id.frame1TxtTxt1).stringId(R.string.weapon)
        ViewQ(activity).view(R.id.storageSelectToMaterial).view(R.id.frame1TxtTxt1).stringId(R.string.material)
        ViewQ(activity).view(R.id.storageSelectToItem).view(R.id.frame1TxtTxt1).stringId(R.string.item)
        // The item button's badge comes from storageSelectItemBadge().
        ViewQ(activity).view(R.id.storageSelectToItem).view(R.id.frame1TxtBt).exist(storageSelectItemBadge())
        ViewQ(activity).view(R.id.storageSelectToStone).view(R.id.frame1TxtTxt1).stringId(R.string.stone)
        ViewQ(activity).view(R.id.storageSelectToMedicine).view(R.id.frame1TxtTxt1).stringId(R.string.medicine)
    }

    /**
     * The scout entry is chosen by the current number of friends, and !! throws if ScoutEnum has
     * no entry for that count. Either the scout view or the error is shown, depending on whether
     * the number of cleared dungeons reaches the entry's clearDungeon. With a threshold of 3, two
     * cleared dungeons show the error.
     */
    private fun scoutSelect() {
        val scoutData = ScoutEnum.values().find { it.friendNum == activity.data.friendList.size }!!
        val exist = activity.data.dungeonList.filter { it.clear }.size >= scoutData.clearDungeon
        ViewQ(activity).view(R.id.scoutSelectView).exist(exist)
        ViewQ(activity).view(R.id.scoutSelectError).exist(!exist)
        ViewQ(activity).view(R.id.scoutSelectError).view(R.id.frame1TxtTxt1).stringId(R.string.scoutError)
        ViewQ(activity).view(R.id.scoutSelectQuestion).view(R.id.frame1TxtTxt1).stringId(R.string.scoutQuestion1)
        ViewQ(activity).view(R.id.scoutSelectWomenImg).image(scoutData.women.overallId)
        ViewQ(activity).view(R.id.scoutSelectWomenName).view(R.id.frame1TxtTxt1).stringId(scoutData.women.nameId)
        ViewQ(activity).view(R.id.scoutSelectMenImg).image(scoutData.men.overallId)
        ViewQ(activity).view(R.id.scoutSelectMenName).view(R.id.frame1TxtTxt1).stringId(scoutData.men.nameId)
    }

    /**
     * Shows selectFriend, so the scout candidate must be stored there before this window opens.
     */
    private fun scoutDetail() {
        ViewQ(activity).view(R.id.scoutDetailQuestion).view(R.id.frame1TxtTxt1).stringId(R.string.scoutQuestion2)
        ViewQ(activity).view(R.id.scoutDetailImg).image(activity.data.selectFriend.friend.overallId)
        ViewQ(activity).view(R.id.scoutDetailNo).view(R.id.frame1TxtTxt1).stringId(R.string.no)
        ViewQ(activity).view(R.id.scoutDetailYes).view(R.id.frame1TxtTxt1).stringId(R.string.yes)
    }

    /**
     * Current and maximum stats come from selectEnemy, which a tap on an enemy row in the battle
     * list stores. The three drops are shown by name from the enemy's drop fields.
     */
    private fun enemyDetail() {
        ViewQ(activity).view(R.id.enemyDetailImg).view(R.id.frame1ImgImg1).image(activity.data.selectEnemy.enemy.overallId)
        ViewQ(activity).view(R.id.enemyDetailName).view(R.id.frame1TxtTxt1).stringId(activity.data.selectEnemy.enemy.nameId)
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonHpNow).string(activity.data.selectEnemy.hpNow)
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonHpMax).string(activity.data.selectEnemy.hpMax())
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonMpNow).string(activity.data.selectEnemy.mpNow)
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonMpMax).string(activity.data.selectEnemy.mpMax())
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonStrNow).string(activity.data.selectEnemy.strNow)
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonStrMax).string(activity.data.selectEnemy.strMax())
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonVitNow).string(activity.data.selectEnemy.vitNow)
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonVitMax).string(activity.data.selectEnemy.vitMax())
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonAgiNow).string(activity.data.selectEnemy.agiNow)
        ViewQ(activity).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonAgiMax).string(activity.data.selectEnemy.agiMax())
        ViewQ(activity).view(R.id.frameParamEnemyForce).string(activity.data.selectEnemy.force())
        ViewQ(activity).view(R.id.frameParamEnemySkill).stringId(activity.data.selectEnemy.skillNameId())
        ViewQ(activity).view(R.id.frameParamEnemyDrop1).stringId(activity.data.selectEnemy.enemy.dropMaterial.nameId)
        ViewQ(activity).view(R.id.frameParamEnemyDrop2).stringId(activity.data.selectEnemy.enemy.dropStone.nameId)
        ViewQ(activity).view(R.id.frameParamEnemyDrop3).stringId(activity.data.selectEnemy.enemy.dropMedicine.nameId)
    }

    private fun materialDetail() {
        ViewQ(activity).view(R.id.materialDetailImg).view(R.id.frame1ImgImg1).image(activity.data.selectMaterial.material.imgId)
        ViewQ(activity).view(R.id.materialDetailMaterial).view(R.id.frame2TxtTxt1).string(materialTopString(activity.data.selectMaterial))
        ViewQ(activity).view(R.id.materialDetailMaterial).view(R.id.frame2TxtTxt2).stringId(activity.data.selectMaterial.material.explanationId)
    }

    // Fills the list screens and detail panels for materials, items, weapons and friends,
    // and updates their row views, tap handlers and visibility from the current selection.

    private fun itemDetail() {
        // The use button exists only while at least one of the selected item is held, so using the
        // last one removes the button on the next refresh.
        ViewQ(activity).view(R.id.itemDetailImg).view(R.id.frame1ImgImg1).image(activity.data.selectItem.item.imgId)
        ViewQ(activity).view(R.id.itemDetailItem).view(R.id.frame2TxtTxt1).string(itemTopString(activity.data.selectItem))
        ViewQ(activity).view(R.id.itemDetailItem).view(R.id.frame2TxtTxt2).stringId(activity.data.selectItem.item.explanationId)

        ViewQ(activity).view(R.id.itemDetailUse).view(R.id.frame1TxtTxt1).stringId(R.string.use)
        ViewQ(activity).view(R.id.itemDetailUse).exist(activity.data.selectItem.num > 0)
    }

    private fun itemList() {
        // sortedWith returns a new sorted list, so activity.data.itemList keeps its own order.
        val list = activity.data.itemList.sortedWith(ItemCostDescendingComparator())
        // Lists the held items in the order that ItemCostDescendingComparator produces. Items with
        // num 0 get exist(false) and do not advance num, so the frame is 64 high per held item.
        val linearLayout = ViewQ(activity).view(R.id.itemList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        list.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    activity.data.selectItem = data
                    activity.window.updateWindow(WindowEnum.ItemDetailStorage)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            // The badge is computed only in ItemListStorage, where it means held and tutorial
            // complete. Rows are visible only when held, so once the tutorial is done every
            // visible row is badged.
            val exist = data.num > 0
            if (exist) {
                val batch = when (activity.data.selectWindow) {
                    WindowEnum.ItemListStorage -> itemListStorageBadge(data)
                    else -> false
                }
                ViewQ(activity).view(data.listView!!).translationY(listTranslationY * num)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.item.imgId)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(itemTopString(data))
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(data.item.explanationId)
                num++
            }
            ViewQ(activity).view(data.listView!!).exist(exist)
        }
        ViewQ(activity).view(linearLayout).height(listTranslationY * num)
        ViewQ(activity).view(R.id.itemList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    /**
     * The weapon-make and stone-mix buttons take their badges from the same two helpers that
     * bottomShopBadge ORs. The gem-buy button never shows one.
     */
    private fun shopSelect() {
        ViewQ(activity).view(R.id.shopSelectWeaponMake).view(R.id.frame1TxtTxt1).stringId(R.string.weaponMake)
        ViewQ(activity).view(R.id.shopSelectWeaponMake).view(R.id.frame1TxtBt).exist(shopSelectWeaponMakeBadge())

        ViewQ(activity).view(R.id.shopSelectStoneMix).view(R.id.frame1TxtTxt1).stringId(R.string.stoneMix)
        ViewQ(activity).view(R.id.shopSelectStoneMix).view(R.id.frame1TxtBt).exist(shopSelectStoneMixBadge())

        ViewQ(activity).view(R.id.shopSelectJemBuy).view(R.id.frame1TxtTxt1).stringId(R.string.jemBuy)
    }

    /**
     * Every weapon gets a row and none is hidden, so num ends equal to the size of weaponList. The
     * order comes from WeaponPotentialDescendingComparator. Where a tap leads depends on
     * selectWindow at tap time: mix, storage detail or change.
     */
    private fun weaponList() {
        val list = activity.data.weaponList.sortedWith(WeaponPotentialDescendingComparator())
        val linearLayout = ViewQ(activity).view(R.id.weaponList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        list.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    activity.data.selectWeapon = data
                    when (activity.data.selectWindow) {
                        WindowEnum.WeaponListMix -> activity.window.updateWindow(WindowEnum.WeaponMix)
                        WindowEnum.WeaponListStorage -> activity.window.updateWindow(WindowEnum.WeaponDetailStorage)
                        WindowEnum.WeaponListChange -> activity.window.updateWindow(WindowEnum.WeaponChange)
                        else -> {}
                    }
                    activity.sound.start(SeEnum.Touch)
                }
            }

            // In the mix and change variants each weapon is compared with selectHand. The mix list
            // badges a weapon whose potential is at most that of the hand weapon, and the change
            // list badges one whose potential is higher. Storage never badges.
            val batch = when (activity.data.selectWindow) {
                WindowEnum.WeaponListMix -> weaponListMixBadge(activity.data.selectHand, data)
                WindowEnum.WeaponListChange -> weaponListChangeBadge(activity.data.selectHand, data)
                else -> false
            }
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)

            ViewQ(activity).view(data.listView!!).translationY(listTranslationY * num)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.weapon.imageId)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(weaponTopString(data))
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(weaponBottomString(data))
            num++
        }
        ViewQ(activity).view(linearLayout).height(listTranslationY * num)
        ViewQ(activity).view(R.id.weaponList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    /**
     * The equipment detail shows selectHand, which friendDetailWeapon sets together with
     * selectWeapon. The storage detail shows selectWeapon. Change and mix exist only in the
     * equipment view, and mix also needs checkTutorialFrom(TutorialEnum.WeaponMix) to be true.
     */
    private fun weaponDetail() {
        val weapon = when (activity.data.selectWindow) {
            WindowEnum.WeaponDetailEquipment -> activity.data.selectHand
            else -> activity.data.selectWeapon
        }
        ViewQ(activity).view(R.id.weaponDetailImg).view(R.id.frame1ImgImg1).image(weapon.weapon.imageId)
        ViewQ(activity).view(R.id.weaponDetailWeapon).view(R.id.frame2TxtTxt1).string(weaponTopString(weapon))
        ViewQ(activity).view(R.id.weaponDetailWeapon).view(R.id.frame2TxtTxt2).string(weaponBottomString(weapon))

        ViewQ(activity).view(R.id.weaponDetailChange).exist(activity.data.selectWindow == WindowEnum.WeaponDetailEquipment)
        ViewQ(activity).view(R.id.weaponDetailMix).exist(activity.data.selectWindow == WindowEnum.WeaponDetailEquipment && activity.tutorial.checkTutorialFrom(TutorialEnum.WeaponMix))

        ViewQ(activity).view(R.id.weaponDetailChange).view(R.id.frame1TxtBt).exist(weaponDetailChangeBadge(weapon))
        ViewQ(activity).view(R.id.weaponDetailChange).view(R.id.frame1TxtTxt1).stringId(R.string.change)

        ViewQ(activity).view(R.id.weaponDetailMix).view(R.id.frame1TxtBt).exist(weaponDetailMixBadge(weapon))
        ViewQ(activity).view(R.id.weaponDetailMix).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    /**
     * Friends are ordered by FriendForceDescendingComparator. All of them are shown, so the frame
     * height can use list.size directly, and num equals it at the end.
     */
    private fun friendList() {
        val list = activity.data.friendList.sortedWith(FriendForceDescendingComparator())
        val linearLayout = ViewQ(activity).view(R.id.friendList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        list.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    activity.data.selectFriend = data
                    activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            ViewQ(activity).view(data.listView!!).translationY(num * listTranslationY)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.friend.thumb1Id)
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(friendListBadge(data))
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(friendTopString(data))
            ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(friendBottomString(data))
            num++
        }
        ViewQ(activity).view(linearLayout).height(list.size * listTranslationY)
        ViewQ(activity).view(R.id.friendList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    /**
     * Materials keep the order of materialList. In MaterialListMake a material appears only when
     * the held count meets its MakeEnum requiredNum, and in MaterialListStorage only when it is
     * held at all. With requiredNum 3, a material held twice shows in storage but not in make.
     */
    private fun materialList() {
        val linearLayout = ViewQ(activity).view(R.id.materialList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        activity.data.materialList.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(activity).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(data.listView!!).margin(listMargin)
                ViewQ(activity).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    activity.data.selectMaterial = data
                    when (activity.data.selectWindow) {
                        WindowEnum.MaterialListMake -> activity.window.updateWindow(WindowEnum.WeaponMake)
                        WindowEnum.MaterialListStorage -> activity.window.updateWindow(WindowEnum.MaterialDetailStorage)
                        else -> {}
                    }
                    activity.sound.start(SeEnum.Touch)
                }
            }

            // Every material is expected to have a matching recipe
            val make = MakeEnum.values().find { it.material == data.material }!!
            // Any other window shows every material, and the batch branch below badges every row.
            val exist = when (activity.data.selectWindow) {
                WindowEnum.MaterialListMake -> data.num >= make.requiredNum
                WindowEnum.MaterialListStorage -> data.num > 0
                else -> true
            }
            if (exist) {
                val batch = when (activity.data.selectWindow) {
                    WindowEnum.MaterialListMake -> materialListMakeBadge(data)
                    WindowEnum.MaterialListStorage -> false
                    else -> true
                }
                ViewQ(activity).view(data.listView!!).translationY(listTranslationY * num)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.material.imgId)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(materialTopString(data))
                ViewQ(activity).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(data.material.explanationId)
                num++
            }
            ViewQ(activity).view(data.listView!!).exist(exist)
        }
        ViewQ(activity).view(linearLayout).height(listTranslationY * num)
        ViewQ(activity).view(R.id.materialList).view(R.id.list1rowBack).image(R.drawable.clear)
    }


    /**
     * Rows use the dungeon's back image as their icon. Unlike the other lists, which use the clear
     * drawable, the list background is the map drawable.
     */
    private fun dungeonList()
    {
        val dungeonFrame = ViewQ(activity).view(R.id.dungeonList).view(R.id.list1rowCenter).frameLayout()
        ViewQ(activity).view(R.id.dungeonList).view(R.id.list1rowBack).image(R.drawable.background_map)

        var yPos = 0
        // Rows are laid out in descending dungeon level order, and yPos counts only available dungeons,
        // so hidden ones leave no gap. With three dungeons and the middle one unavailable, the
        // others land at 0 and at 1 × listTranslationY.
        for(dungeonData in activity.data.dungeonList.sortedWith(DungeonLvDescendingComparator()))
        {
            if(dungeonData.listView == null)
            {
                dungeonData.listView = ViewQ(activity).view(dungeonFrame).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(dungeonData.listView!!).margin(listMargin)
                ViewQ(activity).view(dungeonData.listView!!).height(listHeight)
                // The listener captures this dungeonData. Tapping stores it as selectDungeon
                // before opening the detail.
                dungeonData.listView!!.setOnClickListener{
                    activity.data.selectDungeon = dungeonData
                    activity.window.updateWindow(WindowEnum.DungeonDetail)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            // Only available dungeons take up a row in the list
            if(dungeonData.available)
            {
                ViewQ(activity).view(dungeonData.listView!!).translationY(listTranslationY*yPos)
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtImg1).image(dungeonData.dungeon.backId)
                // The badge appears for an available dungeon whose stayTime is exactly 0, once the
                // tutorial is complete. bottomDungeonBadge ORs the same test.
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtBt).exist(dungeonListBadge(dungeonData))
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtTxt1).string(dungeonTopString(dungeonData))
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtTxt2).string(dungeonBottomString(dungeonData))
                yPos++
            }
            ViewQ(activity).view(dungeonData.listView!!).exist(dungeonData.available)
        }
        // Three available dungeons give a 192-high frame, however many unavailable ones follow
        // them.
        ViewQ(activity).view(dungeonFrame).height(listTranslationY*yPos)
    }


    /**
     * Reads selectDungeon, which the dungeonList tap stores before navigating. The top line also
     * includes the summed force of that dungeon's enemies.
     */
    private fun dungeonDetail()
    {
        ViewQ(activity).view(R.id.dungeonDetailImg).view(R.id.frame1ImgImg1).image(activity.data.selectDungeon.dungeon.backId)
        ViewQ(activity).view(R.id.dungeonDetailDungeon).view(R.id.frame2TxtTxt1).string(dungeonTopString(activity.data.selectDungeon))
        ViewQ(activity).view(R.id.dungeonDetailDungeon).view(R.id.frame2TxtTxt2).string(dungeonBottomString(activity.data.selectDungeon))
        ViewQ(activity).view(R.id.dungeonDetailMove).view(R.id.frame1TxtTxt1).stringId(R.string.move)
    }


    /**
     * Draws the shared header and panel toggles first, then labels the five category buttons. Four
     * of them carry badges from the same helpers that friendListBadge ORs, and skill has none.
     */
    private fun friendDetailDefault()
    {
        friendDetailCommon()
        ViewQ(activity).view(R.id.friendDetailBonus).view(R.id.frame1TxtTxt1).stringId(R.string.bonus)
        ViewQ(activity).view(R.id.friendDetailBonus).view(R.id.frame1TxtBt).exist(friendDetailBonusBadge(activity.data.selectFriend))
        ViewQ(activity).view(R.id.friendDetailWeapon).view(R.id.frame1TxtTxt1).stringId(R.string.weapon)
        ViewQ(activity).view(R.id.friendDetailWeapon).view(R.id.frame1TxtBt).exist(friendDetailWeaponBadge(activity.data.selectFriend))
        ViewQ(activity).view(R.id.friendDetailStone).view(R.id.frame1TxtTxt1).stringId(R.string.stone)
        ViewQ(activity).view(R.id.friendDetailStone).view(R.id.frame1TxtBt).exist(friendDetailStoneBadge(activity.data.selectFriend))
        ViewQ(activity).view(R.id.friendDetailMedicine).view(R.id.frame1TxtTxt1).stringId(R.string.medicine)
        ViewQ(activity).view(R.id.friendDetailMedicine).view(R.id.frame1TxtBt).exist(friendDetailMedicineBadge())
        ViewQ(activity).view(R.id.friendDetailSkill).view(R.id.frame1TxtTxt1).stringId(R.string.skill)
    }


    /**
     * Each stat has +1, −1, +10 and −10 buttons. A plus button is visible only if spending that
     * many more points keeps bonusNow() within lvNow. A minus button is visible only if that
     * stat's own bonus is at least the step. With lvNow 10 and bonusNow 5, +1 shows and +10 does
     * not. With hpBonus 4, HP −1 shows and HP −10 does not.
     */
    private fun friendDetailBonus()
    {
        friendDetailCommon()
        ViewQ(activity).view(R.id.friendDetailHpPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailHpMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailHpPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailHpMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailHp).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.hp)+activity.getString(R.string.colon)+activity.data.selectFriend.hpBonus)
        // The test uses bonusNow() + 1, so the button hides once no unspent point remains. At
        // lvNow 10 with bonusNow 10, every +1 button is gone.
        ViewQ(activity).view(R.id.friendDetailHpPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailHpMinus).
            visible((activity.data.selectFriend.hpBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailHpPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailHpMinus10).
            visible((activity.data.selectFriend.hpBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailMpPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailMpMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailMpPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailMpMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailMp).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.mp)+activity.getString(R.string.colon)+activity.data.selectFriend.mpBonus)
        ViewQ(activity).view(R.id.friendDetailMpPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailMpMinus).
            visible((activity.data.selectFriend.mpBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailMpPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailMpMinus10).
            visible((activity.data.selectFriend.mpBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailStrPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailStrMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailStrPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailStrMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailStr).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.str)+activity.getString(R.string.colon)+activity.data.selectFriend.strBonus)
        ViewQ(activity).view(R.id.friendDetailStrPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailStrMinus).
            visible((activity.data.selectFriend.strBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailStrPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailStrMinus10).
            visible((activity.data.selectFriend.strBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailVitPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailVitMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailVitPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailVitMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailVit).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.vit)+activity.getString(R.string.colon)+activity.data.selectFriend.vitBonus)
        ViewQ(activity).view(R.id.friendDetailVitPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailVitMinus).
            visible((activity.data.selectFriend.vitBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailVitPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailVitMinus10).
            visible((activity.data.selectFriend.vitBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailAgiPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailAgiMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailAgiPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailAgiMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailAgi).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.agi)+activity.getString(R.string.colon)+activity.data.selectFriend.agiBonus)
        ViewQ(activity).view(R.id.friendDetailAgiPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailAgiMinus).
            visible((activity.data.selectFriend.agiBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailAgiPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailAgiMinus10).
            visible((activity.data.selectFriend.agiBonus >= 10))
    }


    /**
     * Each entry of weaponViewList is one equipment slot, indexed by hand. The friend's weapons
     * are sorted by sortId and matched to the slots by that index. The friend must have at least
     * as many weapons as weaponViewList has entries, or the index throws.
     */
    private fun friendDetailWeapon()
    {
        friendDetailCommon()

        val weaponDetailFrame = ViewQ(activity).view(R.id.friendDetailWeaponDetail).frameLayout()

        for((hand, weaponViewData) in activity.data.weaponViewList.withIndex())
        {
            if(weaponViewData.listView == null)
            {
                weaponViewData.listView = ViewQ(activity).view(weaponDetailFrame).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(weaponViewData.listView!!).margin(listMargin)
                ViewQ(activity).view(weaponViewData.listView!!).height(listHeight)
                // The listener keeps only the slot index and re-reads and re-sorts selectFriend at
                // tap time. A slot row created while viewing one friend therefore opens the weapon
                // of whichever friend is selected when it is tapped. selectWeapon and selectHand
                // both receive that weapon.
                weaponViewData.listView!!.setOnClickListener{
                    val weapon = activity.data.selectFriend.weapon.sortedBy{ it.sortId }[hand]
                    activity.data.selectWeapon = weapon
                    activity.data.selectHand = weapon
                    activity.window.updateWindow(WindowEnum.WeaponDetailEquipment)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            val weapon = activity.data.selectFriend.weapon.sortedBy{ it.sortId }[hand]
            ViewQ(activity).view(weaponViewData.listView!!).translationY(hand*listTranslationY)
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtImg1).image(weapon.weapon.imageId)
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtTxt1).string(weaponTopString(weapon))
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtTxt2).string(weaponBottomString(weapon))
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtBt).exist(friendDetailWeaponDetailBadge(weapon))
        }
        // The frame height follows the friend's weapon count, not the number of slot views.
        ViewQ(activity).view(weaponDetailFrame).height(activity.data.selectFriend.weapon.size*listTranslationY)
    }


    /**
     * Works like friendDetailWeapon, but for stone pockets. The slots come from stoneViewList, the
     * friend's stones are sorted by sortId and matched by index, and the friend must have a stone
     * for every slot.
     */
    private fun friendDetailStone()
    {
        friendDetailCommon()

        val stoneDetailFrame = ViewQ(activity).view(R.id.friendDetailStoneDetail).frameLayout()

        for((pocket, stoneViewData) in activity.data.stoneViewList.withIndex())
        {
            if(stoneViewData.listView == null)
            {
                stoneViewData.listView = ViewQ(activity).view(stoneDetailFrame).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(stoneViewData.listView!!).margin(listMargin)
                ViewQ(activity).view(stoneViewData.listView!!).height(listHeight)
                // Tapping stores the stone as both selectStone and selectPocket. The stone list,
                // change and upgrade screens compare candidates against selectPocket, so both must
                // point at the pocket stone before StoneDetailEquipment opens.
                stoneViewData.listView!!.setOnClickListener{
                    val stone = activity.data.selectFriend.stone.sortedBy{ it.sortId }[pocket]
                    activity.data.selectStone = stone
                    activity.data.selectPocket = stone
                    activity.window.updateWindow(WindowEnum.StoneDetailEquipment)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            val stone = activity.data.selectFriend.stone.sortedBy{ it.sortId }[pocket]
            ViewQ(activity).view(stoneViewData.listView!!).translationY(pocket*listTranslationY)
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtImg1).image(stone.stone.imageId)
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtBt).exist(friendDetailStoneDetailBadge(stone))
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(stone))
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(stone))
        }
        ViewQ(activity).view(stoneDetailFrame).height(activity.data.selectFriend.stone.size*listTranslationY)
    }


    /**
     * Lists the player's owned medicines as consumables for the selected friend. Rows are kept in
     * friendListView, separate from the listView that the storage list uses on the same
     * MedicineData.
     */
    private fun friendDetailMedicine() {
        //フレンドの詳細
        friendDetailCommon()
        //メディシン。
        val frameLayoutFriendDetailMedicineDetail: FrameLayout = ViewQ(activity).view(R.id.friendDetailMedicineDetail).frameLayout()
        var n : Int = 0
        for(medicine: MedicineData in activity.data.medicineList){
            //メディシンボタンが生成されていない場合は新規生成。
            if(medicine.friendListView == null){
                //メディシンボタンを生成。
                medicine.friendListView = ViewQ(activity).view(frameLayoutFriendDetailMedicineDetail).addLayout(R.layout.frame_1img2txt)
                //ボタンにメディシンを割り当て。
                ViewQ(activity).view(medicine.friendListView!!).margin(listMargin)
                ViewQ(activity).view(medicine.friendListView!!).height(listHeight)
                // The listener checks num again because a row keeps its listener after its count
                // reaches zero. Each use adds the medicine's energy to the friend selected at tap
                // time, lowers the stock by one and redraws this window. A medicine going from 1
                // to 0 drops out of the list on that same tap.
                medicine.friendListView!!.setOnClickListener {
                    if(medicine.num > 0){
                        if (medicine.medicine == MedicineEnum.Medicine1) {
                            activity.data.selectFriend.energyExp += medicine.medicine.energy
                        }
                        if (medicine.medicine == MedicineEnum.Medicine2) {
                            activity.data.selectFriend.energyExp += medicine.medicine.energy
                        }
                        if (medicine.medicine == MedicineEnum.Medicine3) {
                            activity.data.selectFriend.energyExp += medicine.medicine.energy
                        }
                        medicine.num--
                        activity.window.updateWindow(WindowEnum.FriendDetailMedicine)
                        activity.sound.start(SeEnum.Medicine)
                        activity.tutorial.nextTutorial(TutorialEnum.Medicine)
                    }
                }
            }
            //メディシンを個数に応じて表示または非表示にする。
            val exist: Boolean = medicine.num > 0
            if(exist){
                //メディシンを並べる。
                ViewQ(activity).view(medicine.friendListView!!).translationY(listTranslationY * n)
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtImg1).image(medicine.medicine.imageId)
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtBt).exist(friendDetailMedicineDetailBadge(medicine))
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtTxt1).string(medicineTopString(medicine))
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtTxt2).stringId(medicine.medicine.explanationId)
                n++
            }
            //メディシンを個数に応じて表示または非表示を切り替え。
            ViewQ(activity).view(medicine.friendListView!!).exist(exist)
        }
        //メディシンの高さ。
        ViewQ(activity).view(frameLayoutFriendDetailMedicineDetail).height(listTranslationY * n)
    }

    /**
     * Lists each skill in skillList that the selected friend can use, found by matching skill in
     * the friend's own skillList. The !! throws if the friend has no entry for a listed skill. The
     * row alpha is set from the skill's alpha().
     */
    private fun friendDetailSkill() {
        friendDetailCommon()
        //スキル。
        val frameLayoutFriendDetailSkillDetail: FrameLayout = ViewQ(activity).view(R.id.friendDetailSkillDetail).frameLayout()
        var n : Int = 0
        for(skill: SkillView in activity.data.skillList){
            //スキルボタンが生成されていない場合は新規生成。
            if(skill.listView == null){
                //スキルボタンを生成。
                skill.listView = ViewQ(activity).view(frameLayoutFriendDetailSkillDetail).addLayout(R.layout.frame_1img2txt)
                //ボタンにスキルを割り当て。
                ViewQ(activity).view(skill.listView!!).margin(listMargin)
                ViewQ(activity).view(skill.listView!!).height(listHeight)
                skill.listView!!.setOnClickListener {
                    //選択したスキルの使用を切り替え。
                    val s: SkillData = activity.data.selectFriend.skillList.firstOrNull {
                        it.skill == skill.skill
                    }!!
                    // Flips the friend's own SkillData object, so the change stays in
                    // selectFriend. The redraw that follows reads use again, and skillTopString
                    // shows it through UseBooleanEnum.
                    s.use = !s.use
                    activity.window.updateWindow(WindowEnum.FriendDetailSkill)
                    activity.sound.start(SeEnum.Equipment)
                    activity.tutorial.nextTutorial(TutorialEnum.Skill)
                }
            }
            //スキルを利用可能かどうかに応じて表示または非表示にする。
            val s: SkillData = activity.data.selectFriend.skillList.firstOrNull {
                it.skill == skill.skill
            }!!
            // Unavailable skills get exist(false) and do not advance n, so available skills stack
            // without gaps. Their rows keep their toggle listeners.
            val exist = s.available()
            if(exist){
                //スキルを並べる。
                ViewQ(activity).view(skill.listView!!).translationY(listTranslationY * n)
                ViewQ(activity).view(skill.listView!!).view(R.id.frame1Img2TxtImg1).image(s.skill.imageId)
                ViewQ(activity).view(skill.listView!!).view(R.id.frame1Img2TxtTxt1).string(skillTopString(s))
                ViewQ(activity).view(skill.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(s.skill.explanation)
                ViewQ(activity).view(skill.listView!!).alpha(s.alpha())
                n++
            }
            //スキルを利用可能かどうかに応じて表示または非表示を切り替え。
            ViewQ(activity).view(skill.listView!!).exist(exist)
        }
        //スキルの高さ。
        ViewQ(activity).view(frameLayoutFriendDetailSkillDetail).height(listTranslationY * n)
    }

    /**
     * Fills the header shared by all six friend-detail windows: the name, current and maximum
     * stats, level, experience, bonus points, energy and force of selectFriend. Each friendDetail
     * filler calls this first.
     */
    private fun friendDetailCommon() {
        ViewQ(activity).view(R.id.friendDetailName).view(R.id.frame1Img1TxtImg1).image(activity.data.selectFriend.friend.thumb1Id)
        ViewQ(activity).view(R.id.friendDetailName).view(R.id.frame1Img1TxtTxt1).string(activity.data.selectFriend.originalName)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonHpNow).string(activity.data.selectFriend.hpNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonHpMax).string(activity.data.selectFriend.hpMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonMpNow).string(activity.data.selectFriend.mpNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonMpMax).string(activity.data.selectFriend.mpMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonStrNow).string(activity.data.selectFriend.strNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonStrMax).string(activity.data.selectFriend.strMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonVitNow).string(activity.data.selectFriend.vitNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonVitMax).string(activity.data.selectFriend.vitMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonAgiNow).string(activity.data.selectFriend.agiNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonAgiMax).string(activity.data.selectFriend.agiMax())
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendLevel).string(activity.data.selectFriend.lvNow)
        // Experience is shortened with shortNum, so 25,300 shows as 25 followed by the k suffix.
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendExpNow).string(shortNum(activity.data.selectFriend.expNow))
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendExpMax).string(shortNum(activity.data.selectFriend.expMax()))
        // Unspent bonus points are lvNow minus bonusNow(), shown against lvNow as the maximum. At
        // level 12 with 9 points spent, the pair reads 3 and 12.
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendBnsNow).string(activity.data.selectFriend.lvNow - activity.data.selectFriend.bonusNow())
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendBnsMax).string(activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendEngNow).string(activity.data.selectFriend.energyExp)
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendEngMax).string(activity.data.selectFriend.engExpMax())
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendForce).string(activity.data.selectFriend.force())
        // Each sub-panel exists only when selectWindow is its own window, so exactly one of the
        // six is present on a friend-detail screen.
        ViewQ(activity).view(R.id.friendDetailDefault).exist(activity.data.selectWindow == WindowEnum.FriendDetailDefault)
        ViewQ(activity).view(R.id.friendDetailWeaponDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailWeapon)
        ViewQ(activity).view(R.id.friendDetailBonusDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailBonus)
        ViewQ(activity).view(R.id.friendDetailSkillDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailSkill)
        ViewQ(activity).view(R.id.friendDetailStoneDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailStone)
        ViewQ(activity).view(R.id.friendDetailMedicineDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailMedicine)
    }

    /**
     * Builds the battle screen's two columns: friends on the left and enemies on the right. Each
     * column is ordered by current HP, highest first, and a row is drawn only while actionTarget()
     * holds. Rows stack at battleListTranslationY steps, and each column's height counts only the
     * drawn rows. The background is the current dungeon's back image, in line with the BattleList
     * music choice in updateWindow.
     */
    private fun battleList() {
        //戦闘リスト。
        val frameLayoutBattleListLeftCenter: FrameLayout = ViewQ(activity).view(R.id.battleList).view(R.id.listBattleLeftCenter).frameLayout()
        val frameLayoutBattleListRightCenter: FrameLayout = ViewQ(activity).view(R.id.battleList).view(R.id.listBattleRightCenter).frameLayout()
        //背景。
        ViewQ(activity).view(R.id.listBattleBackground).image(activity.data.dungeon.dungeon.backId)
        //フレンド。
        var n1 : Int = 0
        //降順にソート。
        val l1 = activity.data.friendList.sortedByDescending { it.hpNow }
        // Each friend keeps its own battleListView, separate from its friend-list row. It is
        // created once in the left column and reused.
        for(friend: FriendData in l1){
            //フレンドボタンが生成されていない場合は新規生成。
            if(friend.battleListView == null){
                //フレンドボタンを生成。
                friend.battleListView = ViewQ(activity).view(frameLayoutBattleListLeftCenter).addLayout(R.layout.battle_list_friend)
                //ボタンにフレンドを割り当て。
                friend.battleListView!!.setOnClickListener {
                    //選択したフレンドを代入。
                    activity.data.selectFriend = friend
                    //フレンド詳細リストを表示。
                    activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                    //touch。
                    activity.sound.start(SeEnum.Touch)
                }
            }
            //フレンドを個数に応じて表示または非表示にする。
            val exist: Boolean = friend.actionTarget()
            if(exist){
                //表示のためにパラメーターを代入。
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendImg1).image(friend.friend.thumb2Id)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendHpTxt).string(friend.hpNow)
                // Both the current and the maximum value of each bar are written again on every
                // tick.
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendHpPrg).prgNow(friend.hpNow)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendHpPrg).prgMax(friend.hpMax())
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendMpTxt).string(friend.mpNow)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendMpPrg).prgNow(friend.mpNow)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendMpPrg).prgMax(friend.mpMax())
                //フレンドを並べる。
                ViewQ(activity).view(friend.battleListView!!).translationY(battleListTranslationY * n1)
                n1++
            }
            //フレンドを個数に応じて表示または非表示を切り替え。
            ViewQ(activity).view(friend.battleListView!!).exist(exist)
        }
        //フレンドの高さ。
        ViewQ(activity).view(frameLayoutBattleListLeftCenter).height(battleListTranslationY * n1)
        //エネミー。
        var n2 : Int = 0
        //HPが多い順にソート。
        val l2 = activity.data.enemyList.sortedByDescending { it.hpNow }
        // Enemies follow the same pattern as friends. Tapping an enemy row stores it as
        // selectEnemy and opens EnemyDetail.
        for(enemy: EnemyData in l2){
            //エネミーボタンが生成されていない場合は新規生成。
            if(enemy.battleListView == null){
                //ボタン化。
                enemy.battleListView = ViewQ(activity).view(frameLayoutBattleListRightCenter).addLayout(R.layout.battle_list_enemy)
                //ボタンにエネミーを割り当て。
                enemy.battleListView!!.setOnClickListener {
                    //選択したエネミーを代入。
                    activity.data.selectEnemy = enemy
                    //エネミー詳細ウインドウを表示。
                    activity.window.updateWindow(WindowEnum.EnemyDetail)
                    //touch。
                    activity.sound.start(SeEnum.Touch)
                }
            }
            //エネミーを個数に応じて表示または非表示にする。
            val exist: Boolean = enemy.actionTarget()
            if(exist){
                //表示のためにパラメーターを代入。
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyImg1).image(enemy.enemy.thumbId)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyHpTxt).string(enemy.hpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyHpPrg).prgNow(enemy.hpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyHpPrg).prgMax(enemy.hpMax())
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyMpTxt).string(enemy.mpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyMpPrg).prgNow(enemy.mpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyMpPrg).prgMax(enemy.mpMax())
                //エネミーを並べる。
                ViewQ(activity).view(enemy.battleListView!!).translationY(battleListTranslationY * n2)
                n2++
            }
            //エネミーを個数に応じて表示または非表示を切り替え。
            ViewQ(activity).view(enemy.battleListView!!).exist(exist)
        }
        //エネミーの高さ。
        ViewQ(activity).view(frameLayoutBattleListRightCenter).height(battleListTranslationY * n2)
    }

    // Screen updaters for the home, stone, weapon and public layouts, plus the helpers that
    // build the dungeon and lottery text.

    private fun homeSelect() {
        // The order of friendList decides the five home slots. Slot k exists only when there are
        // at least k friends.
        val size = activity.data.friendList.size
        ViewQ(activity).view(R.id.homeSelectToSettingIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_setting)
        ViewQ(activity).view(R.id.homeSelectToNewsIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_news)
        ViewQ(activity).view(R.id.homeSelectToScoutIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_scout)
        ViewQ(activity).view(R.id.homeSelectToScout).view(R.id.frame1ImgBt).exist(homeSelectScoutBadge())
        // Scout is offered only while there are fewer than five friends. At five the button gets
        // exist(false), even though its badge is still computed.
        ViewQ(activity).view(R.id.homeSelectToScout).exist(size < 5)
        ViewQ(activity).view(R.id.homeSelectToMissionIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_mission)
        ViewQ(activity).view(R.id.homeSelectToMissionIcon).view(R.id.frame1ImgBt).exist(homeSelectMissionBadge())
        ViewQ(activity).view(R.id.homeSelectToLotteryIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_lottery)
        ViewQ(activity).view(R.id.homeSelectToLotteryIcon).view(R.id.frame1ImgBt).exist(homeSelectLotteryBadge())
        ViewQ(activity).view(R.id.homeSelectToRankingIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_ranking)
        ViewQ(activity).view(R.id.homeSelectFriend1).exist(size >= 1)
        ViewQ(activity).view(R.id.homeSelectFriend2).exist(size >= 2)
        ViewQ(activity).view(R.id.homeSelectFriend3).exist(size >= 3)
        ViewQ(activity).view(R.id.homeSelectFriend4).exist(size >= 4)
        ViewQ(activity).view(R.id.homeSelectFriend5).exist(size >= 5)
        // Each index is guarded by the same size test as its slot toggle, so fewer than five
        // friends never reads past the end. Hidden slots keep their previous image.
        if (activity.data.friendList.size >= 1) {
            ViewQ(activity).view(R.id.homeSelectFriend1)
                .image(activity.data.friendList[0].friend.overallId)
        }
        if (activity.data.friendList.size >= 2) {
            ViewQ(activity).view(R.id.homeSelectFriend2)
                .image(activity.data.friendList[1].friend.overallId)
        }
        if (activity.data.friendList.size >= 3) {
            ViewQ(activity).view(R.id.homeSelectFriend3)
                .image(activity.data.friendList[2].friend.overallId)
        }
        if (activity.data.friendList.size >= 4) {
            ViewQ(activity).view(R.id.homeSelectFriend4)
                .image(activity.data.friendList[3].friend.overallId)
        }
        if (activity.data.friendList.size >= 5) {
            ViewQ(activity).view(R.id.homeSelectFriend5)
                .image(activity.data.friendList[4].friend.overallId)
        }
    }

    /**
     * Shows the pocket stone (selectPocket) beside the chosen replacement (selectStone).
     */
    private fun stoneChange() {
        ViewQ(activity).view(R.id.stoneChangeBefore).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectPocket.stone.imageId)
        ViewQ(activity).view(R.id.stoneChangeBefore).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(activity.data.selectPocket))
        ViewQ(activity).view(R.id.stoneChangeBefore).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(activity.data.selectPocket))
        ViewQ(activity).view(R.id.stoneChangeAfter).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectStone.stone.imageId)
        ViewQ(activity).view(R.id.stoneChangeAfter).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneChangeAfter).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneChangeOk).view(R.id.frame1TxtTxt1).stringId(R.string.change)
    }

    /**
     * Before is the equipped weapon in selectHand, and after is the chosen selectWeapon.
     */
    private fun weaponChange() {
        ViewQ(activity).view(R.id.weaponChangeBefore).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectHand.weapon.imageId)
        ViewQ(activity).view(R.id.weaponChangeBefore).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(activity.data.selectHand))
        ViewQ(activity).view(R.id.weaponChangeBefore).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(activity.data.selectHand))
        ViewQ(activity).view(R.id.weaponChangeAfter).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectWeapon.weapon.imageId)
        ViewQ(activity).view(R.id.weaponChangeAfter).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(activity.data.selectWeapon))
        ViewQ(activity).view(R.id.weaponChangeAfter).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(activity.data.selectWeapon))
        ViewQ(activity).view(R.id.weaponChangeOK).view(R.id.frame1TxtTxt1).stringId(R.string.change)
    }

    /**
     * Finds the recipe whose material matches the selected material, and !! throws if there is
     * none. The make button exists only when the held count reaches requiredNum, the same test
     * materialList uses to show the row.
     */
    private fun weaponMake() {
        val me = MakeEnum.values().firstOrNull() { it.material == activity.data.selectMaterial.material }!!
        ViewQ(activity).view(R.id.weaponMakeMaterial).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectMaterial.material.imgId)
        ViewQ(activity).view(R.id.weaponMakeMaterial).view(R.id.frame1Img2TxtTxt1)
            .stringId(activity.data.selectMaterial.material.nameId)
        ViewQ(activity).view(R.id.weaponMakeMaterial).view(R.id.frame1Img2TxtTxt2)
            .string(weaponMakeMaterialBottomString(activity.data.selectMaterial))
        ViewQ(activity).view(R.id.weapomMakeWeapon).view(R.id.frame1Img1TxtImg1).image(me.weapon.imageId)
        ViewQ(activity).view(R.id.weapomMakeWeapon).view(R.id.frame1Img1TxtTxt1).stringId(me.weapon.nameId)
        ViewQ(activity).view(R.id.weaponMakeOK).view(R.id.frame1TxtTxt1).stringId(R.string.make)
        ViewQ(activity).view(R.id.weaponMakeOK)
            .exist(if (activity.data.selectMaterial.num >= me.requiredNum) true else false)
    }

    /**
     * Previews mixing selectWeapon into selectHand. The preview starts from the value that copy()
     * returns for the hand weapon, adds the target's str, vit and agi experience, and is drawn
     * with the same text helpers. With a hand strExp of 100 and a target strExp of 40, the preview
     * uses 140. The preview's listView is set to null.
     */
    private fun weaponMix() {
        ViewQ(activity).view(R.id.weaponMixBase).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectHand.weapon.imageId)
        ViewQ(activity).view(R.id.weaponMixBase).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(activity.data.selectHand))
        ViewQ(activity).view(R.id.weaponMixBase).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(activity.data.selectHand))
        ViewQ(activity).view(R.id.weaponMixTarget).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectWeapon.weapon.imageId)
        ViewQ(activity).view(R.id.weaponMixTarget).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(activity.data.selectWeapon))
        ViewQ(activity).view(R.id.weaponMixTarget).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(activity.data.selectWeapon))
        val data = activity.data.selectHand.copy()
        data.strExp += activity.data.selectWeapon.strExp
        data.vitExp += activity.data.selectWeapon.vitExp
        data.agiExp += activity.data.selectWeapon.agiExp
        data.listView = null
        ViewQ(activity).view(R.id.weaponMixAfter).view(R.id.frame1Img2TxtImg1).image(data.weapon.imageId)
        ViewQ(activity).view(R.id.weaponMixAfter).view(R.id.frame1Img2TxtTxt1).string(weaponTopString(data))
        ViewQ(activity).view(R.id.weaponMixAfter).view(R.id.frame1Img2TxtTxt2).string(weaponBottomString(data))
        ViewQ(activity).view(R.id.weaponMixOk).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    /**
     * Previews an upgrade. The pocket stone and the chosen stone appear as the two inputs, and a
     * new StoneData with the chosen stone's kind at one level higher appears as the output, so two
     * level-2 stones preview a level-3 stone. Only the preview object is created here, and
     * stoneList is not changed.
     */
    private fun stoneUpgrade() {
        ViewQ(activity).view(R.id.stoneUpgradeBefore1).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectPocket.stone.imageId)
        ViewQ(activity).view(R.id.stoneUpgradeBefore1).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(activity.data.selectPocket))
        ViewQ(activity).view(R.id.stoneUpgradeBefore1).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(activity.data.selectPocket))
        ViewQ(activity).view(R.id.stoneUpgradeBefore2).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectStone.stone.imageId)
        ViewQ(activity).view(R.id.stoneUpgradeBefore2).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneUpgradeBefore2).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(activity.data.selectStone))
        val data =
            StoneData(
                activity.data.selectStone.stone,
                activity.data.selectStone.level + 1
            )
        ViewQ(activity).view(R.id.stoneUpgradeAfter).view(R.id.frame1Img2TxtImg1).image(data.stone.imageId)
        ViewQ(activity).view(R.id.stoneUpgradeAfter).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(data))
        ViewQ(activity).view(R.id.stoneUpgradeAfter).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(data))
        ViewQ(activity).view(R.id.stoneUpgradeOk).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    /**
     * Collects the stones of the same level and kind as selectStone. The mix list shows only
     * stones with such a companion, so when this screen is entered from that list the !! lookup
     * below finds one.
     */
    private fun stoneMix() {
        val ssdList = activity.data.stoneList
            .filter { it.level == activity.data.selectStone.level }
            .filter { it.stone == activity.data.selectStone.stone }
        // The partner stone: same kind and level, but not the selected one itself
        val data = ssdList.firstOrNull { it != activity.data.selectStone }!!
        ViewQ(activity).view(R.id.stoneMixBefore1).view(R.id.frame1Img2TxtImg1)
            .image(activity.data.selectStone.stone.imageId)
        ViewQ(activity).view(R.id.stoneMixBefore1).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneMixBefore1).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(activity.data.selectStone))
        ViewQ(activity).view(R.id.stoneMixBefore2).view(R.id.frame1Img2TxtImg1).image(data.stone.imageId)
        ViewQ(activity).view(R.id.stoneMixBefore2).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(data))
        ViewQ(activity).view(R.id.stoneMixBefore2).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(data))
        // The output preview is one level above the selected stone, as in stoneUpgrade.
        val data1 =
            StoneData(
                activity.data.selectStone.stone,
                activity.data.selectStone.level + 1
            )
        ViewQ(activity).view(R.id.stoneMixAfter).view(R.id.frame1Img2TxtImg1).image(data1.stone.imageId)
        ViewQ(activity).view(R.id.stoneMixAfter).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(data1))
        ViewQ(activity).view(R.id.stoneMixAfter).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(data1))
        ViewQ(activity).view(R.id.stoneMixOk).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    /**
     * Redraws the shared top bar (window icon, money, gems, total force, and the current dungeon
     * and floor) and the bottom navigation icons with their combined badges.
     */
    private fun publicLayout() {
        ViewQ(activity).view(R.id.topIcon).view(R.id.frame1ImgImg1).image(activity.data.selectWindow.imageId)
        ViewQ(activity).view(R.id.topMoney).view(R.id.frame1Img1TxtTxt1).string(activity.data.money)
        ViewQ(activity).view(R.id.topJem).view(R.id.frame1Img1TxtTxt1).string(activity.data.jem)
        // The force figure is the sum of force() over every friend, so an empty friend list shows
        // 0.
        ViewQ(activity).view(R.id.topForth).view(R.id.frame1Img1TxtTxt1)
            .string(activity.data.friendList.sumOf { it.force() })
        ViewQ(activity).view(R.id.topPosition).view(R.id.frame1Img1TxtTxt1)
            .string(topDungeonString(activity.data.dungeon))
        ViewQ(activity).view(R.id.topMoney).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_money)
        ViewQ(activity).view(R.id.topForth).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_force)
        ViewQ(activity).view(R.id.topPosition).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_map)
        ViewQ(activity).view(R.id.topJem).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_jem)
        ViewQ(activity).view(R.id.bottomToHome).view(R.id.frame1ImgImg1).image(R.drawable.icon_home)
        ViewQ(activity).view(R.id.bottomToHome).view(R.id.frame1ImgBt).exist(bottomHomeBadge())
        ViewQ(activity).view(R.id.bottomToDungeon).view(R.id.frame1ImgImg1).image(R.drawable.icon_dungeon)
        ViewQ(activity).view(R.id.bottomToDungeon).view(R.id.frame1ImgBt).exist(bottomDungeonBadge())
        ViewQ(activity).view(R.id.bottomToStorage).view(R.id.frame1ImgImg1).image(R.drawable.icon_storage)
        ViewQ(activity).view(R.id.bottomToStorage).view(R.id.frame1ImgBt).exist(bottomStorageBadge())
        ViewQ(activity).view(R.id.bottomToFriend).view(R.id.frame1ImgImg1).image(R.drawable.icon_friend)
        ViewQ(activity).view(R.id.bottomToFriend).view(R.id.frame1ImgBt).exist(bottomFriendBadge())
        ViewQ(activity).view(R.id.bottomToBattle).view(R.id.frame1ImgImg1).image(R.drawable.icon_battle)
        ViewQ(activity).view(R.id.bottomToShop).view(R.id.frame1ImgImg1).image(R.drawable.icon_shop)
        ViewQ(activity).view(R.id.bottomToShop).view(R.id.frame1ImgBt).exist(bottomShopBadge())
        // noAdTime is compared with exactly 0L. Any other value removes the ad view.
        ViewQ(activity).view(R.id.adView).exist(if (activity.data.noAdTime == 0L) true else false)
    }

    /**
     * Shortens a number with integer division, so values are truncated: 1,500,000 gives 1 with the
     * m suffix, 25,300 gives 25 with the k suffix, and 999 stays 999. Negative values fail both
     * tests and are printed in full.
     */
    private fun shortNum(num: Long): String {
        return if (num >= 1000000L) {
            "${(num / 1000 / 1000)}${activity.getString(R.string.m)}"
        } else {
            if (num >= 1000L)
                "${(num / 1000)}${activity.getString(R.string.k)}"
            else num.toString()
        }
    }

    /**
     * Builds the clear label, the dungeon name, then the floor with the f suffix. The floor comes
     * from activity.data.floor, not from the dungeon argument.
     */
    private fun topDungeonString(dungeon: DungeonData): String {
        // The clear label comes from the ClearBooleanEnum entry whose clear equals dungeon.clear,
        // and !! throws if none matches.
        return "${
            activity.getString(ClearBooleanEnum.values()
                .firstOrNull() { it.clear == dungeon.clear }?.nameId!!)
        }" +
                "${activity.getString(dungeon.dungeon.nameId)}" +
                "${activity.data.floor}${activity.getString(R.string.f)}"
    }

    /**
     * The money cost of a single draw: lotteryMoney followed by the g suffix. The ten-draw cost is
     * not shown.
     */
    private fun lotteryDetailMoneyCost(): String {
        return "${activity.getString(R.string.lotteryCost)}${activity.getString(R.string.colon)}" +
                "${activity.data.lotteryMoney}${activity.getString(R.string.g)}"
    }

    private fun lotteryDetailJemCost(): String {
        // The gem cost is fixed at 1, matching the jem >= 1 test in lotteryDetail.
        return "${activity.getString(R.string.lotteryCost)}${activity.getString(R.string.colon)}" +
                "${1}${activity.getString(R.string.jem)}"
    }

    /**
     * Remaining daily draws are playTime() integer-divided by 3600, minus dailyLottery, plus one.
     * A quotient of 10 with dailyLottery 8 reports 3. The number is passed to the lotteryRemain
     * format as a string.
     */
    private fun lotteryDetailDailyCost(): String {
        val l = activity.data.playTime() / 3600 - activity.data.dailyLottery + 1
        return "${activity.getString(R.string.lotteryRemain, l.toString())}"
    }

    /**
     * Clear label and name, then the summed force() of every enemy whose enemy.dungeon is this
     * dungeon. A dungeon with no enemies in enemyList shows 0.
     */
    private fun dungeonTopString(dungeon: DungeonData): String {
        return ("${
            activity.getString(ClearBooleanEnum.values().firstOrNull()
            {
                it.clear == dungeon.clear
            }?.nameId!!)
        }" +
                "${activity.getString(dungeon.dungeon.nameId)}" +
                "${activity.getString(R.string.space)}${activity.getString(R.string.forceOfEnemies)}${activity.getString(R.string.colon)}" +
                activity.data.enemyList.filter { it.enemy.dungeon == dungeon.dungeon }.sumOf { it.force() })
    }


    /**
     * The deepest floor comes from activity.data.dungeonMax and the reached floor from the
     * dungeon's own reach, each followed by the floor suffix.
     */
    private fun dungeonBottomString(dungeon: DungeonData): String {
        return (activity.getString(R.string.deepestFloor)
                + activity.getString(R.string.colon)
                + activity.data.dungeonMax(dungeon)
                + activity.getString(R.string.f)
                + activity.getString(R.string.space)
                + activity.getString(R.string.reachingFloor)
                + activity.getString(R.string.colon)
                + dungeon.reach
                + activity.getString(R.string.f))
    }

    /**
     * Shows the recipe requirement beside the count held, for example necessary 3 and possession
     * 2. The !! throws when no MakeEnum entry uses this material.
     */
    private fun weaponMakeMaterialBottomString(material: MaterialData): String {
        val me: MakeEnum? = MakeEnum.values().firstOrNull { it.material == material.material }
        return (activity.getString(R.string.necessary)
                + activity.getString(R.string.colon)
                + me!!.requiredNum
                + activity.getString(R.string.space)
                + activity.getString(R.string.possession)
                + activity.getString(R.string.colon)
                + material.num)
    }

    private fun materialTopString(material: MaterialData): String {
        return (activity.getString(material.material.nameId)
                + activity.getString(R.string.space)
                + activity.getString(R.string.possession)
                + material.num)
    }

    private fun itemTopString(item: ItemData): String {
        return (activity.getString(item.item.nameId)
                + activity.getString(R.string.space)
                + activity.getString(R.string.possession)
                + activity.getString(R.string.colon)
                + item.num)
    }

    /**
     * Name, potential() and expNow(). The mix and change badges compare the same potential().
     */
    private fun weaponTopString(weapon: WeaponData): String {
        return (activity.getString(weapon.weapon.nameId)
                + activity.getString(R.string.space)
                + activity.getString(R.string.potential)
                + activity.getString(R.string.colon)
                + weapon.potential()
                + activity.getString(R.string.space)
                + activity.getString(R.string.training)
                + activity.getString(R.string.colon)
                + weapon.expNow())
    }

    /**
     * Maximum str, vit and agi of the weapon. weaponMix passes its preview copy through here as
     * well.
     */
    private fun weaponBottomString(weapon: WeaponData): String {
        return (activity.getString(R.string.str)
                + activity.getString(R.string.colon)
                + weapon.strMax()
                + activity.getString(R.string.space)
                + activity.getString(R.string.vit)
                + activity.getString(R.string.colon)
                + weapon.vitMax()
                + activity.getString(R.string.space)
                + activity.getString(R.string.agi)
                + activity.getString(R.string.colon)
                + weapon.agiMax())
    }

    /**
     * Current HP and MP, used as the first line of each friend-list row.
     */
    private fun friendTopString(friend: FriendData): String {
        return (activity.getString(R.string.hp)
                + activity.getString(R.string.colon)
                + friend.hpNow
                + activity.getString(R.string.space)
                + activity.getString(R.string.mp)
                + activity.getString(R.string.colon)
                + friend.mpNow)
    }

    private fun friendBottomString(friend: FriendData): String {
        return (activity.getString(R.string.str)
                + activity.getString(R.string.colon)
                + friend.strNow
                + activity.getString(R.string.space)
                + activity.getString(R.string.vit)
                + activity.getString(R.string.colon)
                + friend.vitNow
                + activity.getString(R.string.space)
                + activity.getString(R.string.agi)
                + activity.getString(R.string.colon)
                + friend.agiNow)
    }

    /**
     * Level and stone name. The level is also the value that the stone list sorts on and that the
     * mix, upgrade and change tests compare.
     */
    private fun stoneTopString(stone: StoneData): String {
        return (activity.getString(R.string.level)
                + activity.getString(R.string.colon)
                + stone.level
                + activity.getString(R.string.space)
                + activity.getString(stone.stone.nameId))
    }

    private fun stoneBottomString(stone: StoneData): String {
        return (activity.getString(R.string.hp)
                + activity.getString(R.string.colon)
                + stone.hpMax()
                + activity.getString(R.string.space)
                + activity.getString(R.string.mp)
                + activity.getString(R.string.colon)
                + stone.mpMax()
                + activity.getString(R.string.space)
                + activity.getString(R.string.str)
                + activity.getString(R.string.colon)
                + stone.strMax()
                + activity.getString(R.string.space)
                + activity.getString(R.string.vit)
                + activity.getString(R.string.colon)
                + stone.vitMax()
                + activity.getString(R.string.space)
                + activity.getString(R.string.agi)
                + activity.getString(R.string.colon)
                + stone.agiMax())
    }

    /**
     * Shared by the storage list, the medicine detail and the friend medicine list, so all three
     * show the same count text.
     */
    private fun medicineTopString(medicine: MedicineData): String {
        return (activity.getString(medicine.medicine.nameId)
                + activity.getString(R.string.space)
                + activity.getString(R.string.possession)
                + activity.getString(R.string.colon)
                + medicine.num)
    }

    /**
     * Ends with the label of the UseBooleanEnum entry whose use equals skill.use. The !! throws if
     * none matches, so both true and false need an entry.
     */
    private fun skillTopString(skill: SkillData): String {
        return (activity.getString(skill.skill.nameId)
                + activity.getString(R.string.space)
                + activity.getString(R.string.useMp)
                + activity.getString(R.string.colon)
                + skill.skill.mp
                + activity.getString(R.string.space)
                + activity.getString(UseBooleanEnum.values().firstOrNull { it.use == skill.use }!!.nameId))
    }

    /**
     * Looks up the ScoutEnum entry for the current friend count. If there is no entry, the badge
     * is simply off, whereas scoutSelect throws in that case.
     */
    private fun homeSelectScoutBadge(): Boolean {
        val se: ScoutEnum? = ScoutEnum.values().firstOrNull { it.friendNum == activity.data.friendList.size }
        return if (se != null) {
            (activity.data.dungeonList.count { it.clear } >= se.clearDungeon
                    && activity.tutorial.complete())
        } else {
            false
        }
    }

    /**
     * On when either the daily or the money lottery can be drawn. The gem lottery never badges.
     */
    private fun homeSelectLotteryBadge(): Boolean {
        return lotterySelectDailyBadge() || lotterySelectMoneyBadge()
    }

    private fun lotterySelectDailyBadge(): Boolean {
        return (activity.data.dailyLotteryCheck(1)
                && activity.tutorial.complete())
    }

    private fun lotterySelectMoneyBadge(): Boolean {
        return (activity.data.money >= activity.data.lotteryMoney
                && activity.tutorial.complete())
    }

    /**
     * The home navigation icon badges when any home sub-screen would: a mission to collect, a
     * lottery to draw or a scout available.
     */
    private fun bottomHomeBadge(): Boolean {
        return homeSelectMissionBadge() || homeSelectLotteryBadge() || homeSelectScoutBadge()
    }

    /**
     * True as soon as one mission is cleared and not yet collected, once the tutorial is complete.
     */
    private fun homeSelectMissionBadge(): Boolean {
        return activity.data.missionList.any { missionListBadge(it) }
    }

    private fun missionListBadge(mission: MissionData): Boolean {
        return mission.clear && !mission.itemGet && activity.tutorial.complete()
    }

    /**
     * Storage badges only for items. Weapons, materials, stones and medicines never badge the
     * storage icon.
     */
    private fun bottomStorageBadge(): Boolean {
        return storageSelectItemBadge()
    }

    private fun storageSelectItemBadge(): Boolean {
        return activity.data.itemList.any { itemListStorageBadge(it) }
    }

    /**
     * Any held item badges once the tutorial is done, so the storage icon stays badged for as long
     * as any item is held.
     */
    private fun itemListStorageBadge(item: ItemData): Boolean {
        return item.num > 0 && activity.tutorial.complete()
    }

    private fun bottomShopBadge(): Boolean {
        return shopSelectWeaponMakeBadge() || shopSelectStoneMixBadge()
    }

    private fun shopSelectStoneMixBadge(): Boolean {
        return activity.data.stoneList.any { stoneListMixBadge(it) }
    }

    /**
     * Uses != to exclude the stone itself, so a single stone of a given kind and level is not
     * enough and a second matching entry is needed.
     */
    private fun stoneListMixBadge(stone: StoneData): Boolean {
        return (activity.data.stoneList
                .any {
                    it != stone
                            && it.level == stone.level
                            && it.stone == stone.stone
                }
                && activity.tutorial.complete())
    }

    private fun shopSelectWeaponMakeBadge(): Boolean {
        return activity.data.materialList.any { materialListMakeBadge(it) }
    }

    /**
     * Badges a material once its held count reaches the recipe's requiredNum. The !! throws for a
     * material with no MakeEnum entry.
     */
    private fun materialListMakeBadge(material: MaterialData): Boolean {
        val me = MakeEnum.values().firstOrNull { it.material == material.material }
        return (material.num >= me!!.requiredNum && activity.tutorial.complete())
    }

    private fun bottomDungeonBadge(): Boolean {
        return activity.data.dungeonList.any { dungeonListBadge(it) }
    }

    /**
     * A dungeon badges when it is available and its stayTime is exactly 0, after the tutorial is
     * complete.
     */
    private fun dungeonListBadge(dungeon: DungeonData): Boolean {
        return dungeon.available && dungeon.stayTime == 0L && activity.tutorial.complete()
    }

    private fun bottomFriendBadge(): Boolean {
        return activity.data.friendList.any { friendListBadge(it) }
    }

    /**
     * A friend badges when any detail category would: unspent bonus, a weapon with a mix or change
     * option, a stone with an upgrade or change option, or any owned medicine. The medicine part
     * does not depend on the friend, so owning any medicine badges every friend.
     */
    private fun friendListBadge(friend: FriendData): Boolean {
        return (friendDetailBonusBadge(friend)
                || friendDetailWeaponBadge(friend)
                || friendDetailStoneBadge(friend)
                || friendDetailMedicineBadge())
    }

    private fun friendDetailMedicineBadge(): Boolean {
        return activity.data.medicineList.any { friendDetailMedicineDetailBadge(it) }
    }

    private fun friendDetailMedicineDetailBadge(medicine: MedicineData): Boolean {
        return medicine.num > 0 && activity.tutorial.complete()
    }

    /**
     * A pocket stone badges if some stone in stoneList matches it in kind and level, or has the
     * same kind at a higher level.
     */
    private fun friendDetailStoneBadge(friend: FriendData): Boolean {
        return friend.stone.any { friendDetailStoneDetailBadge(it) }
    }

    private fun friendDetailStoneDetailBadge(stone: StoneData): Boolean {
        return stoneDetailUpgradeBadge(stone) || stoneDetailChangeBadge(stone)
    }

    private fun stoneDetailUpgradeBadge(stone: StoneData): Boolean {
        return activity.data.stoneList.any { stoneListUpgradedBadge(stone, it) }
    }

    private fun stoneDetailChangeBadge(stone: StoneData): Boolean {
        return activity.data.stoneList.any { stoneListChangeBadge(stone, it) }
    }

    /**
     * Unlike stoneListMixBadge, nothing here excludes the friend's own stone. A target with the
     * same level and the same stone is enough.
     */
    private fun stoneListUpgradedBadge(source: StoneData, target: StoneData): Boolean {
        return source.level == target.level && source.stone == target.stone && activity.tutorial.complete()
    }

    private fun stoneListChangeBadge(source: StoneData, target: StoneData): Boolean {
        // The target must be strictly higher in level. A stone of equal level is handled by
        // stoneListUpgradedBadge instead.
        return target.level > source.level && source.stone == target.stone && activity.tutorial.complete()
    }

    private fun friendDetailWeaponBadge(friend: FriendData): Boolean {
        return friend.weapon.any { friendDetailWeaponDetailBadge(it) }
    }

    private fun friendDetailWeaponDetailBadge(weapon: WeaponData): Boolean {
        return weaponDetailChangeBadge(weapon) || weaponDetailMixBadge(weapon)
    }

    private fun weaponDetailMixBadge(weapon: WeaponData): Boolean {
        return activity.data.weaponList.any { weaponListMixBadge(weapon, it) }
    }

    private fun weaponDetailChangeBadge(weapon: WeaponData): Boolean {
        return activity.data.weaponList.any { weaponListChangeBadge(weapon, it) }
    }

    /**
     * Mix badge: the target's potential is not higher than the source's, so equal potential
     * counts.
     */
    private fun weaponListMixBadge(source: WeaponData, target: WeaponData): Boolean {
        return target.potential() <= source.potential() && activity.tutorial.complete()
    }

    /**
     * Together with weaponListMixBadge this covers every pair, since the potential is either
     * higher or not. So a friend's weapon triggers the badge whenever weaponList is non-empty and
     * the tutorial is complete.
     */
    private fun weaponListChangeBadge(source: WeaponData, target: WeaponData): Boolean {
        return target.potential() > source.potential() && activity.tutorial.complete()
    }

    /**
     * Badges while lvNow − bonusNow() is above zero, the same figure that friendDetailCommon shows
     * as unspent points.
     */
    private fun friendDetailBonusBadge(friend: FriendData): Boolean {
        return friend.lvNow > friend.bonusNow() && activity.tutorial.complete()
    }

    // Refreshes the selected window and reschedules itself every 500 ms
    override fun run() {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            // Redraws whichever window is current. A failure anywhere in the fill is logged and
            // shown as a toast with the exception text, and the loop keeps going.
            updateWindow(activity.data.selectWindow)
        } catch (e: Exception) {
            Log.e("error", e.toString())
            activity.toast.addToast(e.toString())
        }
        // Posting again sits outside the try, so the next refresh is scheduled even after an
        // exception. A window that keeps failing raises a new toast on every tick.
        handler.postDelayed(this, 500L)
    }

    /**
     * Posts run immediately on the main Looper. Each call starts another chain that posts itself
     * again, so calling start twice without pause doubles the refresh rate.
     */
    fun start() {
        handler.post(this)
    }

    /**
     * removeCallbacks drops every pending post of this Runnable, which ends all refresh chains
     * until start is called again.
     */
    fun pause() {
        handler.removeCallbacks(this)
    }
}
