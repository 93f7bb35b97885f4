package app.compose.wrapper

import app.banner.partImage
import compose.theme.RowSpacer

/**
 * Part image, then a spacer, then an InfoTextColumn built from the remaining fields.
 */
class PartDetailRow(
    @JvmField val title: String,
    @JvmField val name: String,
    @JvmField val code: String,
    @JvmField val count: Int,
    @JvmField val isSelected: Boolean,
    @JvmField val price: Double,
    @JvmField val description: String,
    @JvmField val discount: Double,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val imageSize = o3.f_2(65)
            partImage(title, s1.o_2.a, imageSize, null, 0L, 0L, false, 0L, null, composer, 432, 1016)
            RowSpacer(0, composer)
            android.support.v4.media.session.a_2.i(
                null, null, false, 0.0f,
                o1.c_2.d(
                    -2108668712,
                    InfoTextColumn(name, code, count, isSelected, price, description, discount),
                    composer,
                ),
                composer, 24576, 15,
            )
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
