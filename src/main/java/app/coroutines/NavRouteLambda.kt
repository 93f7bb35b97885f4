/*
 * Packs many small callbacks into one four-argument function, with caseIndex choosing which body
 * runs on each call. Case 0 is a factory: it casts its arguments to a CoroutineContext, an Android
 * Context, a ClassificationSource and a j3.c_2, and returns a new SyncCoordinator built from them.
 * Most other cases are navigation destination bodies that receive an AnimatedContentScope, a
 * NavBackStackEntry, the Composer and an Int, and call one screen composable with that Composer.
 * Case 12 only checks its argument types, and case 20 shows an error message. All cases except 0
 * return Unit.
 */
package app.coroutines

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.auth.AuthScreensKt
import app.binding.MarketScreensKt
import app.chat.AvatarComposables
import app.chat.ImChatComposables
import app.inquiry.ui2.InquiryScreenKt
import app.inquiry.ui.ProductScreens
import app.order.ui2.OrderScreenComposables
import app.privacy.PrivacyComposables
import app.settings.SettingsScreensKt
import app.ui2.CommerceScreensKt
import app.ui2.ProfileRoute
import kotlin.coroutines.CoroutineContext

/**
 * caseIndex is fixed per instance, so an instance always runs the same branch; any value outside 0
 * to 25 selects the else branch.
 */
class NavRouteLambda(val caseIndex: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        // Each unused argument is still cast, so a call with the wrong argument types fails with
        // ClassCastException before any composable runs.
        when (caseIndex) {
            0 -> {
                val context = p1 as CoroutineContext
                val appContext = p2 as Context
                val source = p3 as ClassificationSource
                // The callback is not inspected here; it is passed unchanged as the fourth
                // constructor argument.
                val callback = p4 as j3.c_2
                // This is the only branch that returns from inside the when, so its
                // SyncCoordinator is the result rather than Unit.
                return SyncCoordinator(
                    context,
                    appContext,
                    source,
                    callback
                )
            }

            // Route body pattern shared by the screen cases: the scope and back stack entry are
            // only type-checked, and the incoming Int is discarded, with 0 passed to the
            // composable instead and null as its first argument.
            1 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ImChatComposables.ImMessageBubble(null, composer, 0)
            }

            2 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ImChatComposables.ImTypingIndicatorRow(null, composer, 0)
            }

            3 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ImChatComposables.ToastManager(null, composer, 0)
            }

            4 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ImChatComposables.CommerceRoutes(null, composer, 0)
            }

            // Cases 5 to 11 and 13 to 25 repeat the body of case 1 and differ only in which
            // composable they call.
            5 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                AvatarComposables.AvatarPreview(null, composer, 0)
            }

            6 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PrivacyComposables.SettingsBlockedDevicesRoute(null, composer, 0)
            }

            7 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PrivacyComposables.BlocklistScreen(null, composer, 0)
            }

            8 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PrivacyComposables.DeviceScreen(null, composer, 0)
            }

            9 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                AuthScreensKt.AuthScreenImpl(null, composer, 0)
            }

            10 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                AuthScreensKt.LoginScreen(null, composer, 0)
            }

            11 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                AuthScreensKt.DeviceProfile(null, composer, 0)
            }

            // Casts a Long, String, Int and Boolean and does nothing else, so calls with those
            // types simply return Unit.
            12 -> {
                p1 as Long
                p2 as String
                p3 as Int
                p4 as Boolean
            }

            13 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ProductScreens.ProductListScreen(null, composer, 0)
            }

            14 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ProductScreens.ProductSearchScreen(null, composer, 0)
            }

            15 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                InquiryScreenKt.InquiryScreen(null, composer, 0)
            }

            16 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                OrderScreenComposables.OrderListScreen(null, composer, 0)
            }

            17 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                OrderScreenComposables.OrderSearchScreen(null, composer, 0)
            }

            18 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ProfileRoute.ProfileDetailScreen(null, composer, 0)
            }

            19 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                MarketScreensKt.MarketScreen(null, composer, 0)
            }

            // Shows the message with the Composer; the Throwable is type-checked but not passed
            // on.
            20 -> {
                val message = p1 as String
                p2 as Throwable
                val composer = p3 as Composer
                // The fourth argument keeps bits 1 to 3 of p4 shifted up 18 places and sets the
                // fixed 0x30000 bits. For p4 = 5, the shift gives 0x140000, masking with 0x380000
                // leaves 0x100000, and or 0x30000 gives 0x130000; bit 0 of p4 is always dropped.
                e9.c_2.a(
                    0, 0, 0,
                    (p4 as Int) shl 18 and 0x380000 or 0x30000,
                    31, null, composer, null, message, null
                )
            }

            21 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                CommerceScreensKt.CommerceHomeScreen(null, composer, 0)
            }

            22 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                CommerceScreensKt.CommerceListScreen(null, composer, 0)
            }

            23 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                CommerceScreensKt.CommerceDetailScreen(null, composer, 0)
            }

            24 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                CommerceScreensKt.CommerceSearchScreen(null, composer, 0)
            }

            25 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                SettingsScreensKt.SettingsScreen(null, composer, 0)
            }

            else -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                SettingsScreensKt.SettingsAboutScreen(null, composer, 0)
            }
        }
        // Reached by every branch except case 0, including case 12, which makes no composable
        // call.
        return Unit
    }
}
