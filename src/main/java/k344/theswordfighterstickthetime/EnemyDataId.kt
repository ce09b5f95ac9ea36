/*
 * Suffixes appended to an enemy's name to form its saved preference keys.
 */
package k344.theswordfighterstickthetime

enum class EnemyDataId { EnemyHpNow, EnemyMpNow, EnemyStrNow, EnemyVitNow, EnemyAgiNow, EnemyAgiStock, EnemyKillNum }
