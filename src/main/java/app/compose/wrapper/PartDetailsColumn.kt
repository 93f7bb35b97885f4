/*
 * Builds a part's detail column as a three-argument function. In order it holds: a row with a
 * PiecesInfoRow, a spacer, a spaced row with an OeCodeRow, a summary row when title is not empty,
 * a grid of codes split from oeCodes, and a note when one is present. Each conditional part sits
 * between a composer.X call with a branch key and composer.q(false). The grid content is stored
 * through the composer and built again only under the check before brandGrid.
 */
package app.compose.wrapper

import app.task.AppRow
import app.task.SpaceBetweenRow
import app.task.brandGrid
import compose.theme.ColumnSpacer
import compose.theme.SectionSpacer
import app.order.ui2.AppCheckbox
import app.order.ui2.SummaryRowContent

class PartDetailsColumn(
    @JvmField val title: String,
    @JvmField val oeCodes: String,
    @JvmField val note: String?,
    @JvmField val subtitle: String,
    @JvmField val isExpanded: Boolean,
    @JvmField val price: Double,
    @JvmField val currency: String,
    @JvmField val quantity: Int,
    @JvmField val brand: String,
    @JvmField val weight: Double,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            AppRow(
                null, f0.l_2.f, s1.c_2.s, false, 0.0f,
                o1.c_2.d(-1750278895, PiecesInfoRow(subtitle, isExpanded, price, currency, quantity), composer),
                composer, 197040, 25,
            )
            ColumnSpacer(0, composer)
            SpaceBetweenRow(
                null, false, 0.0f,
                o1.c_2.d(761478080, OeCodeRow(brand, isExpanded, quantity), composer), composer, 3072, 7,
            )
            if (title != "") {
                composer.X(810378374)
                ColumnSpacer(0, composer)
                AppRow(
                    null, null, s1.c_2.u, false, 0.0f,
                    o1.c_2.d(1696855276, SummaryRowContent(title, weight, 1), composer), composer, 196992, 27,
                )
            } else {
                // This else branch and the one for the note use the same key, since both hold
                // nothing.
                composer.X(803593156)
            }
            composer.q(false)
            ColumnSpacer(0, composer)
            // Comma-separated codes; an empty string gives an empty list
            val codes: List<*> = if (oeCodes != "") an.o_2.s0(oeCodes, arrayOf(",")) else sj.u_2.a
            val spacing = f0.l_2.g(6f)
            val codesChanged = composer.i(codes)
            var content = composer.L()
            // A new AppCheckbox is made only when composer.i reports a change in codes or the
            // value read by composer.L equals g1.n_2.a. Otherwise the stored content is reused, so
            // an unchanged list builds no new content.
            if (codesChanged || content == g1.n_2.a) {
                content = AppCheckbox(codes, 2)
                composer.i0(content)
            }
            @Suppress("UNCHECKED_CAST")
            brandGrid(
                null, null, null, spacing, null, null, false, null, content as Function1<Any?, Any?>,
                composer, 24576,
            )
            // A null note and an empty note both leave out the spacer and the note section.
            if (note != null && note != "") {
                composer.X(811593233)
                SectionSpacer(0, composer)
                productNote(note, composer, 0)
            } else {
                composer.X(803593156)
            }
            composer.q(false)
        } else {
            composer.R()
        }
        return Unit
    }
}
