/*
 * Acts as a value key that combines an image model with a loader; two keys match when their models
 * match and their loaders are equal. When both models are ImageState instances, equality checks a
 * fixed list of request fields instead of ImageState's own equals, comparing some fields by
 * reference and others by equals. hashCode folds the same request fields in the same order with
 * 31-based multipliers. Any other model, including null, falls back to its own equals and
 * hashCode.
 */
package coil.compose

import java.util.Arrays

import loading.Loader
import request.ImageState

class ImageCacheKey(
    @JvmField val model: Any?,
    @JvmField val equality: EqualityPolicy,
    @JvmField val loader: Loader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageCacheKey) return false
        val otherModel = other.model
        val thisModel = model
        // Image states are compared field by field; any other model uses plain equality.
        val sameModel = if (thisModel === otherModel) {
            true
        } else if (thisModel !is ImageState || otherModel !is ImageState) {
            thisModel == otherModel
        } else {
            thisModel.context == otherModel.context &&
                thisModel.data == otherModel.data &&
                thisModel.target === otherModel.target &&
                thisModel.memoryCacheKey == otherModel.memoryCacheKey &&
                thisModel.memoryCacheExtras == otherModel.memoryCacheExtras &&
                thisModel.allowHardware == otherModel.allowHardware &&
                thisModel.allowRgb565 == otherModel.allowRgb565 &&
                thisModel.premultipliedAlpha == otherModel.premultipliedAlpha &&
                thisModel.retryIfDiskFull == otherModel.retryIfDiskFull &&
                thisModel.memoryCachePolicy === otherModel.memoryCachePolicy &&
                thisModel.diskCachePolicy === otherModel.diskCachePolicy &&
                thisModel.networkCachePolicy === otherModel.networkCachePolicy &&
                thisModel.sizeResolver == otherModel.sizeResolver &&
                thisModel.scale === otherModel.scale &&
                thisModel.precision === otherModel.precision &&
                thisModel.extras == otherModel.extras
        }
        // Loaders are compared with equals only after the models match, so a model mismatch
        // short-circuits this check.
        return sameModel && loader == other.loader
    }

    override fun hashCode(): Int {
        val model = this.model
        val modelHash: Int
        if (model !is ImageState) {
            modelHash = model?.hashCode() ?: 0
        } else {
            // Each step multiplies the running sum by 31, 961 (31²) or 923521 (31⁴). A larger
            // power acts like folding in one or three zero terms. Int arithmetic wraps silently on
            // overflow.
            val contextPart = model.context.hashCode() * 31
            val dataPart = (model.data.hashCode() + contextPart) * 923521
            val targetPart = (model.target.hashCode() + dataPart) * 961
            val flagsPart = ((((((model.memoryCacheKey.hashCode() + targetPart) * 31 +
                Arrays.hashCode(model.memoryCacheExtras.values)) * 31 +
                (if (model.allowHardware) 1231 else 1237)) * 31 +
                (if (model.allowRgb565) 1231 else 1237)) * 31 +
                (if (model.premultipliedAlpha) 1231 else 1237)) * 31 +
                (if (model.retryIfDiskFull) 1231 else 1237)) * 31
            val memoryPolicyPart = (model.memoryCachePolicy.hashCode() + flagsPart) * 31
            val diskPolicyPart = (model.diskCachePolicy.hashCode() + memoryPolicyPart) * 31
            val networkPolicyPart = (model.networkCachePolicy.hashCode() + diskPolicyPart) * 31
            val resolverPart = (model.sizeResolver.hashCode() + networkPolicyPart) * 31
            val scalePart = (model.scale.hashCode() + resolverPart) * 31
            val precisionPart = (model.precision.hashCode() + scalePart) * 31
            modelHash = model.extras.map.hashCode() + precisionPart
        }
        // The model hash gets one more factor of 31 before the loader's hash is added; a null
        // model contributes 0.
        return loader.hashCode() + modelHash * 31
    }
}
