/*
 * A two-argument suspend lambda with two modes chosen by the constructor. Mode 0 hands a
 * PreloadFontsCoroutine and an ItemCartCoroutine to dn.a0_2.w on the scope given to invoke. Mode 1
 * loads each font entry of an ImageCache from the app's assets and stores a typeface with the
 * requested style on the entry. invoke copies the fields through create, runs invokeSuspend once
 * and returns Unit.
 */
package app.editor

import android.content.Context
import android.graphics.Typeface
import app.core.ErrorLogger
import app.fonts.ImageCache
import app.selection.ComposeLayoutBlock
import app.tasks.ItemCartCoroutine
import app.typefaces.FontEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that either launches two child coroutines or loads a typeface for every font entry
 */
class LoadTypefacesCoroutine : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 for the preference constructor and 1 for the ImageCache one. first, second and third hold
     * different types in each mode, so every read casts them back for the current mode.
     */
    val caseId: Int
    var source: Any? = null
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(pref: l2.z_2, prefStore: PreferenceStore, loadBlock: ComposeLayoutBlock, completion: Continuation<Any?>?) : super(2, completion) {
        caseId = 0
        first = pref
        second = prefStore
        third = loadBlock
    }

    constructor(defaultPrefs: ImageCache, sharedPrefs: Context, defaultKey: String, sharedKey: String, completion: Continuation<Any?>?) : super(2, completion) {
        caseId = 1
        source = defaultPrefs
        first = sharedPrefs
        second = defaultKey
        third = sharedKey
    }

    /**
     * Only mode 0 stores the incoming value, the coroutine scope, into source; mode 1 keeps its
     * ImageCache there instead.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseId) {
        0 -> {
            val coroutine = LoadTypefacesCoroutine(first as l2.z_2, second as PreferenceStore, third as ComposeLayoutBlock, completion as Continuation<Any?>)
            coroutine.source = value
            coroutine
        }
        else -> LoadTypefacesCoroutine(source as ImageCache, first as Context, second as String, third as String, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val result = create(scope, completion)
        (result as LoadTypefacesCoroutine).invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (caseId == 0) {
            val scope = source as CoroutineScope
            val layoutScope = first as l2.z_2
            val dispatch = PreloadFontsCoroutine(layoutScope, second as PreferenceStore, null, 0)
            dn.a0_2.w(scope, null, dispatch, 1)
            val dispatch2 = ItemCartCoroutine(layoutScope, third as ComposeLayoutBlock, null, 5)
            dn.a0_2.w(scope, null, dispatch2, 1)
            return Unit
        }
        // A failure on one entry moves on to the next, so one bad file does not stop the rest from
        // loading.
        for (fontEntry in ((source as ImageCache).fonts.values as Collection<FontEntry>)) {
            val context = first as Context
            val pathName = fontEntry.fileName
            val fontCategory = second as String
            val extension = third as String
            val fontStyle = fontEntry.style
            // The asset path comes from n1.c_2.B applied to the category string, the entry's file
            // name and the extension string.
            val filePath = n1.c_2.B(fontCategory, pathName, extension)
            var typeface = try {
                Typeface.createFromAsset(context.assets, filePath)
            } catch (ex: Exception) {
                ErrorLogger.instance.javaClass
                continue
            }
            try {
                val isItalic = an.o_2.Z(fontStyle, "Italic", false)
                val isBold = an.o_2.Z(fontStyle, "Bold", false)
                // These are Android's Typeface style constants: both checks true give 3
                // (BOLD_ITALIC), only Italic gives 2 (ITALIC), only Bold gives 1 (BOLD), and
                // neither gives 0 (NORMAL).
                val styleFlag = if (isItalic && isBold) 3 else if (isItalic) 2 else if (isBold) 1 else 0
                // Typeface.create is called only when the loaded face's style differs, so a file
                // already in the requested style is stored as loaded.
                if (typeface.style != styleFlag) {
                    typeface = Typeface.create(typeface, styleFlag)
                }
                fontEntry.typeface = typeface
            } catch (ex2: Exception) {
                ErrorLogger.instance.javaClass
            }
        }
        return Unit
    }
}
