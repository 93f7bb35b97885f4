/*
 * Builds eight sample cart lines for previews, whose titles, prices and images match the activity
 * SKU previews where they share a SKU. Entries mix positional and named arguments, so the
 * positional ones depend on ShopCar's parameter order.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar

/**
 * Entries 1, 3, 4 and 5 pass five leading values positionally and set a weight (125.1, 1.4, 2.5,
 * 3.6). Entries 2, 6, 7 and 8 name only id, skuId and qty besides the display fields and leave the
 * rest to defaults. SKU 9655 appears three times, under ids 4, 7 and 8, so the list holds
 * duplicate SKUs with distinct ids. Where a SKU is also in the activity list, price equals its
 * originPrice, e.g. 270.0 for 100343, not the activity price 243.0.
 */
val previewShopCarLists = listOf(
    ShopCar(
        1, 0, 100343L, 1L, 2,
        name = "XL-YC164 氧传感器(前)12583804",
        skuName = "XL-YC164 前",
        price = 270.0,
        mainImg = "https://assets.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg",
        way = "那倒是没从；你；",
        weight = 125.1
    ),
    ShopCar(
        id = 2, skuId = 102590L,
        qty = 1,
        name = "MT0952 刹车片 前 沃尔沃XC90",
        skuName = "MT0952 前",
        price = 354.0,
        mainImg = "https://assets.example/img/fc48f51835984a4c9d5b5c3f861bc17c.jpg"
    ),
    ShopCar(
        3, 0, 9654L, 1L, 2,
        name = "【00JDF0】00-03年大众捷达王顶棚内衬 高仿 不带天窗 灰色/米色 原厂质量",
        skuName = "D00H00JDF0 灰色",
        price = 480.0,
        mainImg = "http://media.example/img/1622020201779.jpg",
        weight = 1.4
    ),
    ShopCar(
        4, 0, 9655L, 2L, 2,
        name = "【00JDF0】00-03年大众捷达王顶棚内衬 高仿 不带天窗 灰色/米色 原厂质量",
        skuName = "D00M00JDF0 米色",
        price = 480.0,
        mainImg = "http://media.example/img/1622020201779.jpg",
        weight = 2.5
    ),
    ShopCar(
        5, 0, 10002L, 3L, 2,
        name = "【0138Y0天】13-18年雪铁龙三厢C4L顶棚内衬 带天窗 区分3把手/4把手 4把手带侧气帘用不了 灰色 原厂质量",
        skuName = "DT0H0138Y0 灰色",
        price = 780.0,
        mainImg = "http://media.example/img/1622020237438.jpg",
        weight = 3.6
    ),
    ShopCar(
        id = 6, skuId = 2744L,
        qty = 2,
        name = "YS-JY016 本田飞度 锋范 凌派 雅阁 歌诗图 思域 思铂睿 CRV URV 缤智 艾力绅 讴歌CDX MDX RDX 理念S1铁壳机油滤清器 原厂质量",
        skuName = "YS-JY016 铁壳",
        price = 5.5,
        mainImg = "https://media.example/img/product/1693028726000.jpg"
    ),
    ShopCar(
        id = 7, skuId = 9655L,
        qty = 2,
        name = "【00JDF0】00-03年大众捷达王顶棚内衬 高仿 不带天窗 灰色/米色 原厂质量",
        skuName = "D00M00JDF0 米色",
        price = 480.0,
        mainImg = "http://media.example/img/1622020201779.jpg"
    ),
    ShopCar(
        id = 8, skuId = 9655L,
        qty = 2,
        name = "【00JDF0】00-03年大众捷达王顶棚内衬 高仿 不带天窗 灰色/米色 原厂质量",
        skuName = "D00M00JDF0 米色",
        price = 480.0,
        mainImg = "http://media.example/img/1622020201779.jpg"
    )
)
