/*
 * Num's name is the key suffix that MaterialData appends to the material name.
 */
package k344.theswordfighterstickthetime

//ロード・セーブする定数管理列挙
enum class MaterialDataId {
    Num
}
