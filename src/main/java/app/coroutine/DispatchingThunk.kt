package app.coroutine

import android.app.DownloadManager
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.g1_2
import androidx.lifecycle.w0_2
import app.activity.compat.BackHandlerCallback
import app.animation.TransitionState
import app.animation.TransitionValue
import app.cart.CategoryViewModel
import app.cart.HomeViewModel2
import app.compose.EntryFilter
import app.database.DatabaseOpenHelper
import app.database.HelperConfig
import app.glue.BackCallback
import app.holder.RefHolder
import app.home.Api
import app.image.ImageLoaderHost
import app.image.request.RequestData
import app.io.ArchiveFileSystem
import app.io.IoBuffers
import app.io.archive.ArchiveEntry
import app.io.archive.ArchiveFormat
import app.io.archive.ClasspathFileSystem
import app.io.archive.EndRecord
import app.io.filter.PathFilter
import app.io.paths.PathSupport
import app.layout.LayoutActions
import app.net.NetUtil
import app.net.connection.Connection
import app.net.connection.PendingCall
import app.node.NodeHandle
import app.outcome.Failure
import app.outcome.Outcome
import app.profile.CurrencyViewModel
import app.profile.LanguageViewModel
import app.profile.RegionSelectViewModel
import app.render.AliasBusiness
import app.render.CallbackHolder
import app.render.ProgressState
import app.render.SheetState
import app.result.ApkDownloader
import app.runtime.CompositionDriver
import app.runtime.DriverState
import app.savedstate.StateObserver
import app.savedstate.StateOwner
import app.snapshot.SnapshotValue
import app.sqlite.ConnectionFactory
import app.state.IdleState
import app.viewmodel.MainViewModel
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptorImpl

/** Zero-argument function whose behaviour is selected by [kind] and applied to [payload]. */
class DispatchingThunk(val kind: Int, val payload: Any?) : () -> Any? {
    /**
     * Each kind casts payload to its own type, so a payload of the wrong type for its kind throws
     * ClassCastException.
     */
    override operator fun invoke(): Any? = when (kind) {
        13 -> {
            (payload as RegionSelectViewModel).navigateWithParams(
                mapOf("refresh" to true)
            )
            Unit
        }
        26 -> {
            val vm = payload as HomeViewModel2
            w0_2.g(vm).launch(block = Api(vm, null))
            Unit
        }
        // "download" is the Context service name for DownloadManager.
        9 -> (payload as ApkDownloader).context.getSystemService("download") as DownloadManager
        11 -> {
            val model = payload as CurrencyViewModel
            model.navigateWithParams(mapOf("refresh" to true))
            Unit
        }
        16 -> {
            // The update download has started: the splash banner and its countdown stop.
            (payload as MainViewModel).onDownloadStarted()
            Unit
        }
        12 -> {
            val vm = payload as LanguageViewModel
            // The store is cleared before navigation so the refreshed screen does not read old
            // values.
            vm.store.clear()
            vm.navigateWithParams(
                mapOf("refresh" to true, "changeLanguage" to true)
            )
            Unit
        }
        25 -> {
            (payload as CategoryViewModel).uiState.value = IdleState
            Unit
        }
        else -> Unit
    }
}
