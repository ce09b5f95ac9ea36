/*
 * Connects to Google Play Billing, fetches the in-app products, launches purchases and grants
 * their rewards. Building the object creates the client and connects at once. On success, every
 * BillingEnum id is queried, and each returned SkuDetails is wrapped into billingList. A purchase
 * started by setButton comes back through purchasesUpdatedListener. That listener records each
 * completed purchase in receiptList, consumes it, and rewards it once consumption succeeds.
 * loadData and saveData persist receiptList.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BillingTool(private val activity: MainActivity) {
    //Data
    var billingList = mutableListOf<BillingData>()
    /**
     * Receipts of completed purchases. An entry is added before consumption, and its assignment
     * flag marks whether its reward has been granted.
     */
    var receiptList = mutableListOf<ReceiptData>()
    // 購入結果を受け取るリスナー
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            // 決済成功時(Respose codeの値が'0'のとき)
            if ((billingResult.responseCode == BillingClient.BillingResponseCode.OK)&&(purchases != null)) {
                // 購入毎の処理
                for(p in purchases){
                    // 支払い完了した購入のみ処理する(保留中は対象外)
                    if (p.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                    // 処理フラグを作る
                    receiptList.add(ReceiptData(p.purchaseToken,p.orderId))
                    // 消費する
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(p.purchaseToken)
                        .build()
                    // Rewards are granted only inside this callback, so a purchase whose
                    // consumption fails adds a receipt but changes no game data.
                    billingClient.consumeAsync(consumeParams, ConsumeResponseListener { billingResult, purchaseToken ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Handle the success of the consume operation.
                            val receiptData = receiptList.firstOrNull { it.token == purchaseToken }// 有効
                            // The first receipt with this token decides. Once its assignment is
                            // true, a repeated callback for the same token grants nothing.
                            if (receiptData != null && !receiptData.assignment){// Nullでないことと、未処理--
                                for (id in p.skus) {
                                    // Every sku of the purchase must match a BillingEnum id, since
                                    // !! throws when none does.
                                    val pattern = BillingEnum.values().firstOrNull { it.id == id }!! // sku名から商品選択
                                    // Rewards add up per sku: a pattern with jem 50 and
                                    // noAdSeconds 3600 raises jem by 50 and noAdTime by 3600.
                                    activity.data.jem += pattern.jem // 宝石付与
                                    activity.data.noAdTime += pattern.noAdSeconds    // 広告除去時間付与
                                }
                                activity.toast.addToast(activity.getString(R.string.purchase)) // 購入確認のトースト
                                receiptData.assignment = true
                                activity.data.saveData()
                            }
                        }
                    })
                }
            }else{
                //決済がキャンセルされた又はアイテムが無い
                activity.toast.addToast(activity.getString(R.string.purchaseError)) // エラーのトースト
            }
        }
    /**
     * This must stay after the listener and before init. Property initializers and init run in
     * textual order, so connectGooglePlay finds the client already built.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(activity)               // ❶ BillingClient生成
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    init {
        connectGooglePlay()
    }
    /**
     * Expects receiptList to be empty on entry, because only then does receiptList[rdnIndex]
     * address the receipt just added. With a stored count of 2, indices 0 and 1 are rebuilt and
     * each gets ReceiptData.loadData with its index.
     */
    fun loadData(prefs: SharedPreferences) {
        val receiptDataNum = prefs.getInt(ReceiptDataId.ReceiptDataNum.name,0) // 所持アイテム数取得
        for (rdnIndex in 0 until receiptDataNum) {
            val token = prefs.getString(ReceiptDataId.Token.name + rdnIndex,"")!!
            val orderId = prefs.getString(ReceiptDataId.OrderId.name + rdnIndex,"")!!
            receiptList.add(ReceiptData(token,orderId))
            receiptList[rdnIndex].loadData(prefs, rdnIndex)
        }
    }
    /**
     * Writes the count that loadData uses as its loop bound. Each receipt saves itself under its
     * list index.
     */
    fun saveData(editor: SharedPreferences.Editor) {
        // 保持アイテムデータ
        editor.putInt(ReceiptDataId.ReceiptDataNum.name, receiptList.size)
        for (rdnIndex in receiptList.indices) {
            receiptList[rdnIndex].saveData(editor, rdnIndex)
        }
    }
    // 購入できる商品の確認
    private fun connectGooglePlay() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Googleとの接続に成功した場合
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only a successful setup queries products. Any other code just shows serverError,
                // and this method does not retry.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val skuList = mutableListOf<String>() // リスト作成
                    for (pattern in BillingEnum.values()) {
                        skuList.add(pattern.id) // アイテムID一覧読み込み
                    }
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                    billingClient.querySkuDetailsAsync(
                        params.build()            // ❶ Skuデータの調査
                    ) { billingResult, skuDetailsList ->
                        // 返答コードがOkの場合
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            // Appends rather than replaces. This is run only from init, since
                            // connectGooglePlay is private.
                            for (skuDetails in skuDetailsList) {
                                // ❸ アイテム追加
                                billingList.add(BillingData(skuDetails))
                            }
                        }
                    }
                } else {
                    // サーバーエラー
                    activity.toast.addToast(activity.getString(R.string.serverError))
                }
            }
            // Googleとの接続に失敗した場合
            override fun onBillingServiceDisconnected() {
                // A dropped connection is only reported, and billingClient is not reconnected
                // here.
                activity.toast.addToast(activity.getString(R.string.serverError))// サーバーエラー
            }
        })
    }
    // 購入画面を表示する
    fun setButton(skuDetails: SkuDetails){
        // 購入画面表示用のparamsを作成
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // 購入画面の表示
        val responseCode = billingClient.launchBillingFlow(activity, flowParams).responseCode
        // This code covers only launching the purchase screen. The outcome arrives later in
        // purchasesUpdatedListener.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            activity.toast.addToast(activity.getString(R.string.someError))
        }
    }
}
