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

    override fun a(o1: Any?) {
        when (kind) {

            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = (payload as g1.c1_2<*>).value as (Any?) -> Any?
                callback(o1)
            }

            else -> {
                // For any kind other than 0, payload must be the activity and o1 the sign-in
                // result.
                val activity = payload as MainActivity
                val result = o1 as f.a_2
                // The view model is attached to the activity before its event stream is read.
                val viewModelLazy = activity.loginViewModelLazy
                (viewModelLazy.value as LoginViewModel).attach(activity)
                val viewModel = viewModelLazy.value as LoginViewModel
                val uiEvent = viewModel.uiEvent
                val resultCode = result.a
                val data = result.b

                Log.d(
                    "GoogleLogin",
                    "resultCode=$resultCode, data=${data?.extras}"
                )

                // Stays -1 when a failed result carries no status extra.
                var errorCode = -1
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the signed-in account and status that the sign-in screen put into the intent
                    val signInResult = if (data == null) {
                        // A missing intent is treated as no account with the fallback status.
                        sb.b_2(null, Status.p)
                    } else {
                        val status = data.getParcelableExtra<Status>("googleSignInStatus")
                        val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                        if (account == null) {
                            sb.b_2(null, status ?: Status.p)
                        } else {
                            // A present account replaces whatever status the intent carried.
                            sb.b_2(account, Status.n)
                        }
                    }
                    val signInStatus = signInResult.a
                    val signedInAccount = signInResult.b
                    val task = b1.h_2()
                    // Success needs both a non-positive status code and an account. Otherwise the
                    // task is failed from the status.
                    if (signInStatus.statusCode <= 0 && signedInAccount != null) {
                        task.i(signedInAccount)
                    } else {
                        task.h(zb.s_2.j(signInStatus))
                    }
                    try {
                        // A failed task is expected to surface here as wb.e_2, whose status code
                        // becomes the shown login error.
                        val account = task.e() as GoogleSignInAccount
                        val token = account.idToken
                        val email = account.email ?: ""

                        // Only whether the token is null is logged, never its value.
                        Log.d(
                            "GoogleLogin",
                            "idToken=${if (token == null) "null" else "<redacted>"}, email=$email"
                        )

                        // An empty token is handled the same as a missing one.
                        if (token != null && token.length != 0) {
                            BaseViewModel.withContext(
                                viewModel,
                                block = AccountLoginHandler(
                                    viewModel,
                                    email,
                                    token,
                                    account
                                )
                            )
                        } else {
                            uiEvent.value = ErrorResult("未获取到谷歌认证令牌")
                        }
                    } catch (exception: wb.e_2) {
                        viewModel.showLoginError(exception.a.statusCode)
                    }
                } else {
                    // A null intent or a missing status extra leaves errorCode at -1.
                    val status = data
                        ?.getParcelableExtra<Status>("googleSignInStatus")
                    if (status != null) {
                        errorCode = status.statusCode
                    }
                    Log.e(
                        "GoogleLogin",
                        "登录失败，错误码：$errorCode，状态信息：${status?.statusMessage}"
                    )
                    viewModel.showLoginError(errorCode)
                    // 处理用户取消登录的情况
                    Log.e(
                        "GoogleLogin",
                        "登录被取消，resultCode=$resultCode, data=$data"
                    )
                    // Every non-OK result posts this cancel message, after the error code has
                    // already been reported.
                    uiEvent.value = ErrorResult("用户取消登录")
                }
            }
        }

    }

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
        return s
    }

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
        builder.b(content.e())
        builder.setExtras(opts)
        // Returns true only when m0_2.i returns null.
        return m0_2.i(
            sessionManager,
            builder.build()
        ) == null
    }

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
