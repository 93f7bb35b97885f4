package app.footprint

/**
 * 足迹Entity
 */
data class FootprintEntity(
    val goodsId: Long,
    val goodsName: String,
    val goodsSubTitle: String?,
    val goodsMainPic: String,
    val goodsPrice: Double,
    val goodsSold: Int,
    val viewTime: Long
)
