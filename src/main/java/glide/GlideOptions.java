package glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, in the form Glide's annotation processor generates: the static
 * factories give options of this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) new GlideOptions().transform(transformation);
    }

    @NonNull
    public static GlideOptions circleCropTransform() {
        return (GlideOptions) new GlideOptions().circleCrop();
    }
}
