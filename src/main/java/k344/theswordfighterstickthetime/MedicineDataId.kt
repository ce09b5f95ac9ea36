/*
 * Num's name is the key suffix that MedicineData appends to the medicine name.
 */
package k344.theswordfighterstickthetime

//ロード・セーブする定数管理列挙
enum class MedicineDataId {
    Num
}
