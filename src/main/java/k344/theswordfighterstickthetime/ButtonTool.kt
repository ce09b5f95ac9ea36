/*
 * Connects the clickable views of MainActivity to handlers and chooses a parent window for the
 * back action. Handlers share state through activity.data, where selections such as selectFriend,
 * selectItem, selectStone, selectPocket, selectWeapon, selectHand and selectWindow hold the
 * objects the handlers act on. A typical handler checks a cost or limit, changes counts or lists,
 * and calls activity.window.updateWindow with the next window. It then plays an effect through
 * activity.sound, may advance activity.tutorial, and often ends with saveData. backButton pages
 * tutorial text while the overlay is visible, and otherwise maps selectWindow to its parent
 * window.
 */
package k344.theswordfighterstickthetime

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.net.URLEncoder

/**
 * Holds one property, the activity. The listeners close over it, so they read activity.data,
 * activity.window and activity.tutorial when a click happens, not when they are registered.
 */
class ButtonTool(private val activity: MainActivity) {
    init {
        // Listeners are attached during construction, so the activity's layout must already be
        // inflated. setupButton dereferences each findViewById result at once, and a view id
        // missing from the layout would fail here with a NullPointerException.
        setupButton()
    }

    /**
     * Registers one click listener per view id. No handler returns a value; its effect is the
     * change it makes in activity.data, the window it opens, the sound it plays and, where called,
     * the saveData at the end. A second registration on the same id would replace the first, since
     * a View holds one OnClickListener.
     */
    private fun setupButton() {
        // Title.
        activity.findViewById<View>(R.id.title).setOnClickListener {
            // The branches are tried in order. The FirstFriend tutorial check takes priority over
            // the leaving screen, and the leaving screen needs both an unset leavingViewFlg and a
            // true tutorial.complete(); in every other case HomeSelect opens.
            when {
                activity.tutorial.tutorial == TutorialEnum.FirstFriend -> {
                    // During the FirstFriend tutorial the title shows the tutorial overlay and
                    // goes straight to ScoutSelect instead of HomeSelect.
                    ViewQ(activity).view(R.id.tutorial).exist(true)
                    activity.window.updateWindow(WindowEnum.ScoutSelect)
                }
                // The flag is set before the leaving screen opens, so a second tap on the title
                // skips LeavingDetailLeaving and reaches HomeSelect for as long as leavingViewFlg
                // stays true.
                !activity.data.leavingViewFlg && activity.tutorial.complete() -> {
                    activity.data.leavingViewFlg = true
                    activity.window.updateWindow(WindowEnum.LeavingDetailLeaving)
                }
                else -> activity.window.updateWindow(WindowEnum.HomeSelect)
            }
            // The Title effect plays after whichever branch ran, while the other navigation
            // buttons in this class play Touch.
            activity.sound.start(SeEnum.Title)
        }
        // History.
        activity.findViewById<View>(R.id.mainTop).setOnClickListener {
            // mainTop is a second way into HistoryDetail, besides settingSelectHistory.
            activity.window.updateWindow(WindowEnum.HistoryDetail)
            activity.sound.start(SeEnum.Touch)
        }
        // Move window.
        activity.findViewById<View>(R.id.bottomToHome).setOnClickListener {
            // The bottom bar buttons switch windows without checking the current window or the
            // tutorial state, and each plays Touch. backButton maps each of these windows back to
            // HomeSelect.
            activity.window.updateWindow(WindowEnum.HomeSelect)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.bottomToFriend).setOnClickListener {
            activity.window.updateWindow(WindowEnum.FriendList)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.bottomToDungeon).setOnClickListener {
            activity.window.updateWindow(WindowEnum.DungeonList)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.bottomToStorage).setOnClickListener {
            activity.window.updateWindow(WindowEnum.StorageSelect)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.bottomToBattle).setOnClickListener {
            activity.window.updateWindow(WindowEnum.BattleList)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.bottomToShop).setOnClickListener {
            activity.window.updateWindow(WindowEnum.ShopSelect)
            activity.sound.start(SeEnum.Touch)
        }
        // Link to window.
        activity.findViewById<View>(R.id.homeSelectToScoutIcon).setOnClickListener {
            // The home icons open their windows without conditions; the news and ranking icons
            // also start a request before the window change.
            activity.window.updateWindow(WindowEnum.ScoutSelect)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.homeSelectToSettingIcon).setOnClickListener {
            activity.window.updateWindow(WindowEnum.SettingSelect)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.homeSelectToMissionIcon).setOnClickListener {
            activity.window.updateWindow(WindowEnum.MissionList)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.homeSelectToLotteryIcon).setOnClickListener {
            activity.window.updateWindow(WindowEnum.LotterySelect)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.homeSelectToNewsIcon).setOnClickListener {
            // The news request is started before NewsList opens. This handler does not wait for
            // the request to finish before calling updateWindow.
            HttpGetNews(activity).start()
            activity.window.updateWindow(WindowEnum.NewsList)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.homeSelectToRankingIcon).setOnClickListener {
            // Same pattern as the news icon: HttpUpdateRanking is started, and RankingSelect opens
            // without this handler waiting for it.
            HttpUpdateRanking(activity).start()
            activity.window.updateWindow(WindowEnum.RankingSelect)
            activity.sound.start(SeEnum.Touch)
        }
        // History.
        activity.findViewById<View>(R.id.historyDetailReceipt).setOnClickListener {
            // ReceiptList goes back to HistoryDetail through backButton.
            activity.window.updateWindow(WindowEnum.ReceiptList)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.historyDetailOfficial).setOnClickListener {
            // The link buttons open the URL from a string resource with ACTION_VIEW and play no
            // sound. If no installed app can handle the intent, startActivity throws
            // ActivityNotFoundException, and this handler does not catch it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.officialUrl)))
            activity.startActivity(intent)
        }
        activity.findViewById<View>(R.id.historyDetailGuide).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.guideUrl)))
            activity.startActivity(intent)
        }
        activity.findViewById<View>(R.id.historyDetailprivacyPolicy).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacyPolicyUrl)))
            activity.startActivity(intent)
        }
        activity.findViewById<View>(R.id.historyDetailCreaterTwitter).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.createrTwitterUrl)))
            activity.startActivity(intent)
        }
        activity.findViewById<View>(R.id.historyDetailTwitter).setOnClickListener {
            // Builds a multi-line share message from string resources and live stats. Each stat
            // line starts with newLine, followed by its label, the colon resource and the value;
            // the text then goes into the share URL.
            var text = activity.getString(R.string.twitterTitle)
            // playTime() is divided by 3600 before the hour label is appended. If it returns an
            // integer type the division truncates, so 7199 gives 1.
            text += activity.getString(R.string.newLine) + activity.getString(R.string.playTime) + activity.getString(R.string.colon) + activity.data.playTime() / 3600 + activity.getString(R.string.hour)
            // money is written as stored, followed by the g resource.
            text += activity.getString(R.string.newLine) + activity.getString(R.string.totalMoney) + activity.getString(R.string.colon) + activity.data.money + activity.getString(R.string.g)
            // The total is the sum of force() over all friends. An empty friend list gives 0.
            text += activity.getString(R.string.newLine) + activity.getString(R.string.totalForce) + activity.getString(R.string.colon) + activity.data.friendList.map { it.force() }.sum()
            // The kill count is the sum of killNum over enemyList; an empty enemyList gives 0.
            text += activity.getString(R.string.newLine) + activity.getString(R.string.killNum) + activity.getString(R.string.colon) + activity.data.enemyList.map { it.killNum }.sum()
            text += activity.getString(R.string.newLine) + activity.getString(R.string.maxDamage) + activity.getString(R.string.colon) + activity.data.maxDamage
            // These three lines each start with the sharp resource, followed by app_full_name,
            // app_name and kesanyoshi in that order.
            text += activity.getString(R.string.newLine) + activity.getString(R.string.sharp) + activity.getString(R.string.app_full_name)
            text += activity.getString(R.string.newLine) + activity.getString(R.string.sharp) + activity.getString(R.string.app_name)
            text += activity.getString(R.string.newLine) + activity.getString(R.string.sharp) + activity.getString(R.string.kesanyoshi)
            text += activity.getString(R.string.newLine) + activity.getString(R.string.homePageUrl)
            // The text must be encoded because it is placed inside a URL. With UTF-8, a space
            // becomes + and a newline becomes %0A, so the line breaks survive in the query.
            text = URLEncoder.encode(text, "UTF-8")
            // twitterUrl is used as a format string; getString(id, arg) places the encoded text
            // into its placeholder.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.twitterUrl, text)))
            activity.startActivity(intent)
        }
        // Random result.
        activity.findViewById<View>(R.id.randomResultReturn).setOnClickListener {
            // Chooses where to go after a result by checking whether the same action could be
            // repeated now. If it can, the matching detail window reopens; if not, the player goes
            // back one level.
            when (activity.data.selectWindow) {
                WindowEnum.RandomResultDaily -> {
                    // Checks for one more daily draw, the same check lotteryDetailOne makes before
                    // it draws.
                    if (activity.data.dailyLotteryCheck(1)) {
                        activity.window.updateWindow(WindowEnum.LotteryDetailDaily)
                    } else {
                        activity.window.updateWindow(WindowEnum.LotterySelect)
                    }
                }
                WindowEnum.RandomResultJem -> {
                    // A single jem draw costs 1, so any positive jem reopens the jem detail, and 0
                    // returns to LotterySelect.
                    if (activity.data.jem > 0) {
                        activity.window.updateWindow(WindowEnum.LotteryDetailJem)
                    } else {
                        activity.window.updateWindow(WindowEnum.LotterySelect)
                    }
                }
                WindowEnum.RandomResultItem -> {
                    // itemDetailUse has already decremented selectItem.num, so using the last unit
                    // (num 1 before, 0 now) leads to the item list instead of the detail of an
                    // item that has run out.
                    if (activity.data.selectItem.num > 0) {
                        activity.window.updateWindow(WindowEnum.ItemDetailStorage)
                    } else {
                        activity.window.updateWindow(WindowEnum.ItemListStorage)
                    }
                }
                WindowEnum.RandomResultMoney -> {
                    // Compares against the price of one draw. With lotteryMoney 100, money 100
                    // reopens LotteryDetailMoney and money 99 goes to LotterySelect.
                    if (activity.data.money >= activity.data.lotteryMoney) {
                        activity.window.updateWindow(WindowEnum.LotteryDetailMoney)
                    } else {
                        activity.window.updateWindow(WindowEnum.LotterySelect)
                    }
                }
                else -> {}
            }
            // Touch plays whatever selectWindow is, including windows outside the four result
            // windows, where no window change happens.
            activity.sound.start(SeEnum.Touch)
        }
        // Leaving detail.
        activity.findViewById<View>(R.id.leavingDetailClose).setOnClickListener {
            // LeavingDetailLeaving -> HomeSelect.
            activity.window.updateWindow(WindowEnum.HomeSelect)
            activity.sound.start(SeEnum.Touch)
        }
        // Used after a time item's leaving screen; like randomResultReturn, it picks item detail
        // or item list from the remaining count.
        activity.findViewById<View>(R.id.leavingDetailReturn).setOnClickListener {
            // LeavingDetailItem -> ItemDetailStorage or ItemListStorage.
            if (activity.data.selectItem.num > 0) {
                activity.window.updateWindow(WindowEnum.ItemDetailStorage)
            } else {
                activity.window.updateWindow(WindowEnum.ItemListStorage)
            }
            activity.sound.start(SeEnum.Touch)
        }
        // Setting select.
        activity.findViewById<View>(R.id.settingSelectBgmPlus).setOnClickListener {
            // Volume moves in steps of 1 within volumeMin..volumeMax. At a bound the whole block
            // is skipped: no refresh, no sound and no save. For example, with volumeMax 10, a tap
            // at 10 does nothing and a tap at 9 gives 10.
            if (activity.sound.bgmVolume < activity.sound.volumeMax) {
                activity.sound.bgmVolume += 1
                // The new level is passed to bgmVolume(...) after the increment, so the raised
                // value is applied, not the old one.
                activity.sound.bgmVolume(activity.sound.bgmVolume)
                // Requesting SettingSelect while it is shown lets the window reflect the changed
                // level.
                activity.window.updateWindow(WindowEnum.SettingSelect)
                activity.sound.start(SeEnum.Touch)
                // saveData runs last, so the saved volume is the adjusted one.
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.settingSelectBgmMinus).setOnClickListener {
            // Mirrors the plus button. At volumeMin the tap has no effect and no sound.
            if (activity.sound.bgmVolume > activity.sound.volumeMin) {
                activity.sound.bgmVolume -= 1
                activity.sound.bgmVolume(activity.sound.bgmVolume)
                activity.window.updateWindow(WindowEnum.SettingSelect)
                activity.sound.start(SeEnum.Touch)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.settingSelectSePlus).setOnClickListener {
            // SE volume uses the same bounds and step as BGM, and the new level is applied through
            // seVolume(...).
            if (activity.sound.seVolume < activity.sound.volumeMax) {
                activity.sound.seVolume += 1
                activity.sound.seVolume(activity.sound.seVolume)
                activity.window.updateWindow(WindowEnum.SettingSelect)
                activity.sound.start(SeEnum.Touch)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.settingSelectSeMinus).setOnClickListener {
            if (activity.sound.seVolume > activity.sound.volumeMin) {
                activity.sound.seVolume -= 1
                activity.sound.seVolume(activity.sound.seVolume)
                activity.window.updateWindow(WindowEnum.SettingSelect)
                activity.sound.start(SeEnum.Touch)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.settingSelectToastStatus).setOnClickListener {
            // Flips toastSwitch, so two taps restore the first setting; resetToast() runs before
            // the settings window is requested again.
            activity.toast.toastSwitch = !activity.toast.toastSwitch
            activity.toast.resetToast()
            activity.window.updateWindow(WindowEnum.SettingSelect)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.settingSelectHistory).setOnClickListener {
            activity.window.updateWindow(WindowEnum.HistoryDetail)
            activity.sound.start(SeEnum.Touch)
        }
        // Ranking select.
        activity.findViewById<View>(R.id.rankingSelectForce).setOnClickListener {
            activity.window.updateWindow(WindowEnum.RankingListForce)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.rankingSelectMoney).setOnClickListener {
            activity.window.updateWindow(WindowEnum.RankingListMoney)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.rankingSelectDamage).setOnClickListener {
            activity.window.updateWindow(WindowEnum.RankingListDamage)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.rankingSelectKill).setOnClickListener {
            activity.window.updateWindow(WindowEnum.RankingListKill)
            activity.sound.start(SeEnum.Touch)
        }
        // Mission detail.
        activity.findViewById<View>(R.id.missionDetailGet).setOnClickListener {
            // The reward can be claimed when the mission is clear and itemGet is still false.
            // Otherwise the tap is silent and the window stays as it is.
            if (activity.data.selectMission.clear && !activity.data.selectMission.itemGet) {
                activity.data.selectMission.getItem()
                activity.window.updateWindow(WindowEnum.MissionList)
                activity.sound.start(SeEnum.Mission)
            }
        }
        // Lottery detail.
        activity.findViewById<View>(R.id.lotteryDetailProbability).setOnClickListener {
            // Maps each lottery detail window to its probability window, and backButton maps each
            // back. From any other window the tap only plays Touch.
            when (activity.data.selectWindow) {
                WindowEnum.LotteryDetailDaily -> {
                    activity.window.updateWindow(WindowEnum.LotteryProbabilityDaily)
                }
                WindowEnum.LotteryDetailMoney -> {
                    activity.window.updateWindow(WindowEnum.LotteryProbabilityMoney)
                }
                WindowEnum.LotteryDetailJem -> {
                    activity.window.updateWindow(WindowEnum.LotteryProbabilityJem)
                }
                else -> {}
            }
            activity.sound.start(SeEnum.Touch)
        }
        // Draws once for the lottery detail window currently shown; selectWindow decides which
        // check and which cost apply.
        activity.findViewById<View>(R.id.lotteryDetailOne).setOnClickListener {
            // Clearing first means the result window shows only this tap's draw. If the check
            // below fails, the list stays empty and the window does not change.
            activity.data.lotteryResult.clear()
            when (activity.data.selectWindow) {
                WindowEnum.LotteryDetailDaily -> {
                    // The counter rises by 1 only after dailyLotteryCheck(1) passes, so the check
                    // sees the count from before this draw.
                    if (activity.data.dailyLotteryCheck(1)) {
                        activity.data.dailyLottery += 1
                        activity.data.lotteryResult.add(activity.data.normalLotteryFreebie())
                        activity.window.updateWindow(WindowEnum.RandomResultDaily)
                    }
                }
                WindowEnum.LotteryDetailMoney -> {
                    // The price is taken before drawing. With lotteryMoney 100 and money 250, one
                    // draw leaves 150.
                    if (activity.data.money >= activity.data.lotteryMoney) {
                        activity.data.money -= activity.data.lotteryMoney
                        activity.data.lotteryResult.add(activity.data.normalLotteryFreebie())
                        activity.window.updateWindow(WindowEnum.RandomResultMoney)
                    }
                }
                WindowEnum.LotteryDetailJem -> {
                    // Jem draws use jemLotteryFreebie(); daily and money draws use
                    // normalLotteryFreebie().
                    if (activity.data.jem >= 1) {
                        activity.data.jem -= 1
                        activity.data.lotteryResult.add(activity.data.jemLotteryFreebie())
                        activity.window.updateWindow(WindowEnum.RandomResultJem)
                    }
                }
                else -> {}
            }
            // The Get effect and saveData run after the when, whichever branch ran.
            activity.sound.start(SeEnum.Get)
            activity.data.saveData()
        }
        // Same flow as lotteryDetailOne, with ten draws and ten times the cost.
        activity.findViewById<View>(R.id.lotteryDetailTen).setOnClickListener {
            activity.data.lotteryResult.clear()
            when (activity.data.selectWindow) {
                WindowEnum.LotteryDetailDaily -> {
                    // dailyLotteryCheck(10) tests all ten draws at once, and the counter then
                    // rises by 10 in one step before any draw.
                    if (activity.data.dailyLotteryCheck(10)) {
                        activity.data.dailyLottery += 10
                        repeat(10) {
                            activity.data.lotteryResult.add(activity.data.normalLotteryFreebie())
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultDaily)
                    }
                }
                WindowEnum.LotteryDetailMoney -> {
                    // Ten money draws cost exactly lotteryMoney * 10. With lotteryMoney 100, money
                    // 950 refuses the ten-draw even though it would cover nine single draws.
                    if (activity.data.money >= activity.data.lotteryMoney * 10) {
                        activity.data.money -= activity.data.lotteryMoney * 10
                        repeat(10) {
                            val lottery = activity.data.normalLotteryFreebie()
                            activity.data.lotteryResult.add(lottery)
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultMoney)
                    }
                }
                WindowEnum.LotteryDetailJem -> {
                    // Ten jem draws need 10 jem; with 9 nothing is drawn and nothing is deducted.
                    if (activity.data.jem >= 10) {
                        activity.data.jem -= 10
                        repeat(10) {
                            val lottery = activity.data.jemLotteryFreebie()
                            activity.data.lotteryResult.add(lottery)
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultJem)
                    }
                }
                else -> {}
            }
            activity.sound.start(SeEnum.Get)
            activity.data.saveData()
        }
        // Choosing a lottery kind opens its detail window. The lottery handlers above branch on
        // that window through selectWindow.
        activity.findViewById<View>(R.id.lotterySelectDaily).setOnClickListener {
            activity.window.updateWindow(WindowEnum.LotteryDetailDaily)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.lotterySelectJem).setOnClickListener {
            activity.window.updateWindow(WindowEnum.LotteryDetailJem)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.lotterySelectMoney).setOnClickListener {
            activity.window.updateWindow(WindowEnum.LotteryDetailMoney)
            activity.sound.start(SeEnum.Touch)
        }
        // Storage select.
        activity.findViewById<View>(R.id.storageSelectToWeapon).setOnClickListener {
            // Each storage category opens its list window, and backButton returns each list to
            // StorageSelect.
            activity.window.updateWindow(WindowEnum.WeaponListStorage)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.storageSelectToMaterial).setOnClickListener {
            activity.window.updateWindow(WindowEnum.MaterialListStorage)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.storageSelectToItem).setOnClickListener {
            activity.window.updateWindow(WindowEnum.ItemListStorage)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.storageSelectToStone).setOnClickListener {
            activity.window.updateWindow(WindowEnum.StoneListStorage)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.storageSelectToMedicine).setOnClickListener {
            activity.window.updateWindow(WindowEnum.MedicineListStorage)
            activity.sound.start(SeEnum.Touch)
        }
        // Hire select.
        activity.findViewById<View>(R.id.hireSelectWomen).setOnClickListener {
            // Picks the ScoutEnum entry whose friendNum equals the current friend count, so the
            // candidate offered depends on how many friends exist; with 2 friends, the entry with
            // friendNum 2 is used. The !! needs such an entry to exist and throws a
            // NullPointerException otherwise.
            val scout = ScoutEnum.values().firstOrNull { it.friendNum == activity.data.friendList.size }!!
            // The candidate is only kept in selectFriend here; it joins friendList in
            // scoutDetailYes.
            activity.data.selectFriend = FriendData(scout.women)
            activity.window.updateWindow(WindowEnum.ScoutDetail)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.hireSelectMen).setOnClickListener {
            // Same lookup as the women button, using scout.men.
            val scout = ScoutEnum.values().firstOrNull { it.friendNum == activity.data.friendList.size }!!
            activity.data.selectFriend = FriendData(scout.men)
            activity.window.updateWindow(WindowEnum.ScoutDetail)
            activity.sound.start(SeEnum.Touch)
        }
        // Scout detail.
        activity.findViewById<View>(R.id.scoutDetailYes).setOnClickListener {
            // The entry is looked up again by the same size rule. friendList has not grown since
            // the hire button, so this is the same entry.
            val scout = ScoutEnum.values().firstOrNull { it.friendNum == activity.data.friendList.size }!!
            // Scouting needs at least clearDungeon cleared dungeons. With 3 cleared and
            // clearDungeon 2 it goes ahead; with 1 cleared the tap is silent and nothing changes.
            if (activity.data.dungeonList.count { it.clear } >= scout.clearDungeon) {
                // Get weapon.
                activity.data.selectFriend.weapon.add(
                    WeaponData(WeaponEnum.GoldenSword, 0, 0, 0, 1, 1, 1, 1)
                )
                // The two starting weapons differ in kind and in the last constructor argument, 1
                // and 2.
                activity.data.selectFriend.weapon.add(
                    WeaponData(WeaponEnum.SlenderSword, 0, 0, 0, 1, 1, 1, 2)
                )
                // Get stone.
                activity.data.selectFriend.stone.add(StoneData(StoneEnum.values().random(), 1, 1))
                // Each starting stone's kind is drawn on its own from StoneEnum.values(), so the
                // same kind can come up more than once. The last argument runs 1, 2, 3.
                activity.data.selectFriend.stone.add(StoneData(StoneEnum.values().random(), 1, 2))
                activity.data.selectFriend.stone.add(StoneData(StoneEnum.values().random(), 1, 3))
                // After the add, friendList.size is one larger, so the next hire looks up the
                // entry for the next friendNum.
                activity.data.friendList.add(activity.data.selectFriend)
                // originalName comes from the friend's nameId resource; friendDetailName later
                // copies it into the rename fields.
                activity.data.selectFriend.originalName = activity.getString(activity.data.selectFriend.friend.nameId)
                // healParam() is called after the weapons and stones are attached and after the
                // friend has joined the list.
                activity.data.selectFriend.healParam()
                activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                activity.sound.start(SeEnum.Get)
                activity.data.saveData()
            }
        }
        // Declining leaves the candidate in selectFriend without adding it to friendList, and
        // returns to ScoutSelect.
        activity.findViewById<View>(R.id.scoutDetailNo).setOnClickListener {
            activity.window.updateWindow(WindowEnum.ScoutSelect)
            activity.sound.start(SeEnum.Touch)
        }
        // Shop select.
        activity.findViewById<View>(R.id.shopSelectWeaponMake).setOnClickListener {
            // Weapon making starts from the material list and stone mixing from the stone list;
            // backButton returns both lists to ShopSelect.
            activity.window.updateWindow(WindowEnum.MaterialListMake)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.shopSelectStoneMix).setOnClickListener {
            activity.window.updateWindow(WindowEnum.StoneListMix)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.shopSelectJemBuy).setOnClickListener {
            // BillingList goes back to ShopSelect through backButton.
            activity.window.updateWindow(WindowEnum.BillingList)
            activity.sound.start(SeEnum.Touch)
        }
        // Dungeon detail.
        activity.findViewById<View>(R.id.dungeonDetailMove).setOnClickListener {
            // Only a move to a different dungeon resets floor to 1 and heals friends and enemies.
            // Choosing the current dungeon again keeps the floor, so floor 5 stays 5.
            if (activity.data.dungeon != activity.data.selectDungeon) {
                activity.data.floor = 1
                activity.data.dungeon = activity.data.selectDungeon
                // Healing the pl and em.
                (activity.data.friendList + activity.data.enemyList).forEach { it.healParam() }
            }
            // In both cases BattleList opens, the Move effect plays and the data is saved.
            activity.window.updateWindow(WindowEnum.BattleList)
            activity.sound.start(SeEnum.Move)
            activity.data.saveData()
        }
        // Stone detail.
        activity.findViewById<View>(R.id.stoneDetailChange).setOnClickListener {
            // StoneListChange and StoneListUpgrade both go back to StoneDetailEquipment through
            // backButton.
            activity.window.updateWindow(WindowEnum.StoneListChange)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.stoneDetailMix).setOnClickListener {
            activity.window.updateWindow(WindowEnum.StoneListUpgrade)
            activity.sound.start(SeEnum.Touch)
        }
        // Swaps the selected pocket stone with the selected storage stone. The old pocket stone
        // leaves the friend and joins stoneList first; then the storage stone loses its list row,
        // leaves stoneList and joins the friend.
        activity.findViewById<View>(R.id.stoneChangeOk).setOnClickListener {
            // Stone -> Storage.
            activity.data.selectFriend.stone.remove(activity.data.selectPocket)
            activity.data.stoneList.add(activity.data.selectPocket)
            // Storage -> Pocket.
            ViewQ(activity).view(activity.data.selectStone.listView!!).removeView()
            // The !! above requires selectStone to have a list view. Once that view is removed,
            // the reference is cleared so the stone, now on the friend, keeps no row it no longer
            // has.
            activity.data.selectStone.listView = null
            activity.data.stoneList.remove(activity.data.selectStone)
            activity.data.selectFriend.stone.add(activity.data.selectStone)
            // The incoming stone takes the sortId of the stone it replaces, so it fills the same
            // slot; the outgoing stone keeps its own sortId in storage.
            activity.data.selectStone.sortId = activity.data.selectPocket.sortId
            activity.window.updateWindow(WindowEnum.FriendDetailStone)
            activity.sound.start(SeEnum.Equipment)
            // The same tutorial step is also advanced by stoneUpgradeOk.
            activity.tutorial.nextTutorial(TutorialEnum.StoneChange)
            activity.data.saveData()
        }
        // Friend detail.
        activity.findViewById<View>(R.id.friendDetailName).setOnClickListener {
            // The before label and the edit field both start with the current originalName, so
            // confirming without edits keeps the name.
            ViewQ(activity).view(R.id.nameDetailBefore).view(R.id.frame1TxtTxt1).string(activity.data.selectFriend.originalName)
            ViewQ(activity).view(R.id.nameDetailAfter).view(R.id.frame1EdtEdt1).string(activity.data.selectFriend.originalName)
            activity.window.updateWindow(WindowEnum.NameDetail)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.nameDetailOk).setOnClickListener {
            // Update original name.
            activity.data.selectFriend.originalName = ViewQ(activity).view(R.id.nameDetailAfter).view(R.id.frame1EdtEdt1).string()
            // Hide software keyboard.
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The clicked view's window token tells the input method manager which window's
            // keyboard to hide.
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // The new name is stored before the window changes and is saved last.
            activity.window.updateWindow(WindowEnum.FriendDetailDefault)
            activity.sound.start(SeEnum.Equipment)
            activity.data.saveData()
        }
        activity.findViewById<View>(R.id.friendDetailWeapon).setOnClickListener {
            activity.window.updateWindow(WindowEnum.FriendDetailWeapon)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.friendDetailBonus).setOnClickListener {
            activity.window.updateWindow(WindowEnum.FriendDetailBonus)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.friendDetailHpPlus).setOnClickListener {
            // A stat bonus can be raised while bonusNow() plus the step stays within lvNow. With
            // bonusNow() 4 and lvNow 5, +1 passes (5 ≤ 5), +10 fails (14 > 5), and a failed check
            // does nothing.
            if (activity.data.selectFriend.bonusNow() + 1 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.hpBonus += 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                // nextTutorial(Bonus) is called on increases only, not on decreases.
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailHpMinus).setOnClickListener {
            // A decrease needs the stat's own bonus to cover the step, so these buttons cannot
            // take hpBonus below 0.
            if (activity.data.selectFriend.hpBonus >= 1) {
                activity.data.selectFriend.hpBonus -= 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailHpPlus10).setOnClickListener {
            // The +10 buttons use the same budget with a step of 10. With bonusNow() 3 and lvNow
            // 13, 3 + 10 = 13 passes.
            if (activity.data.selectFriend.bonusNow() + 10 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.hpBonus += 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailHpMinus10).setOnClickListener {
            // With hpBonus 9, -10 is refused while -1 still works.
            if (activity.data.selectFriend.hpBonus >= 10) {
                activity.data.selectFriend.hpBonus -= 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        // The MP, STR, VIT and AGI handlers below repeat the HP ones, each with its own bonus
        // field and the same lvNow budget.
        activity.findViewById<View>(R.id.friendDetailMpPlus).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 1 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.mpBonus += 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailMpMinus).setOnClickListener {
            if (activity.data.selectFriend.mpBonus >= 1) {
                activity.data.selectFriend.mpBonus -= 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailMpPlus10).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 10 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.mpBonus += 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailMpMinus10).setOnClickListener {
            if (activity.data.selectFriend.mpBonus >= 10) {
                activity.data.selectFriend.mpBonus -= 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailStrPlus).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 1 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.strBonus += 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailStrMinus).setOnClickListener {
            if (activity.data.selectFriend.strBonus >= 1) {
                activity.data.selectFriend.strBonus -= 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailStrPlus10).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 10 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.strBonus += 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailStrMinus10).setOnClickListener {
            if (activity.data.selectFriend.strBonus >= 10) {
                activity.data.selectFriend.strBonus -= 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailVitPlus).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 1 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.vitBonus += 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailVitMinus).setOnClickListener {
            if (activity.data.selectFriend.vitBonus >= 1) {
                activity.data.selectFriend.vitBonus -= 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailVitPlus10).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 10 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.vitBonus += 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailVitMinus10).setOnClickListener {
            if (activity.data.selectFriend.vitBonus >= 10) {
                activity.data.selectFriend.vitBonus -= 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailAgiPlus).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 1 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.agiBonus += 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailAgiMinus).setOnClickListener {
            if (activity.data.selectFriend.agiBonus >= 1) {
                activity.data.selectFriend.agiBonus -= 1
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailAgiPlus10).setOnClickListener {
            if (activity.data.selectFriend.bonusNow() + 10 <= activity.data.selectFriend.lvNow) {
                activity.data.selectFriend.agiBonus += 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.tutorial.nextTutorial(TutorialEnum.Bonus)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailAgiMinus10).setOnClickListener {
            if (activity.data.selectFriend.agiBonus >= 10) {
                activity.data.selectFriend.agiBonus -= 10
                activity.window.updateWindow(WindowEnum.FriendDetailBonus)
                activity.sound.start(SeEnum.Equipment)
                activity.data.saveData()
            }
        }
        activity.findViewById<View>(R.id.friendDetailSkill).setOnClickListener {
            activity.window.updateWindow(WindowEnum.FriendDetailSkill)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.friendDetailStone).setOnClickListener {
            activity.window.updateWindow(WindowEnum.FriendDetailStone)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.friendDetailMedicine).setOnClickListener {
            activity.window.updateWindow(WindowEnum.FriendDetailMedicine)
            activity.sound.start(SeEnum.Touch)
        }
        // Item detail.
        activity.findViewById<View>(R.id.itemDetailUse).setOnClickListener {
            // One unit is used up before the effect, which depends on selectItem.item.
            // randomResultReturn and leavingDetailReturn later read the reduced num.
            if (activity.data.selectItem.num >= 1) {
                activity.data.selectItem.num -= 1
                when (activity.data.selectItem.item) {
                    // 10 minutes.
                    ItemEnum.Item1 -> {
                        // leavingProcessFlg surrounds leavingTask(): it is set true before the
                        // call and false again right after, inside this handler.
                        activity.data.leavingProcessFlg = true
                        // 10 * 60 = 600. leavingTime is set before leavingTask() is called, and
                        // the same value is then added to clockUpTime.
                        activity.data.leavingTime = 10 * 60
                        activity.data.leavingTask()
                        // clockUpTime adds up the time granted, so two Item1 uses add 1200 in
                        // total.
                        activity.data.clockUpTime += activity.data.leavingTime
                        activity.data.leavingProcessFlg = false
                        activity.window.updateWindow(WindowEnum.LeavingDetailItem)
                    }
                    // 30 minutes.
                    ItemEnum.Item2 -> {
                        activity.data.leavingProcessFlg = true
                        // 30 * 60 = 1800; otherwise the steps match Item1.
                        activity.data.leavingTime = 30 * 60
                        activity.data.leavingTask()
                        activity.data.clockUpTime += activity.data.leavingTime
                        activity.data.leavingProcessFlg = false
                        activity.window.updateWindow(WindowEnum.LeavingDetailItem)
                    }
                    // Normal random material exactly once.
                    ItemEnum.Item3 -> {
                        activity.data.lotteryResult.clear()
                        // random() picks one entry of materialList uniformly and throws
                        // NoSuchElementException if the list is empty. The chosen entry's count
                        // rises, and its image id is recorded for the result window.
                        activity.data.materialList.random().also {
                            it.num += 1
                            activity.data.lotteryResult.add(it.material.imgId)
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultItem)
                    }
                    // Random stone exactly once.
                    ItemEnum.Item4 -> {
                        // StoneEnum.values().random() picks a stone kind uniformly, independent of
                        // what stoneList already holds.
                        activity.data.lotteryResult.clear()
                        StoneEnum.values().random().also {
                            // A new StoneData is appended to stoneList instead of raising a count,
                            // so each stone drawn is a separate entry.
                            activity.data.stoneList.add(StoneData(it, Adjust.aboveRandom(0.5, 1)))
                            activity.data.lotteryResult.add(it.imageId)
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultItem)
                    }
                    // Normal random medicine exactly once.
                    ItemEnum.Item5 -> {
                        // Same as Item3 but for medicineList, which must not be empty for random()
                        // to succeed.
                        activity.data.lotteryResult.clear()
                        activity.data.medicineList.random().also {
                            it.num += 1
                            activity.data.lotteryResult.add(it.medicine.imageId)
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultItem)
                    }
                    // Normal random material ten times.
                    ItemEnum.Item6 -> {
                        activity.data.lotteryResult.clear()
                        // The ten picks are independent, so one material can be chosen several
                        // times and receive several increments.
                        repeat(10) {
                            activity.data.materialList.random().also {
                                it.num += 1
                                activity.data.lotteryResult.add(it.material.imgId)
                            }
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultItem)
                    }
                    // Random stones ten times.
                    ItemEnum.Item7 -> {
                        // Ten independent kinds, each appended as its own StoneData.
                        activity.data.lotteryResult.clear()
                        repeat(10) {
                            StoneEnum.values().random().also {
                                activity.data.stoneList.add(StoneData(it, Adjust.aboveRandom(0.5, 1)))
                                activity.data.lotteryResult.add(it.imageId)
                            }
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultItem)
                    }
                    // Normal random medicines ten times.
                    ItemEnum.Item8 -> {
                        activity.data.lotteryResult.clear()
                        repeat(10) {
                            activity.data.medicineList.random().also {
                                it.num += 1
                                activity.data.lotteryResult.add(it.medicine.imageId)
                            }
                        }
                        activity.window.updateWindow(WindowEnum.RandomResultItem)
                    }
                    else -> {}
                }
                // For an item outside Item1 to Item8, the unit is still used up. The Get effect
                // and the save run for any item with num of at least 1.
                activity.sound.start(SeEnum.Get)
                activity.data.saveData()
            }
        }
        // Weapon detail.
        activity.findViewById<View>(R.id.weaponDetailChange).setOnClickListener {
            // WeaponListChange and WeaponListMix both go back to WeaponDetailEquipment through
            // backButton.
            activity.window.updateWindow(WindowEnum.WeaponListChange)
            activity.sound.start(SeEnum.Touch)
        }
        activity.findViewById<View>(R.id.weaponDetailMix).setOnClickListener {
            activity.window.updateWindow(WindowEnum.WeaponListMix)
            activity.sound.start(SeEnum.Touch)
        }
        // Mirrors the stone swap: the hand weapon moves to weaponList, and the chosen storage
        // weapon loses its list row and moves to the friend.
        activity.findViewById<View>(R.id.weaponChangeOK).setOnClickListener {
            // Weapon -> Storage.
            activity.data.selectFriend.weapon.remove(activity.data.selectHand)
            activity.data.weaponList.add(activity.data.selectHand)
            // Storage -> Hand.
            ViewQ(activity).view(activity.data.selectWeapon.listView!!).removeView()
            // The !! above requires selectWeapon to have a list view; the reference is cleared
            // once that view is removed.
            activity.data.selectWeapon.listView = null
            activity.data.weaponList.remove(activity.data.selectWeapon)
            activity.data.selectFriend.weapon.add(activity.data.selectWeapon)
            // The new weapon takes the replaced weapon's sortId, so it fills the same hand slot.
            activity.data.selectWeapon.sortId = activity.data.selectHand.sortId
            activity.window.updateWindow(WindowEnum.FriendDetailWeapon)
            activity.sound.start(SeEnum.Equipment)
            activity.tutorial.nextTutorial(TutorialEnum.WeaponChange)
            activity.data.saveData()
        }
        // Weapon make.
        activity.findViewById<View>(R.id.weaponMakeOK).setOnClickListener {
            // Finds the recipe whose material is the selected material; the !! requires a MakeEnum
            // entry for it.
            val make = MakeEnum.values().firstOrNull { it.material == activity.data.selectMaterial.material }!!
            // Each make uses up requiredNum of the material and adds one new weapon to weaponList,
            // and the toast names that weapon.
            if (activity.data.selectMaterial.num >= make.requiredNum) {
                activity.data.selectMaterial.num -= make.requiredNum
                activity.data.weaponList.add(WeaponData(make.weapon))
                activity.toast.addToast(activity.getString(R.string.getItem, activity.getString(make.weapon.nameId)))
                // With num 7 and requiredNum 3, num becomes 4, which covers another make, so
                // WeaponMake stays open. With num 5 it becomes 2 and MaterialListMake opens.
                if (activity.data.selectMaterial.num >= make.requiredNum) {
                    activity.window.updateWindow(WindowEnum.WeaponMake)
                } else {
                    activity.window.updateWindow(WindowEnum.MaterialListMake)
                }
                activity.sound.start(SeEnum.Create)
                activity.tutorial.nextTutorial(TutorialEnum.WeaponMake)
                activity.data.saveData()
            }
        }
        // Weapon mix.
        activity.findViewById<View>(R.id.weaponMixOk).setOnClickListener {
            // The selected storage weapon is merged into the hand weapon: its three exp values are
            // added to selectHand, so a strExp of 10 plus 4 gives 14.
            activity.data.selectHand.strExp += activity.data.selectWeapon.strExp
            activity.data.selectHand.vitExp += activity.data.selectWeapon.vitExp
            activity.data.selectHand.agiExp += activity.data.selectWeapon.agiExp
            activity.toast.addToast(activity.getString(R.string.getItem, activity.getString(activity.data.selectHand.weapon.nameId)))
            // listView may be null for a weapon without a list row; then only the list entry is
            // removed.
            activity.data.selectWeapon.listView?.let {
                ViewQ(activity).view(it).removeView()
            }
            activity.data.weaponList.remove(activity.data.selectWeapon)
            // The next mix target is the first weapon left in weaponList. When none is left,
            // firstOrNull gives null and FriendDetailWeapon opens.
            activity.data.weaponList.firstOrNull()?.let {
                activity.data.selectWeapon = it
                activity.window.updateWindow(WindowEnum.WeaponMix)
            } ?: kotlin.run {
                activity.window.updateWindow(WindowEnum.FriendDetailWeapon)
            }
            activity.sound.start(SeEnum.Create)
            activity.tutorial.nextTutorial(TutorialEnum.WeaponMix)
            activity.data.saveData()
        }
        // Stone upgrade.
        activity.findViewById<View>(R.id.stoneUpgradeOk).setOnClickListener {
            // The pocket stone takes in the selected storage stone and rises one level, for
            // example from 2 to 3.
            activity.data.selectPocket.level += 1
            activity.toast.addToast(activity.getString(R.string.getItem, activity.getString(activity.data.selectPocket.stone.nameId)))
            activity.data.selectStone.listView?.let {
                ViewQ(activity).view(it).removeView()
            }
            activity.data.stoneList.remove(activity.data.selectStone)
            // The search runs after the level rise, so a follow-up candidate must be the same
            // stone kind at the new level. A level-2 copy left in storage no longer qualifies once
            // the pocket stone is level 3.
            activity.data.stoneList
                .filter { it.level == activity.data.selectPocket.level }
                .firstOrNull { it.stone == activity.data.selectPocket.stone }
                ?.let {
                    activity.data.selectStone = it
                    activity.window.updateWindow(WindowEnum.StoneUpgrade)
                } ?: kotlin.run {
                activity.window.updateWindow(WindowEnum.FriendDetailStone)
            }
            activity.sound.start(SeEnum.Create)
            // This advances TutorialEnum.StoneChange, the same step as stoneChangeOk.
            activity.tutorial.nextTutorial(TutorialEnum.StoneChange)
            activity.data.saveData()
        }
        // Stone mix.
        activity.findViewById<View>(R.id.stoneMixOk).setOnClickListener {
            // The level is kept from before the rise; stoneList2 holds the stones of the same kind
            // at that level, selectStone included.
            val level = activity.data.selectStone.level
            val stoneList2 = activity.data.stoneList.filter { it.level == level }.filter { it.stone == activity.data.selectStone.stone }
            // Merging needs a second copy other than selectStone, and the !! on selectStone2 below
            // throws if there is none.
            val selectStone2 = stoneList2.firstOrNull { it != activity.data.selectStone }
            // Merging raises selectStone by one level and removes one copy, so two level-1 copies
            // become one level-2 stone.
            activity.data.selectStone.level += 1
            activity.toast.addToast(activity.getString(R.string.getItem, activity.getString(activity.data.selectStone.stone.nameId)))
            selectStone2!!.listView?.let {
                ViewQ(activity).view(it).removeView()
            }
            activity.data.stoneList.remove(selectStone2)
            // After the merge, sameList holds the copies left at the old level, and upList those
            // at the new level, selectStone included. For example, with four level-1 copies A to D
            // and A selected, A becomes level 2 and B is removed; sameList is C and D, so C is
            // selected next.
            val sameList = activity.data.stoneList.filter { it.level == level }.filter { it.stone == activity.data.selectStone.stone }
            val upList = activity.data.stoneList.filter { it.level == activity.data.selectStone.level }.filter { it.stone == activity.data.selectStone.stone }
            // Merging takes two copies, hence the size ≥ 2 checks. Old-level copies are offered
            // before new-level ones, and with fewer than two of either, the mix list opens.
            if (sameList.size >= 2) {
                activity.data.selectStone = sameList.first()
                activity.window.updateWindow(WindowEnum.StoneMix)
            } else if (upList.size >= 2) {
                activity.data.selectStone = upList.first()
                activity.window.updateWindow(WindowEnum.StoneMix)
            } else {
                activity.window.updateWindow(WindowEnum.StoneListMix)
            }
            activity.sound.start(SeEnum.Create)
            activity.tutorial.nextTutorial(TutorialEnum.StoneMix)
            activity.data.saveData()
        }
    }

    /**
     * Handles the back action. While the tutorial overlay is visible it only pages tutorial text;
     * otherwise, outside the FirstFriend tutorial, it opens the parent of selectWindow.
     */
    fun backButton() {
        if (ViewQ(activity).view(R.id.tutorial).exist()) {
            // If there is another text, return to the previous text.
            val enums = TutorialTalkEnum.values().filter { it.tutorial == activity.tutorial.tutorialTalk.tutorial }
            // The current tutorial's talks keep their TutorialTalkEnum declaration order. With
            // talks T1, T2, T3 and T3 shown, back shows T2; at T1 the index is 0 and the overlay
            // is hidden.
            val index = enums.indexOf(activity.tutorial.tutorialTalk)
            if (index >= 1) {
                activity.tutorial.tutorialTalk = enums[index - 1]
                ViewQ(activity).view(R.id.tutorialText).view(R.id.frame1TxtTxt1).stringId(activity.tutorial.tutorialTalk.text)
            } else {
                // This branch also runs when indexOf returns -1 because the current talk is not in
                // the filtered list.
                ViewQ(activity).view(R.id.tutorial).exist(false)
            }
        } else if (activity.tutorial.tutorial != TutorialEnum.FirstFriend) {
            // During FirstFriend, back does nothing but play Touch. Here each window maps to one
            // parent: on Title the activity finishes, HomeSelect goes to Title, and windows
            // without an entry stay as they are.
            when (activity.data.selectWindow) {
                // RandomResult -> LotteryDetail.
                WindowEnum.RandomResultDaily -> activity.window.updateWindow(WindowEnum.LotteryDetailDaily)
                WindowEnum.RandomResultMoney -> activity.window.updateWindow(WindowEnum.LotteryDetailMoney)
                WindowEnum.RandomResultJem -> activity.window.updateWindow(WindowEnum.LotteryDetailJem)
                // RandomResultItem -> ItemDetailStorage.
                WindowEnum.RandomResultItem -> activity.window.updateWindow(WindowEnum.ItemDetailStorage)
                // LotteryDetail -> LotterySelect.
                WindowEnum.LotteryDetailDaily -> activity.window.updateWindow(WindowEnum.LotterySelect)
                WindowEnum.LotteryDetailMoney -> activity.window.updateWindow(WindowEnum.LotterySelect)
                WindowEnum.LotteryDetailJem -> activity.window.updateWindow(WindowEnum.LotterySelect)
                // Title -> finish.
                WindowEnum.Title -> activity.finish()

                // Title -> HomeSelect.
                WindowEnum.HomeSelect -> activity.window.updateWindow(WindowEnum.Title)
                // HomeSelect -> ...
                WindowEnum.BattleList -> activity.window.updateWindow(WindowEnum.HomeSelect)
                // The windows opened from HomeSelect or the bottom bar all go back to HomeSelect.
                WindowEnum.FriendList -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.DungeonList -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.ShopSelect -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.StorageSelect -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.HistoryDetail -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.LeavingDetailLeaving -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.SettingSelect -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.ScoutSelect -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.MissionList -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.LotterySelect -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.NewsList -> activity.window.updateWindow(WindowEnum.HomeSelect)
                WindowEnum.RankingSelect -> activity.window.updateWindow(WindowEnum.HomeSelect)

                // FriendList -> FriendDetailDefault.
                WindowEnum.FriendDetailDefault -> activity.window.updateWindow(WindowEnum.FriendList)
                // FriendDetailDefault -> FriendDetail****.
                WindowEnum.FriendDetailMedicine -> activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                WindowEnum.FriendDetailWeapon -> activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                WindowEnum.FriendDetailBonus -> activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                WindowEnum.FriendDetailSkill -> activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                WindowEnum.FriendDetailStone -> activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                // FriendDetailDefault -> NameDetail.
                WindowEnum.NameDetail -> activity.window.updateWindow(WindowEnum.FriendDetailDefault)
                // BattleList -> EnemyDetail.
                WindowEnum.EnemyDetail -> activity.window.updateWindow(WindowEnum.BattleList)
                // DungeonList -> DungeonDetail.
                WindowEnum.DungeonDetail -> activity.window.updateWindow(WindowEnum.DungeonList)

                // ShopSelect -> ...
                WindowEnum.BillingList -> activity.window.updateWindow(WindowEnum.ShopSelect)
                WindowEnum.MaterialListMake -> activity.window.updateWindow(WindowEnum.ShopSelect)
                WindowEnum.StoneListMix -> activity.window.updateWindow(WindowEnum.ShopSelect)
                // WeaponMake -> MaterialListMake.
                WindowEnum.WeaponMake -> activity.window.updateWindow(WindowEnum.MaterialListMake)
                // StoneMix -> StoneListMix.
                WindowEnum.StoneMix -> activity.window.updateWindow(WindowEnum.StoneListMix)

                // StorageSelect -> ...
                WindowEnum.WeaponListStorage -> activity.window.updateWindow(WindowEnum.StorageSelect)
                WindowEnum.ItemListStorage -> activity.window.updateWindow(WindowEnum.StorageSelect)
                WindowEnum.MaterialListStorage -> activity.window.updateWindow(WindowEnum.StorageSelect)
                WindowEnum.StoneListStorage -> activity.window.updateWindow(WindowEnum.StorageSelect)
                WindowEnum.MedicineListStorage -> activity.window.updateWindow(WindowEnum.StorageSelect)
                // ***ListStorage -> ***DetailStorage.
                WindowEnum.WeaponDetailStorage -> activity.window.updateWindow(WindowEnum.WeaponListStorage)
                WindowEnum.ItemDetailStorage -> activity.window.updateWindow(WindowEnum.ItemListStorage)
                WindowEnum.MaterialDetailStorage -> activity.window.updateWindow(WindowEnum.MaterialListStorage)
                WindowEnum.StoneDetailStorage -> activity.window.updateWindow(WindowEnum.StoneListStorage)
                WindowEnum.MedicineDetailStorage -> activity.window.updateWindow(WindowEnum.MedicineListStorage)

                // FriendDetailWeapon -> WeaponDetailEquipment.
                WindowEnum.WeaponDetailEquipment -> activity.window.updateWindow(WindowEnum.FriendDetailWeapon)
                // WeaponListMix -> WeaponMix.
                WindowEnum.WeaponMix -> activity.window.updateWindow(WindowEnum.WeaponListMix)
                // WeaponDetail****Equipment -> WeaponListMix.
                WindowEnum.WeaponListMix -> activity.window.updateWindow(WindowEnum.WeaponDetailEquipment)
                // WeaponDetailEquipment -> WeaponListChange.
                WindowEnum.WeaponListChange -> activity.window.updateWindow(WindowEnum.WeaponDetailEquipment)
                // WeaponListChange -> WeaponChange.
                WindowEnum.WeaponChange -> activity.window.updateWindow(WindowEnum.WeaponListChange)

                // FriendDetailStone -> StoneDetailEquipment.
                WindowEnum.StoneDetailEquipment -> activity.window.updateWindow(WindowEnum.FriendDetailStone)
                // StoneDetailEquipment -> StoneList***.
                WindowEnum.StoneListChange -> activity.window.updateWindow(WindowEnum.StoneDetailEquipment)
                WindowEnum.StoneListUpgrade -> activity.window.updateWindow(WindowEnum.StoneDetailEquipment)
                // StoneListChange -> StoneChange.
                WindowEnum.StoneChange -> activity.window.updateWindow(WindowEnum.StoneListChange)
                // StoneListUpgrade -> StoneUpgrade.
                WindowEnum.StoneUpgrade -> activity.window.updateWindow(WindowEnum.StoneListUpgrade)
                WindowEnum.ReceiptList -> activity.window.updateWindow(WindowEnum.HistoryDetail)
                WindowEnum.LeavingDetailItem -> activity.window.updateWindow(WindowEnum.ItemDetailStorage)
                // ScoutDetail goes back to ScoutSelect, the same target as scoutDetailNo.
                WindowEnum.ScoutDetail -> activity.window.updateWindow(WindowEnum.ScoutSelect)
                WindowEnum.MissionDetail -> activity.window.updateWindow(WindowEnum.MissionList)
                WindowEnum.LotteryProbabilityMoney -> activity.window.updateWindow(WindowEnum.LotteryDetailMoney)
                WindowEnum.LotteryProbabilityDaily -> activity.window.updateWindow(WindowEnum.LotteryDetailDaily)
                WindowEnum.LotteryProbabilityJem -> activity.window.updateWindow(WindowEnum.LotteryDetailJem)
                WindowEnum.NewsDetail -> activity.window.updateWindow(WindowEnum.NewsList)
                WindowEnum.RankingListForce -> activity.window.updateWindow(WindowEnum.RankingSelect)
                WindowEnum.RankingListMoney -> activity.window.updateWindow(WindowEnum.RankingSelect)
                WindowEnum.RankingListDamage -> activity.window.updateWindow(WindowEnum.RankingSelect)
                WindowEnum.RankingListKill -> activity.window.updateWindow(WindowEnum.RankingSelect)
                else -> {}
            }
        }
        // Touch plays on every path, including after finish() on Title and after tutorial paging.
        activity.sound.start(SeEnum.Touch)
    }
}
