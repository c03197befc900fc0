/*
 * Each load ignores a null view and skips views of finishing or destroyed activities. It then
 * turns its source into a Glide model and hands the request to apply, which adds images,
 * transforms, size, cross-fade and disk caching. These come from the options, with the placeholder
 * and error images falling back to the defaults that init stored.
 */
package imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.pelmevex.app126437.R

/**
 * Loads images into ImageViews through Glide: from a url or path, a Uri, or a resource, with
 * [DisplayOptions]. Http(s) urls carry the headers set with [setHeaders] (the app's User-Agent).
 * Images for a view whose activity is gone are not loaded.
 */
object ImageLoader {

    /**
     * Volatile so that values written by init are seen by loads on any thread; 0 means no default
     * image.
     */
    @Volatile
    private var defaultPlaceholderRes = 0

    @Volatile
    private var defaultErrorRes = 0

    /**
     * Replaced as a whole by setHeaders and never changed in place, so modelOf reads one
     * consistent map.
     */
    @Volatile
    private var headers: Map<String, String> = emptyMap()

    /**
     * The placeholder and error images (drawable or colour resources) used when options set none. Also starts
     * Fresco, which the app's SimpleDraweeViews load through, with Java-heap memory chunks (no native library).
     */
    @JvmStatic
    fun init(context: Context, placeholderRes: Int, errorRes: Int) {
        defaultPlaceholderRes = placeholderRes
        defaultErrorRes = errorRes
        // The check keeps a second init from initializing Fresco again, while the defaults above
        // are still updated on every call.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false)
        }
    }

    /** Headers sent with every http(s) image request. */
    @JvmStatic
    fun setHeaders(headers: Map<String, String>?) {
        // The map is copied, so later changes by the caller don't reach requests; null clears all
        // headers.
        this.headers = HashMap(headers ?: emptyMap())
    }

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) = loadImage(view, url, null as DisplayOptions?)

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?, options: DisplayOptions?) {
        val v = view ?: return
        if (!canLoad(v)) return
        // A null or empty url loads a null model, which Glide answers with the fallback image that
        // apply sets.
        val model: Any? = if (url.isNullOrEmpty()) null else modelOf(url)
        apply(Glide.with(v).load(model), v.context, options).into(v)
    }

    @JvmStatic
    fun loadImage(view: ImageView?, uri: Uri?) = loadImage(view, uri, null as DisplayOptions?)

    @JvmStatic
    fun loadImage(view: ImageView?, uri: Uri?, options: DisplayOptions?) {
        val v = view ?: return
        if (!canLoad(v)) return
        val text = uri?.toString()
        val model: Any? = when {
            // An empty uri or the text "null" counts as no uri. Http(s) uris get headers as in the
            // string overload, and any other scheme goes to Glide as the Uri itself.
            text.isNullOrEmpty() || text == "null" -> null
            text.startsWith("http://") || text.startsWith("https://") -> modelOf(text)
            else -> uri
        }
        apply(Glide.with(v).load(model), v.context, options).into(v)
    }

    /** The image with this placeholder (and error) image. */
    @JvmStatic
    fun loadImage(view: ImageView?, uri: Uri?, placeholderRes: Int) =
        loadImage(view, uri, DisplayOptions.builder().placeholder(placeholderRes).error(placeholderRes).build())

    /** The image loaded at this size in pixels. */
    @JvmStatic
    fun loadImage(view: ImageView?, url: String?, width: Int, height: Int) =
        loadImage(view, url, DisplayOptions.builder().resize(width, height).build())

    @JvmStatic
    fun loadResource(view: ImageView?, resId: Int) = loadResource(view, resId, null)

    @JvmStatic
    fun loadResource(view: ImageView?, resId: Int, options: DisplayOptions?) {
        val v = view ?: return
        if (!canLoad(v)) return
        apply(Glide.with(v).load(resId), v.context, options).into(v)
    }

    /** A user's avatar: round, with the default avatar while loading and on failure. */
    @JvmStatic
    fun loadAvatar(view: ImageView?, url: String?) = loadImage(view, url, avatarOptions(R.mipmap.icon_default_avatar))

    @JvmStatic
    fun loadAvatar(view: ImageView?, uri: Uri?) = loadImage(view, uri, avatarOptions(R.mipmap.icon_default_avatar))

    @JvmStatic
    fun loadAvatar(view: ImageView?, uri: Uri?, defaultAvatarRes: Int) = loadImage(view, uri, avatarOptions(defaultAvatarRes))

    /**
     * One resource serves as both placeholder and error image, and circleCrop makes apply use
     * CircleCrop instead of rounded corners.
     */
    private fun avatarOptions(defaultRes: Int) =
        DisplayOptions.builder().placeholder(defaultRes).error(defaultRes).circleCrop(true).build()

    private fun modelOf(url: String): Any {
        // Only http(s) urls, and only when at least one header is stored, become a GlideUrl;
        // everything else is passed on as the plain string.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            val h = headers
            if (h.isNotEmpty()) {
                val builder = LazyHeaders.Builder()
                for ((k, value) in h) builder.addHeader(k, value)
                return GlideUrl(url, builder.build())
            }
        }
        return url
    }

    private fun apply(request: RequestBuilder<Drawable>, context: Context, options: DisplayOptions?): RequestBuilder<Drawable> {
        var r = request
        // Each image takes the first one set, in this order: a drawable from options, a resource
        // from options, then the default from init. With none set, the request is left unchanged.
        val placeholderRes = options?.placeholderRes ?: 0
        val placeholder = options?.placeholderDrawable
        when {
            placeholder != null -> r = r.placeholder(placeholder)
            placeholderRes != 0 -> r = r.placeholder(placeholderRes)
            defaultPlaceholderRes != 0 -> r = r.placeholder(defaultPlaceholderRes)
        }
        val errorRes = options?.errorRes ?: 0
        val error = options?.errorDrawable
        when {
            // The error image also serves as fallback, so a null model (an empty url or uri) shows
            // it as well.
            error != null -> r = r.error(error).fallback(error)
            errorRes != 0 -> r = r.error(errorRes).fallback(errorRes)
            defaultErrorRes != 0 -> r = r.error(defaultErrorRes).fallback(defaultErrorRes)
        }
        // Without options only the images are set; no transform, size or cache change is made.
        if (options == null) return r
        // Scale goes into the list first, then the circle or corners, so MultiTransformation cuts
        // the shape from the already cropped or fitted bitmap; a circle wins over a corner radius.
        val transforms = ArrayList<Transformation<Bitmap>>()
        when (options.scale) {
            DisplayOptions.SCALE_CENTER_CROP -> transforms.add(CenterCrop())
            DisplayOptions.SCALE_FIT_CENTER -> transforms.add(FitCenter())
        }
        if (options.circleCrop) {
            transforms.add(CircleCrop())
        } else if (options.cornerRadiusDp > 0) {
            // dp become px rounded to nearest: 8 dp at density 2.75 gives 22.0 + 0.5 = 22.5, so 22
            // px; maxOf keeps the radius at least 1 px.
            val px = (options.cornerRadiusDp * context.resources.displayMetrics.density + 0.5f).toInt()
            transforms.add(RoundedCorners(maxOf(px, 1)))
        }
        // A single transform is passed alone and several are wrapped together; with none, no
        // transform is set.
        if (transforms.size == 1) {
            r = r.transform(transforms[0])
        } else if (transforms.size > 1) {
            r = r.transform(MultiTransformation(transforms))
        }
        // Both sides must be positive, so the default 0 by 0 or resize(0, h) sets no size.
        if (options.width > 0 && options.height > 0) {
            r = r.override(options.width, options.height)
        }
        if (options.crossFade) {
            r = r.transition(DrawableTransitionOptions.withCrossFade())
        }
        if (options.cacheSource) {
            // ALL keeps both the source and the transformed result on disk; otherwise the request
            // keeps Glide's default strategy.
            r = r.diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        return r
    }

    /** False when the view's activity is finishing or destroyed (Glide refuses those). */
    private fun canLoad(view: ImageView): Boolean {
        // Unwraps ContextWrapper layers to find the activity; a chain with no activity in it, such
        // as the application context, allows loading.
        var c: Context? = view.context
        while (c is ContextWrapper) {
            if (c is Activity) {
                return !c.isFinishing && !c.isDestroyed
            }
            c = c.baseContext
        }
        return true
    }
}
