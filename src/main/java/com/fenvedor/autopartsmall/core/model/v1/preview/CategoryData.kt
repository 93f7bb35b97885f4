/*
 * Defines a fixed, in-memory category tree as a single flat list of Category values, built once at
 * class load with no network or database access. Each entry carries an id, a display name, a level
 * and, optionally, an icon URL and a parentId. Entries with no parentId are the top-level nodes,
 * and every parentId in the list matches the id of another entry in the same list. Parents do not
 * always come before their children, so code that builds the tree must index every entry by id
 * before it links children to parents.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.Category

/**
 * Read-only list created by listOf, so callers cannot add or remove entries through it. The order
 * starts with all root entries, by level descending from 10 to 3, then all child entries, also by
 * level descending. Level is not tree depth: 100005 has level 10 but hangs under 100033, which has
 * level 5. Paths reach three steps, for example 84 to 257 to 217, or 100001 to 100059 to 100060.
 * Names repeat (95 and 225, 100045 and 100046, 100031 and 100009), so lookups must use id, not
 * name. Entry 99999 has a single-space iconURL, which only a blank check treats as empty.
 */
val categoryList: List<Category> = listOf(
    Category(
        id = 84,
        name = "易损件",
        iconURL = "https://category-images.example/img/category/73b7bf1cd9a3433bb9f181859ab189f7.png",
        level = 10
    ),
    Category(
        id = 253,
        name = "底盘件",
        iconURL = "https://category-images.example/img/category/ac091dc0114e4f0dae7d41f36f7a980e.png",
        level = 9
    ),
    Category(
        id = 100001,
        name = "电气件",
        iconURL = "https://category-images.example/img/category/2152df1f6d564f6c889f62315b2513e2.png",
        level = 8
    ),
    Category(
        id = 100011,
        name = "发动机",
        iconURL = "https://category-images.example/img/category/d61a93f15f6d45bfb0d8157b70f1ec6d.png",
        level = 7
    ),
    Category(
        id = 183,
        name = "内饰",
        iconURL = "https://category-images.example/img/category/fe071de0f1db4c92a2f677a7dc6d9bc7.png",
        level = 6
    ),
    Category(
        id = 100061,
        name = "汽车养护品",
        iconURL = "https://category-images.example/img/category/96812d47e7234befb319e8e9dcfd5226.jpg",
        level = 5
    ),
    Category(
        id = 100005,
        name = "空气减震器",
        iconURL = "https://category-images.example/img/category/f37701b3002f475da6b51cfbfd14172a.jpg",
        level = 10,
        parentId = 100033
    ),
    Category(
        id = 100008,
        name = "气包",
        iconURL = "https://category-images.example/img/category/801e32a21660441a91512ccb4f90aa46.jpg",
        level = 9,
        parentId = 100033
    ),
    Category(
        id = 255,
        name = "减震器",
        iconURL = "https://category-images.example/img/category/6b54277955a54f44827949e622fb34b5.jpg",
        level = 8,
        parentId = 100033
    ),
    Category(
        id = 100010,
        name = "机脚胶",
        iconURL = "https://category-images.example/img/category/3969bc7b384f4eae89db5c9460b7e529.jpg",
        level = 7,
        parentId = 100034
    ),
    Category(
        id = 263,
        name = "减震器压力轴承",
        iconURL = "https://category-images.example/img/category/87920f20dba145f7813bea0f248e1646.jpg",
        level = 6,
        parentId = 100033
    ),
    Category(
        id = 154,
        name = "滤清器",
        level = 5,
        parentId = 84
    ),
    Category(
        id = 264,
        name = "减震器修理包",
        iconURL = "https://category-images.example/img/category/e4e1656287aa4f63927ca7e64845c3bf.jpg",
        level = 5,
        parentId = 100033
    ),
    Category(
        id = 100033,
        name = "减震器",
        level = 5,
        parentId = 253
    ),
    Category(
        id = 188,
        name = "顶棚",
        iconURL = "https://category-images.example/img/category/388160e0258b4d409dd080608e7d6ffd.jpg",
        level = 5,
        parentId = 184
    ),
    Category(
        id = 257,
        name = "刹车片",
        level = 4,
        parentId = 84
    ),
    Category(
        id = 254,
        name = "轮毂单元",
        level = 4,
        parentId = 253
    ),
    Category(
        id = 265,
        name = "减震器顶胶",
        iconURL = "https://category-images.example/img/category/05094ce930b04cdca6ef4e2b2bdd99db.jpg",
        level = 4,
        parentId = 100033
    ),
    Category(
        id = 244,
        name = "包装",
        iconURL = "http://legacy-images.example/img/category/1662967575000.jpg",
        level = 4
    ),
    Category(
        id = 232,
        name = "油气两用标准电阻火花塞",
        iconURL = "http://legacy-images.example/img/1634006260000.jpg",
        level = 4,
        parentId = 100035
    ),
    Category(
        id = 201,
        name = "天窗遮阳板",
        iconURL = "https://category-images.example/img/category/e9f1df5286b24a5aab8b1535f4d56105.jpg",
        level = 4,
        parentId = 184
    ),
    Category(
        id = 200,
        name = "天窗卷帘",
        iconURL = "https://category-images.example/img/category/7773777b4dcb41c4b41e00c22953499b.jpg",
        level = 4,
        parentId = 184
    ),
    Category(
        id = 100057,
        name = "转向助力泵",
        iconURL = "https://category-images.example/img/category/46699c19567944bbbe2250602d926c63.jpg",
        level = 4,
        parentId = 100049
    ),
    Category(
        id = 100051,
        name = "安全带",
        iconURL = "https://category-images.example/img/category/9ce29cbabba14709a3e9d0f1352a04d0.jpg",
        level = 4,
        parentId = 184
    ),
    Category(
        id = 208,
        name = "后备箱上饰板",
        iconURL = "https://category-images.example/img/category/5978c6e0f91240bb9e6a71fc465b0275.jpg",
        level = 3,
        parentId = 184
    ),
    Category(
        id = 99999,
        name = "服务费",
        iconURL = " ",
        level = 3
    ),
    Category(
        id = 100004,
        name = "氧传感器",
        iconURL = "https://category-images.example/img/category/7cd976ee90644e61b061a2c80e890d69.jpg",
        level = 3,
        parentId = 100002
    ),
    Category(
        id = 100035,
        name = "火花塞",
        level = 3,
        parentId = 84
    ),
    Category(
        id = 100032,
        name = "控制臂",
        level = 3,
        parentId = 253
    ),
    Category(
        id = 194,
        name = "后备胎盖板",
        iconURL = "https://category-images.example/img/category/b384c7eb515c43e8811559dac1440a4b.jpg",
        level = 3,
        parentId = 184
    ),
    Category(
        id = 195,
        name = "后备箱盖内衬",
        iconURL = "https://category-images.example/img/category/d7baee412fce472687125f923d90d0aa.jpg",
        level = 3,
        parentId = 184
    ),
    Category(
        id = 100024,
        name = "转向轴",
        iconURL = "https://category-images.example/img/category/aee67a42cb264df99eba3ce8b17225c3.jpg",
        level = 3,
        parentId = 100049
    ),
    Category(
        id = 230,
        name = "车身护板",
        iconURL = "https://category-images.example/img/category/e1d0a639f6ff4535a09751a873d5977f.jpg",
        level = 3,
        parentId = 184
    ),
    Category(
        id = 229,
        name = "雨刮卡扣",
        iconURL = "https://category-images.example/img/category/6b1a8359318c4771be09af0bbcde1fd6.jpg",
        level = 3,
        parentId = 94
    ),
    Category(
        id = 228,
        name = "叶子板内衬",
        iconURL = "https://category-images.example/img/category/a4055f7a4dc64e80aaeda9981ec0622f.jpg",
        level = 3,
        parentId = 184
    ),
    Category(
        id = 225,
        name = "点火线圈",
        iconURL = "https://category-images.example/img/category/a6f5bafec540489085f39d065512f157.jpg",
        level = 3,
        parentId = 95
    ),
    Category(
        id = 216,
        name = "天窗拉线",
        iconURL = "https://category-images.example/img/category/9561f888953e4e82a895f739045aff7f.jpg",
        level = 3,
        parentId = 184
    ),
    Category(
        id = 196,
        name = "行李箱两侧地毯",
        iconURL = "https://category-images.example/img/category/4dcee4e33eee4baca6fbb8272df6d0a8.jpg",
        level = 3,
        parentId = 184
    ),
    Category(
        id = 223,
        name = "雨刮",
        iconURL = "https://category-images.example/img/category/4c367e6dd26745ed97d2edeca26b85d2.jpg",
        level = 3,
        parentId = 94
    ),
    Category(
        id = 217,
        name = "报警线",
        iconURL = "https://category-images.example/img/category/73f1380f649c4a0884d22777ccf18418.jpg",
        level = 3,
        parentId = 257
    ),
    Category(
        id = 100046,
        name = "皮带",
        level = 2,
        parentId = 100011
    ),
    Category(
        id = 100074,
        name = "分配阀",
        iconURL = "https://category-images.example/img/category/f5a5ad65dd2f4fb3a1575181227d163a.png",
        level = 2,
        parentId = 100033
    ),
    Category(
        id = 100072,
        name = "发动机养护",
        level = 2,
        parentId = 100061
    ),
    Category(
        id = 100056,
        name = "机油控制VVT阀",
        iconURL = "https://category-images.example/img/category/0f090e3b992c4a7d8f1b5d82ac0e5a98.jpg",
        level = 2,
        parentId = 100012
    ),
    Category(
        id = 100054,
        name = "气门室盖垫",
        iconURL = "https://category-images.example/img/category/ddb4a6378a28494c9703a27e90dd8de3.jpg",
        level = 2,
        parentId = 100053
    ),
    Category(
        id = 100053,
        name = "密封件",
        level = 2,
        parentId = 100011
    ),
    Category(
        id = 100003,
        name = "ABS传感器",
        iconURL = "https://category-images.example/img/category/4336c5f3b73b4197ab8e51206a52733c.jpg",
        level = 2,
        parentId = 100002
    ),
    Category(
        id = 100045,
        name = "皮带",
        iconURL = "https://category-images.example/img/category/3d44546546c4479ca241bc94efda039c.jpg",
        level = 2,
        parentId = 100046
    ),
    Category(
        id = 100031,
        name = "球头",
        level = 2,
        parentId = 253
    ),
    Category(
        id = 94,
        name = "雨刮片",
        level = 2,
        parentId = 84
    ),
    Category(
        id = 161,
        name = "机油滤清器",
        iconURL = "https://category-images.example/img/category/047d40959fcf43df9606803125e3aeae.jpg",
        level = 2,
        parentId = 154
    ),
    Category(
        id = 159,
        name = "空气滤清器",
        iconURL = "https://category-images.example/img/category/e3adf157546e48279746aec431c9cb1a.jpg",
        level = 2,
        parentId = 154
    ),
    Category(
        id = 156,
        name = "短纤空调滤清器",
        iconURL = "https://category-images.example/img/category/8548a22a3d7946b59a536eb6e0d8ba94.jpg",
        level = 2,
        parentId = 154
    ),
    Category(
        id = 184,
        name = "内饰件",
        level = 2,
        parentId = 183
    ),
    Category(
        id = 193,
        name = "机盖内衬",
        iconURL = "http://legacy-images.example/img/1618379822000.png",
        level = 2,
        parentId = 184
    ),
    Category(
        id = 149,
        name = "碳陶瓷刹车片",
        iconURL = "https://category-images.example/img/category/3a42df8a38d543b6bea284c63c7351d2.jpg",
        level = 2,
        parentId = 257
    ),
    Category(
        id = 245,
        name = "纸箱",
        level = 2,
        parentId = 244
    ),
    Category(
        id = 246,
        name = "木架",
        level = 2,
        parentId = 244
    ),
    Category(
        id = 155,
        name = "黄炭布空调滤清器",
        iconURL = "https://category-images.example/img/category/19ddfc3d6e1148aa8929423e4460603c.jpg",
        level = 1,
        parentId = 154
    ),
    Category(
        id = 100048,
        name = "轴头壳",
        iconURL = "https://category-images.example/img/category/54fda2f483824f7a80fa98b6887eaa0b.jpg",
        level = 1,
        parentId = 254
    ),
    Category(
        id = 100049,
        name = "转向系统",
        level = 1,
        parentId = 253
    ),
    Category(
        id = 181,
        name = "铱金火花塞",
        iconURL = "https://category-images.example/img/category/61b8a1e184ff4e31876595de94b22d78.jpg",
        level = 1,
        parentId = 100035
    ),
    Category(
        id = 100073,
        name = "发动机除碳",
        iconURL = "https://category-images.example/img/category/8f670dfa0dda40039f56413c4260bd6a.jpg",
        level = 1,
        parentId = 100072
    ),
    Category(
        id = 95,
        name = "点火线圈",
        level = 1,
        parentId = 84
    ),
    Category(
        id = 100071,
        name = "惰轮",
        iconURL = "https://category-images.example/img/category/abe5ad20654545138836f67e473a13a2.png",
        level = 1,
        parentId = 100069
    ),
    Category(
        id = 100070,
        name = "涨紧轮总成",
        iconURL = "https://category-images.example/img/category/40cc7cf0672140b4b7ea14a491406e70.jpg",
        level = 1,
        parentId = 100069
    ),
    Category(
        id = 100055,
        name = "火花塞密封",
        iconURL = "https://category-images.example/img/category/1d586d7d304f479e9c7330a6d5668568.jpg",
        level = 1,
        parentId = 100053
    ),
    Category(
        id = 100063,
        name = "雨刮精",
        iconURL = "https://category-images.example/img/category/bd74c36a8dfc4ef593c99bef9cfe2450.jpg",
        level = 1,
        parentId = 100062
    ),
    Category(
        id = 150,
        name = "陶瓷刹车片",
        iconURL = "https://category-images.example/img/category/8f6d4f138f0a4e7e8b987633e57a7c76.jpg",
        level = 1,
        parentId = 257
    ),
    Category(
        id = 100058,
        name = "1688",
        level = 1,
        parentId = 99999
    ),
    Category(
        id = 100059,
        name = "灯泡",
        level = 1,
        parentId = 100001
    ),
    Category(
        id = 100060,
        name = "LED灯泡",
        iconURL = "https://category-images.example/img/category/668eaa06e3284cd0a60985c7eed80842.jpg",
        level = 1,
        parentId = 100059
    ),
    Category(
        id = 100069,
        name = "皮带涨紧轮",
        level = 1,
        parentId = 100011
    ),
    Category(
        id = 100062,
        name = "玻璃清洁",
        iconURL = "https://category-images.example/img/category/854b49efedcb4b9da117d8d564b52b12.jpg",
        level = 1,
        parentId = 100061
    ),
    Category(
        id = 100065,
        name = "半轴",
        iconURL = "https://category-images.example/img/category/ef1cf9fc47574000b7088c4ef4f9b088.jpg",
        level = 1,
        parentId = 100064
    ),
    Category(
        id = 100064,
        name = "传动系统",
        level = 1,
        parentId = 253
    ),
    Category(
        id = 100013,
        name = "高压燃油泵",
        iconURL = "https://category-images.example/img/category/f042ad3f993f4d70bb94ce21efb972f0.jpg",
        level = 1,
        parentId = 100012
    ),
    Category(
        id = 252,
        name = "防撞梁",
        iconURL = "https://category-images.example/img/category/ad22db23d78e4b5f9e537734213e9b4a.jpg",
        level = 1,
        parentId = 184
    ),
    Category(
        id = 100002,
        name = "传感器",
        level = 1,
        parentId = 100001
    ),
    Category(
        id = 250,
        name = "天窗卷帘导向卡扣",
        iconURL = "https://category-images.example/img/category/84f4630f442e4d0192f66d8a0b5e0eb1.jpg",
        level = 1,
        parentId = 184
    ),
    Category(
        id = 249,
        name = "信义刹车片",
        iconURL = "http://legacy-images.example/img/category/1667793025000.jpg",
        level = 1,
        parentId = 257
    ),
    Category(
        id = 248,
        name = "木架包装",
        iconURL = "http://legacy-images.example/img/category/1663990435000.jpg",
        level = 1,
        parentId = 246
    ),
    Category(
        id = 100006,
        name = "控制臂",
        iconURL = "https://category-images.example/img/category/9985a99f17e94a72a53bccd1e0421417.jpg",
        level = 1,
        parentId = 100032
    ),
    Category(
        id = 100007,
        name = "轴头",
        iconURL = "https://category-images.example/img/category/703742df959e49fcacaea95a298966ae.jpg",
        level = 1,
        parentId = 254
    ),
    Category(
        id = 247,
        name = "纸箱包装",
        iconURL = "https://category-images.example/img/category/9d87e23def094a5388e5b95db351948f.jpg",
        level = 1,
        parentId = 245
    ),
    Category(
        id = 100009,
        name = "球头",
        iconURL = "https://category-images.example/img/category/4223699f5a9e4d1895c6d16f959b42de.jpg",
        level = 1,
        parentId = 100031
    ),
    Category(
        id = 100012,
        name = "发动机件",
        level = 1,
        parentId = 100011
    ),
    Category(
        id = 100047,
        name = "车轮轴承",
        iconURL = "https://category-images.example/img/category/c96f653bcbdd446eaeeb051494c67652.jpg",
        level = 1,
        parentId = 254
    ),
    Category(
        id = 100014,
        name = "气门室盖",
        iconURL = "https://category-images.example/img/category/10eca283fff04caa854f8d7b88cc43b6.jpg",
        level = 1,
        parentId = 100012
    ),
    Category(
        id = 100015,
        name = "水泵",
        iconURL = "https://category-images.example/img/category/f837216fa3cf48a39d6d41e7ed86368c.jpg",
        level = 1,
        parentId = 100012
    ),
    Category(
        id = 100018,
        name = "刹车片",
        iconURL = "https://category-images.example/img/category/8692506038d1476fb8fdb6222e88faf7.jpg",
        level = 1,
        parentId = 257
    ),
    Category(
        id = 237,
        name = "衣帽架",
        iconURL = "https://category-images.example/img/category/a5fbed1d1a6840df82761ed34b08cf1d.jpg",
        level = 1,
        parentId = 184
    ),
    Category(
        id = 100029,
        name = "打气泵",
        iconURL = "https://category-images.example/img/category/91f3cc0b46e043c4943f8c4a99f6f176.jpg",
        level = 1,
        parentId = 100033
    ),
    Category(
        id = 231,
        name = "天窗卷帘轨道",
        iconURL = "https://category-images.example/img/category/cbcc5b448aab40dcb7b6c31e59aeff36.jpg",
        level = 1,
        parentId = 184
    ),
    Category(
        id = 100034,
        name = "机脚胶",
        level = 1,
        parentId = 253
    ),
    Category(
        id = 182,
        name = "双铱金火花塞",
        iconURL = "https://category-images.example/img/category/14d9c6c7cbbe473680e6561dc6ae33bb.jpg",
        level = 1,
        parentId = 100035
    ),
    Category(
        id = 258,
        name = "燃油滤清器",
        iconURL = "https://category-images.example/img/category/6b1f84fbc83d4e8fad8f01822d1e048d.jpg",
        level = 1,
        parentId = 154
    ),
    Category(
        id = 180,
        name = "标准电阻火花塞",
        iconURL = "https://category-images.example/img/category/87422a8ec56140248032fdd815070523.jpg",
        level = 1,
        parentId = 100035
    )
)
