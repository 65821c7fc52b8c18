/*
 * Shifts a color toward the theme tint in proportion to elevation. This happens only when the
 * theme enables it and the color's opaque form equals the theme text color. The flag, tint, text
 * color and display density are read once in the constructor. adjustColor checks both conditions,
 * and blendColor layers the tint while keeping the input alpha.
 */
package ui.contrast;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.color.MaterialColors;
import androidx.core.graphics.ColorUtils;
import res.ids.ThemeAttrs;

public class ContrastAdjuster {
   private final float density;
   private final boolean enabled;
   private final int textColor;
   private final int tintColor;

   public ContrastAdjuster(Context context) {
      // Missing theme attributes fall back to disabled and to color 0.
      this.enabled = MaterialAttributes.resolveBoolean(context, ThemeAttrs.contrastEnabled, false);
      this.tintColor = MaterialColors.getColor(context, ThemeAttrs.tintColor, 0);
      this.textColor = MaterialColors.getColor(context, ThemeAttrs.textColor, 0);
      this.density = context.getResources().getDisplayMetrics().density;
   }

   public int adjustColor(int color, float elevation) {
      return this.enabled && this.isTextColor(color)?this.blendColor(color, elevation):color;
   }

   public int blendColor(int color, float elevation) {
      float scale = this.computeScale(elevation);
      int alpha = Color.alpha(color);
      // The blend uses the opaque form so the input alpha does not weaken the tint layer, then the
      // original alpha is restored.
      return ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.tintColor, scale), alpha);
   }

   // Logarithmic blend fraction for the given elevation, capped at 1.
   public float computeScale(float elevation) {
      // Elevation is treated as pixels and divided by density. For example, 8 px at density 2
      // gives log1p(4) ≈ 1.609, times 4.5 plus 2 is about 9.24, which yields 0.092. A density or
      // elevation of zero or less gives no blend.
      if(!(this.density <= 0.0F) && !(elevation <= 0.0F)) {
         return Math.min(((float)Math.log1p((double)(elevation / this.density)) * 4.5F + 2.0F) / 100.0F, 1.0F);
      }

      return 0.0F;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   private boolean isTextColor(int color) {
      boolean matches;
      // Alpha is ignored in the comparison, so a semi-transparent form of the text color still
      // matches.
      if(ColorUtils.setAlphaComponent(color, 255) == this.textColor) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }
}
