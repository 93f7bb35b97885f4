/*
 * Provides two sample marketing activities, ids 9 and 10, for previews; one title is Chinese and
 * the other English.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity

val previewMarketActivityList = listOf(
    MarketActivity(
        activityId = 9,
        activityTitle = "庆国庆，迎中秋",
    ),
    MarketActivity(
        activityId = 10,
        activityTitle = "Super Deals",
    )
)
