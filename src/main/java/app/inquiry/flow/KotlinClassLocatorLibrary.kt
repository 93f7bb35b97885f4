// Library branch of app.inquiry.flow.KotlinClassLocator (kotlin-reflect's ReflectKotlinClassFinder side),
// moved here unchanged from KotlinClassLocator.kt; it stays out of the build (see README.md).
package app.inquiry.flow

import app.dispatch.ButtonRenderer
import app.ui.shop.ShopUiUtils
import finder.KotlinClassResult
import metadata.MetadataVersion
import naming.ClassId
import reflect.PriceText

/**
 * Looks up a Kotlin class by ClassId through the loader given at construction. It returns null
 * when the class cannot be loaded or PriceText.create yields nothing.
 */
class KotlinClassLocator {

    /**
     * source is a val set once by the constructor, so every lookup uses the same loader.
     */
    @JvmField
    val source: Any?

    fun findKotlinClass(classId: ClassId, metadataVersion: MetadataVersion): KotlinClassResult? {
        val string = classId.relativeClassName
        val fqName = classId.packageFqName
        // Nested classes are joined with '$', e.g. Outer.Inner becomes Outer$Inner.
        var className = ButtonRenderer.replace(string.unsafeName.text, '.', '$')
        // A root package adds no prefix.
        if (!fqName.unsafeName.isRoot()) {
            // For example, package a.b with Outer.Inner gives a.b.Outer$Inner, the binary name
            // that ClassLoader lookups use.
            className = "$fqName.$className"
        }
        // source must be a ClassLoader or null here, or the cast throws; either lookup failing
        // returns null.
        val clazz = ShopUiUtils.loadClassOrNull(source as ClassLoader?, className) ?: return null
        val product = PriceText.create(clazz) ?: return null
        return KotlinClassResult(product)
    }

    constructor(classLoader: ClassLoader?) {
        source = classLoader
    }
}
