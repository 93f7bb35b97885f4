/*
 * Supplies a fixed, English-named category tree as a flat list of Category values, with
 * child-to-parent links expressed through parentId rather than nesting. Entries that omit parentId
 * act as roots; every other entry points at the id of another entry in the same list. Any consumer
 * that builds a hierarchy must therefore group by parentId and look parents up by id, because a
 * child may be listed before its parent. Fields that are not set, such as cover on some entries,
 * fall back to the defaults declared on Category.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.Category

/**
 * The level field is not tree depth. Root 84 has level 10, while its descendants 154 and 161 have
 * 5 and 2, and siblings under 184 range from 5 down to 1. From id 100005 onward the list is
 * ordered by level from high to low, while the leading roots run 10 to 5. Names repeat, for
 * example "belt" (100046, and its child 100045) and "ignition coil" (95, and its child 225), so
 * match on id and not on name. Cover is omitted on some entries, id 99999 has a single-space
 * cover, and a few covers use plain http on another host.
 */
val categoryListEn: List<Category> = listOf(
        Category(
            id = 84,
            name = "Vulnerable parts",
            cover = "https://cdn.example/img/category/73b7bf1cd9a3433bb9f181859ab189f7.png",
            level = 10
        ), Category(
            id = 253,
            name = "Chassis parts",
            cover = "https://cdn.example/img/category/ac091dc0114e4f0dae7d41f36f7a980e.png",
            level = 9
        ), Category(
            id = 100001,
            name = "Electrical components",
            cover = "https://cdn.example/img/category/2152df1f6d564f6c889f62315b2513e2.png",
            level = 8
        ), Category(
            id = 100011,
            name = "Engine",
            cover = "https://cdn.example/img/category/d61a93f15f6d45bfb0d8157b70f1ec6d.png",
            level = 7
        ), Category(
            id = 183,
            name = "Interior",
            cover = "https://cdn.example/img/category/fe071de0f1db4c92a2f677a7dc6d9bc7.png",
            level = 6
        ), Category(
            id = 100061,
            name = "Car maintenance products",
            cover = "https://cdn.example/img/category/96812d47e7234befb319e8e9dcfd5226.jpg",
            level = 5
        ), Category(
            id = 100005,
            name = "Air damper",
            parentId = 100033,
            cover = "https://cdn.example/img/category/f37701b3002f475da6b51cfbfd14172a.jpg",
            level = 10
        ), Category(
            id = 100008,
            name = "Air pocket",
            parentId = 100033,
            cover = "https://cdn.example/img/category/801e32a21660441a91512ccb4f90aa46.jpg",
            level = 9
        ), Category(
            id = 255,
            name = "Shock absorber",
            parentId = 100033,
            cover = "https://cdn.example/img/category/6b54277955a54f44827949e622fb34b5.jpg",
            level = 8
        ), Category(
            id = 100010,
            name = "Engine mount rubber",
            parentId = 100034,
            cover = "https://cdn.example/img/category/3969bc7b384f4eae89db5c9460b7e529.jpg",
            level = 7
        ), Category(
            id = 263,
            name = "Shock absorber pressure bearing",
            parentId = 100033,
            cover = "https://cdn.example/img/category/87920f20dba145f7813bea0f248e1646.jpg",
            level = 6
        ), Category(
            id = 154,
            name = "Filter",
            parentId = 84,
            level = 5
        ), Category(
            id = 264,
            name = "Shock absorber repair kit",
            parentId = 100033,
            cover = "https://cdn.example/img/category/e4e1656287aa4f63927ca7e64845c3bf.jpg",
            level = 5
        ), Category(
            id = 100033,
            name = "Shock absorber",
            parentId = 253,
            level = 5
        ), Category(
            id = 188,
            name = "Ceiling",
            parentId = 184,
            cover = "https://cdn.example/img/category/388160e0258b4d409dd080608e7d6ffd.jpg",
            level = 5
        ), Category(
            id = 257,
            name = "Brake pad",
            parentId = 84,
            level = 4
        ), Category(
            id = 254,
            name = "Hub unit",
            parentId = 253,
            level = 4
        ), Category(
            id = 265,
            name = "Shock absorber top rubber",
            parentId = 100033,
            cover = "https://cdn.example/img/category/05094ce930b04cdca6ef4e2b2bdd99db.jpg",
            level = 4
        ), Category(
            id = 244,
            name = "packaging",
            cover = "http://legacy-cdn.example/img/category/1662967575000.jpg",
            level = 4
        ), Category(
            id = 232,
            name = "Dual purpose standard resistance spark plug for oil and gas",
            parentId = 100035,
            cover = "http://legacy-cdn.example/img/1634006260000.jpg",
            level = 4
        ), Category(
            id = 201,
            name = "Sunroof sunshade",
            parentId = 184,
            cover = "https://cdn.example/img/category/e9f1df5286b24a5aab8b1535f4d56105.jpg",
            level = 4
        ), Category(
            id = 200,
            name = "Sunroof roller shutter",
            parentId = 184,
            cover = "https://cdn.example/img/category/7773777b4dcb41c4b41e00c22953499b.jpg",
            level = 4
        ), Category(
            id = 100057,
            name = "power steering pump",
            parentId = 100049,
            cover = "https://cdn.example/img/category/46699c19567944bbbe2250602d926c63.jpg",
            level = 4
        ), Category(
            id = 100051,
            name = "seat belt",
            parentId = 184,
            cover = "https://cdn.example/img/category/9ce29cbabba14709a3e9d0f1352a04d0.jpg",
            level = 4
        ), Category(
            id = 208,
            name = "Decorative panel on the trunk",
            parentId = 184,
            cover = "https://cdn.example/img/category/5978c6e0f91240bb9e6a71fc465b0275.jpg",
            level = 3
        ), Category(
            id = 99999,
            name = "service fee",
            cover = " ",
            level = 3
        ), Category(
            id = 100004,
            name = "oxygen sensor",
            parentId = 100002,
            cover = "https://cdn.example/img/category/7cd976ee90644e61b061a2c80e890d69.jpg",
            level = 3
        ), Category(
            id = 100035,
            name = "spark plug",
            parentId = 84,
            level = 3
        ), Category(
            id = 100032,
            name = "control arm",
            parentId = 253,
            level = 3
        ), Category(
            id = 194,
            name = "Backup tire cover plate",
            parentId = 184,
            cover = "https://cdn.example/img/category/b384c7eb515c43e8811559dac1440a4b.jpg",
            level = 3
        ), Category(
            id = 195,
            name = "Interior lining of trunk lid",
            parentId = 184,
            cover = "https://cdn.example/img/category/d7baee412fce472687125f923d90d0aa.jpg",
            level = 3
        ), Category(
            id = 100024,
            name = "steering shaft",
            parentId = 100049,
            cover = "https://cdn.example/img/category/aee67a42cb264df99eba3ce8b17225c3.jpg",
            level = 3
        ), Category(
            id = 230,
            name = "Vehicle body protective panel",
            parentId = 184,
            cover = "https://cdn.example/img/category/e1d0a639f6ff4535a09751a873d5977f.jpg",
            level = 3
        ), Category(
            id = 229,
            name = "Wiper buckle",
            parentId = 94,
            cover = "https://cdn.example/img/category/6b1a8359318c4771be09af0bbcde1fd6.jpg",
            level = 3
        ), Category(
            id = 228,
            name = "Inner Fender",
            parentId = 184,
            cover = "https://cdn.example/img/category/a4055f7a4dc64e80aaeda9981ec0622f.jpg",
            level = 3
        ), Category(
            id = 225,
            name = "ignition coil",
            parentId = 95,
            cover = "https://cdn.example/img/category/a6f5bafec540489085f39d065512f157.jpg",
            level = 3
        ), Category(
            id = 216,
            name = "Sunroof cable",
            parentId = 184,
            cover = "https://cdn.example/img/category/9561f888953e4e82a895f739045aff7f.jpg",
            level = 3
        ), Category(
            id = 196,
            name = "Carpets on both sides of the luggage compartment",
            parentId = 184,
            cover = "https://cdn.example/img/category/4dcee4e33eee4baca6fbb8272df6d0a8.jpg",
            level = 3
        ), Category(
            id = 223,
            name = "windshield wiper",
            parentId = 94,
            cover = "https://cdn.example/img/category/4c367e6dd26745ed97d2edeca26b85d2.jpg",
            level = 3
        ), Category(
            id = 217,
            name = "Alarm line",
            parentId = 257,
            cover = "https://cdn.example/img/category/73f1380f649c4a0884d22777ccf18418.jpg",
            level = 3
        ), Category(
            id = 100046,
            name = "belt",
            parentId = 100011,
            level = 2
        ), Category(
            id = 100074,
            name = "distributing valve",
            parentId = 100033,
            cover = "https://cdn.example/img/category/f5a5ad65dd2f4fb3a1575181227d163a.png",
            level = 2
        ), Category(
            id = 100072,
            name = "Engine maintenance",
            parentId = 100061,
            level = 2
        ), Category(
            id = 100056,
            name = "Oil control VVT valve",
            parentId = 100012,
            cover = "https://cdn.example/img/category/0f090e3b992c4a7d8f1b5d82ac0e5a98.jpg",
            level = 2
        ), Category(
            id = 100054,
            name = "valve cover gasket",
            parentId = 100053,
            cover = "https://cdn.example/img/category/ddb4a6378a28494c9703a27e90dd8de3.jpg",
            level = 2
        ), Category(
            id = 100053,
            name = "sealing element",
            parentId = 100011,
            level = 2
        ), Category(
            id = 100003,
            name = "ABS Sensor",
            parentId = 100002,
            cover = "https://cdn.example/img/category/4336c5f3b73b4197ab8e51206a52733c.jpg",
            level = 2
        ), Category(
            id = 100045,
            name = "belt",
            parentId = 100046,
            cover = "https://cdn.example/img/category/3d44546546c4479ca241bc94efda039c.jpg",
            level = 2
        ), Category(
            id = 100031,
            name = "ball head",
            parentId = 253,
            level = 2
        ), Category(
            id = 94,
            name = "wiper blade",
            parentId = 84,
            level = 2
        ), Category(
            id = 161,
            name = "oil filter",
            parentId = 154,
            cover = "https://cdn.example/img/category/047d40959fcf43df9606803125e3aeae.jpg",
            level = 2
        ), Category(
            id = 159,
            name = "air filter",
            parentId = 154,
            cover = "https://cdn.example/img/category/e3adf157546e48279746aec431c9cb1a.jpg",
            level = 2
        ), Category(
            id = 156,
            name = "Short fiber air conditioning filter",
            parentId = 154,
            cover = "https://cdn.example/img/category/8548a22a3d7946b59a536eb6e0d8ba94.jpg",
            level = 2
        ), Category(
            id = 184,
            name = "Interior trim",
            parentId = 183,
            level = 2
        ), Category(
            id = 193,
            name = "Cover lining",
            parentId = 184,
            cover = "http://legacy-cdn.example/img/1618379822000.png",
            level = 2
        ), Category(
            id = 149,
            name = "Carbon ceramic brake pads",
            parentId = 257,
            cover = "https://cdn.example/img/category/3a42df8a38d543b6bea284c63c7351d2.jpg",
            level = 2
        ), Category(
            id = 245,
            name = "carton",
            parentId = 244,
            level = 2
        ), Category(
            id = 246,
            name = "wooden frame",
            parentId = 244,
            level = 2
        ), Category(
            id = 155,
            name = "Yellow charcoal cloth air conditioning filter",
            parentId = 154,
            cover = "https://cdn.example/img/category/19ddfc3d6e1148aa8929423e4460603c.jpg",
            level = 1
        ), Category(
            id = 100048,
            name = "Shaft head shell",
            parentId = 254,
            cover = "https://cdn.example/img/category/54fda2f483824f7a80fa98b6887eaa0b.jpg",
            level = 1
        ), Category(
            id = 100049,
            name = "steering system",
            parentId = 253,
            level = 1
        ), Category(
            id = 181,
            name = "Iridium spark plug",
            parentId = 100035,
            cover = "https://cdn.example/img/category/61b8a1e184ff4e31876595de94b22d78.jpg",
            level = 1
        ), Category(
            id = 100073,
            name = "Engine decarbonization",
            parentId = 100072,
            cover = "https://cdn.example/img/category/8f670dfa0dda40039f56413c4260bd6a.jpg",
            level = 1
        ), Category(
            id = 95,
            name = "ignition coil",
            parentId = 84,
            level = 1
        ), Category(
            id = 100071,
            name = "idler pulley",
            parentId = 100069,
            cover = "https://cdn.example/img/category/abe5ad20654545138836f67e473a13a2.png",
            level = 1
        ), Category(
            id = 100070,
            name = "Tensioning wheel assembly",
            parentId = 100069,
            cover = "https://cdn.example/img/category/40cc7cf0672140b4b7ea14a491406e70.jpg",
            level = 1
        ), Category(
            id = 100055,
            name = "Spark plug seal",
            parentId = 100053,
            cover = "https://cdn.example/img/category/1d586d7d304f479e9c7330a6d5668568.jpg",
            level = 1
        ), Category(
            id = 100063,
            name = "Wiper fine",
            parentId = 100062,
            cover = "https://cdn.example/img/category/bd74c36a8dfc4ef593c99bef9cfe2450.jpg",
            level = 1
        ), Category(
            id = 150,
            name = "ceramic brake",
            parentId = 257,
            cover = "https://cdn.example/img/category/8f6d4f138f0a4e7e8b987633e57a7c76.jpg",
            level = 1
        ), Category(
            id = 100058,
            name = "1688",
            parentId = 99999,
            level = 1
        ), Category(
            id = 100059,
            name = "light bulb",
            parentId = 100001,
            level = 1
        ), Category(
            id = 100060,
            name = "LED bulb",
            parentId = 100059,
            cover = "https://cdn.example/img/category/668eaa06e3284cd0a60985c7eed80842.jpg",
            level = 1
        ), Category(
            id = 100069,
            name = "Belt TENS",
            parentId = 100011,
            level = 1
        ), Category(
            id = 100062,
            name = "glass cleaning",
            parentId = 100061,
            cover = "https://cdn.example/img/category/854b49efedcb4b9da117d8d564b52b12.jpg",
            level = 1
        ), Category(
            id = 100065,
            name = "half shaft",
            parentId = 100064,
            cover = "https://cdn.example/img/category/ef1cf9fc47574000b7088c4ef4f9b088.jpg",
            level = 1
        ), Category(
            id = 100064,
            name = "Transmission system",
            parentId = 253,
            level = 1
        ), Category(
            id = 100013,
            name = "high-pressure fuel pump",
            parentId = 100012,
            cover = "https://cdn.example/img/category/f042ad3f993f4d70bb94ce21efb972f0.jpg",
            level = 1
        ), Category(
            id = 252,
            name = "bumper beam",
            parentId = 184,
            cover = "https://cdn.example/img/category/ad22db23d78e4b5f9e537734213e9b4a.jpg",
            level = 1
        ), Category(
            id = 100002,
            name = "sensor",
            parentId = 100001,
            level = 1
        ), Category(
            id = 250,
            name = "Sunroof roller blind guide buckle",
            parentId = 184,
            cover = "https://cdn.example/img/category/84f4630f442e4d0192f66d8a0b5e0eb1.jpg",
            level = 1
        ), Category(
            id = 249,
            name = "Xinyi brake pads",
            parentId = 257,
            cover = "http://legacy-cdn.example/img/category/1667793025000.jpg",
            level = 1
        ), Category(
            id = 248,
            name = "wooden frame packaging",
            parentId = 246,
            cover = "http://legacy-cdn.example/img/category/1663990435000.jpg",
            level = 1
        ), Category(
            id = 100006,
            name = "control arm",
            parentId = 100032,
            cover = "https://cdn.example/img/category/9985a99f17e94a72a53bccd1e0421417.jpg",
            level = 1
        ), Category(
            id = 100007,
            name = "axle head",
            parentId = 254,
            cover = "https://cdn.example/img/category/703742df959e49fcacaea95a298966ae.jpg",
            level = 1
        ), Category(
            id = 247,
            name = "carton packaging",
            parentId = 245,
            cover = "https://cdn.example/img/category/9d87e23def094a5388e5b95db351948f.jpg",
            level = 1
        ), Category(
            id = 100009,
            name = "ball head",
            parentId = 100031,
            cover = "https://cdn.example/img/category/4223699f5a9e4d1895c6d16f959b42de.jpg",
            level = 1
        ), Category(
            id = 100012,
            name = "ENGINE",
            parentId = 100011,
            level = 1
        ), Category(
            id = 100047,
            name = "Wheel bearings",
            parentId = 254,
            cover = "https://cdn.example/img/category/c96f653bcbdd446eaeeb051494c67652.jpg",
            level = 1
        ), Category(
            id = 100014,
            name = "valve cover",
            parentId = 100012,
            cover = "https://cdn.example/img/category/10eca283fff04caa854f8d7b88cc43b6.jpg",
            level = 1
        ), Category(
            id = 100015,
            name = "water pump",
            parentId = 100012,
            cover = "https://cdn.example/img/category/f837216fa3cf48a39d6d41e7ed86368c.jpg",
            level = 1
        ), Category(
            id = 100018,
            name = "brake pad",
            parentId = 257,
            cover = "https://cdn.example/img/category/8692506038d1476fb8fdb6222e88faf7.jpg",
            level = 1
        ), Category(
            id = 237,
            name = "coat rack",
            parentId = 184,
            cover = "https://cdn.example/img/category/a5fbed1d1a6840df82761ed34b08cf1d.jpg",
            level = 1
        ), Category(
            id = 100029,
            name = "air pump",
            parentId = 100033,
            cover = "https://cdn.example/img/category/91f3cc0b46e043c4943f8c4a99f6f176.jpg",
            level = 1
        ), Category(
            id = 231,
            name = "Sunroof roller shutter track",
            parentId = 184,
            cover = "https://cdn.example/img/category/cbcc5b448aab40dcb7b6c31e59aeff36.jpg",
            level = 1
        ), Category(
            id = 100034,
            name = "engine mount rubber",
            parentId = 253,
            level = 1
        ), Category(
            id = 182,
            name = "Double Iridium Spark Plug",
            parentId = 100035,
            cover = "https://cdn.example/img/category/14d9c6c7cbbe473680e6561dc6ae33bb.jpg",
            level = 1
        ), Category(
            id = 258,
            name = "fuel filter",
            parentId = 154,
            cover = "https://cdn.example/img/category/6b1f84fbc83d4e8fad8f01822d1e048d.jpg",
            level = 1
        ), Category(
            id = 180,
            name = "Standard resistance spark plug",
            parentId = 100035,
            cover = "https://cdn.example/img/category/87422a8ec56140248032fdd815070523.jpg",
            level = 1
        )
    )
