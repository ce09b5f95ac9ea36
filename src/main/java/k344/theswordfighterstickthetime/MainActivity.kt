/*
 * Hosts the game screen and its lifecycle. onCreate builds the shared tools, loads saved data,
 * seeds a new game, applies time spent away, then calls back.start() and loads the ad. onResume
 * and onPause are a pair. onResume calls start() on window, effect and toast, starts the BGM and
 * sets displayFlg. onPause pauses those three, pauses the BGM, saves data and clears displayFlg.
 */
package k344.theswordfighterstickthetime

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {
    //リソース
    lateinit var sound: SoundTool
    lateinit var toast: ToastThread
    lateinit var data: CommonData
    private lateinit var back: BackThread
    lateinit var window: WindowThread
    lateinit var effect: EffectThread
    private lateinit var button: ButtonTool
    lateinit var billing: BillingTool
    lateinit var tutorial: TutorialTool

    //広告のディスプレイフラグ
    var displayFlg = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        //各変数生成
        sound = SoundTool(this)
        toast = ToastThread(this)
        data = CommonData(this)
        back = BackThread(this)
        window = WindowThread(this)
        effect = EffectThread(this)
        button = ButtonTool(this)
        billing = BillingTool(this)
        tutorial = TutorialTool(this)
        //ゲーム読み込み
        data.loadData()
        //プレイ時間からの判定
        if (data.playTime() == 0L) {
            //ゲーム開始時の追加データ
            data.stoneList.add(StoneData(StoneEnum.Emerald, 1, 0))
            // Two calls add two separate Emerald stones. Play time 0 marks a new game; the !!
            // below need DeadLeaves and Medicine1 entries in the loaded lists, and 6 DeadLeaves
            // equals Make2's requiredNum.
            data.stoneList.add(StoneData(StoneEnum.Emerald, 1, 0))
            //死した葉の配布
            data.materialList.find { it.material == MaterialEnum.DeadLeaves }!!.num = 6
            //回復薬の配布
            data.medicineList.find { it.medicine == MedicineEnum.Medicine1 }!!.num = 1
        }
        //中断処理を行うか
        if (tutorial.checkTutorialFrom(TutorialEnum.FirstBattle) && data.leavingFlg && data.illegalTimeCheck()) {
            //中断処理中フラグをオン
            data.leavingProcessFlg = true
            //nowTimeから中断した時間を引いたものが中断時間
            data.leavingTime = (data.nowTime() - data.lastPauseTime).toInt()
            //中断処理
            data.leavingTask()
            //合計挑戦時間追加
            data.dungeon.stayTime += data.leavingTime
            //合計no ad時間をマイナス
            data.noAdTime -= data.leavingTime.toLong()
            //no ad時間がマイナスを指した場合0にする
            if (data.noAdTime < 0) {
                // Example: lastPauseTime 1000 and nowTime 1600 give leavingTime 600, which is
                // added to stayTime; noAdTime 400 becomes -200 and is clamped here to 0.
                data.noAdTime = 0
            }
            //中断処理終了時処理
            //中断処理フラグを戻す
            data.leavingProcessFlg = false
            //中断フラグを戻す
            data.leavingFlg = false
            //中断表示フラグ戻す
            data.leavingViewFlg = false
        }
        //スレッド開始
        back.start()
        //広告生成
        MobileAds.initialize(this) {}
        // The initialize callback is empty, so the ad request does not wait for it.
        val adRequest = AdRequest.Builder().build()
        val adView = findViewById<AdView>(R.id.adView)
        adView.loadAd(adRequest)
    }

    override fun onResume() {
        super.onResume()
        //停止中のスレッド起動
        window.start()
        effect.start()
        toast.start()
        //BGMを選択
        val bgm = if (data.selectWindow == WindowEnum.BattleList) {
            //冒険画面
            data.dungeon.dungeon.bgm
        } else {
            //それ以外の画面
            data.selectWindow.bgm
        }
        //bgm再生を開始
        sound.start(bgm)
        //広告表示フラグ更新
        displayFlg = true
    }

    override fun onPause() {
        super.onPause()
        //スレッド停止
        window.pause()
        effect.pause()
        toast.pause()
        // BGM is chosen by the same rule as in onResume, so the track paused is the one that rule
        // picks now.
        val bgm = if (data.selectWindow == WindowEnum.BattleList) {
            //冒険画面
            data.dungeon.dungeon.bgm
        } else {
            //それ以外の画面
            data.selectWindow.bgm
        }
        //bgm再生を停止
        sound.pause(bgm)
        //データセーブ
        data.saveData()
        //広告表示フラグ更新
        displayFlg = false
        //oppo端末ではアクティビティを終了する
        if (Build.BRAND == "oppo") {
            // On devices whose Build.BRAND is exactly "oppo", every pause also finishes the
            // activity, after the save above.
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var result = super.onKeyDown(keyCode, event)
        //戻るボタンの場合
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //戻るボタン押下時の処理
            button.backButton()
            // The back key goes to button.backButton() and reports false whatever super returned;
            // other keys keep super's result.
            result = false
        }
        return result
    }
}
