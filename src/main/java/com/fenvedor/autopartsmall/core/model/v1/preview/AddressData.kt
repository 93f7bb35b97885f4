/*
 * Supplies a fixed list of ten sample Address values that can be used wherever code needs address
 * data without a backend, for example previews. The entries are plain constructor calls, so any
 * field they leave out takes the default declared on Address, and nothing in this file changes the
 * list after it is built.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.Address

/**
 * Ids run from 1 to 10 with no repeats, so code that picks or keys entries by id finds exactly one
 * match. Only entry 2 sets isDefault = true, which makes it the one to expect when a default
 * address is picked from this list. Only entry 1 sets userId, and entry 2 is the only one with
 * Chinese-language contact and street text. Entries 3 to 10 repeat the same consignee, phone and
 * street and differ only in id and title. Every entry shares one cover URL and postal code.
 */
val previewAddressList: List<Address> = listOf(
        Address(
            id = 1L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
            userId = 1L,
        ),
        Address(
            id = 2L,
            title = "China",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            isDefault = true,
            consigneeName = "张三",
            phone = "13800138000",
            street = "示例省示例市示例区示例路1号",
            postalCode = "400001",
        ),
        Address(
            id = 3L,
            title = "South Korea",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        ),
        Address(
            id = 4L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        ),
        Address(
            id = 5L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        ),
        Address(
            id = 6L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        ),
        Address(
            id = 7L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        ),
        Address(
            id = 8L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        ),
        Address(
            id = 9L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        ),
        Address(
            id = 10L,
            title = "United States",
            cover = "https://cdn.example/product/21381184958f4ec6abbd104736be151f.webp",
            consigneeName = "Sam Carter",
            phone = "(0091) : 1234567890",
            street = "Flat No. 101, ABC Apartments, 123 Main Street, Mumbai",
            postalCode = "400001",
        )
    )
