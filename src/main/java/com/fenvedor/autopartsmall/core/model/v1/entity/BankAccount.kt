package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode input that lacks any of these
 * keys.
 */
@Serializable
data class BankAccount(

    val accountId: Long = 0,//ID
    val depositAmount: Double = 0.0,//存款金额
    val name: String = "",//名称
    val account: String = "",//账号
    val bankName: String = "",//银行名称
    val bankArea: String = "",//银行地区
    val bankAddress: String = "",//银行地址
    val accountType: Int = 0,//账户类型
    val swiftCode: String = "",//SWIFT代码
    val orderNo: String = "",//序号
    val symbol: String = "",//货币符号
)
