/*
 * Package fragment descriptor for a fully qualified name inside a module, with empty annotations
 * and no source element. The parent receives the name's short or special form. Visitors are sent
 * to the package-fragment visit method, and the containing declaration is narrowed to the module.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

abstract class PackageFragmentImpl(module: ModuleDescriptor, fqName: FqName) :
    PackageFragmentDescriptorImpl(module, Annotations.EMPTY, fqName.shortNameOrSpecial(), SourceElement.NO_SOURCE),
    PackageFragmentDescriptor {
    final override val fqName: FqName = fqName
    /**
     * Built once at construction, so toString returns the same text every time, for example
     * "package a.b of " followed by the module's text.
     */
    val description: String = "package $fqName of $module"

    final override fun <R, D> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R {
        return visitor.visitPackageFragmentDescriptor(this, data)
    }

    final override fun getContainingDeclaration(): ModuleDescriptor {
        // The cast fails with ClassCastException if the parent returns anything other than a
        // module descriptor.
        return super.getContainingDeclaration() as ModuleDescriptor
    }

    override fun getSource(): SourceElement {
        return SourceElement.NO_SOURCE
    }

    override fun toString(): String {
        return description
    }
}
