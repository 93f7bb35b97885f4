package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel

/**
 * Ids run 93, 91, 92, not sorted. Each linkUrl is a relative path whose activityId is the
 * id plus 106, e.g. 93 → 199.
 */
val previewBannerList = listOf(
    MarketCarousel(
        carouselId = 93,
        imgUrl = "https://assets.example/img/carousel/9b9f40d4ecfb4e5ab062377798c06284.jpg",
        linkUrl = "/pages/home/festival/list?activityId=199",
    ),
    MarketCarousel(
        carouselId = 91,
        imgUrl = "https://assets.example/img/carousel/ad7b891d1e454f5e9420c6ddccd3b333.jpg",
        linkUrl = "/pages/home/festival/list?activityId=196",
    ),
    MarketCarousel(
        carouselId = 92,
        imgUrl = "https://assets.example/img/carousel/d10e0b258aec4a81bcb12d30c3cdbc12.jpg",
        linkUrl = "/pages/home/festival/list?activityId=197",
    )
)
