package app.footprint

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 足迹Entity
 */
@Entity(tableName = "footprints")
data class FootprintEntity(
    @PrimaryKey val goodsId: Long,
    val goodsName: String,
    val goodsSubTitle: String?,
    val goodsMainPic: String,
    val goodsPrice: Double,
    val goodsSold: Int,
    val viewTime: Long
)
