/*
 * Base for battle characters. Subclasses supply the maximum stats, while this class keeps current
 * values and effect states, steps stats toward their maximums, restores them and reports HP and MP
 * as percentages.
 */
package k344.theswordfighterstickthetime

import android.view.View

abstract class CharacterData {
    var hpNow = 0
    var mpNow = 0
    var vitNow = 0
    var strNow = 0
    var agiNow = 0
    var agiStock = 0
    var effect = ActionEffectEnum.Clear0
    var textEffect = TextEffectEnum.Text0
    var translationEffect = TranslationEffectEnum.Translation0
    var displayText = ""
    var battleListView:View? = null
    abstract fun vitMax(): Int
    abstract fun strMax(): Int
    abstract fun agiMax(): Int
    abstract fun hpMax(): Int
    abstract fun mpMax(): Int
    abstract fun actionTarget():Boolean
    fun adjustParam(){
        // Each call moves vit, str and agi one step, so vitNow 5 with vitMax 8 reaches 8 after
        // three calls.
        if (vitNow > vitMax()) vitNow--
        else if (vitNow < vitMax()) vitNow++
        if (strNow > strMax()) strNow--
        else if (strNow < strMax()) strNow++
        if (agiNow > agiMax()) agiNow--
        else if (agiNow < agiMax()) agiNow++
    }
    fun healParam(){
        hpNow = hpMax()
        mpNow = mpMax()
        strNow = strMax()
        vitNow = vitMax()
        agiNow = agiMax()
        agiStock = 0
    }
    fun perHp(): Int{
        // Integer division truncates, so 37 of 50 gives 74. hpMax() must be nonzero here.
        return hpNow * 100 / hpMax()
    }
    fun perMp(): Int{
        // When mpMax is 0 or less, the result is 0 whatever mpNow holds.
        return if(mpMax() > 0) {
            mpNow * 100 / mpMax()
        }else{
            0
        }
    }
}
