package app.inquiry.ui

/**
 * The two public constructors take the same values in different orders and set mode to 0 or 1.
 * Swapping same-typed list or lambda arguments compiles but changes what each section shows.
 */
class ListContentLambda private constructor(
    val mode: Int,
    val items: List<Any?>,
    val secondaryItems: List<Any?>,
    val footerItems: List<Any?>,
    val itemContent: (Any?) -> Any?,
    val headerContent: (Any?) -> Any?,
    val onItemClick: () -> Unit,
    val enabled: Boolean,
    val selectionState: () -> Unit,
    val onDismiss: () -> Unit,
    val secondaryContent: (Any?) -> Any?,
    val trailingContent: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    constructor(
        items: List<Any?>,
        itemContent: (Any?) -> Any?,
        onItemClick: () -> Unit,
        enabled: Boolean,
        selectionState: () -> Unit,
        onDismiss: () -> Unit,
        headerContent: (Any?) -> Any?,
        secondaryItems: List<Any?>,
        secondaryContent: (Any?) -> Any?,
        trailingContent: () -> Unit,
        footerItems: List<Any?>
    ) : this(
        mode = 0,
        items = items,
        secondaryItems = secondaryItems,
        footerItems = footerItems,
        itemContent = itemContent,
        headerContent = headerContent,
        onItemClick = onItemClick,
        enabled = enabled,
        selectionState = selectionState,
        onDismiss = onDismiss,
        secondaryContent = secondaryContent,
        trailingContent = trailingContent,
    )

    constructor(
        items: List<Any?>,
        secondaryItems: List<Any?>,
        footerItems: List<Any?>,
        itemContent: (Any?) -> Any?,
        headerContent: (Any?) -> Any?,
        onItemClick: () -> Unit,
        enabled: Boolean,
        selectionState: () -> Unit,
        onDismiss: () -> Unit,
        secondaryContent: (Any?) -> Any?,
        trailingContent: () -> Unit
    ) : this(
        mode = 1,
        items = items,
        secondaryItems = secondaryItems,
        footerItems = footerItems,
        itemContent = itemContent,
        headerContent = headerContent,
        onItemClick = onItemClick,
        enabled = enabled,
        selectionState = selectionState,
        onDismiss = onDismiss,
        secondaryContent = secondaryContent,
        trailingContent = trailingContent,
    )

    override fun invoke(
        p1: Any?,
        composer: Any?,
        p2: Any?
    ): Any? {
        when (mode) {
            0 -> {
                val currentComposer = composer as g1.s_2
                val changed = p2 as Int
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear, for example when changed = 16.
                if (currentComposer.O(changed and 1, (changed and 0x11) != 16)) {
                    val list = items
                    // An empty list skips CartFooter. Both branches pass a distinct key to X and
                    // then reach the same q(false).
                    if (list.isNotEmpty()) {
                        currentComposer.X(-285707103)
                        ProductScreens.CartFooter(
                            list,
                            itemContent,
                            onItemClick,
                            enabled,
                            selectionState,
                            onDismiss,
                            headerContent,
                            currentComposer,
                            0,
                        )
                    } else {
                        currentComposer.X(-293546631)
                    }
                    currentComposer.q(false)
                    // The bottom bar and banner list are emitted even when items is empty.
                    ProductScreens.ProductBottomBar(
                        secondaryItems,
                        secondaryContent,
                        trailingContent,
                        currentComposer,
                        0,
                    )
                    ProductScreens.InfoBannerList(
                        footerItems,
                        secondaryContent,
                        currentComposer,
                        0,
                    )
                } else {
                    com.fenvedor.autopartsmall.R()
                }
            }
            else -> {
                val currentComposer = composer as g1.s_2
                val changed = p2 as Int
                if (currentComposer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Emit a layout node filled with the themed background color
                    val backgroundColor = (currentComposer.k(c1.f0_2.a) as c1.e0_2).p
                    val shape = z1.q_2.a
                    val backgroundModifier = androidx.compose.foundation.a_2.b(s1.o_2.a, backgroundColor, shape)
                        .d(androidx.compose.foundation.layout.d_2.c)
                    val measurePolicy = f0.p_2.d(s1.c_2.a, false)
                    val keyHash = currentComposer.T
                    // This folds the 64-bit T into an Int by XOR of its high and low halves. For
                    // example, 0x0000000100000002 gives 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = currentComposer.m()
                    val materializedModifier = s1.a_2.c(currentComposer, backgroundModifier)
                    val nodeFactory = r2.j.b
                    currentComposer.b0()
                    if (currentComposer.S) {
                        currentComposer.l(nodeFactory)
                    } else {
                        currentComposer.l0()
                    }
                    g1.b_2.y(r2.j.f, currentComposer, measurePolicy)
                    g1.b_2.y(r2.j.e, currentComposer, localMap)
                    val setCompositeKeyHash = r2.j.g
                    // The hash is written only when S is set or L() differs from it.
                    if (currentComposer.S || currentComposer.L() != compositeKeyHash) {
                        w.a_2.p(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
                    }
                    g1.b_2.y(r2.j.d, currentComposer, materializedModifier)
                    ProductScreens.SearchResults(
                        items,
                        secondaryItems,
                        footerItems,
                        itemContent,
                        headerContent,
                        onItemClick,
                        enabled,
                        selectionState,
                        onDismiss,
                        secondaryContent,
                        trailingContent,
                        currentComposer,
                        0,
                    )
                    // This is called after SearchResults is emitted.
                    currentComposer.q(true)
                } else {
                    com.fenvedor.autopartsmall.R()
                }
            }
        }

        return Unit
    }
}
