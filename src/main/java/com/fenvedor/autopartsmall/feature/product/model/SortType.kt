/*
 * Gives the product model package its own name for app.search.SortType.
 */
package com.fenvedor.autopartsmall.feature.product.model

typealias SortType = app.search.SortType
