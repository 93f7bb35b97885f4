// Library selectors of app.ui2.DispatchLambda (Kotlin reflection metadata and OkHttp internals) and its
// type-parameter lookup, moved unchanged; out of the build: they do not compile against the libraries' public API.
package app.ui2

import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import o.d3_2
import app.reflect2.s1_2
import app.reflect2.t1_2
import app.reflect2.u1_2
import app.reflect2.v1_2
import app.dispatch2.b2_2
import java.io.IOException
import java.util.Collections

/**
 * Carries a selector, a value and an owner. invoke picks a branch by selector and casts value and
 * owner to the types that branch expects, so a pair of the wrong types throws ClassCastException
 * at the first cast, before any work is done.
 */
private class DispatchLambdaLibrary(val selector: Int, val value: Any?, val owner: Any?) {
    fun invoke(): Any? {
        // Selector 18, zero, negatives and anything above 22 reach the else branch and return Unit
        // without reading value or owner.
        return when (selector) {
            1 -> {
                // Selectors 1, 2, 3 and 6 all take an a7.i_2 owner and read its b field as a
                // kl.a_2. Only the value type differs between them.
                val holder = owner as a7.i_2
                val path = value as il.b_2
                (holder.b as kl.a_2).o.e().j(path.a).l()
            }
            2 -> {
                val holder = owner as a7.i_2
                val annotations = (value as uk.g_2).annotations
                // Reading value runs the Lazy's initializer on the first read only. Later reads of
                // the same Lazy, from selector 2 or 3, reuse that context.
                val ctx = (holder.d as Lazy<*>).value as hl.t_2
                (holder.b as kl.a_2).q.b(ctx, annotations)
            }
            3 -> {
                val holder = owner as a7.i_2
                // Works like selector 2, but a single vk.h_2 is handed to q.b in place of an
                // annotations collection.
                val annotation = value as vk.h_2
                val ctx = (holder.d as Lazy<*>).value as hl.t_2
                (holder.b as kl.a_2).q.b(ctx, annotation)
            }
            4 -> {
                val outer = owner as kl.d_2
                ll.p_2(outer.a, value as al.y_2)
            }
            5 -> {
                val outer = owner as d3_2
                val info = value as sl.t0_2
                // The b field of outer must be an e9.g_2 whose a is a km.i_2 and whose b is a
                // ul.f_2. Each cast that fails throws ClassCastException.
                val resolverCtx = outer.b as e9.g_2
                (resolverCtx.a as km.i_2).e.a(info, resolverCtx.b as ul.f_2)
            }
            6 -> {
                val holder = owner as a7.i_2
                val lambda = value as ll.u_2
                val finder: b2_2 = (holder.b as kl.a_2).b
                val packageFqName: xl.c_2 = lambda.o.o
                // The result is always null, but only after the casts above succeed, so a wrong
                // owner or value type still throws.
                null
            }
            7 -> {
                val holder = owner as mm.i_2
                val ids = value as sl.w_2
                val nameResolverCtx = (holder.u.a as km.i_2).e
                val found = nameResolverCtx.j(holder.D, ids)
                // toList turns whatever j returns into a List, which becomes the branch result.
                found.toList()
            }
            8 -> {
                // Looks up, by name, the one member of holder.q whose JVM signature text equals
                // holder.r, and returns it as a uk.t_2.
                val holder = owner as ok.i0_2
                val name = value as String
                val container = holder.q
                val signature: String = holder.r
                val members: Collection<Any?>
                val matching = ArrayList<Any?>()
                // "<init>" is the JVM name for constructors, so they are taken from container.g()
                // rather than looked up by name.
                if (name == "<init>") {
                    members = container.g().toList()
                    for (member in members) {
                        val constructorDescriptor = member as uk.j
                        // The signature is rewritten only when u() is true and am.g_2.c accepts
                        // the owning class. Every other constructor is compared by its signature
                        // as ok.b2_2.c computes it.
                        val memberSignature = if (constructorDescriptor.u()) {
                            val owningClass: uk.i_2 = constructorDescriptor.j()
                            if (am.g_2.c(owningClass)) {
                                val jvmSignature = ok.b2_2.c(constructorDescriptor).f()
                                // Throws IllegalArgumentException, naming the descriptor and
                                // signature, if the signature is not a "constructor-impl" method
                                // returning void.
                                require(jvmSignature.startsWith("constructor-impl") && jvmSignature.endsWith(")V")) {
                                    "Invalid signature of $constructorDescriptor: $jvmSignature"
                                }
                                // For example, "constructor-impl(I)V" loses its final V and gets
                                // the text from wl.b_2.b for the class id's b() appended, so it no
                                // longer ends in void.
                                val declaringClass: uk.i_2 = constructorDescriptor.j()
                                // A declaring class with no class id throws NullPointerException
                                // here.
                                val classId = em.e_2.f(declaringClass)!!
                                // inline class constructors return the boxed class instead of void
                                jvmSignature.removeSuffix("V") + wl.b_2.b(classId.b())
                            } else {
                                ok.b2_2.c(constructorDescriptor).f()
                            }
                        } else {
                            ok.b2_2.c(constructorDescriptor).f()
                        }
                        // Compared by exact string equality with the requested JVM signature.
                        if (memberSignature == signature) {
                            matching.add(member)
                        }
                    }
                } else {
                    // Any other name goes through xl.e_2.e before the lookup. Each candidate is
                    // cast to uk.t_2, so a member of another type throws.
                    members = container.h(xl.e_2.e(name))
                    for (member in members) {
                        if (ok.b2_2.c(member as uk.t_2).f() == signature) {
                            matching.add(member)
                        }
                    }
                }
                // Exactly one member must match. Zero or several matches throw and list every
                // candidate, one per line; an empty container gives " no members found".
                if (matching.size != 1) {
                    // The listing uses members, not matching, so the message shows every candidate
                    // with that name, or every constructor, each rendered by ok.c_2.s.
                    val allMembers = members.joinToString("\n", transform = ok.c_2.s)
                    throw dn.z_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (allMembers.length == 0) " no members found" else "\n$allMembers")
                    )
                }
                // single() cannot throw here, since the check above has already proven the list
                // holds exactly one element.
                matching.single() as uk.t_2
            }
            9 -> {
                val owner0 = owner as t1_2
                // typeSupplier only decides whether each argument type gets a km.p_2. It is never
                // invoked in this branch.
                val typeSupplier = value as (() -> Any?)?
                val arguments: List<*> = owner0.a.u0()
                // With no arguments an empty list comes back and the shared lazy below is never
                // created.
                if (arguments.isEmpty()) {
                    emptyList<lk.x_2>()
                } else {
                    // Built at most once and shared by every argument below. PUBLICATION mode may
                    // run the initializer on several threads at once but keeps only the first
                    // value.
                    val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, s1_2(owner0, 1))
                    // The result has one entry per argument, in order. Each km.p_2 gets that
                    // argument's index together with the same shared lazy.
                    arguments.mapIndexed { index, argument ->
                        val projection = argument as om.p0_2
                        // When c() is true, the shared lk.x_2.c is used and no argument type is
                        // built.
                        if (projection.c()) {
                            lk.x_2.c
                        } else {
                            val type: om.x_2 = projection.b()
                            // When typeSupplier is null the argument type gets null, and the lazy
                            // is not passed on for that argument.
                            val argumentType = t1_2(
                                type,
                                if (typeSupplier != null) km.p_2(owner0, index, parameterizedTypeArguments) else null
                            )
                            // Ordinals 0, 1 and 2 map to INVARIANT, IN and OUT. Any other ordinal
                            // throws.
                            when (projection.a().ordinal) {
                                0 -> lk.x_2(lk.y_2.INVARIANT, argumentType)
                                1 -> lk.x_2(lk.y_2.IN, argumentType)
                                2 -> lk.x_2(lk.y_2.OUT, argumentType)
                                else -> throw ac.b_2(0)
                            }
                        }
                    }
                }
            }
            10 -> {
                // A non-null owner is returned as it is. Only a null owner reaches legacyLookup,
                // which then needs a non-null model or the !! throws NullPointerException.
                val holder = owner as v1_2?
                val model = value as u1_2?
                holder ?: legacyLookup(model!!)
            }
            11 -> {
                val owner0 = owner as pm.f_2
                val v = value as om.z_2
                // c is invoked afresh on every call. Its result must be both an rm.d_2 and an
                // om.x_2, or one of the two casts throws.
                val nt = v.c.invoke() as rm.d_2
                nt as om.x_2
            }
            12 -> {
                val klass = owner as java.lang.Class<*>
                val map = value as Map<*, *>
                // For a class a.B with entries x and y this gives "@a.B(x, y)"; an empty map gives
                // "@a.B()". Classes with no canonical name print "null" after the "@".
                buildString {
                    append("@")
                    append(klass.getCanonicalName())
                    map.entries.joinTo(this, ", ", "(", ")", transform = pk.e_2.a)
                }
            }
            13 -> {
                val outer = owner as pm.i_2
                val ctx = value as pm.f_2
                // A null list is treated as empty, so the result is then an empty list.
                val nbAttrs = (outer.e as Lazy<*>).value as List<om.y0_2>? ?: emptyList<om.y0_2>()
                nbAttrs.map { it.B0(ctx) }
            }
            14 -> {
                val outer = owner as tk.g_2
                val sink = value as nm.k_2
                val module = outer.a
                val base = outer.b.invoke(module) as uk.k_2
                val className = tk.g_2.g
                val effective = listOf(module.n.e())
                // The new descriptor is ABSTRACT and of kind INTERFACE. It gets a one-element list
                // holding module.n.e() and the same sink that was passed in.
                val l = xk.l_2(base, className, uk.x_2.ABSTRACT, uk.f_2.INTERFACE, effective, sink)
                // u0 runs before l is returned and takes a tk.a_2 built around l itself, so l must
                // exist before its own u0 argument can be made.
                l.u0(tk.a_2(sink, l), emptySet(), null)
                l
            }
            15 -> {
                val outer: rk.i_2 = owner as tk.j
                val sink = value as nm.k_2
                val builtInsModule: xk.a0_2 = outer.l()
                val binder = bm.d_2(26, outer)
                // Each call builds a new tk.n_2 from outer.l(), the sink and the binder.
                tk.n_2(builtInsModule, sink, binder)
            }
            16 -> {
                val outer = owner as tk.n_2
                val sink = value as nm.k_2
                val module = outer.g().a
                val classId = tk.g_2.h
                // The a7.i_2 pairs the sink with outer.g().a, the same module that is passed as
                // the first argument.
                val ctx = a7.i_2(sink, outer.g().a)
                uk.v_2.f(module, classId, ctx).l()
            }
            17 -> {
                val outer = owner as ll.i_2
                val enclosing = value as uk.e_2
                val context = outer.s
                val components = context.b as kl.a_2
                // Copies every component of the original except field g, which is not passed on.
                val composite = kl.a_2(
                    components.a, components.b, components.c, components.d, components.e, components.f,
                    components.h, components.i, components.j, components.k, components.l, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w
                )
                // The new context keeps c and d of the original. d is the same Lazy object, so
                // both contexts share one computed value.
                val ctx2 = a7.i_2(composite, context.c as kl.f_2, context.d as Lazy<*>)
                val containing: uk.k_2 = outer.j_3()
                // The copy gets the rebuilt context, the container of outer, its q, and value as
                // the enclosing class.
                ll.i_2(ctx2, containing, outer.q, enclosing)
            }
            19 -> {
                val reader = owner as un.s_2
                val connection = value as un.o_2
                // Defaults stay INTERNAL_ERROR if reading fails with something other than
                // IOException.
                var statusCode = un.b_2.INTERNAL_ERROR
                var errCode = un.b_2.INTERNAL_ERROR
                var throwable: IOException? = null
                try {
                    // The first read must deliver the preface. Later reads continue until c(false,
                    // ...) returns false.
                    if (!reader.c(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // The loop body is empty because each c(false, this) call does its own
                    // reading. A false return ends the loop.
                    while (reader.c(false, this)) {
                    }
                    // A clean end of the stream closes with NO_ERROR and CANCEL.
                    statusCode = un.b_2.NO_ERROR
                    errCode = un.b_2.CANCEL
                } catch (e: IOException) {
                    throwable = e
                    // Any IOException, including a missing preface, closes with PROTOCOL_ERROR on
                    // both codes and passes the exception on.
                    statusCode = un.b_2.PROTOCOL_ERROR
                    errCode = un.b_2.PROTOCOL_ERROR
                } finally {
                    // Runs on every path, so the connection is always told how reading ended and
                    // the reader is always released.
                    connection.c(statusCode, errCode, throwable)
                    on.c_2.b(reader)
                }
                // An error other than IOException still runs finally with INTERNAL_ERROR and then
                // leaves invoke, so Unit is returned only on the two handled paths.
                Unit
            }
            20 -> {
                val descriptor = value as xk.i_2
                val attributes = om.i0_2.c
                val typeConstructor: om.m0_2 = descriptor.q()
                // Collections.emptyList gives an immutable list, so nothing further down can add
                // arguments to it.
                val arguments = Collections.emptyList<Any?>()
                val memberScope = xk.g_2(0, this)
                val noLocks: nm.b_2 = nm.k_2.e
                om.c_2.w(hm.k_2(noLocks, memberScope), arguments, attributes, typeConstructor, false)
            }
            21 -> {
                // One entry per function of value, each taken through g_3 with owner.
                val result = xm.f_2<Any?>()
                for (function in (value as xk.u_2).k()) {
                    // owner is cast inside the loop, so a wrong owner type throws only when value
                    // has at least one function.
                    result.add(function.g_3(owner as om.t0_2))
                }
                result
            }
            22 -> {
                val holder = owner as xk.o0_2
                val original = value as xk.j
                val storageManager = holder.N
                val typeAliasDescriptor = holder.O
                val annotations = (original as c8.g_2).annotations
                val underlying = original as xk.u_2
                val kind = underlying.kind
                val source: uk.m0_2 = (typeAliasDescriptor as xk.o_2).d()
                // copy starts as a new xk.o0_2 made from the holder's storage manager and alias,
                // with original as the descriptor it copies and holder passed along.
                var copy: xk.u_2? = xk.o0_2(storageManager, typeAliasDescriptor, original, holder, annotations, kind, source)
                val alias = typeAliasDescriptor as mm.u_2
                // Without D0 there is no substitutor, and the branch returns null instead of the
                // copy.
                val substitutor = if (alias.D0() == null) null else om.t0_2.d(alias.E0())
                if (substitutor == null) {
                    copy = null
                } else {
                    // A null t gives a null dispatch receiver instead of throwing.
                    val dispatchReceiver = underlying.t?.g(substitutor)
                    val contextReceivers: List<xk.v_2> = underlying.b0()
                    // Each context receiver is substituted in order, so the list keeps its length
                    // and order.
                    val substitutedReceivers = contextReceivers.map { it.g(substitutor) }
                    // holder.q must be non-null on this path, or the !! in the call below throws
                    // NullPointerException.
                    val typeAlias = typeAliasDescriptor as xk.f_2
                    // The copy is always given FINAL modality and the alias's own p.
                    copy.I0(
                        null,
                        dispatchReceiver,
                        substitutedReceivers,
                        typeAlias.n(),
                        holder.P(),
                        holder.q!!,
                        uk.x_2.FINAL,
                        typeAlias.p
                    )
                }
                copy
            }
            else -> Unit
        }
    }

    // Resolves the class that owns the container of a type parameter.
    private fun legacyLookup(model: u1_2): v1_2 {
        // Class containers resolve directly. Callable containers resolve through their parent
        // class, or through the binary class of a deserialized member. Every other container
        // throws.
        val container: uk.k_2 = model.a.j_3()
        // Both branches must yield a v1_2, since the result is cast to it on return.
        val resolved: Any? = if (container is uk.e_2) {
            u1_2.c(container)
        } else {
            if (container !is uk.c_2) {
                throw dn.z_2("Unknown type parameter container: $container")
            }
            val parent: uk.k_2 = container.j_3()
            // A callable whose parent is not a class must be deserialized and backed by a resolved
            // binary class; each missing step throws with its own message.
            val ownerClass: ok.b0_2 = if (parent !is uk.e_2) {
                val deserialized = container as? mm.l_2
                    ?: throw dn.z_2("Non-class callable descriptor must be deserialized: $container")
                val source = deserialized.R() as? ql.g_2
                val binaryClass = source?.c as? zk.b_2
                val jClass = binaryClass?.a
                    ?: throw dn.z_2("Container of deserialized member is not resolved: $deserialized")
                // ca.y0_2.w must return an ok.b0_2 for the Java class, or this cast throws
                // ClassCastException.
                ca.y0_2.w(jClass) as ok.b0_2
            } else {
                u1_2.c(parent)
            }
            // The result of D on the callable becomes the resolved value. D is given a tb.i_2 made
            // from 20 and the owner class.
            container.D(tb.i_2(20, ownerClass), Unit)
        }
        return resolved as v1_2
    }
}

