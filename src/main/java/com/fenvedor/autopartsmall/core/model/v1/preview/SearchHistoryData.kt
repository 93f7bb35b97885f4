/*
 * Provides three sample SearchHistory entries for previews.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory

/**
 * Ids run 3 down to 1, and every timestamp is read when the list is first initialized.
 */
val previewSearchHistoryList = listOf(
    SearchHistory(3, "三星手机", System.currentTimeMillis()),
    SearchHistory(2, "苹果", System.currentTimeMillis()),
    SearchHistory(1, "小米手机", System.currentTimeMillis())
)
