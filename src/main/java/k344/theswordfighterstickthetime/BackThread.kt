/*
 * Runs the battle as a once-per-second tick on a java.util.Timer thread. start schedules culBack,
 * and each tick that passes A.data.illegalTimeCheck() does the following: it refreshes every
 * character's parameters, picks one actor by accumulated agility stock and hands it to
 * characterTask. characterTask tries a friend's skill list in order, or an enemy's single skill,
 * and falls back to a normal attack when no skill method returns true. Each action method picks a
 * target from A.data.friendList or A.data.enemyList, spends MP, changes HP, MP or stats, and sets
 * display text and effect fields on the characters involved. After the action the tick handles
 * floor advance, defeat, counters, mission checks and an occasional save, all by mutating shared
 * state in A.data from the timer thread.
 */
package k344.theswordfighterstickthetime

import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

/**
 * Every read and write goes through A: game state in A.data, sound effects in A.sound, messages in
 * A.toast and string resources through A.getString.
 */
class BackThread(private val A: MainActivity) {

    /**
     * Reassigned in start because a java.util.Timer that has been cancelled cannot schedule new
     * tasks.
     */
    private var timer = Timer()

    /**
     * Stock cost of one action: the chosen actor loses this much agiStock before it acts, so it
     * must refill the stock from its agiNow before acting again.
     */
    private val speedBlank = 1000

    /**
     * Dispatches one turn for the actor chosen in culBack; the skill attempt comes first, and the
     * normal attack only runs when the skill attempt returns false.
     */
    private fun characterTask(character: CharacterData) {

        when (character) {
            is FriendData -> {
                if (!friendSkillAction(character)) {
                    friendNormalAttack(character)
                }
                // Friends gain experience equal to the dungeon level on every turn they take, even
                // when the normal attack found no target and did nothing.
                character.expNow += A.data.dungeon.dungeon.lv
            }
            is EnemyData -> {
                if (!enemySkillAction(character)) {
                    enemyNormalAttack(character)
                }
            }
        }

    }

    private fun friendSkillAction(friend: FriendData): Boolean {

        // firstOrNull runs the matching skill method for each entry in list order and stops at the
        // first one that returns true. List order is therefore priority, and at most one skill
        // fires per turn. Each skill method looks its own entry up again with first, which cannot
        // throw here because the enum came from this same list.
        val result = friend.skillList.firstOrNull {

            when (it.skill) {
                SkillEnum.Heal -> friendSingleHeal(friend)
                SkillEnum.WholeMedium -> friendWholeMediumAttack(friend)
                SkillEnum.WholeStrong -> friendWholeStrongAttack(friend)
                SkillEnum.SingleMedium -> friendSingleMediumAttack(friend)
                SkillEnum.SingleStrong -> friendSingleStrongAttack(friend)
                SkillEnum.Drain -> friendDrainAttack(friend)
                SkillEnum.BreakMp -> friendMpBreakAttack(friend)
                SkillEnum.StrUp -> friendStrUp(friend)
                SkillEnum.VitUp -> friendVitUp(friend)
                SkillEnum.AgiUp -> friendAgiUp(friend)
            }

        }!=null

        // True when a skill fired and the turn is used; false sends the friend to
        // friendNormalAttack.
        return result

    }

    private fun enemySkillAction(enemy: EnemyData): Boolean {

        // An enemy has at most one skill. The else branch covers a null skill and makes the enemy
        // fall back to enemyNormalAttack.
        return when (enemy.enemy.skill) {
            SkillEnum.Heal -> enemySingleHeal(enemy)
            SkillEnum.WholeMedium -> enemyWholeMediumAttack(enemy)
            SkillEnum.WholeStrong -> enemyWholeStrongAttack(enemy)
            SkillEnum.SingleMedium -> enemySingleMediumAttack(enemy)
            SkillEnum.SingleStrong -> enemySingleStrongAttack(enemy)
            SkillEnum.Drain -> enemyDrainAttack(enemy)
            SkillEnum.BreakMp -> enemyMpBreakAttack(enemy)
            SkillEnum.StrUp -> enemyStrUp(enemy)
            SkillEnum.VitUp -> enemyVitUp(enemy)
            SkillEnum.AgiUp -> enemyAgiUp(enemy)
            else -> false
        }

    }

    /**
     * Raises the agility of the slowest friend that is still at or below agiMax, which may be the
     * caster itself. MP is spent and effects are set only when the skill is available, switched on
     * (use), affordable and a target exists; otherwise it returns false and the next skill is
     * tried.
     */
    private fun friendAgiUp(character: FriendData): Boolean {

        // If the list holds the same skill twice, the first matching entry decides available and
        // use.
        val skill = character.skillList.first { it.skill == SkillEnum.AgiUp }

        //行動対象
        val actionTarget = A.data.friendList
                .filter { it.agiNow <= it.agiMax() }
                .filter { it.actionTarget() }
                .minBy { it.agiNow }

        // The target is searched before the checks, so a missing target (minBy on an empty list
        // gives null) simply fails this condition without spending MP.
        if (skill.available()
                && skill.use
                && character.mpNow >= skill.skill.mp
                && actionTarget != null
        ) {

            //消費
            character.mpNow -= skill.skill.mp

            //速さを元にステータス計算
            val plAgi = actionTarget.agiMax() * character.mpMax() / (character.mpMax() + actionTarget.agiMax())
            // The gain is agiMax × caster mpMax / (caster mpMax + agiMax). For example, agiMax 100
            // and mpMax 50 give 100 × 50 / 150 = 33 when the values are integers. The result stays
            // below agiMax however large mpMax is, but it is added without a cap, so agiNow can
            // end above agiMax.
            actionTarget.agiNow += plAgi

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleUp)
            }

            //Animation Effect
            character.translationEffect = TranslationEffectEnum.Translation1
            // The number shown over the target is the amount added this turn.
            actionTarget.displayText = plAgi.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.AgiUp1

            return true

        }

        return false

    }

    /**
     * Mirror of friendAgiUp for the enemy side: it targets the slowest enemy and checks only that
     * the skill exists and is affordable, because enemy skills have no available or use flags.
     */
    private fun enemyAgiUp(character: EnemyData): Boolean {

        val skill = character.enemy.skill

        //行動対象
        val actionTarget = A.data.enemyList
                .filter { it.agiNow <= it.agiMax() }
                .filter { it.actionTarget() }
                .minBy { it.agiNow }

        // skill.mp is read from the enemy's skill itself, while friends read it from
        // skill.skill.mp on their list entry.
        if (skill != null
                && character.mpNow >= skill.mp
                && actionTarget != null
        ) {

            //消費
            character.mpNow -= skill.mp

            //速さを元にステータス計算
            val plAgi = actionTarget.agiMax() * character.mpMax() / (character.mpMax() + actionTarget.agiMax())
            // Same formula as the friend version, with this enemy's mpMax and the target's agiMax.
            actionTarget.agiNow += plAgi

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleUp)
            }

            //Animation Effect
            character.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = plAgi.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.AgiUp1

            return true

        }

        return false

    }

    /**
     * Raises vitality of the friend with the lowest vitNow among those at or below vitMax, under
     * the same four conditions as friendAgiUp.
     */
    private fun friendVitUp(character: FriendData): Boolean {

        val skill = character.skillList.first { it.skill == SkillEnum.VitUp }

        //行動対象
        val actionTarget = A.data.friendList
                .filter { it.vitNow <= it.vitMax() }
                .filter { it.actionTarget() }
                .minBy { it.vitNow }

        if (skill.available()
                && skill.use
                && character.mpNow >= skill.skill.mp
                && actionTarget != null
        ) {

            //消費
            character.mpNow -= skill.skill.mp

            //魔力を元にステータス計算
            val plVit = actionTarget.vitMax() * character.mpMax() / (character.mpMax() + actionTarget.vitMax())
            // Example: vitMax 80 and caster mpMax 120 give 80 × 120 / 200 = 48 added to vitNow.
            actionTarget.vitNow += plVit

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleUp)
            }

            //Animation Effect
            character.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = plVit.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.VitUp1

            return true

        }

        return false

    }

    /**
     * Enemy-side vitality raise: it picks the enemy with the lowest vitNow at or below vitMax and
     * needs only a non-null skill and enough MP.
     */
    private fun enemyVitUp(character: EnemyData): Boolean {

        val skill = character.enemy.skill

        //行動対象
        val actionTarget = A.data.enemyList
                .filter { it.vitNow <= it.vitMax() }
                .filter { it.actionTarget() }
                .minBy { it.vitNow }

        if (skill != null
                && character.mpNow >= skill.mp
                && actionTarget != null
        ) {

            //消費
            character.mpNow -= skill.mp

            //魔力を元にステータス計算
            val plVit = actionTarget.vitMax() * character.mpMax() / (character.mpMax() + actionTarget.vitMax())
            actionTarget.vitNow += plVit

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleUp)
            }

            //Animation Effect
            character.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = plVit.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.VitUp1

            return true

        }

        return false

    }

    /**
     * Raises strength of the friend with the lowest strNow among those at or below strMax. The
     * formula is strMax × caster mpMax / (caster mpMax + strMax).
     */
    private fun friendStrUp(character: FriendData): Boolean {

        val skill = character.skillList.first { it.skill == SkillEnum.StrUp }

        //行動対象
        val actionTarget = A.data.friendList
                .filter { it.strNow <= it.strMax() }
                .filter { it.actionTarget() }
                .minBy { it.strNow }

        if (skill.available()
                && skill.use
                && character.mpNow >= skill.skill.mp
                && actionTarget != null
        ) {

            //消費
            character.mpNow -= skill.skill.mp

            //魔力を元にステータス計算
            val plStr = actionTarget.strMax() * character.mpMax() / (character.mpMax() + actionTarget.strMax())
            // Example: strMax 60 and mpMax 60 give 60 × 60 / 120 = 30.
            actionTarget.strNow += plStr

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleUp)
            }

            //Animation Effect
            character.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = plStr.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.StrUp1

            return true

        }

        return false

    }

    /**
     * Enemy-side strength raise with the same target rule and formula as friendStrUp.
     */
    private fun enemyStrUp(character: EnemyData): Boolean {

        val skill = character.enemy.skill

        //行動対象
        val actionTarget = A.data.enemyList
                .filter { it.strNow <= it.strMax() }
                .filter { it.actionTarget() }
                .minBy { it.strNow }

        if (skill != null
                && character.mpNow >= skill.mp
                && actionTarget != null
        ) {

            //消費
            character.mpNow -= skill.mp

            //魔力を元にステータス計算
            val plStr = actionTarget.strMax() * character.mpMax() / (character.mpMax() + actionTarget.strMax())
            actionTarget.strNow += plStr

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleUp)
            }

            //Animation Effect
            character.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = plStr.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.StrUp1

            return true

        }

        return false

    }

    /**
     * Heals one friend. The target is chosen only among friends under 50 percent HP, and of those
     * the one with the lowest absolute hpNow wins, not the lowest percentage.
     */
    private fun friendSingleHeal(friend: FriendData): Boolean {

        val skill = friend.skillList.first { it.skill == SkillEnum.Heal }

        // A friend at 49 percent with 300 HP loses to one at 40 percent with 100 HP, because minBy
        // compares hpNow.
        val actionTarget = A.data.friendList
                .filter { it.perHp() < 50 }
                .filter { it.actionTarget() }
                .minBy { it.hpNow }

        if (skill.available()
                && skill.use
                && friend.mpNow >= skill.skill.mp
                && actionTarget != null
        ) {

            //消費
            friend.mpNow -= skill.skill.mp

            //回復量計算
            val heal = A.data.heal(friend, 4.0)
            // The amount comes from A.data.heal using the caster and a 4.0 factor; the same value
            // is shown as the target's text.
            actionTarget.hpNow += heal

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleHeal)
            }

            //Animation Effect
            friend.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = heal.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.Heal1

            return true

        }

        return false

    }

    /**
     * Enemy-side heal: same target rule over enemyList, gated only by a non-null skill and enough
     * MP.
     */
    private fun enemySingleHeal(enemy: EnemyData): Boolean {

        val skill = enemy.enemy.skill

        val actionTarget = A.data.enemyList
                .filter { it.perHp() < 50 }
                .filter { it.actionTarget() }
                .minBy { it.hpNow }

        if (skill != null
                && enemy.mpNow >= skill.mp
                && actionTarget != null
        ) {

            //消費
            enemy.mpNow -= skill.mp

            //回復量計算
            val heal = A.data.heal(enemy, 4.0)
            actionTarget.hpNow += heal

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleHeal)
            }

            //Animation Effect
            enemy.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = heal.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.Heal1

            return true

        }

        return false

    }

    /**
     * Drains MP from the enemy holding the most MP, among enemies that still have some. The amount
     * comes from A.data.damage with a 1.0 factor and is applied to mpNow instead of hpNow.
     */
    private fun friendMpBreakAttack(friend: FriendData): Boolean {

        val skill = friend.skillList.first { it.skill == SkillEnum.BreakMp }

        val actionTarget = A.data.enemyList
                .filter { it.actionTarget() }
                .filter { it.perMp() > 0 }
                .maxBy { it.mpNow }

        if (skill.available()
                && skill.use
                && actionTarget != null
                && friend.mpNow >= skill.skill.mp
        ) {

            //消費
            friend.mpNow -= skill.skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(friend, actionTarget, 1.0)

            // maxDamage keeps the largest single amount any friend has dealt, and MP break amounts
            // count toward it as well.
            if (damage > A.data.maxDamage) {
                A.data.maxDamage = damage
            }

            //ダメージ適応
            actionTarget.mpNow -= damage

            //MPが0以下ならMPを0にする
            if (actionTarget.mpNow < 0) {
                // MP is clamped at zero, but the text still shows the full amount. For example, a
                // target with 10 MP hit for 25 ends at 0 and shows -25.
                actionTarget.mpNow = 0
            }

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.BreakMp)
            }

            //Animation Effect
            friend.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.BreakMp1

            return true

        }

        return false

    }

    /**
     * Enemy-side MP break against the friend holding the most MP. It does not update maxDamage,
     * which only records damage dealt by friends.
     */
    private fun enemyMpBreakAttack(enemy: EnemyData): Boolean {

        val skill = enemy.enemy.skill

        val actionTarget = A.data.friendList
                .filter { it.actionTarget() }
                .filter { it.perMp() > 0 }
                .maxBy { it.mpNow }

        // After the hit the target friend also gains experience equal to the dungeon level, so
        // friends earn experience by being hit.
        if (skill != null
                && actionTarget != null
                && enemy.mpNow >= skill.mp
        ) {

            //消費
            enemy.mpNow -= skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(enemy, actionTarget, 1.0)

            //ダメージ適応
            actionTarget.mpNow -= damage

            //MPが0以下ならMPを0にする
            if (actionTarget.mpNow < 0) {
                actionTarget.mpNow = 0
            }

            //経験値付与
            actionTarget.expNow += A.data.dungeon.dungeon.lv

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.BreakMp)
            }

            //Animation Effect
            enemy.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.BreakMp1

            return true

        }

        return false

    }

    /**
     * Single attack with a 2.0 damage factor against the enemy with the most HP, gated by
     * available, use, a target and enough MP.
     */
    private fun friendSingleMediumAttack(friend: FriendData): Boolean {

        val skill = friend.skillList.first { it.skill == SkillEnum.SingleMedium }

        // Choosing the highest hpNow spreads damage rather than finishing off weak enemies.
        val actionTarget = A.data.enemyList
                .filter { it.actionTarget() }
                .maxBy { it.hpNow }

        if (skill.available()
                && skill.use
                && actionTarget != null
                && friend.mpNow >= skill.skill.mp
        ) {

            //消費
            friend.mpNow -= skill.skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(friend, actionTarget, 2.0)

            // maxDamage is compared before HP is reduced, so it records the computed damage even
            // when it is larger than the HP the target had left.
            if (damage > A.data.maxDamage) {
                A.data.maxDamage = damage
            }

            //ダメージ適応
            actionTarget.hpNow -= damage

            // Runs when this hit brings hpNow to zero or below, and increments the target's own
            // killNum before A.data.deathDrop handles the drop.
            if (actionTarget.hpNow <= 0) {
                //キル数を増やす
                actionTarget.killNum++

                //死亡時ドロップ
                A.data.deathDrop(actionTarget)
            }

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleAttack)
            }

            //Animation Effect
            friend.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.SingleMedium1

            return true

        }

        return false

    }

    /**
     * Enemy-side single attack with a 2.0 factor against the friend with the most HP. It has no
     * kill or drop handling and instead gives the target experience.
     */
    private fun enemySingleMediumAttack(enemy: EnemyData): Boolean {

        val skill = enemy.enemy.skill

        val actionTarget = A.data.friendList
                .filter { it.actionTarget() }
                .maxBy {
                    it.hpNow
                }

        // Enemy skills need no available or use flags, only a non-null skill, a target and enough
        // MP.
        if (skill != null
                && actionTarget != null
                && enemy.mpNow >= skill.mp
        ) {

            //消費
            enemy.mpNow -= skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(enemy, actionTarget, 2.0)

            //ダメージ適応
            actionTarget.hpNow -= damage

            //経験値付与
            actionTarget.expNow += A.data.dungeon.dungeon.lv

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleAttack)
            }

            //Animation Effect
            enemy.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.SingleMedium1

            return true

        }

        return false

    }

    /**
     * Same as friendSingleMediumAttack but with a 4.0 damage factor and its own sound and effect.
     */
    private fun friendSingleStrongAttack(friend: FriendData): Boolean {

        val skill = friend.skillList.first { it.skill == SkillEnum.SingleStrong }

        val actionTarget = A.data.enemyList
                .filter { it.actionTarget() }
                .maxBy { it.hpNow }

        if (skill.available()
                && skill.use
                && actionTarget != null
                && friend.mpNow >= skill.skill.mp
        ) {

            //消費
            friend.mpNow -= skill.skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(friend, actionTarget, 4.0)

            if (damage > A.data.maxDamage) {
                A.data.maxDamage = damage
            }

            //ダメージ適応
            actionTarget.hpNow -= damage

            if (actionTarget.hpNow <= 0) {
                //キル数を増やす
                actionTarget.killNum++

                //死亡時ドロップ
                A.data.deathDrop(actionTarget)
            }

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleStrong)
            }

            //Animation Effect
            friend.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.SingleStrong1

            return true

        }

        return false

    }

    /**
     * Enemy version of the strong single attack with a 4.0 factor; the target gains dungeon-level
     * experience.
     */
    private fun enemySingleStrongAttack(enemy: EnemyData): Boolean {

        val skill = enemy.enemy.skill

        val actionTarget = A.data.friendList
                .filter { it.actionTarget() }
                .maxBy {
                    it.hpNow
                }

        if (skill != null
                && actionTarget != null
                && enemy.mpNow >= skill.mp
        ) {

            //消費
            enemy.mpNow -= skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(enemy, actionTarget, 4.0)

            //ダメージ適応
            actionTarget.hpNow -= damage

            //経験値付与
            actionTarget.expNow += A.data.dungeon.dungeon.lv

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleStrong)
            }

            //Animation Effect
            enemy.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.SingleStrong1

            return true

        }

        return false

    }

    /**
     * Drain is only used while the caster is under 50 percent HP. It deals 1.0-factor damage to
     * the enemy with the most HP and heals the caster by the same amount.
     */
    private fun friendDrainAttack(friend: FriendData): Boolean {

        val skill = friend.skillList.first { it.skill == SkillEnum.Drain }

        val actionTarget = A.data.enemyList.filter { it.actionTarget() }
                .maxBy {
                    it.hpNow
                }

        // The caster's HP condition is part of the gate, so a healthy friend skips drain and the
        // next skill in its list is tried.
        if (skill.use
                && skill.available()
                && actionTarget != null
                && friend.perHp() < 50
                && friend.mpNow >= skill.skill.mp
        ) {

            //消費
            friend.mpNow -= skill.skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(friend, actionTarget, 1.0)

            if (damage > A.data.maxDamage) {
                A.data.maxDamage = damage
            }

            //ダメージ適応
            actionTarget.hpNow -= damage
            // The caster gains the full damage even if the target had less HP left than that.
            friend.hpNow += damage

            if (actionTarget.hpNow <= 0) {
                //キル数を増やす
                actionTarget.killNum++

                //死亡時ドロップ
                A.data.deathDrop(actionTarget)
            }

            // Clamp to hpMax. Example: hpMax 200, hpNow 90 and damage 150 give 240, which is
            // reduced to 200, while the caster's text still shows 150.
            if (friend.hpNow > friend.hpMax()) {
                friend.hpNow = friend.hpMax()
            }

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                // Both the drain sound and the heal sound are started on the same turn.
                A.sound.start(SeEnum.Drain)
            }
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleHeal)
            }

            //Animation Effect
            friend.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            friend.displayText = damage.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            friend.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.Drain1
            friend.effect = ActionEffectEnum.Heal1

            return true

        }

        return false

    }

    /**
     * Enemy-side drain: used below 50 percent HP, clamps the enemy's HP to hpMax and gives the hit
     * friend dungeon-level experience.
     */
    private fun enemyDrainAttack(enemy: EnemyData): Boolean {

        val skill = enemy.enemy.skill

        val actionTarget = A.data.friendList.filter { it.actionTarget() }
                .maxBy {
                    it.hpNow
                }

        if (skill != null
                && actionTarget != null
                && enemy.perHp() < 50
                && enemy.mpNow >= skill.mp
        ) {

            //消費
            enemy.mpNow -= skill.mp

            //力を元にダメージ計算
            val damage = A.data.damage(enemy, actionTarget, 1.0)

            //ダメージ適応
            actionTarget.hpNow -= damage
            // The friend's HP is reduced without any kill handling on this side.
            enemy.hpNow += damage

            if (enemy.hpNow > enemy.hpMax()) {
                enemy.hpNow = enemy.hpMax()
            }

            //経験値付与
            actionTarget.expNow += A.data.dungeon.dungeon.lv

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.Drain)
            }
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.SingleHeal)
            }

            //Animation Effect
            enemy.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            enemy.displayText = damage.toString()
            actionTarget.textEffect = TextEffectEnum.Text1
            enemy.textEffect = TextEffectEnum.Text1
            actionTarget.effect = ActionEffectEnum.Drain1
            enemy.effect = ActionEffectEnum.Heal1

            return true

        }

        return false

    }

    /**
     * Hits every enemy that is an action target, but only when at least two are present. With a
     * single enemy it returns false, so a single-target skill or the normal attack is used
     * instead.
     */
    private fun friendWholeMediumAttack(friend: FriendData): Boolean {

        val skill = friend.skillList.first { it.skill == SkillEnum.WholeMedium }

        val actionTarget = A.data.enemyList.filter { it.actionTarget() }

        if (skill.use
                && skill.available()
                && actionTarget.size >= 2
                && friend.mpNow >= skill.skill.mp
        ) {

            //消費
            friend.mpNow -= skill.skill.mp

            // Damage is computed separately for each target with a 0.5 factor, so each enemy can
            // take a different amount. MP is spent once for the whole sweep.
            for (target in actionTarget) {

                //力を元にダメージ計算
                val damage = A.data.damage(friend, target, 0.5)

                // Each target's damage is checked against maxDamage on its own.
                if (damage > A.data.maxDamage) {
                    A.data.maxDamage = damage
                }

                //ダメージ適応
                target.hpNow -= damage

                if (target.hpNow <= 0) {
                    //キル数を増やす
                    target.killNum++

                    //死亡時ドロップ
                    A.data.deathDrop(target)
                }

                //Animation Effect
                friend.translationEffect = TranslationEffectEnum.Translation1
                target.displayText = (-1 * damage).toString()
                target.textEffect = TextEffectEnum.Text1
                target.effect = ActionEffectEnum.WholeMedium1

            }

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                // The sound is started once after the loop, not once per target.
                A.sound.start(SeEnum.WholeMedium)
            }

            return true

        }

        return false

    }

    /**
     * Enemy-side area attack with a 0.5 factor, needing a non-null skill, at least two friend
     * targets and enough MP.
     */
    private fun enemyWholeMediumAttack(enemy: EnemyData): Boolean {

        val skill = enemy.enemy.skill

        val actionTarget = A.data.friendList.filter { it.actionTarget() }

        if (skill != null) {

            if (actionTarget.size >= 2
                    && enemy.mpNow >= skill.mp
            ) {

                //消費
                enemy.mpNow -= skill.mp

                // The target list is built before damage is applied, so the friend that later
                // receives experience through random() may already be at zero HP. random() cannot
                // fail here because the list holds at least two entries.
                for (target in actionTarget) {

                    //力を元にダメージ計算
                    val damage = A.data.damage(enemy, target, 0.5)

                    //ダメージ適応
                    target.hpNow -= damage

                    //Animation Effect
                    enemy.translationEffect = TranslationEffectEnum.Translation1
                    target.displayText = (-1 * damage).toString()
                    target.textEffect = TextEffectEnum.Text1
                    target.effect = ActionEffectEnum.WholeMedium1

                }

                //経験値付与
                actionTarget.random().expNow += A.data.dungeon.dungeon.lv

                //Sound Effect
                if (A.data.selectWindow == WindowEnum.BattleList) {
                    A.sound.start(SeEnum.WholeMedium)
                }

                return true

            }

        }

        return false

    }

    /**
     * Same as friendWholeMediumAttack with a 1.0 factor per target and its own sound and effect.
     */
    private fun friendWholeStrongAttack(friend: FriendData): Boolean {

        val skill = friend.skillList.first { it.skill == SkillEnum.WholeStrong }

        val actionTarget = A.data.enemyList.filter { it.actionTarget() }

        if (skill.use
                && skill.available()
                && actionTarget.size >= 2
                && friend.mpNow >= skill.skill.mp
        ) {

            //消費
            friend.mpNow -= skill.skill.mp

            for (target in actionTarget) {

                //力を元にダメージ計算
                val damage = A.data.damage(friend, target, 1.0)

                if (damage > A.data.maxDamage) {
                    A.data.maxDamage = damage
                }

                //ダメージ適応
                target.hpNow -= damage

                if (target.hpNow <= 0) {
                    //キル数を増やす
                    target.killNum++

                    //死亡時ドロップ
                    A.data.deathDrop(target)
                }

                //Animation Effect
                friend.translationEffect = TranslationEffectEnum.Translation1
                target.displayText = (-1 * damage).toString()
                target.textEffect = TextEffectEnum.Text1
                target.effect = ActionEffectEnum.WholeStrong1

            }

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.WholeStrong)
            }

            return true

        }

        return false

    }

    /**
     * Enemy-side strong area attack with a 1.0 factor. After the loop one randomly chosen target
     * friend gains dungeon-level experience.
     */
    private fun enemyWholeStrongAttack(enemy: EnemyData): Boolean {

        val skill = enemy.enemy.skill

        val actionTarget = A.data.friendList.filter { it.actionTarget() }

        if (skill != null) {

            if (actionTarget.size >= 2
                    && enemy.mpNow >= skill.mp
            ) {

                //消費
                enemy.mpNow -= skill.mp

                for (target in actionTarget) {

                    //力を元にダメージ計算
                    val damage = A.data.damage(enemy, target, 1.0)

                    //ダメージ適応
                    target.hpNow -= damage

                    //Animation Effect
                    enemy.translationEffect = TranslationEffectEnum.Translation1
                    target.displayText = (-1 * damage).toString()
                    target.textEffect = TextEffectEnum.Text1
                    target.effect = ActionEffectEnum.WholeStrong1

                }

                //経験値付与
                actionTarget.random().expNow += A.data.dungeon.dungeon.lv

                //Sound Effect
                if (A.data.selectWindow == WindowEnum.BattleList) {
                    A.sound.start(SeEnum.WholeStrong)
                }

                return true

            }

        }

        return false

    }

    /**
     * Fallback for friends when no skill fired: a 1.0-factor hit on the enemy with the most HP.
     * Its false result on an empty target list is ignored by characterTask.
     */
    private fun friendNormalAttack(friend: FriendData): Boolean {

        val actionTarget = A.data.enemyList
                .filter { it.actionTarget() }
                .maxBy {
                    it.hpNow
                }

        // A null target means no enemy is an action target, and nothing changes.
        if (actionTarget != null) {

            val damage = A.data.damage(friend, actionTarget, 1.0)

            if (damage > A.data.maxDamage) {
                A.data.maxDamage = damage
            }

            //ダメージ適応
            actionTarget.hpNow -= damage

            if (actionTarget.hpNow <= 0) {
                //キルカウントを加算
                actionTarget.killNum++

                //死亡時ドロップ
                A.data.deathDrop(actionTarget)
            }

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.NormalAttack)
            }

            //Animation Effect
            actionTarget.effect = ActionEffectEnum.Normal1
            friend.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1

            return true

        }

        return false

    }

    /**
     * Fallback for enemies: a 1.0-factor hit on the friend with the most HP, giving that friend
     * dungeon-level experience.
     */
    private fun enemyNormalAttack(enemy: EnemyData): Boolean {

        val actionTarget = A.data.friendList
                .filter { it.actionTarget() }
                .maxBy {
                    it.hpNow
                }

        // No kill or drop handling runs on this side.
        if (actionTarget != null) {

            val damage = A.data.damage(enemy, actionTarget, 1.0)

            //ダメージ適応
            actionTarget.hpNow -= damage

            //経験値付与
            actionTarget.expNow += A.data.dungeon.dungeon.lv

            //Sound Effect
            if (A.data.selectWindow == WindowEnum.BattleList) {
                A.sound.start(SeEnum.EnemyAttack)
            }

            //Animation Effect
            actionTarget.effect = ActionEffectEnum.Scratch1
            enemy.translationEffect = TranslationEffectEnum.Translation1
            actionTarget.displayText = (-1 * damage).toString()
            actionTarget.textEffect = TextEffectEnum.Text1

            return true

        }

        return false

    }

    /**
     * One tick of the background battle, run on the Timer thread once per second.
     */
    private fun culBack() {

        // When the time check fails, the whole battle step is skipped and only the error toast and
        // the random save below run.
        if (A.data.illegalTimeCheck()) {

            val characterList = mutableListOf<CharacterData>()

            // A snapshot of both sides taken at the start of the tick. It is used for actor
            // selection and for the heals after a win or a loss.
            characterList.addAll(A.data.friendList + A.data.enemyList)

            //所有キャラ共通処理
            for (friend in A.data.friendList) {

                //パラメーター計算
                friend.adjustParam()

                //精力調整
                friend.changeEnergyLv()

                //レベルアップ判定
                if (friend.changeLv()
                        && friend.lvNow >= 2
                ) {
                    // The toast is skipped when the resulting level is below 2.
                    A.toast.addToast(A.getString(R.string.levelUp, friend.originalName))
                }
            }

            // Enemies only get their parameters recalculated; energy and level handling apply to
            // friends only.
            for (enemy in A.data.enemyList) {

                //パラメーター計算
                enemy.adjustParam()

            }

            //1秒のバックグラウンド処理開始
            val actionTarget = characterList.filter { it.actionTarget() }
            // Each pass of the loop adds every candidate's agiNow to its agiStock, and the loop
            // stops once at least one stock is zero or above. No passes run if a stock is already
            // non-negative. The loop only ends if some candidate has positive agiNow.
            if (actionTarget.isNotEmpty()) {

                //最も速い者を見つけるために処理を繰り返してストックし続ける
                while (actionTarget.all { it.agiStock < 0 }) {
                    for (cha in actionTarget) {
                        cha.agiStock += cha.agiNow
                    }
                }

                //最もストックの多い者
                val maxStockCharacter = actionTarget.maxBy { it.agiStock }!!

                // Worked example with speedBlank 1000. A has agi 300 and stock -500; B has agi 200
                // and stock -100. One pass gives A -200 and B 100, so B acts and drops to -900. On
                // the next tick one pass gives A 100 and B -700, so A acts. Faster characters
                // reach zero more often and act more often.
                maxStockCharacter.agiStock -= speedBlank
                characterTask(maxStockCharacter)

            }

            // The floor counts as cleared when no enemy is an action target while at least one
            // friend still is.
            if (A.data.enemyList.all { !it.actionTarget() }) {
                if (A.data.friendList.any { it.actionTarget() }) {

                    // reach records the highest floor cleared in this dungeon. For example, at
                    // floor 5 with reach 4, reach becomes 5 and the party moves to floor 6.
                    if (A.data.floor > A.data.dungeon.reach) {
                        A.data.dungeon.reach = A.data.floor
                    }

                    A.data.floor++

                    if (A.data.floor > A.data.dungeonMax(A.data.dungeon)) {
                        // Passing dungeonMax wraps back to floor 1 and counts as a clear of the
                        // dungeon.
                        A.data.floor = 1

                        // The clear toast is shown only the first time the dungeon is cleared.
                        if (!A.data.dungeon.clear) {
                            A.data.dungeon.clear = true
                            A.toast.addToast(A.getString(R.string.clearDungeon, A.getString(A.data.dungeon.dungeon.nameId)))
                        }

                        for (dungeonClearEnum in DungeonClearEnum.values().filter {
                            it.clear == A.data.dungeon.dungeon
                        }) {
                            // Unlocks every dungeon listed as next for this one. first throws if a
                            // next dungeon is missing from dungeonList, so each
                            // DungeonClearEnum.next must exist there.
                            A.data.dungeonList.first {
                                it.dungeon == dungeonClearEnum.next
                            }.available = true
                        }
                    }

                    // Heals every character in the snapshot, including the enemies of the cleared
                    // floor, after each floor.
                    for (health in characterList) {
                        health.healParam()
                    }
                }
            }

            // Defeat: no friend is an action target.
            if (A.data.friendList.all { !it.actionTarget() }) {
                // all is true on an empty list, so this check keeps a party with no friends from
                // being treated as a loss on every tick.
                if (A.data.friendList.isNotEmpty()) {
                    // A loss sends the party back to floor 1 of the current dungeon and heals
                    // everyone in the snapshot.
                    A.data.floor = 1

                    for (health in characterList) {
                        health.healParam()
                    }

                    A.toast.addToast(A.getString(R.string.battleLose))

                    if (A.data.selectWindow == WindowEnum.BattleList) {
                        A.sound.start(SeEnum.Lose)
                    }

                }
            }

            // Counts down by one per tick, that is roughly once per second, and stops at zero.
            if (A.data.noAdTime > 0) {
                A.data.noAdTime--
            }

            //滞在時間カウント
            A.data.dungeon.stayTime++

            for (mission in A.data.missionList.filter { !it.clear }) {
                // Only missions not yet cleared are rechecked. Once a mission is clear it is never
                // set back.
                mission.clear = mission.checkMissionClear()
            }

        } else {
            // This toast is added on every tick for as long as the time check keeps failing.
            A.toast.addToast(A.getString(R.string.timeIllegalError))
        }

        // Saves on about one tick in a hundred, roughly every 100 seconds on average, and also on
        // ticks where the time check failed.
        if (Random.nextInt(100) == 0) {
            A.data.saveData()
        }

    }

    /**
     * Begins the tick loop; the first culBack runs one second after this call.
     */
    fun start() {

        // Call pause before calling start again. Assigning a new Timer drops the reference to the
        // previous one without cancelling it, so both would keep ticking.
        timer = Timer()

        // scheduleAtFixedRate keeps to the 1000 ms schedule, so ticks delayed by a slow culBack
        // are run back to back to catch up.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                culBack()
            }
        }, 1000, 1000)

    }

    /**
     * Cancelling stops future ticks; a culBack already running on the timer thread finishes first,
     * and start must be called to resume.
     */
    fun pause() {
        timer.cancel()
    }

}
