package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

/**
 * Walks a new player through the stages of TutorialEnum. The overlay R.id.tutorial shows the
 * current stage's talk lines; a tap shows the next line and closes it after the last one.
 */
class TutorialTool(private val activity: MainActivity) {
    var tutorial = TutorialEnum.FirstFriend
    var tutorialTalk = firstTalk()

    init {
        activity.findViewById<View>(R.id.tutorial).setOnClickListener {
            val enums = TutorialTalkEnum.values().filter { it.tutorial == tutorialTalk.tutorial }
            val index = enums.indexOf(tutorialTalk)
            if (index + 1 < enums.size) {
                tutorialTalk = enums[index + 1]
                tutorialView()
            } else {
                ViewQ(activity).view(R.id.tutorial).exist(false)
            }
            activity.sound.start(SeEnum.Touch)
        }
    }

    fun loadData(prefs: SharedPreferences) {
        tutorial = TutorialEnum.valueOf(prefs.getString(TutorialDataId.Tutorial.name, tutorial.name)!!)
        tutorialTalk = firstTalk()
    }

    fun saveData(editor: SharedPreferences.Editor) {
        editor.putString(TutorialDataId.Tutorial.name, tutorial.name)
    }

    fun complete(): Boolean = tutorial == TutorialEnum.Complete

    fun checkTutorialFrom(t: TutorialEnum): Boolean = tutorial >= t

    /**
     * The player has just done what stage t teaches: the next stage opens on its first line.
     */
    fun nextTutorial(t: TutorialEnum) {
        if (tutorial != t) return
        tutorial = TutorialEnum.values()[tutorial.ordinal + 1]
        tutorialTalk = firstTalk()
        ViewQ(activity).view(R.id.tutorial).exist(true)
        tutorialView()
    }

    /**
     * Moves on the stages that no button passes, once the save shows them done.
     */
    fun checkTutorial() {
        val data = activity.data
        when (tutorial) {
            TutorialEnum.FirstFriend -> if (data.friendList.size >= 1) nextTutorial(tutorial)
            TutorialEnum.FirstBattle -> if (data.dungeonList.first { it.dungeon == DungeonEnum.FirstVillage }.clear) nextTutorial(tutorial)
            TutorialEnum.NextDungeon -> if (data.dungeon.dungeon != DungeonEnum.FirstVillage) nextTutorial(tutorial)
            TutorialEnum.NextFriend -> if (data.friendList.size >= 2) nextTutorial(tutorial)
            else -> {}
        }
    }

    fun tutorialView() {
        ViewQ(activity).view(R.id.tutorialText).view(R.id.frame1TxtTxt1).stringId(tutorialTalk.text)
        ViewQ(activity).view(R.id.tutorialExplanation).stringId(tutorial.explanation).exist(!complete())
    }

    private fun firstTalk() = TutorialTalkEnum.values().first { it.tutorial == tutorial }
}
