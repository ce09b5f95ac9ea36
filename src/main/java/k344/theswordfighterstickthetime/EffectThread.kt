/*
 * Drives the battle and title animations by re-running itself on the main thread every 100 ms,
 * from when start posts it until pause removes it. Each tick visits every friend and enemy. For
 * each one it draws the current frame of its text, slide and action effects into its battle list
 * row, then moves each effect enum one step on, wrapping at the end. The title screen steps
 * through TitleEffectEnum once and then loops TapEffectEnum on the tap prompt. resetTitleEffect
 * rewinds both cursors and hides the title views so the sequence can play again.
 */
package k344.theswordfighterstickthetime

import android.os.Handler
import android.os.Looper

class EffectThread(private val A: MainActivity): Runnable {
    override fun run() {
        setEffect()
        // Re-posting from inside run keeps the loop going, and the delay sets every effect's rate
        // to one step per 100 ms.
        handler.postDelayed(this, 100L)
    }

    fun start() { handler.post(this) }
    /**
     * Removes every queued post of this runnable, so no further tick runs until start is called
     * again.
     */
    fun pause() { handler.removeCallbacks(this) }

    /**
     * Bound to the main looper, so all the view changes below happen on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    var titleEffectNow = TitleEffectEnum.Effect1
    var tapEffectNow = TapEffectEnum.Effect1

    init {
        resetTitleEffect()
    }

    fun resetTitleEffect() {
        titleEffectNow = TitleEffectEnum.values().first()
        tapEffectNow = TapEffectEnum.values().first()
        ViewQ(A).view(R.id.titleTap).alpha(0.0)
        ViewQ(A).view(R.id.titleLeft).alpha(0.0)
        ViewQ(A).view(R.id.titleRight).alpha(0.0)
        ViewQ(A).view(R.id.titleTop).alpha(0.0)
        ViewQ(A).view(R.id.titleBottom).alpha(0.0)
        ViewQ(A).view(R.id.titleName).alpha(0.0)
    }

    private fun setEffect() {
        //character
        for (data in A.data.friendList+A.data.enemyList) {
            textEffect(data)
            translationEffect(data)
            actionEffect(data)
        }
        //title
        titleEffect()
    }

    private fun titleEffect() {
        // Title stages advance only while the title window is shown; on other windows both cursors
        // hold their place.
        if (A.data.selectWindow != WindowEnum.Title) return
        // The title sequence plays once. After a reset, the first tick moves straight to the
        // second constant and applies it. Once the last constant is reached, every later tick only
        // cycles the tap prompt.
        if (titleEffectNow != TitleEffectEnum.values().last()) {
            titleEffectNow = TitleEffectEnum.values()[(TitleEffectEnum.values().indexOf(titleEffectNow)+1)%TitleEffectEnum.values().size]
            ViewQ(A).view(R.id.titleTop).translationX(titleEffectNow.topX)
            ViewQ(A).view(R.id.titleTop).translationY(titleEffectNow.topY)
            ViewQ(A).view(R.id.titleTop).alpha(titleEffectNow.topAlpha)
            ViewQ(A).view(R.id.titleLeft).translationX(titleEffectNow.leftX)
            ViewQ(A).view(R.id.titleLeft).translationY(titleEffectNow.leftY)
            ViewQ(A).view(R.id.titleLeft).alpha(titleEffectNow.leftAlpha)
            ViewQ(A).view(R.id.titleRight).translationX(titleEffectNow.rightX)
            ViewQ(A).view(R.id.titleRight).translationY(titleEffectNow.rightY)
            ViewQ(A).view(R.id.titleRight).alpha(titleEffectNow.rightAlpha)
            ViewQ(A).view(R.id.titleBottom).translationX(titleEffectNow.bottomX)
            ViewQ(A).view(R.id.titleBottom).translationY(titleEffectNow.bottomY)
            ViewQ(A).view(R.id.titleBottom).alpha(titleEffectNow.bottomAlpha)
            ViewQ(A).view(R.id.titleName).translationX(titleEffectNow.titleX)
            ViewQ(A).view(R.id.titleName).translationY(titleEffectNow.titleY)
            ViewQ(A).view(R.id.titleName).alpha(titleEffectNow.titleAlpha)
        } else {
            // The tap alpha loops without end, wrapping from the last constant back to the first.
            tapEffectNow = TapEffectEnum.values()[(TapEffectEnum.values().indexOf(tapEffectNow)+1)%TapEffectEnum.values().size]
            ViewQ(A).view(R.id.titleTap).alpha(tapEffectNow.alpha)
        }
    }

    private fun textEffect(character: CharacterData) {
        // Text0 is the idle value: no frame is drawn and the cursor stays put until other code
        // sets a new value.
        if (character.textEffect == TextEffectEnum.Text0) return
        var listNum = TextEffectEnum.values().indexOf(character.textEffect)
        val listSize = TextEffectEnum.values().size
        // The row shows the value from before this step, and the cursor still advances when there
        // is no row view.
        if (character.battleListView != null) {
            if (character is FriendData) {
                ViewQ(A).view(character.battleListView!!).view(R.id.battleListFriendEffectTxt).string(character.displayText)
                ViewQ(A).view(character.battleListView!!).view(R.id.battleListFriendEffectTxt).alpha(character.textEffect.alpha)
                ViewQ(A).view(character.battleListView!!).view(R.id.battleListFriendEffectTxt).translationY(character.textEffect.pos)
            } else if (character is EnemyData) {
                ViewQ(A).view(character.battleListView!!).view(R.id.battleListEnemyEffectTxt).string(character.displayText)
                ViewQ(A).view(character.battleListView!!).view(R.id.battleListEnemyEffectTxt).alpha(character.textEffect.alpha)
                ViewQ(A).view(character.battleListView!!).view(R.id.battleListEnemyEffectTxt).translationY(character.textEffect.pos)
            }
        }
        listNum = (listNum+1)%listSize
        character.textEffect = TextEffectEnum.values()[listNum]
    }

    private fun translationEffect(character: CharacterData) {
        if (character.translationEffect == TranslationEffectEnum.Translation0) return
        var listNum = TranslationEffectEnum.values().indexOf(character.translationEffect)
        val listSize = TranslationEffectEnum.values().size
        if (character.battleListView != null) {
            if (character is FriendData) {
                ViewQ(A).view(character.battleListView!!).translationX(character.translationEffect.pos)
            } else if (character is EnemyData) {
                // Enemies take the negated offset, so they slide the opposite way to friends.
                ViewQ(A).view(character.battleListView!!).translationX(-character.translationEffect.pos)
            }
        }
        listNum = (listNum+1)%listSize
        character.translationEffect = TranslationEffectEnum.values()[listNum]
    }

    private fun actionEffect(character: CharacterData) {
        //effectList
        val list = ActionEffectEnum.values().filter {
            it.type == character.effect.type || it.type == null
        }
        //effect
        val effectNum = list.indexOf(character.effect)
        val effectListSize = list.size
        if (character.battleListView != null) {
            if (character is FriendData) {
                ViewQ(A).view(character.battleListView!!).view(R.id.battleListFriendEffectImg).image(character.effect.imgId)
            } else if (character is EnemyData) {

                ViewQ(A).view(character.battleListView!!).view(R.id.battleListEnemyEffectImg).image(character.effect.imgId)
            }
        }
        // Clear0 stays fixed. Any other effect moves to the next entry of the filtered list; for
        // example, index 2 of a 3-entry list wraps to index 0.
        if (character.effect != ActionEffectEnum.Clear0) character.effect = list[(effectNum+1)%effectListSize]
    }
}
