/*
 * Checks that BlurredImageView blurs a picture set before the radius and one set after it. The
 * source image is black on its left half and white on its right, and native graphics mode produces
 * real pixel values, so the blurred edge can be measured.
 */
package com.pelnorio.android.mycommunity.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The header background is shown blurred. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurredImageViewTest {

    @Test
    public void blursTheShownPictureAndLaterOnes() {
        BlurredImageView view = new BlurredImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(halfBlackHalfWhite());
        // The radius is set after the first picture, so that picture has to be blurred again on
        // the change.
        view.setBlurRadius(8f);
        assertGreyAtTheEdge(view);

        // A picture set once a radius is in place must come out blurred as well.
        view.setImageBitmap(halfBlackHalfWhite());
        assertGreyAtTheEdge(view);
    }

    private static void assertGreyAtTheEdge(BlurredImageView view) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The shown bitmap is 10 pixels wide although the source is 40, a quarter of the size.
        assertEquals(10, shown.getWidth());
        // At a quarter of the size, the black-white boundary at x = 20 falls at x = 5, so blurring
        // mixes the two into a red value strictly between 40 and 215; an unblurred edge would be 0
        // or 255.
        int red = Color.red(shown.getPixel(5, 5));
        assertTrue("edge is " + red, red > 40 && red < 215);
    }

    private static Bitmap halfBlackHalfWhite() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
