/*
 * Routes two-argument calls made through a bound function reference to one of several view models,
 * choosing the target by the integer kind fixed at construction. Each branch casts the receiver to
 * the view model that kind expects and casts p1 and p2 to the argument types it needs. A receiver
 * or argument of another type throws ClassCastException. Some branches forward the call and return
 * its result. Others run their own logic, such as saving a nickname, building a navigation route,
 * copying to the clipboard or decoding JSON, and then return Unit or the decoded object.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.activity.MarketActivitySkuViewModel
import app.cart.CategoryViewModel
import app.cart.HomeViewModel
import app.cart.HomeViewModel2
import app.chat2.ChatViewModel
import app.inquiry.InquiryViewModel
import app.inquiry.InquiryViewModel2
import app.order.BankAccountViewModel
import app.product.cache.ProductInfoCache
import app.profile.AddressListViewModel
import app.profile.UserPageViewModel
import app.profile.UserProfileViewModel
import app.search.ProductDetailViewModel
import app.search.SearchViewModel
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import inquiry.cache.InquiryCache
import kotlin.jvm.internal.FunctionReference

/**
 * Two-argument bound function references, dispatched by [kind].
 */
class DispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Kinds 7, 9–11, 13 and 17–20 have no branch of their own, so they reach the final else
     * branch, like any other unmatched value, and are treated as an InquiryViewModel2 load-more
     * check.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Numeric arguments are cast to Number and then converted, so any boxed numeric type is
        // accepted.
        0 -> (receiver as AddressListViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        1 -> (receiver as UserPageViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        2 -> {
            val s = p1 as String
            val dirty = p2 as Boolean
            val initialize = receiver as UserProfileViewModel
            // The nickname state is written on every call, even while editing is still in
            // progress, so the field always reflects the latest text.
            val shared = initialize.consumerState
            val holder = initialize.nicknameState
            holder.value = s
            // The save is attempted only once the edit is no longer dirty. While dirty is true,
            // only the displayed value changes.
            if (!dirty) {
                // An empty entry falls back to the stored username. For example, "" with username
                // "ab" saves "ab". If the consumer is null, the value stays "" and nothing is
                // saved.
                if (s == "") {
                    holder.value = shared.value?.username ?: ""
                }
                if (holder.value != "") {
                    // A missing consumer sends consumerId 0L.
                    initialize.saveConsumer(
                        User.Consumer(
                            nickname = holder.value,
                            consumerId = (shared.value?.consumerId ?: 0L)
                        )
                    )
                }
            }
            Unit
        }
        3 -> {
            val categoryId = (p1 as Number).toLong()
            val keyword = p2 as String
            val viewModel = receiver as CategoryViewModel
            // The keyword is put into the query string exactly as given, without URL encoding.
            viewModel.navigateTo("product/category?category_id=$categoryId&search=$keyword")
            Unit
        }
        4 -> (receiver as HomeViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        5 -> {
            val categoryId = (p1 as Number).toLong()
            val keyword = p2 as String
            val viewModel = receiver as HomeViewModel
            // This route uses lv1_category_id, while kind 3 uses category_id for the same argument
            // shape.
            viewModel.navigateTo("product/category?lv1_category_id=$categoryId&search=$keyword")
            Unit
        }
        6 -> (receiver as HomeViewModel2).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        8 -> (receiver as MarketActivitySkuViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        12 -> {
            val cm = p1 as ClipboardManager
            val content = p2 as String
            val ctx = receiver as BankAccountViewModel
            val clip = ClipData.newPlainText("Copied Text", content)
            cm.setPrimaryClip(clip)
            // The clip is copied even without a context. Only the success toast needs a context,
            // because the message string is resolved through it.
            val c = ctx.contextState.value
            if (c != null) {
                val msg = c.getString(R.string.copy_successful)
                val params = ToastParams()
                params.text = msg
                params.style = CustomToastStyle(R.layout.toast_success)
                Toaster.show(params)
            }
            Unit
        }
        // The Product JSON is decoded with the Json instance of the upload use case's source,
        // which must be a ProductInfoCache. p2 is ignored.
        14 -> ((receiver as ChatViewModel).uploadFileUseCase.source as ProductInfoCache).json
            .decodeFromString(Product.serializer(), p1 as String)
        // The Inquiry JSON is decoded with the inquiry cache's Json instance. p2 is ignored.
        15 -> (receiver as ChatViewModel).dataStore.inquiryCache.json
            .decodeFromString(Inquiry.serializer(), p1 as String)
        16 -> (receiver as SearchViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        // Kinds 21–23 share one update path and differ only in the field name passed, which is
        // productName, quantity or oeCode.
        21 -> {
            val pid = (p1 as Number).toLong()
            val value = p2 as String
            (receiver as InquiryViewModel).updateProductField(pid, value, "productName")
            Unit
        }
        22 -> {
            val pid = (p1 as Number).toLong()
            val value = p2 as String
            (receiver as InquiryViewModel).updateProductField(pid, value, "quantity")
            Unit
        }
        23 -> {
            val pid = (p1 as Number).toLong()
            val value = p2 as String
            (receiver as InquiryViewModel).updateProductField(pid, value, "oeCode")
            Unit
        }
        else -> (receiver as InquiryViewModel2).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
    }
}
