/*
 * Turns an arbitrary model into a remembered ImageState, returning the model unchanged when it
 * already is one. The scaled variant also attaches a size resolver. It uses the shared fixed
 * resolver for unscaled content and a remembered ConstraintsSizeResolver otherwise. It also nulls
 * the resolved lifecycle, size resolver and scale so they are not carried over.
 */
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import metrics.ConstraintsFactory
import request.ImageState
import request.ImageStateBuilder
import scaling.ScaleMode
import scaling.ScaleModes
import size.FixedSizeResolver
import size.SizeResolver

val zeroConstraints: Long = ConstraintsFactory.create(0, 0, 0, 0)
val defaultCache: FixedSizeResolver = FixedSizeResolver()

/** Create and remember an [ImageState] from [model]. */
@Composable
fun rememberImageState(model: Any?): ImageState {
    // An existing ImageState skips remember entirely, so changing it later is not cached.
    if (model is ImageState) return model
    val context = LocalContext.current
    // Keyed on context and model, so a new model or context builds a new state.
    return remember(context, model) {
        ImageStateBuilder(context).apply {
            data = model
        }.build()
    }
}

/** Create and remember an [ImageState] from [model] whose size follows [contentScale]. */
@Composable
fun rememberScaledImageState(model: Any?, contentScale: ScaleMode): ImageState {
    // An ImageState that already has a size resolver is returned as is, so that resolver wins over
    // contentScale.
    if (model is ImageState && model.defined.sizeResolver != null) return model

    val resolver: SizeResolver = if (contentScale == ScaleModes.NONE) {
        // Unscaled content shares the fixed resolver.
        defaultCache
    } else {
        // remember with no keys keeps one resolver per call site for as long as this branch stays
        // in the composition.
        remember { ConstraintsSizeResolver() }
    }

    return if (model is ImageState) {
        // Keyed on the incoming state and resolver; switching contentScale to or from NONE changes
        // the resolver and rebuilds the copy.
        remember(model, resolver) {
            ImageState.newBuilder(model).apply {
                sizeResolver = resolver
                resolvedLifecycle = null
                resolvedSizeResolver = null
                resolvedScale = null
            }.build()
        }
    } else {
        val context = LocalContext.current
        remember(context, model, resolver) {
            ImageStateBuilder(context).apply {
                data = model
                sizeResolver = resolver
                resolvedLifecycle = null
                resolvedSizeResolver = null
                resolvedScale = null
            }.build()
        }
    }
}
