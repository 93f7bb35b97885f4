// App kinds of androidx.lifecycle.n0_2 that wait (README, "Kept out of the build"), moved unchanged:
// 14-15 the IM session and notify requests, 16 the order status, 17 the collect, 18-19 the avatar and pay-voucher
// uploads; each goes back into n0_2 when what it names compiles. Out of the build.
package androidx.lifecycle

import android.net.Uri
import com.fenvedor.autopartsmall.core.model.request.SessionRequest
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.entity.PayVoucher
import rf.AddressRepository
import viewmodel.QueryRepository
import app.address.request.SessionRepository
import vf.OrderRepository
import app.viewmodel2.CollectRepository
import app.dispatch2.b2_2
import app.inquiry.flow.SessionViewModel
import app.inquiry.flow.UploadViewModel
import app.io.UploadRepository
import app.io.UploadRepositoryImpl

/**
 * Builds a new instance of the same kind for kinds 14 to 19 from this one's o and p and the given
 * completion. The incoming value goes into the copy's d, where state 0 of invokeSuspendAreas reads
 * it as the collector. o and p are cast to the types that kind's body expects, so a wrong capture
 * throws ClassCastException here and not later in the body.
 */
private fun n0_2.createAreas(value: Any?, completion: vj.d_2): vj.d_2 {
        when (b) {
            14 -> {
                val copy = n0_2(o as SessionViewModel, p as SessionRequest, completion, 14)
                copy.d = value
                return copy
            }
            15 -> {
                // Kind 15 shares the SessionViewModel of kind 14 but carries a parameter map in p
                // instead of a SessionRequest.
                val copy = n0_2(o as SessionViewModel, p as HashMap<*, *>, completion, 15)
                copy.d = value
                return copy
            }
            16 -> {
                // Kinds 16 and 17 take their view model as x5.e0_2 and b2_2, and the body later
                // casts field a of each to a repository.
                val copy = n0_2(o as x5.e0_2, p as Order, completion, 16)
                copy.d = value
                return copy
            }
            17 -> {
                val copy = n0_2(o as b2_2, p as Collect, completion, 17)
                copy.d = value
                return copy
            }
            18 -> {
                // Kinds 18 and 19 share the UploadViewModel and differ only in p: a Uri to upload
                // or a PayVoucher to submit.
                val copy = n0_2(o as UploadViewModel, p as Uri, completion, 18)
                copy.d = value
                return copy
            }
            19 -> {
                val copy = n0_2(o as UploadViewModel, p as PayVoucher, completion, 19)
                copy.d = value
                return copy
            }
        }
}

/**
 * Runs kinds 14 to 19 as one pattern in three states of c. State 0 reads the collector from d and
 * starts one repository call, state 1 takes that call's result after a suspension, and state 2
 * follows a suspension in collector.b and only finishes. On every path the response goes to
 * collector.b exactly once before rj.g0_2.a is returned, and any other c throws
 * IllegalStateException.
 */
private fun n0_2.invokeSuspendAreas(result: Any?): Any? {
        when (b) {
            14 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        // The collector arrives in d from createAreas and is read only on the
                        // first entry.
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as SessionViewModel).repository as SessionRepository
                        val request = p as SessionRequest
                        // d is cleared, the collector moves to n and c becomes 1 before the
                        // request, so a suspended request resumes in state 1 with the collector
                        // still at hand, and the frame no longer keeps d.
                        d = null
                        n = collector
                        c = 1
                        response = repository.api.requestSession(request, this)
                        // On suspension the marker is returned, and the response comes back later
                        // as the resume value.
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        // Resumed after the request: the collector is restored from n and the
                        // resume value is the response.
                        collector = n as gn.i_2
                        p9.b_2.E(result)
                        response = result
                    }
                    2 -> {
                        // State 2 is reached only after collector.b suspended, so the response has
                        // already been handed over.
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The direct path and the resumed path meet here. n is cleared and c set to 2
                // before collector.b, so a suspension there resumes in the branch that only
                // finishes.
                d = null
                n = null
                c = 2
                // The response is passed to collector.b unchanged, and nothing here inspects it.
                if (collector.b(response, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
            // Kind 15 runs the same three states as kind 14; only the call in state 0 differs.
            15 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as SessionViewModel).repository as SessionRepository
                        // Only the HashMap type is checked at run time; the String and Any type
                        // arguments are not.
                        val params = p as HashMap<String, Any>
                        d = null
                        n = collector
                        c = 1
                        // Unlike the neighbouring kinds, this calls the repository itself rather
                        // than its api.
                        response = repository.requestWithParams(params, this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as gn.i_2
                        p9.b_2.E(result)
                        response = result
                    }
                    2 -> {
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                c = 2
                // The value from the repository's own method is handed to the collector in the
                // same way as the api results of the other kinds.
                if (collector.b(response, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
            16 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        // Field a of the x5.e0_2 in o must be an OrderRepository, or the cast
                        // throws ClassCastException before c changes.
                        val repository = (o as x5.e0_2).a as OrderRepository
                        val order = p as Order
                        d = null
                        n = collector
                        c = 1
                        // The Order from p is submitted as is, and whatever the api returns
                        // becomes the response.
                        response = repository.api.submitOrder(order, this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as gn.i_2
                        p9.b_2.E(result)
                        response = result
                    }
                    2 -> {
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                c = 2
                if (collector.b(response, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
            17 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        // Same steps as kind 16, with the repository read from field a of the b2_2
                        // in o.
                        val repository = (o as b2_2).a as CollectRepository
                        val collect = p as Collect
                        d = null
                        n = collector
                        c = 1
                        response = repository.api.submitCollect(collect, this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as gn.i_2
                        p9.b_2.E(result)
                        response = result
                    }
                    2 -> {
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                c = 2
                if (collector.b(response, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
            18 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository: UploadRepository = (o as UploadViewModel).repository
                        // The Uri from p is uploaded under the fixed path string passed below, and
                        // the value that uploadFile returns becomes the response.
                        val uri = p as Uri
                        d = null
                        n = collector
                        c = 1
                        // The cast requires the view model's repository to be
                        // UploadRepositoryImpl; any other implementation throws
                        // ClassCastException.
                        response = (repository as UploadRepositoryImpl).uploadFile(uri, "avatar/userInfo", this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as gn.i_2
                        p9.b_2.E(result)
                        response = result
                    }
                    2 -> {
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                c = 2
                if (collector.b(response, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
            19 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository: UploadRepository = (o as UploadViewModel).repository
                        // Kind 19 reaches the api through the same repository instead of calling
                        // uploadFile.
                        val voucher = p as PayVoucher
                        d = null
                        n = collector
                        c = 1
                        // The same cast rule applies here: the repository must be
                        // UploadRepositoryImpl.
                        response = (repository as UploadRepositoryImpl).api.submitPayVoucher(voucher, this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as gn.i_2
                        p9.b_2.E(result)
                        response = result
                    }
                    2 -> {
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                c = 2
                // Each kind ends the same way: either collector.b finishes now and the body
                // returns, or it suspends and state 2 finishes later.
                if (collector.b(response, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
        }
}
