/*
 * Defines a fixed, in-memory list of ten Collect records built directly with named constructor
 * arguments. Nothing is loaded, mapped or shared.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.Collect

/**
 * There are ten entries in written order, and id and userId are equal and run from 1 to 10, so
 * each record belongs to a different user. Every productImage holds the same two image URLs joined
 * by a single comma with no spaces, so a reader that wants one picture must split the string on
 * the comma rather than load it as one URL. Product names vary widely in length, and several end
 * in a literal " ..." that is part of the stored text. Entries 5 and 8, 6 and 9, and 7 and 10
 * repeat the same names.
 */
val previewCollectList = listOf(
    Collect(
        id = 1,
        userId = 1,
        productName = "WINO88 Mercedes-Benz C180 200 220 230 Carbon ...",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),

    Collect(
        id = 2,
        userId = 2,
        productName = "WINOfsadasdadeqwaefgrdfhxgfgfxcyetwrqdgshfgktyruye4twefdgsf 220 230 Carbon ...",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),

    Collect(
        id = 3,
        userId = 3,
        productName = "WINOfsadasdadeqwaefgrdfergfdxbgjhtrwdfsbon ...",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),

    Collect(
        id = 4,
        userId = 4,
        productName = "WINOfsadasdadeqwaefgrdfhxgfgfxcyetwrqdgshfgktyruye4twefdtgeehugoitwrafscvbreewAdszƒ≈bh",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),

    Collect(
        id = 5,
        userId = 5,
        productName = "WINOfsadasdadeqwaefgrdfhxgftgrd",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),

    Collect(
        id = 6,
        userId = 6,
        productName = "WINOfsadasdadeqwaefgrdfhxgfgfxcyetwrqfdgxcfbn b ...",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),

    Collect(
        id = 7,
        userId = 7,
        productName = "gbh cy4retwgzdfxug5d6tyiku,hjv c≈rt438 7g xdnfgtvyhubv bft",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),

    Collect(
        id = 8,
        userId = 8,
        productName = "WINOfsadasdadeqwaefgrdfhxgftgrd",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),
    Collect(
        id = 9,
        userId = 9,
        productName = "WINOfsadasdadeqwaefgrdfhxgfgfxcyetwrqfdgxcfbn b ...",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    ),
    Collect(
        id = 10,
        userId = 10,
        productName = "gbh cy4retwgzdfxug5d6tyiku,hjv c≈rt438 7g xdnfgtvyhubv bft",
        productImage = "https://media.shop.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://media.shop.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg"
    )
)
