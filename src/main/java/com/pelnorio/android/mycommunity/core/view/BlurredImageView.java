/*
 * Shows a blurred copy of any bitmap given to the image view. setImageDrawable keeps the unblurred
 * bitmap in source and, once blurRadius is above zero, shows the result of blur instead.
 * setBlurRadius blurs that kept bitmap again with the new radius. blur shrinks the bitmap by
 * SCALE, runs boxBlur across and then down, and returns the small result for the view to draw at
 * full size.
 */
package com.pelnorio.android.mycommunity.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its bitmap blurred once a blur radius is set: a box blur on a quarter-size copy, which the
 * view scales back up.
 */
public class BlurredImageView extends AppCompatImageView {
    /**
     * Shrink factor for both the bitmap and the radius: a 400×300 bitmap is blurred at 100×75, and
     * a radius of 10 becomes round(2.5) = 3 pixels there.
     */
    private static final int SCALE = 4;

    private float blurRadius;
    /**
     * The last bitmap set, unblurred; null when the drawable was not a BitmapDrawable, and then
     * nothing is blurred.
     */
    private Bitmap source;

    public BlurredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Blurs the picture shown now and every picture set later.
     */
    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        if (source != null) {
            // Goes to super so that source keeps the original. Going through the override would
            // store the blurred bitmap as source and blur it again on the next radius change.
            super.setImageDrawable(new BitmapDrawable(getResources(), blur(source, blurRadius)));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        source = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (source != null && blurRadius > 0) {
            drawable = new BitmapDrawable(getResources(), blur(source, blurRadius));
        }
        super.setImageDrawable(drawable);
    }

    private static Bitmap blur(Bitmap bitmap, float radius) {
        // Never below one pixel, so a bitmap narrower than SCALE still yields a 1-pixel-wide copy
        // instead of an empty one.
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        // At least one pixel, so any radius gives a window of three pixels or more.
        int r = Math.max(1, Math.round(radius / SCALE));
        int[] pixels = new int[width * height];
        int[] pass = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        // Across into pass, then down back into pixels; the two one-dimensional passes together
        // average a square box.
        boxBlur(pixels, pass, width, height, r, 1, 0);
        boxBlur(pass, pixels, width, height, r, 0, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel with its neighbours up to r steps along (dx, dy), channel by channel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, int dx, int dy) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // Window positions outside the bitmap are skipped and n counts only those inside,
                // so edge pixels average fewer neighbours. k = 0 is always inside, so n is at
                // least 1 and the division below is safe from zero.
                for (int k = -r; k <= r; k++) {
                    int px = x + k * dx, py = y + k * dy;
                    if (px >= 0 && py >= 0 && px < width && py < height) {
                        int c = in[py * width + px];
                        // Unsigned shift, since an ARGB int with alpha 128 or more is negative and
                        // >> would carry the sign into the sum.
                        a += c >>> 24;
                        red += (c >> 16) & 0xff;
                        green += (c >> 8) & 0xff;
                        blue += c & 0xff;
                        n++;
                    }
                }
                // Each channel sum divided by n stays within 0 to 255, so the channels repack
                // without spilling into each other.
                out[y * width + x] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }
}
