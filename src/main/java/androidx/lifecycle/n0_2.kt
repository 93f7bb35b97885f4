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

/** Several suspend lambda bodies in one class; [b] picks the body and [c] holds its resume state. */
class n0_2 : xj.i_2, fk.n_2 {
    /**
     * Resume state of the running body. 0 starts it, and each suspension point sets its own value
     * first.
     */
    @JvmField var c: Int = 0
    /**
     * Selects the body that invokeSuspend runs. It is set once by each constructor.
     */
    @JvmField val b: Int
    @JvmField val o: Any?
    @JvmField val p: Any?
    @JvmField var d: Any? = null
    /**
     * n and d hold the lambda argument or values kept across a suspension, depending on the kind.
     */
    @JvmField var n: Any? = null

    /**
     * The kind is passed in explicitly, and the values go to n, d, o and p in that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: vj.d_2?, kind: Int) : super(2, completion) {
        b = kind
        n = first
        d = second
        o = third
        p = fourth
    }

    constructor(first: Any?, second: Any?, third: Any?, completion: vj.d_2?, kind: Int) : super(2, completion) {
        b = kind
        d = first
        o = second
        p = third
    }

    constructor(first: Any?, second: Any?, completion: vj.d_2?, kind: Int) : super(2, completion) {
        b = kind
        o = first
        p = second
    }

    /**
     * Copies the captured values into a new instance for a fresh run. Kinds 9 to 19 take the
     * argument in d; kinds 0, 3, 5, 8 and 21 ignore it; the rest take it in n.
     */
    override fun create(value: Any?, completion: vj.d_2): vj.d_2 {
        when (b) {
            10 -> {
                val copy = n0_2(o as x5.e0_2, p as Address, completion, 10)
                copy.d = value
                return copy
            }
            11 -> {
                val copy = n0_2(o as x5.e0_2, p as HashMap<*, *>, completion, 11)
                copy.d = value
                return copy
            }
            12 -> {
                val copy = n0_2(o as x5.e0_2, p as String, completion, 12)
                copy.d = value
                return copy
            }
            13 -> {
                val copy = n0_2(o as b2_2, p as HashMap<*, *>, completion, 13)
                copy.d = value
                return copy
            }
            14 -> {
                val copy = n0_2(o as SessionViewModel, p as SessionRequest, completion, 14)
                copy.d = value
                return copy
            }
            15 -> {
                val copy = n0_2(o as SessionViewModel, p as HashMap<*, *>, completion, 15)
                copy.d = value
                return copy
            }
            16 -> {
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
     * Casts the argument to the type each kind expects and runs a fresh copy from state 0. Kinds
     * 9, 20 and 23 end only by suspending or by an exception, so the suspended marker is returned
     * in place of their result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (b) {
            10, 11, 12, 13, 14, 15, 16, 17, 18, 19 ->
                (create(value as gn.i_2?, completion as vj.d_2) as n0_2).invokeSuspend(rj.g0_2.a)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (b) {
            10 -> {
                // Calls one repository API, then emits the response to the collector passed as the
                // argument. The collector moves from d to n before the first suspension, so it
                // survives the resume. State 2 ends the body after the emit. Kinds 11 to 19 follow
                // the same steps.
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as x5.e0_2).a as AddressRepository
                        val address = p as Address
                        // d is cleared so the suspended frame keeps only n.
                        d = null
                        n = collector
                        c = 1
                        response = repository.api.submitAddress(address, this)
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
            11 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as x5.e0_2).a as AddressRepository
                        val params = p as HashMap<String, Any>
                        d = null
                        n = collector
                        c = 1
                        response = repository.api.requestAddresses(params, this)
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
            12 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as x5.e0_2).a as AddressRepository
                        val id = p as String
                        d = null
                        n = collector
                        c = 1
                        response = repository.api.requestAddress(id, this)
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
            13 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as b2_2).a as QueryRepository
                        val params = p as HashMap<String, Any>
                        d = null
                        n = collector
                        c = 1
                        response = repository.api.query(params, this)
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
            14 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as SessionViewModel).repository as SessionRepository
                        val request = p as SessionRequest
                        d = null
                        n = collector
                        c = 1
                        response = repository.api.requestSession(request, this)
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
            15 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collector: gn.i_2
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as gn.i_2
                        p9.b_2.E(result)
                        val repository = (o as SessionViewModel).repository as SessionRepository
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
                        val repository = (o as x5.e0_2).a as OrderRepository
                        val order = p as Order
                        d = null
                        n = collector
                        c = 1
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
                if (collector.b(response, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
        }
    }
}
