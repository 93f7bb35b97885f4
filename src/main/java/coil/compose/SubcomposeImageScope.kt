/*
 * Wraps a parent ContainerScope together with an image's painter, alignment and content scale, and
 * forwards align to the parent. It adds value-style equality, hashing and a text form.
 */
package coil.compose

import layoutscope.ContainerScope
import scaling.ScaleMode
import uikit.AlignmentSpec
import uikit.Decoration
import uikit.Placement

class SubcomposeImageScope(
    @JvmField val parentScope: ContainerScope,
    @JvmField val painter: ImagePainter,
    @JvmField val alignment: AlignmentSpec,
    @JvmField val contentScale: ScaleMode,
) : ContainerScope {
    override fun align(decoration: Decoration, placement: Placement): Decoration {
        return parentScope.align(decoration, placement)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SubcomposeImageScope) {
            if (parentScope == other.parentScope && painter == other.painter && alignment == other.alignment &&
                contentScale == other.contentScale && 1.0f.compareTo(1.0f) == 0
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val parentPart = parentScope.hashCode() * 31
        val painterPart = (painter.hashCode() + parentPart) * 961
        val alignmentPart = (alignment.hashCode() + painterPart) * 31
        val scalePart = (contentScale.hashCode() + alignmentPart) * 31
        // The constant terms match the fixed alpha of 1.0 and clipToBounds=true shown by toString.
        // 961 skips one position, and 1231 is the hash of true.
        return (1.0f.toBits() + scalePart) * 961 + 1231
    }

    override fun toString(): String {
        // contentDescription, alpha, colorFilter and clipToBounds are printed as fixed text, not
        // read from fields.
        return "RealSubcomposeAsyncImageScope(parentScope=" + parentScope + ", painter=" + painter +
            ", contentDescription=null, alignment=" + alignment + ", contentScale=" + contentScale +
            ", alpha=1.0, colorFilter=null, clipToBounds=true)"
    }
}
