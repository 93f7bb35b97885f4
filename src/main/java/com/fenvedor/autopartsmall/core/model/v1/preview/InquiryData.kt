/*
 * Assembles three Inquiry records as a fixed in-memory list, each nesting an Address and one or
 * two lists of InquiryProduct lines. Every record repeats the same address block, the same no
 * value and the same QRcode text. The records differ mainly in status and in which product lists
 * they fill. Any constructor argument left out takes the default declared on Inquiry or
 * InquiryProduct, which is how the later records skip whole lists and per-line fields. Line ids
 * start again from 1 inside each list, so a line id is only meaningful together with its list.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct

/**
 * Status runs 0, 1, 2 across the three records. The first fills both lists with two lines each and
 * also sets the summary fields. Its totalVolume of 154.25 is a stored literal rather than
 * something derived from the lines, whose volumes add to 154.25 + 75.25 = 229.5, and its
 * quotationCount is 2 against a quotedCount of 0. The second record has only
 * supplierInquiryProductList and the third only inquiryProductList. Their lines omit weight, and
 * the second's also omit packageSpecifications. Supplier lines add countryOfOrigin, one also adds
 * remarks, and the first supplier line's image string joins seven comma-separated URLs.
 */
val previewInquiryList = listOf(
    Inquiry(
        id = 1,
        no = "26413fgdsv35zfg",
        address = Address(
            addressId = 21,
            country = "中国",
            isDefault = true,
            name = "小明",
            phone = "18888888888",
            address = "广东省广州市白云区XXXX街道 XXX 号",
            id = 1
        ),
        status = 0,
        QRcode = "erdf6tg1df3bg4sbh",
        inquiryProductList = listOf(
            InquiryProduct(
                id = 1,
                productName = "年费我懂了深V；王小二水电费v就在想你才；V领；‘电商“FKPSdvcxz；’两部分；cx额地方述职报告消防车",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                packageSpecifications = "包装1",
                weight = 10.05,
                volume = 154.25,
                quantity = 2
            ),
            InquiryProduct(
                id = 2,
                productName = "年费我懂了深V；王小二fsdfbghs；’两部分；cx额地方述职报告消防车",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                packageSpecifications = "fdgdsdgvgsdh地方噶",
                weight = 10.05,
                volume = 75.25,
                quantity = 3
            ),
        ),
        supplierInquiryProductList = listOf(
            InquiryProduct(
                id = 1,
                productName = "gndszv;klfj'sd;vedsl;afsgvm' 佛挡杀佛搞得烦死了GV代发施工dfgjs[dap'",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                packageSpecifications = "包装1",
                weight = 10.05,
                volume = 75.25,
                quantity = 7,
                countryOfOrigin = "fdsgterfwerdbfhgjiuytrdfscxvhlm;dfs;bki",
                remarks = "Remarks：Hello, the product is currently unavailable for quotation"
            ),
            InquiryProduct(
                id = 2,
                productName = "gndszv;klfj'sd;vgfdgyer代发施工dfgjs[dap'",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                packageSpecifications = "fdgdsdgvgsdh地方噶",
                weight = 10.05,
                volume = 28.65,
                quantity = 4,
                countryOfOrigin = "fdsgterfwergrtfdxbnxfs;bki"
            )
        ),
        productName = "年费我懂了深V；王小二水电费v就在想你才；V领；‘电商“FKPSdvcxz；’两部分；cx额地方述职报告消防车",
        image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
        packageSpecifications = "fdgdfsgds发顺丰撒搭嘎地方噶",
        totalVolume = 154.25,
        quotationCount = 2,
        quotedCount = 0
    ),
    Inquiry(
        id = 2,
        no = "26413fgdsv35zfg",
        address = Address(
            addressId = 21,
            country = "中国",
            isDefault = true,
            name = "小明",
            phone = "18888888888",
            address = "广东省广州市白云区XXXX街道 XXX 号",
            id = 1
        ),
        status = 1,
        QRcode = "erdf6tg1df3bg4sbh",
        supplierInquiryProductList = listOf(
            InquiryProduct(
                id = 3,
                productName = "gndszv;klfj'sd;vedsl;afsgvm' 佛挡杀佛搞得烦死了GV代发施工dfgjs[dap'",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                volume = 75.25,
                quantity = 7,
                countryOfOrigin = "fdsgterfwerdbfhgjiuytrdfscxvhlm;dfs;bki"
            ),
            InquiryProduct(
                id = 4,
                productName = "gndszv;klfj'sd;vgfdgyer代发施工dfgjs[dap'",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                volume = 28.65,
                quantity = 4,
                countryOfOrigin = "fdsgterfwergrtfdxbnxfs;bki"
            )
        )
    ),
    Inquiry(
        id = 2,
        no = "26413fgdsv35zfg",
        address = Address(
            addressId = 21,
            country = "中国",
            isDefault = true,
            name = "小明",
            phone = "18888888888",
            address = "广东省广州市白云区XXXX街道 XXX 号",
            id = 1
        ),
        status = 2,
        QRcode = "erdf6tg1df3bg4sbh",
        inquiryProductList = listOf(
            InquiryProduct(
                id = 3,
                productName = "年费我懂了深V；王小二水电费v就在想你才；V领；‘电商“FKPSdvcxz；’两部分；cx额地方述职报告消防车",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                packageSpecifications = "fdgdfsgds发顺丰撒搭嘎地方噶",
                volume = 154.25,
                quantity = 2
            ),
            InquiryProduct(
                id = 4,
                productName = "年费我懂了深V；王小二fsdfbghs；’两部分；cx额地方述职报告消防车",
                image = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
                packageSpecifications = "fdgdsdgvgsdh地方噶",
                volume = 75.25,
                quantity = 3
            )
        )
    )
)
