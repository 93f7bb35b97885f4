/*
 * Implements several single-method callback interfaces on one MultiCallback object. Each entry
 * point casts payload to the type it expects, and a() and recordCallback() also look at kind. The
 * object holds no other state, so a MultiCallback works only for the entry points whose payload
 * type matches. Any other call throws ClassCastException at the cast.
 */
package app.glue

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.fenvedor.autopartsmall.MainActivity

import auth.result.ErrorResult
import app.account.AccountLoginHandler
import app.account.LoginViewModel
import app.route.BaseViewModel

import p4.m0_2
import p4.s1_2

/**
 * The library branches of MultiCallback (out of the build; the real libraries make them).
 * One object serves several callback interfaces. kind picks the branch in a() and
 * recordCallback(), and payload must have the type each method casts it to.
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : f.b_2,
    p4.p_2,
    i6.c_2,
    od.a_2 {

    /**
     * For kind 0, unwraps the value of payload as a one-argument function and calls it with o1.
     * For any other kind this method does nothing.
     */
    override fun a(o1: Any?) {
        when (kind) {

            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = (payload as g1.c1_2<*>).value as (Any?) -> Any?
                callback(o1)
            }

            // The app branch (kind != 0, the Google sign-in result) stays in MultiCallback.kt.
        }
    }

    /**
     * Ignores kind. payload must be an xd.w_2, whose d goes to fc.a_2.P together with its r and
     * the contentDescription of d.
     */
    override fun b() {
        val renderer = payload as xd.w_2
        val images = renderer.d
        fc.a_2.P(images, renderer.r, images.contentDescription)
    }

    /**
     * The read and replace of q1.k_2.h run under the lock on q1.k_2.c, so concurrent adds are not
     * lost.
     */
    fun addToRegistry() {
        @Suppress("UNCHECKED_CAST")
        val obj = payload as (Any?, Any?) -> Any?
        synchronized(q1.k_2.c) {
            // q1.k_2.h must be Iterable when read, and the value from sj.p_2.p0 replaces it as a
            // whole.
            q1.k_2.h = sj.p_2.p0(q1.k_2.h as Iterable<*>, obj)
        }
    }

    override fun d(
        view: View,
        s: s1_2
    ): s1_2 {
        val state = payload as s4.d_2
        val list = state.b
        val mv = s.a

        // The masks 519 and 64 are read through both mv.g and mv.h, and each pair is combined with
        // g4.c_2.b.
        val insetsForTypes = g4.c_2.b(
            mv.g(
                519),
            mv.g(64)
        )

        val insetsIgnoringVisibility =
            g4.c_2.b(
                mv.h(
                    519),
                mv.h(64)
            )
        // State and listeners are touched only when either combined inset value differs from the
        // stored one.
        if (insetsForTypes != state.c ||
            insetsIgnoringVisibility != state.d
        ) {
            state.c = insetsForTypes
            state.d = insetsIgnoringVisibility

            // The list is walked from its last entry to its first.
            for (i in list.size - 1 downTo 0) {
                val callbacks = (list[i] as s4.a_2).a
                val last = callbacks.size - 1
                if (last >= 0) {
                    throw g8.a_2.k(callbacks, last)
                }
            }
        }
        // Returns the incoming s unchanged, whatever happened above.
        return s
    }

    /**
     * Passes true and true as the two trailing flags to j6.h_2, together with context, name and
     * the record callback.
     */
    override fun e(c: i6.b_2): i6.d_2 {
        val context = payload as Context
        val name = c.d as String?
        val recordCallback = c.e as hd.d_2
        // A null or empty name is rejected before any helper is built.
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return j6.h_2(context, name, recordCallback, true, true)
    }

    /**
     * payload must be an o.u_2. Returns false when the permission step throws, and otherwise
     * whether m0_2.i returned null.
     */
    fun onCommitContent(
        contentInfo: ob.e_2,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        val sessionManager = payload as o.u_2

        var opts = bundle
        // On API 25+ with flag bit 1 set, permission must be granted first. If that fails, the
        // content is refused.
        if (Build.VERSION.SDK_INT >= 25 && i and 1 != 0) {
            try {
                (contentInfo.a as r4.g_2).c()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val inputContentInfo: Any? =
                (contentInfo.a as r4.g_2).f()
            // The caller's bundle is copied, so adding the extra never modifies it.
            if (opts == null) {
                opts = Bundle()
            } else {
                opts = Bundle(opts)
            }
            opts.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo as Parcelable?
            )
        }
        // content.a() becomes the description of the clip, and content.b() becomes its single
        // item.
        val content = contentInfo.a as r4.g_2
        val clip = ClipData(
            content.a(),
            ClipData.Item(content.b())
        )

        // API 31+ uses the platform-backed builder. Older versions set the compat builder's fields
        // directly, both with the same value 2.
        val builder: p4.d_2 = if (Build.VERSION.SDK_INT >= 31) {
            p4.c_2(clip, 2)
        } else {
            val compatBuilder = p4.e_2(0)
            compatBuilder.b = clip
            compatBuilder.c = 2
            compatBuilder
        }
        // opts is still the caller's bundle, or null, when the permission branch was skipped.
        builder.b(content.e())
        builder.setExtras(opts)
        // Returns true only when m0_2.i returns null.
        return m0_2.i(
            sessionManager,
            builder.build()
        ) == null
    }

    /**
     * payload must be a v4.c_2, whatever the kind.
     */
    fun recordCallback(v: Any?) {
        val cb = (payload as v4.c_2)
        // Every kind invokes the callback the same way.
        when (kind) {
            7 -> {
                cb.invoke(v)
            }

            8 -> {
                cb.invoke(v)
            }

            9 -> {
                cb.invoke(v)
            }

            else -> {
                cb.invoke(v)
            }
        }
    }
}
