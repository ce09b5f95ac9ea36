/*
 * Holds one weapon's own stats on top of the fixed WeaponEnum base values, stores them in
 * SharedPreferences and derives totals from them. Each stat has a potential, added to the enum's
 * base, and an experience value whose square root scales that stat's maximum. Keys come in two
 * families: plain keys made of a WeaponDataId name plus an id, and friend keys that put a
 * FriendEnum name in front. A load must use the same family and id as the save it reads back.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View
import kotlin.math.sqrt

/**
 * Constructor defaults come from Adjust.aboveRandom, with 0 as the second argument for potentials
 * and 1 for experience; the loaders overwrite them only where a stored key exists.
 */
data class WeaponData (
    val weapon: WeaponEnum,

    var strPotential:   Int = Adjust.aboveRandom(0.5, 0),
    var vitPotential:   Int = Adjust.aboveRandom(0.5, 0),
    var agiPotential:   Int = Adjust.aboveRandom(0.5, 0),
    var strExp:         Int = Adjust.aboveRandom(0.5, 1),
    var vitExp:         Int = Adjust.aboveRandom(0.5, 1),
    var agiExp:         Int = Adjust.aboveRandom(0.5, 1),
    var sortId:         Int = 0

) {
    /**
     * Divisor for every level scaling below: a weapon of level 16 keeps its base stats unchanged,
     * and level 8 halves them.
     */
    private val baseLevel = 16

    /**
     * Declared in the body, so it stays out of the data class equals, hashCode, copy and toString.
     */
    var listView: View? = null

    /**
     * Keys look like WeaponStrExp3 for id 3. The current field value is the getInt default, so a
     * missing key leaves the field as it was. weapon is a val and is not read here.
     */
    fun loadData(p: SharedPreferences, id: Int) {
        strPotential    = p.getInt(WeaponDataId.WeaponStrPotential     .name + id, strPotential   )
        vitPotential    = p.getInt(WeaponDataId.WeaponVitPotential     .name + id, vitPotential   )
        agiPotential    = p.getInt(WeaponDataId.WeaponAgiPotential     .name + id, agiPotential   )
        strExp          = p.getInt(WeaponDataId.WeaponStrExp           .name + id, strExp         )
        vitExp          = p.getInt(WeaponDataId.WeaponVitExp           .name + id, vitExp         )
        agiExp          = p.getInt(WeaponDataId.WeaponAgiExp           .name + id, agiExp         )
    }

    fun loadFriendData(p: SharedPreferences, friend: FriendEnum, id: Int) {
        strPotential    = p.getInt(friend.name + WeaponDataId.WeaponStrPotential.name + id, strPotential)
        vitPotential    = p.getInt(friend.name + WeaponDataId.WeaponVitPotential.name + id, vitPotential)
        agiPotential    = p.getInt(friend.name + WeaponDataId.WeaponAgiPotential.name + id, agiPotential)
        strExp          = p.getInt(friend.name + WeaponDataId.WeaponStrExp      .name + id, strExp)
        vitExp          = p.getInt(friend.name + WeaponDataId.WeaponVitExp      .name + id, vitExp)
        agiExp          = p.getInt(friend.name + WeaponDataId.WeaponAgiExp      .name + id, agiExp)
        sortId          = p.getInt(friend.name + WeaponDataId.WeaponSortId      .name + id, sortId)
    }

    fun saveFriendData(e: SharedPreferences.Editor, friend: FriendEnum, id: Int) {
        e.putString(friend.name + WeaponDataId.WeaponWeapon         .name + id, weapon          .name)
        e.putInt(friend.name    + WeaponDataId.WeaponStrPotential   .name + id, strPotential            )
        e.putInt(friend.name    + WeaponDataId.WeaponVitPotential   .name + id, vitPotential            )
        e.putInt(friend.name    + WeaponDataId.WeaponAgiPotential   .name + id, agiPotential            )
        e.putInt(friend.name    + WeaponDataId.WeaponStrExp         .name + id, strExp                  )
        e.putInt(friend.name    + WeaponDataId.WeaponVitExp         .name + id, vitExp                  )
        e.putInt(friend.name    + WeaponDataId.WeaponAgiExp         .name + id, agiExp                  )
        e.putInt(friend.name    + WeaponDataId.WeaponSortId         .name + id, sortId                  )
    }

    fun saveData(e: SharedPreferences.Editor, id: Int) {
        e.putString(WeaponDataId.WeaponWeapon.name + id, weapon.name)
        e.putInt(WeaponDataId.WeaponStrPotential.name + id, strPotential)
        e.putInt(WeaponDataId.WeaponVitPotential.name + id, vitPotential)
        e.putInt(WeaponDataId.WeaponAgiPotential.name + id, agiPotential)
        e.putInt(WeaponDataId.WeaponStrExp      .name + id, strExp      )
        e.putInt(WeaponDataId.WeaponVitExp      .name + id, vitExp      )
        e.putInt(WeaponDataId.WeaponAgiExp      .name + id, agiExp      )
    }

    fun expNow() = strExp + vitExp + agiExp

    /**
     * Scales each base-plus-potential sum by level/16 in floating point and truncates only the
     * total: GoldenSword (level 3, bases 18/16/14) with zero potentials gives 3.375 + 3.0 + 2.625
     * = 9.
     */
    fun potential() = (0.0
            + (weapon.str + strPotential).toDouble() * weapon.level / baseLevel
            + (weapon.vit + vitPotential).toDouble() * weapon.level / baseLevel
            + (weapon.agi + agiPotential).toDouble() * weapon.level / baseLevel
            ).toInt()

    /**
     * Same scaling, times the square root of that stat's experience, then truncated: GoldenSword
     * with strPotential 2 and strExp 4 gives 20 * 3 / 16 * 2 = 7.5, so 7. An experience of 0
     * yields 0.
     */
    fun strMax() = ((weapon.str + strPotential).toDouble() * weapon.level / baseLevel * sqrt(strExp.toDouble())).toInt()
    fun vitMax() = ((weapon.vit + vitPotential).toDouble() * weapon.level / baseLevel * sqrt(vitExp.toDouble())).toInt()
    fun agiMax() = ((weapon.agi + agiPotential).toDouble() * weapon.level / baseLevel * sqrt(agiExp.toDouble())).toInt()

}
