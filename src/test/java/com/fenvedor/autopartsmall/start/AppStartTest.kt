/*
 * The activity is launched by AppStart's compose rule against the class's stub server before this
 * test body runs. The body therefore only waits for the banner's link, then reads the semantics
 * tree and the view hierarchy. texts walks the tree depth first.
 */
package com.fenvedor.autopartsmall.start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.MainActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import stubserver.AppStart

/**
 * The app's start as its user sees it: `mvn -B test -Dtest=AppStartTest` prints the texts of the first
 * screen and writes target/screenshots/MainActivity.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppStart() {
    @Test
    fun mainActivityStartsOnTheSplashWithTheServersBanner() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The activity exposes the very appState instance the Application holds.
        assertSame(app.appState, compose.activity.appState)
        // launch/splash: MainViewModel (from the activity's view-model container) loads the
        // splash carousel (type 2) from the stub server; the banner's link is shown.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("https://shop.example/welcome").fetchSemanticsNodes().isNotEmpty()
        }
        // The unmerged tree keeps every text node separate, and a node's own texts are listed
        // before its children's.
        println("first screen: " + texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()))
        // captureToImage() waits for a frame that never comes on Robolectric's paused looper, so the
        // window's views are drawn into a bitmap.
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the directory the test runs in, and mkdirs creates
        // target/screenshots when it is missing.
        val out = File("target/screenshots/MainActivity.png")
        out.parentFile!!.mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath} ${bitmap.width}x${bitmap.height}")
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
