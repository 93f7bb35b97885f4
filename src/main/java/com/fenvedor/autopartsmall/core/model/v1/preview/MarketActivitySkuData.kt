/*
 * Supplies five discounted SKUs as preview data. Each pairs an original price and an activity
 * price with a title and a comma-separated picture list.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku

/**
 * Four activity prices are 90% of originPrice, e.g. 270.0 × 0.9 = 243.0 and 5.5 × 0.9 = 4.95,
 * while the third is 420.0 of 480.0, or 87.5%. productId equals skuId except in the third entry,
 * where product 4272 has SKU 9654. Picture strings hold two to four URLs, some http and some
 * https, separated by commas. Named arguments let the third entry give its prices last with the
 * same meaning.
 */
val previewMarketActivitySkuList = listOf(
    MarketActivitySku(
        productId = 100343,
        skuId = 100343,
        originPrice = 270.0,
        activityPrice = 243.0,
        productTitle = "XL-YC164 氧传感器(前)12583804",
        productPicList = "https://assets.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://assets.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg,https://assets.example/img/250e6fbf018c4c39ac9723d56e96a4e4.jpg"
    ),
    MarketActivitySku(
        productId = 102590,
        skuId = 102590,
        originPrice = 354.0,
        activityPrice = 318.6,
        productTitle = "MT0952 刹车片 前 沃尔沃XC90",
        productPicList = "https://assets.example/img/fc48f51835984a4c9d5b5c3f861bc17c.jpg,https://assets.example/img/84d2e2d537204e3b9982d55955139668.jpg,https://assets.example/img/1aed67c4ee394ee7bc91a9854eed144f.jpg,https://assets.example/img/cd9fc866da0043c6afd4f444fb14e4dc.jpg"
    ),
    MarketActivitySku(
        productId = 4272,
        skuId = 9654,
        productTitle = "【00JDF0】00-03年大众捷达王顶棚内衬 高仿 不带天窗 灰色/米色 原厂质量",
        productPicList = "http://media.example/img/1622020201779.jpg,http://media.example/img/product/1648866295000.jpg,http://media.example/img/product/1648866459000.jpg",
        originPrice = 480.0,
        activityPrice = 420.0
    ),
    MarketActivitySku(
        productId = 4479,
        skuId = 4479,
        originPrice = 780.0,
        activityPrice = 702.0,
        productTitle = "【0138Y0天】13-18年雪铁龙三厢C4L顶棚内衬 带天窗 区分3把手/4把手 4把手带侧气帘用不了 灰色 原厂质量",
        productPicList = "http://media.example/img/1622020237438.jpg,http://media.example/img/product/1648866198000.jpg"
    ),
    MarketActivitySku(
        productId = 2744,
        skuId = 2744,
        productTitle = "YS-JY016 本田飞度 锋范 凌派 雅阁 歌诗图 思域 思铂睿 CRV URV 缤智 艾力绅 讴歌CDX MDX RDX 理念S1铁壳机油滤清器 原厂质量",
        productPicList = "https://media.example/img/product/1693028726000.jpg,https://media.example/img/product/1693028735000.jpg,https://media.example/img/product/1693028740000.jpg",
        originPrice = 5.5,
        activityPrice = 4.95
    )
)
