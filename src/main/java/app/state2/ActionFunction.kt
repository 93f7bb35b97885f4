/*
 * Runs one of many zero-argument actions chosen by variant, each acting on the bound receiver of
 * the function reference. Most variants cast that receiver to a screen view model and then call
 * one method, toggle a dialog flag, navigate to a route or launch a coroutine task in its
 * viewModelScope. Variant 0 performs a focus update pass: it walks from the coordinator's active
 * target up through the node tree, sends each pending observer on that path its new state, marks
 * the rest Inactive and then clears the invalidator's pending sets. Variant 23 shuts a
 * LocalDatabase down, and any variant without a case is handled as a PageViewModel refresh.
 */
package app.state2

import androidx.lifecycle.CoroutineTask
import androidx.lifecycle.viewModelScope
import checks.Checks
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import dispatch.SuspendVariantTask
import driver.Driver
import flows.ResultFlows
import java.io.Closeable
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import modifier.Node
import nodes.NodeLookup
import nodes.TreeNode
import pages.ListViewModel
import pages.PageViewModel
import pool.ConnectionPool
import requests.RequestRunner
import screens.CollectCallback
import screens.ProductViewModel
import screens.QuoteCallback
import screens.QuoteViewModel
import screens.ServiceViewModel
import screens.SimpleViewModel
import scrolling.ListState
import shared.LaunchTask
import shared.RefreshVariantTask
import snapshot.Snapshots
import storage.LocalDatabase
import streams.BlockFlow

class ActionFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                // Both pending sets and the coordinator are read once here, and both sets are
                // cleared at the end of this pass whichever branch ran.
                val invalidator = receiver as FocusInvalidator
                val targets = invalidator.targets
                val observers = invalidator.observers
                val coordinator = invalidator.coordinator
                val active = coordinator.activeTarget
                if (active == null) {
                    // no focused target: every pending observer becomes inactive
                    val elements = observers.elements
                    val metadata = observers.metadata
                    // Metadata is scanned in groups of eight bytes, one byte per slot; lastGroup
                    // is the index of the final group, so a metadata array of length 1 gives -1
                    // and the scan is skipped.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A group is skipped only when all eight bytes have the high bit set
                            // and the lowest bit clear; otherwise each byte below 128 marks a slot
                            // whose element is notified.
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // group - lastGroup is zero on the final group and negative before
                                // it, so count is 7 there and 8 elsewhere; with lastGroup = 1,
                                // group 0 scans 8 slots and group 1 scans 7.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as StateObserver).onStateChange(SessionManager.Inactive)
                                    }
                                    // Shifts the next slot's byte into the low 8 bits.
                                    slots = slots shr 8
                                }
                                // A 7-slot scan happens only on the final group, so it ends the
                                // loop.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                } else if (active.attached) {
                    // The active target's focus is invalidated only if that target is itself
                    // pending.
                    if (targets.contains(active)) {
                        active.invalidateFocus()
                    }
                    val state = active.currentState()
                    if (!active.node.attached) {
                        // This only reports; the ancestor walk below still runs.
                        Checks.report("visitAncestors called on an unattached node")
                    }
                    // walk up the ancestors and notify the pending observers on the way
                    var node: Node? = active.node
                    // node follows parent links through the chain of one tree node; when it runs
                    // out, the walk moves to the parent tree node and restarts at that chain's
                    // tail.
                    var treeNode: TreeNode? = NodeLookup.treeNodeOf(active)
                    var focusTargets = 0
                    while (treeNode != null) {
                        // Tree nodes whose chain aggregate has none of the bits in 0x1400 are
                        // skipped without visiting their nodes.
                        if ((treeNode.chain.head.aggregateKinds and 0x1400) != 0) {
                            while (node != null) {
                                val kinds = node.kindSet
                                if ((kinds and 0x1400) != 0) {
                                    if ((kinds and 0x400) != 0) {
                                        // focusTargets counts nodes with bit 0x400 from the active
                                        // node upward, including the active node itself.
                                        focusTargets++
                                    }
                                    if (node is StateObserver && observers.contains(node)) {
                                        // Observers reached before a second 0x400 node get the
                                        // active target's state and later ones get ActiveParent;
                                        // if the active node has bit 0x400, its own observer gets
                                        // the state and an observer on the next 0x400 ancestor
                                        // gets ActiveParent.
                                        if (focusTargets <= 1) {
                                            node.onStateChange(state)
                                        } else {
                                            node.onStateChange(SessionManager.ActiveParent)
                                        }
                                        // Removal keeps an observer from being notified twice and
                                        // leaves only unreached observers for the Inactive scan
                                        // below.
                                        observers.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        treeNode = treeNode.parentNode()
                        node = treeNode?.chain?.tail
                    }
                    // observers that were not reached become inactive
                    val elements = observers.elements
                    val metadata = observers.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as StateObserver).onStateChange(SessionManager.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                // The coordinator is reset when no target is active or its root target's state is
                // Inactive, and only after the observers have been notified.
                if (coordinator.activeTarget == null || coordinator.rootTarget.currentState() == SessionManager.Inactive) {
                    coordinator.reset()
                }
                // Emptying both sets and clearing scheduled ends the pass, so nothing pending
                // carries into the next one.
                targets.clear()
                observers.clear()
                invalidator.scheduled = false
                Unit
            }
            1 -> {
                (receiver as SimpleViewModel).goBack()
                Unit
            }
            2 -> {
                (receiver as ServiceViewModel).onRefresh()
                Unit
            }
            3 -> {
                (receiver as ServiceViewModel).navigate("cs/chat?bussType=10&sessionId=0")
                Unit
            }
            4 -> {
                (receiver as ServiceViewModel).onConfirm()
                Unit
            }
            5 -> {
                (receiver as ServiceViewModel).goBack()
                Unit
            }
            6 -> {
                (receiver as ServiceViewModel).onDismiss()
                Unit
            }
            7 -> {
                val res = receiver as ProductViewModel
                // The cast throws if no product is selected, because a null value cannot be cast
                // to SelectedProduct.
                res.navigate("inquiry/add?product_id=" + (res.selectedProduct.value as SelectedProduct).productId)
                Unit
            }
            8 -> {
                (receiver as ProductViewModel).dialogVisible.value = true
                Unit
            }
            9 -> {
                (receiver as ProductViewModel).dialogVisible.value = false
                Unit
            }
            10 -> {
                val res = receiver as ProductViewModel
                res.viewModelScope.launch(block = LaunchTask(res, null))
                Unit
            }
            11 -> {
                (receiver as ProductViewModel).goBack()
                Unit
            }
            12 -> {
                val res = receiver as ProductViewModel
                val scope = res.viewModelScope
                val repository = res.repository
                // The Collect request carries only the current product's id; currentProduct() must
                // return a Product or the cast throws.
                val collect = Collect(productId = (res.currentProduct() as Product).productId)
                val task = CoroutineTask(repository, collect, null, 17)
                // The repository call runs as CoroutineTask variant 17 on Dispatchers.IO, its flow
                // is wrapped by ResultFlows, and RequestRunner collects it in the view model's
                // scope with CollectCallback(res, 1) as the success handler.
                RequestRunner.collect(
                    scope,
                    ResultFlows.wrap(BlockFlow(task).flowOn(Dispatchers.IO)),
                    onSuccess = CollectCallback(res, 1)
                )
                Unit
            }
            13 -> {
                (receiver as ProductViewModel).btnBook()
                Unit
            }
            14 -> {
                (receiver as ProductViewModel).customerDialogVisible.value = true
                Unit
            }
            15 -> {
                (receiver as ProductViewModel).customerDialogVisible.value = false
                Unit
            }
            16 -> {
                val opened = (receiver as ProductViewModel).attachmentOpened
                // Sets attachmentOpened only when it is false, so repeated calls never write an
                // already open state again.
                if (!opened.value) {
                    opened.value = true
                }
                Unit
            }
            17 -> {
                (receiver as ProductViewModel).navigate("main/cart")
                Unit
            }
            18 -> {
                (receiver as QuoteViewModel).goBack()
                Unit
            }
            19 -> {
                val res = receiver as QuoteViewModel
                res.viewModelScope.launch(block = SuspendVariantTask(res, null, 4))
                Unit
            }
            20 -> {
                (receiver as QuoteViewModel).dialogVisible.value = true
                Unit
            }
            21 -> {
                (receiver as QuoteViewModel).dialogVisible.value = false
                Unit
            }
            22 -> {
                val res = receiver as QuoteViewModel
                res.request(1, QuoteCallback(res, 0))
                Unit
            }
            23 -> {
                val res = receiver as LocalDatabase
                // Shutdown order: cancel the database's coroutine scope, stop its observers, close
                // the driver, then close the pool if the connection manager has one.
                res.coroutineScope.cancel(null)
                res.stopObservers()
                val connectionManager = res.connectionManager
                (connectionManager.driver as Driver).close()
                val pool: Closeable? = connectionManager.pool as ConnectionPool?
                pool?.close()
                Unit
            }
            24 -> {
                // Unlike the other variants, this returns the value read for the list position
                // rather than Unit.
                Snapshots.read((receiver as ListState).position)
            }
            25 -> {
                (receiver as ListViewModel).refresh()
                Unit
            }
            26 -> {
                (receiver as ListViewModel).loadMore()
                Unit
            }
            // Variants 25 and 27 both call refresh.
            27 -> {
                (receiver as ListViewModel).refresh()
                Unit
            }
            28 -> {
                val res = receiver as ListViewModel
                res.viewModelScope.launch(block = RefreshVariantTask(res, null, 1))
                Unit
            }
            else -> {
                (receiver as PageViewModel).onRefresh()
                Unit
            }
        }
    }
}
