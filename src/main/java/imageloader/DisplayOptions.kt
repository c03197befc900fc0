package imageloader

import android.graphics.drawable.Drawable

/**
 * How ImageLoader shows one image: placeholder and error images (a drawable or a drawable/colour
 * resource), the scaling (centre crop or fit centre), rounded corners (dp) or a circle, a target
 * size, a cross-fade, and whether the full source is kept in the disk cache.
 * Made with `DisplayOptions.builder()...build()`.
 */
class DisplayOptions private constructor(builder: Builder) {

    val placeholderRes: Int = builder.placeholderRes
    val placeholderDrawable: Drawable? = builder.placeholderDrawable
    val errorRes: Int = builder.errorRes
    val errorDrawable: Drawable? = builder.errorDrawable
    val scale: Int = builder.scale
    val cornerRadiusDp: Int = builder.cornerRadiusDp
    val circleCrop: Boolean = builder.circleCrop
    val width: Int = builder.width
    val height: Int = builder.height
    val crossFade: Boolean = builder.crossFade
    val cacheSource: Boolean = builder.cacheSource

    class Builder internal constructor() {
        internal var placeholderRes = 0
        internal var placeholderDrawable: Drawable? = null
        internal var errorRes = 0
        internal var errorDrawable: Drawable? = null
        internal var scale = SCALE_NONE
        internal var cornerRadiusDp = 0
        internal var circleCrop = false
        internal var width = 0
        internal var height = 0
        internal var crossFade = false
        internal var cacheSource = false

        /** Shown while loading: a drawable or a colour resource. */
        fun placeholder(resId: Int) = apply { placeholderRes = resId; placeholderDrawable = null }

        fun placeholder(drawable: Drawable?) = apply { placeholderDrawable = drawable; placeholderRes = 0 }

        /** Shown when the image can't be loaded: a drawable or a colour resource. */
        fun error(resId: Int) = apply { errorRes = resId; errorDrawable = null }

        fun error(drawable: Drawable?) = apply { errorDrawable = drawable; errorRes = 0 }

        fun centerCrop() = apply { scale = SCALE_CENTER_CROP }

        fun fitCenter() = apply { scale = SCALE_FIT_CENTER }

        /** Rounded corners of this radius in dp. */
        fun roundedCorners(radiusDp: Int) = apply { cornerRadiusDp = radiusDp }

        fun circleCrop(circle: Boolean) = apply { circleCrop = circle }

        /** Loads the image at this size in pixels. */
        fun resize(width: Int, height: Int) = apply { this.width = width; this.height = height }

        fun setCrossFade(crossFade: Boolean) = apply { this.crossFade = crossFade }

        /** Keeps the full source in the disk cache too, not only the resized result. */
        fun cache() = apply { cacheSource = true }

        fun build() = DisplayOptions(this)
    }

    companion object {
        const val SCALE_NONE = 0
        const val SCALE_CENTER_CROP = 1
        const val SCALE_FIT_CENTER = 2

        @JvmStatic
        fun builder() = Builder()
    }
}
