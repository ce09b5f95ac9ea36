/*
 * Preference key stems for WeaponData; renaming a constant orphans values already saved.
 */
package k344.theswordfighterstickthetime

enum class WeaponDataId {

    WeaponWeapon,

    WeaponStrPotential,
    WeaponVitPotential,
    WeaponAgiPotential,
    WeaponStrExp,
    WeaponVitExp,
    WeaponAgiExp,
    WeaponSortId

}
