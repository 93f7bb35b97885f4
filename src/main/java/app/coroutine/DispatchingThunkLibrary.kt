// Library branches of app.coroutine.DispatchingThunk (Room/SQLite helpers, lifecycle, okio, OkHttp,
// Recomposer frame clock, Coil, kotlinx.serialization, Compose internals), moved unchanged; those
// libraries are the copies that are built. Out of the build.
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

/**
 * Picks one action by kind and runs it on payload, whose expected type changes with kind; a
 * payload of the wrong type throws ClassCastException at the cast. Branches that only act return
 * Unit, and the others return what they read or build. Any kind not listed returns payload itself,
 * cast to SnapshotValue.
 */
private fun dispatchingThunkLibrary(kind: Int, payload: Any?): Any? = when (kind) {
        // ":memory:" is SQLite's name for a private in-memory database, so nothing is written to
        // disk.
        0 -> (payload as ConnectionFactory).open(":memory:")
        1 -> {
            // Here payload must carry both a factory and a name, and the database opened is the
            // one named by c.name, unlike kind 0's fixed in-memory name.
            val c = payload as Composer
            c.factory.open(c.name)
        }
        2 -> w0_2.f(payload as g1_2)
        7 -> (payload as SheetState).anchors
        // Any fraction below 1 maps to 0.3; only a complete fraction gives 1.0.
        14 -> if ((payload as ProgressState).fraction() >= 1.0f) 1.0f else 0.3f
        3 -> {
            // read() is called once, and its result is reused for both the Failure test and the
            // cast.
            val o = (payload as Outcome).read()
            // A Failure outcome yields null instead of a TransitionValue.
            if (o is Failure) null else o as TransitionValue?
        }
        // Lists the roots of the class loader's classpath. Each "file:" directory becomes a pair
        // of the system file system and its path. Each jar holding a manifest becomes a pair of an
        // opened ArchiveFileSystem and ClasspathFileSystem.ROOT.
        23 -> {
            val loader = payload as ClasspathFileSystem
            val systemCl = loader.classLoader
            val base = loader.systemFileSystem
            val out = ArrayList<Any>()
            // Each URL returned for the empty resource name is one candidate root; its protocol
            // decides below whether it is kept.
            for (entry in Collections.list(systemCl.getResources(""))) {
                // Only "file:" classpath roots become directories; any other protocol is skipped
                // here.
                val dir = if (entry.protocol != "file") {
                    null
                } else {
                    // File(URI) accepts only "file:" URIs, which the protocol check above
                    // guarantees at this point.
                    Pair(base, PathSupport.fromFile(File(entry.toURI())))
                }
                if (dir != null) out.add(dir)
            }
            val archives = ArrayList<Any>()
            // Every META-INF/MANIFEST.MF visible to the class loader is visited, and only those
            // inside jar files yield an archive.
            for (manifest in Collections.list(systemCl.getResources("META-INF/MANIFEST.MF"))) {
                var found: Pair<ArchiveFileSystem, Any?>? = null
                val location = manifest.toString()
                // Manifests not inside a "jar:file:" URL contribute no archive.
                if (location.startsWith("jar:file:")) {
                    // The last "!" is taken as the split between jar and entry. A URL with no "!"
                    // yields no archive.
                    val separator = location.lastIndexOf("!")
                    if (separator != -1) {
                        // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", dropping the "jar:"
                        // prefix and the text from the last "!" leaves "file:/a/b.jar".
                        val zipPath = PathSupport.fromFile(File(URI.create(location.substring(4, separator))))
                        // The handle is opened outside the try, so a failure to open propagates
                        // without a close attempt. From here on, both the success path and the
                        // failure path close it.
                        val handle = base.openReadOnly(zipPath)
                        val archive = try {
                            // Scans backwards for the end-of-central-directory record.
                            var offset = handle.size() - 22
                            // The fields read below take exactly 22 bytes (4+2+2+2+2+4+4+2), so a
                            // file shorter than that fails before any scanning.
                            if (offset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The trailing comment can be at most 65535 bytes, so the record
                            // cannot start further back than this.
                            val stop = Math.max(offset - 65536L, 0L)
                            // For a 100000-byte file, offset starts at 99978 and stop is 34442, so
                            // at most 65537 positions are tried. For a 30-byte file, stop is 0 and
                            // offsets 8 down to 0 are tried.
                            var opened: ArchiveFileSystem? = null
                            do {
                                // A new buffered reader is opened at each candidate offset and
                                // closed in the finally, so a non-matching read never leaves a
                                // source open.
                                val reader = IoBuffers.buffered(handle.source(offset))
                                var record: EndRecord? = null
                                var commentLength = 0
                                try {
                                    // Only a matching four-byte signature at this offset leads to
                                    // the fields being parsed. Otherwise record stays null and the
                                    // scan moves back one byte.
                                    if (reader.readIntLe() == 101010256) {
                                        // Fields are unsigned little-endian, so each short is
                                        // masked to 0..65535 before comparison.
                                        val diskNumber = reader.readShortLe().toInt() and 0xffff
                                        val directoryDisk = reader.readShortLe().toInt() and 0xffff
                                        val entryCount = (reader.readShortLe().toInt() and 0xffff).toLong()
                                        // The entry count on this disk must equal the total count,
                                        // and both disk numbers must be 0; anything else is a
                                        // multi-disk archive.
                                        if (entryCount != (reader.readShortLe().toInt() and 0xffff).toLong() ||
                                            diskNumber != 0 || directoryDisk != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // The four bytes between the second count and the
                                        // directory offset are not used.
                                        reader.skip(4L)
                                        // Masked so directory offsets above 2 GiB stay positive.
                                        val directoryOffset = reader.readIntLe().toLong() and 0xffffffffL
                                        // commentLength lives outside the try so the 64-bit branch
                                        // below can reuse it.
                                        commentLength = reader.readShortLe().toInt() and 0xffff
                                        record = EndRecord(commentLength, entryCount, directoryOffset)
                                        // The comment is read through and discarded.
                                        reader.readText(commentLength)
                                    }
                                } finally {
                                    reader.close()
                                }
                                // A record found makes this offset final: the archive is built
                                // from it and the loop breaks. An error while building is not
                                // retried at an earlier offset, because it escapes the loop.
                                if (record != null) {
                                    var end: EndRecord = record
                                    // A 64-bit locator, if present, sits 20 bytes before the
                                    // classic end record and overrides its count and directory
                                    // offset.
                                    val locatorOffset = offset - 20
                                    // With an offset of 20 or less no locator fits before the
                                    // record, so the classic count and directory offset are used.
                                    if (locatorOffset > 0L) {
                                        IoBuffers.buffered(handle.source(locatorOffset)).use { locator ->
                                            if (locator.readIntLe() == 117853008) {
                                                val disk = locator.readIntLe()
                                                val zip64Offset = locator.readLongLe()
                                                // The last int read must be 1 and disk must be 0;
                                                // any other value is rejected as spanned.
                                                if (locator.readIntLe() != 1 || disk != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                IoBuffers.buffered(handle.source(zip64Offset)).use { zip64 ->
                                                    val signature = zip64.readIntLe()
                                                    // A locator that points at anything but the expected
                                                    // signature fails, with both values shown in hex,
                                                    // rather than falling back to the classic record.
                                                    if (signature != 101075792) {
                                                        throw IOException(
                                                            "bad zip: expected " + ArchiveFormat.hex(101075792) +
                                                                " but was " + ArchiveFormat.hex(signature)
                                                        )
                                                    }
                                                    // Twelve bytes are skipped to reach the two disk
                                                    // numbers; the skipped fields are not used.
                                                    zip64.skip(12L)
                                                    val diskNumber = zip64.readIntLe()
                                                    val directoryDisk = zip64.readIntLe()
                                                    val entryCount = zip64.readLongLe()
                                                    if (entryCount != zip64.readLongLe() || diskNumber != 0 || directoryDisk != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    zip64.skip(8L)
                                                    // Keeps the comment length from the classic record;
                                                    // only the count and offset come from the 64-bit
                                                    // record.
                                                    end = EndRecord(commentLength, entryCount, zip64.readLongLe())
                                                }
                                            }
                                        }
                                    }
                                    val entries = ArrayList<ArchiveEntry>()
                                    // The directory is read through its own source, opened at the
                                    // chosen offset and closed by use whether the loop ends or
                                    // throws.
                                    IoBuffers.buffered(handle.source(end.centralDirectoryOffset)).use { directory ->
                                        val count = end.entryCount
                                        var index = 0L
                                        while (index < count) {
                                            // readEntry advances the shared directory reader, so
                                            // entries are read strictly one after another.
                                            val entry = ArchiveFormat.readEntry(directory)
                                            // Every local header must lie before the central
                                            // directory.
                                            if (entry.offset >= end.centralDirectoryOffset) {
                                                throw IOException("bad zip: local file header offset >= central directory offset")
                                            }
                                            if (PathFilter.accepts(entry.path)) {
                                                entries.add(entry)
                                            }
                                            // Rejected entries still advance the index, so exactly
                                            // entryCount entries are read from the directory.
                                            index += 1L
                                        }
                                    }
                                    // ArchiveFileSystem is given the path and the base file
                                    // system, not handle, so handle can be closed just below once
                                    // the index is built.
                                    opened = ArchiveFileSystem(zipPath, base, ArchiveFormat.buildIndex(entries))
                                    break
                                }
                                // No record at this offset: move back one byte and retry until
                                // stop is passed.
                                offset += -1L
                            } while (offset >= stop)
                            // This is reached only when the scan passes stop without a record,
                            // because a found record breaks out with opened set.
                            opened ?: throw IOException("not a zip: end of central directory signature not found")
                        } catch (e: Throwable) {
                            // On failure the handle is closed, and a close error is attached to
                            // the original exception rather than replacing it.
                            try {
                                handle.close()
                            } catch (suppressed: Throwable) {
                                e.addSuppressed(suppressed)
                            }
                            // Rethrowing the original error ends the whole listing, so a bad jar
                            // is not skipped in favour of the others.
                            throw e
                        }
                        try {
                            // Once the archive is built, an error closing the handle is ignored.
                            handle.close()
                        } catch (ignored: Throwable) {
                        }
                        // Every archive is paired with the same ClasspathFileSystem.ROOT as its
                        // base path.
                        found = Pair(archive, ClasspathFileSystem.ROOT)
                    }
                }
                if (found != null) archives.add(found)
            }
            // Directory roots come before archives in the result, in the class loader's resource
            // order.
            out + archives
        }
        // Requires call to be set; a null call makes the !! throw.
        19 -> {
            (payload as PendingCall).call!!.cancel()
            Unit
        }
        15 -> {
            val owner = payload as StateOwner
            owner.lifecycle.a(StateObserver(owner, 0))
            Unit
        }
        17 -> {
            // Kind 17 passes the connection directly, and kind 18 passes it through a Ref holder;
            // both close it through closeQuietly.
            NetUtil.closeQuietly(payload as Connection)
            Unit
        }
        18 -> {
            // The holder's element must be a Closeable at this point; it is closed without
            // reporting errors.
            NetUtil.closeQuietly((payload as Ref.ObjectRef<*>).element as Closeable)
            Unit
        }
        6 -> {
            (payload as CallbackHolder).callback.invoke()
            Unit
        }
        22 -> RequestData.resolve(payload as RequestData)
        27 -> SerialDescriptorImpl.a(payload as SerialDescriptorImpl)
        24 -> {
            // Builds a SQLite open helper from the config, applies its write-ahead logging flag
            // and returns it.
            val b = payload as HelperConfig
            val name = b.name
            // Only a named database can live under the no-backup directory; a null name gives
            // SQLiteOpenHelper an in-memory database.
            val helper: SQLiteOpenHelper = if (name != null && b.useNoBackupDirectory) {
                // noBackupFilesDir keeps the database file out of Android's automatic backup.
                val filename = File(b.context.noBackupFilesDir, name)
                DatabaseOpenHelper(b.context, filename.absolutePath, RefHolder(12), b.callback, b.allowDataLoss)
            } else {
                // A non-null name with useNoBackupDirectory false is passed as it is, so
                // SQLiteOpenHelper places the file in the app's default database directory.
                DatabaseOpenHelper(b.context, b.name, RefHolder(12), b.callback, b.allowDataLoss)
            }
            // Set before the helper is returned, so the flag is in place before any caller opens
            // the database.
            helper.setWriteAheadLoggingEnabled(b.writeAheadLogging)
            helper
        }
        4 -> (payload as TransitionState).current
        8 -> {
            val b = payload as AliasBusiness
            // Without an anchor nothing is removed and the scope is not invalidated.
            if (b.anchor != null) {
                // EntryFilter(29) decides which entries go, and they are removed from b.entries in
                // place.
                b.entries.removeAll(EntryFilter(29))
                val scope = b.scope
                if (scope != null) {
                    // A scope without an owner is skipped by the safe call, so nothing is
                    // invalidated.
                    scope.owner?.invalidate(scope, null)
                }
            }
            Unit
        }
        21 -> (payload as ImageLoaderHost).cacheLazy.value
        10 -> {
            val b: BackHandlerCallback = payload as BackCallback
            // Enabled is set before the listener runs so it sees the new value.
            b.enabled = true
            // A null listener is skipped, and only enabled changes.
            b.onEnabledChanged?.invoke()
            Unit
        }
        5 -> {
            LayoutActions.apply(payload as NodeHandle)
            Unit
        }
        20 -> {
            val hs = payload as CompositionDriver
            // The awaiter is read and the state checked within one hold of hs.lock, so the state
            // cannot change between the two. When the driver is shut down, the awaiter obtained is
            // dropped and the exception is thrown. With no pending awaiter, nothing is resumed and
            // Unit is returned.
            val awaiter = synchronized(hs.lock) {
                val pending = hs.pendingAwaiter()
                // Any state at or below ShuttingDown fails the caller with the driver's cause
                // attached instead of handing back an awaiter.
                if (hs.state.value <= DriverState.ShuttingDown) {
                    val k = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    k.initCause(hs.cause)
                    throw k
                }
                pending
            }
            // Resumed after the lock is released, so continuation code never runs while hs.lock is
            // held.
            awaiter?.resume(Unit)
            Unit
        }
        else -> payload as SnapshotValue
}
