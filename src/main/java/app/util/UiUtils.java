/*
 * Static helpers for views: tinting progress bars, drawables and images, fades that report
 * completion through a Callback, ObjectAnimators for alpha, scale and translation, rendering a
 * view into a bitmap, a custom-layout toast, and lookups of colors, drawables and layouts. The
 * Safe lookups return 0 or null instead of throwing, and the color setters and aliases all funnel
 * into getColorSafe. The animator builders only configure; callers must start them.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.callback.Callback;
import androidx.core.graphics.drawable.DrawableCompat;

import com.braletor.app.R;

public class UiUtils {

    public static void tintProgressBar(Context context, ProgressBar progressBar, int color) {
        try {
            // A failed color lookup becomes 0 through getColorSafe, and any other exception, such
            // as a bar with no indeterminate drawable, is swallowed so the bar stays as it was.
            @ColorInt int tintColor = getColorSafe(context, color);
            Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            // mutate gives this bar its own drawable state, so the filter does not spread to other
            // views sharing the same drawable resource.
            indeterminateDrawable.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        } catch (Exception e) {
        }
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // wrap may return a different object, so callers must use the returned drawable rather
        // than the one they passed in.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static void fadeOutWithCallback(View view, Callback callback) {
        ViewPropertyAnimator animator = view.animate()
                .alpha(0f)
                .setDuration(100);
        // A view's ViewPropertyAnimator is shared by all its animate() calls, so the listener is
        // cleared at the end; otherwise a later animation on the same view would run this callback
        // again.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator.setListener(null);
                callback.onComplete();
            }
        });
    }

    public static ObjectAnimator alphaAnimator(
            View view,
            float alpha0,
            float alpha1,
            long duration,
            long startDelay,
            Interpolator interpolator) {

        // The animator is only configured here; the caller must start it or add it to a set.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha0, alpha1);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        return animator;
    }

    static Bitmap viewToBitmap(View view, int width, int height) {
        try {
            // Exact measure specs force the requested size even when the view is not attached to a
            // window; a bitmap of the same size then receives the drawing.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            Bitmap bitmap = Bitmap. createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            return bitmap;
        }catch (Exception e){
            Logger.logErrorWithThrowable("UIUtils","caught exception in getBitmapFromView", e);
            return null;
        }
    }

    public static ObjectAnimator scaleXAnimator(
            View view,
            float scale0,
            float scale1,
            long duration,
            long startDelay,
            Interpolator interpolator) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, scale0, scale1);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static ObjectAnimator scaleYAnimator(
            View view,
            float scale0,
            float scale1,
            long duration,
            long startDelay,
            Interpolator interpolator) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, scale0, scale1);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static ObjectAnimator translationXAnimator(
            View view,
            float dX,
            long duration,
            long startDelay,
            Interpolator interpolator) {

        // With a single value the animation starts from the view's current translation, unlike the
        // Y variant, which takes both ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, dX);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static ObjectAnimator translationYAnimator(
            View view,
            float dY0,
            float dY1,
            long duration,
            long startDelay,
            Interpolator interpolator) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, dY0, dY1);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        return animator;
    }

    private static void showToast(Context context, String message) {
        // The toast is made with the application context, while its layout is inflated with the
        // given context, so the layout's resources and theme come from the caller.
        Context app = context.getApplicationContext();
        Toast toast = Toast.makeText(app, message, Toast.LENGTH_LONG);
        View toastView = inflateLayout(context, R.layout.toast, null);
        TextView toastText = toastView.findViewById(R.id.toastText);
        toastText.setText(message);
        toastView.setAlpha(1f);
        toast.setView(toastView);
        toast.show();
    }

    public static void setImageTintFromRes(Context context, ImageView imageView, int colorResId) {
        final Drawable drawable = imageView.getDrawable();
        // This tints the drawable itself through DrawableCompat, whereas setImageTintRes sets a
        // color filter on the ImageView.
        imageView.setImageDrawable(tintDrawable(drawable, getColorSafe(context, colorResId)));
    }

    public static void setTextSecondaryWhite(Context context, TextView textView) {
        setTextColorRes(context, textView, R.color.secondary_white);
    }

    public static void setTextColorRes(Context context, TextView textView, int colorId) {
        textView.setTextColor(getColorSafe(context, colorId));
    }

    public static void setTextBlack(Context context, TextView textView) {
        setTextColorRes(context, textView, R.color.black);
    }

    public static void setTextWhite(Context context, TextView textView) {
        setTextColorRes(context, textView, R.color.white);
    }

    public static void showView(View view) {
        fadeTo(view, 1f);
    }

    public static void fadeTo(View view, float alpha) {
        // ViewPropertyAnimator starts by itself on the next frame, so no start call is needed;
        // this fade lasts 500 ms against 100 ms in the callback variants.
        view.animate().alpha(alpha)
                .setDuration(500L);
    }


    public static void fadeInWithCallback(View view, Callback callback) {
        view.animate().alpha(1f)
                .setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the shared listener for the same reason as in fadeOutWithCallback.
                view.animate().setListener(null);
                callback.onComplete();
            }
        });
    }

    public static void showToastOnMainThread(final Context context, final String message) {
        // Posting to the main looper lets worker threads show toasts; even when called on the main
        // thread, the toast appears only after the current message finishes.
        new Handler(Looper.getMainLooper()).post(() -> {
            showToast(context, message);
        });
    }

    @ColorInt
    public static int getColorSafe(Context context, int colorId) {
        try {
            return ContextCompat.getColor(context, colorId);
        } catch (Exception e) {
            // A failed lookup returns 0, a fully transparent color, so a bad id hides the color
            // rather than crashing.
            return 0;
        }
    }

    @Nullable
    public static ColorStateList getColorStateListSafe(Context context, int colorId) {
        try {
            return ContextCompat.getColorStateList(context, colorId);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static Drawable getDrawableSafe(Context context, int drawableId) {
        try {
            return ContextCompat.getDrawable(context, drawableId);
        } catch (Exception e) {
            return null;
        }
    }

    public static View inflateLayout(Context context, int layoutId, @Nullable ViewGroup parent) {
        // attachToRoot is false, so a non-null parent only supplies layout params and the caller
        // must add the view itself.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public static int parseColorOrDefault(String colorString, int defaultColor) {
        try {
            // Color.parseColor throws for unknown names or malformed hex, and a null string also
            // fails here; every such case returns defaultColor.
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static void setBackgroundColorRes(Context context, View view, int colorId) {
        view.setBackgroundColor(getColorSafe(context, colorId));
    }

    public static void setBackgroundWhite(Context context, View view) {
        setBackgroundColorRes(context, view, R.color.white);
    }

    public static void setBackgroundNightMode(Context context, View view) {
        setBackgroundColorRes(context, view, R.color.night_mode_bg);
    }

    public static void setImageTintRes(Context context, ImageView imageView, int colorId) {
        // SRC_IN keeps the image's alpha and replaces its color, so shapes keep their outline.
        imageView.setColorFilter(getColorSafe(context, colorId), PorterDuff.Mode.SRC_IN);
    }

    public static void setImageTintDayIcon(Context context, ImageView imageView) {
        setImageTintRes(context, imageView, R.color.icon_day_mode);
    }

    public static void setImageTintLighterGray(Context context, ImageView imageView) {
        setImageTintRes(context, imageView, R.color.lighterGray);
    }

    public static void setImageTintSearchBack(Context context, ImageView imageView) {
        setImageTintRes(context, imageView, R.color.search_back_day);
    }

    public static void setImageTintWhite(Context context, ImageView imageView){
        setImageTintRes(context, imageView, R.color.white);
    }

    @ColorInt
    public static int getColor(Context context, int colorId) {
        // Alias of getColorSafe, so it also returns 0 on failure.
        return getColorSafe(context, colorId);
    }

    public static void tintView(Context context, ImageView imageView, int colorId) {
        setImageTintRes(context, imageView, colorId);
    }

    public static void setProgressTint(Context context, ProgressBar progressBar, int colorId) {
        // Same as tintProgressBar, including silently ignoring failures.
        tintProgressBar(context, progressBar, colorId);
    }
}
