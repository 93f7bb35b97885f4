/*
 * Holds one product as serialized data, with its SKU, tiered-price and package lists nested
 * inside, plus price, activity and collection fields.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves out any key;
 * the three nested lists default to null rather than empty when absent.
 */
@Serializable
data class Product(
    val productId: Long = 0L,
    val categoryId: Long = 0L,
    val productTitle: String = "",
    val productPicList: String = "",
    val productDesc: String = "",
    val saleNum: Int = 0,
    val minOrderQuantity: Int = 0,
    val caProductSkuList: List<ProductSku>? = null,
    val caSkuTieredPriceList: List<SkuTieredPrice>? = null,
    val caSkuPackageList: List<SkuPackage>? = null,
    val price: Double = 0.0,
    val oeCode: String = "",
    val skuId: Long = 0L,
    val productCode:String = "",
    val productWeight:String = "",
    val productSize:String = "",
    val activityPrice:Double? = null,
    val activityTitle:String? = null,
    val isCollection:Int = 0,
    val symbol:String = "",
)
