/*
 * Loads the title's poster image from its content folder and scales it by a factor picked from the
 * screen's density. The Context saved in init supplies the display metrics, so init must run
 * before the logo is requested.
 */
package com.telbeza.testzapp.repository.dataprovider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.File;

class TitleDataProvider extends EntityDataProvider {

    private Context mContext;

    @Override
    public void init(Context context, String titleBasePath, String single_index_version, boolean option_choice_numerical) {
        super.init(context, titleBasePath, single_index_version, option_choice_numerical);

        mContext = context;
    }

    public Bitmap getTitleLogoFromContents() {
        // The path is resolved by the inherited getTitleContentPath from the base path given at
        // init, with the relative name logo/PosterImage.png.
        String logoPath = getTitleContentPath("logo" + File.separator + "PosterImage.png");

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        float scaleFactor = getScaleBasedOnDeviceDensity();

        try {
            // A sample size of 1 decodes the file at full resolution; all resizing happens in the
            // scaling step below.
            options.inSampleSize = 1;

            // If the file is missing or can't be decoded, decodeFile returns null, the width call
            // below throws, the catch swallows it and the method returns null. Example: a 600x900
            // image on an xhdpi screen (factor 0.6666667) becomes 400x600, as 600 x 0.6666667 =
            // 400.00002 truncates to 400.
            Bitmap tempBitmap = BitmapFactory.decodeFile(logoPath, options);
            // create a scale bitmap depending upon device configuration
            bitmap = Bitmap.createScaledBitmap(tempBitmap,
                    (int) (tempBitmap.getWidth() * scaleFactor),
                    (int) (tempBitmap.getHeight() * scaleFactor), true);
        } catch (Exception ex) {
        }

        return bitmap;
    }

    /**
     * Uses extra-extra-high density as the 1.0 baseline; for low, medium, high, extra-high and 640
     * dpi the factor equals densityDpi / 480, for example 240 / 480 = 0.5. Any density not listed,
     * such as 420, falls through to 1.
     */
    public float getScaleBasedOnDeviceDensity() {
        float scaleFactor = 1;
        int densityId = mContext.getResources().getDisplayMetrics().densityDpi;

        switch (densityId) {
            case DisplayMetrics.DENSITY_LOW:
                scaleFactor = (float) 0.25;
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                scaleFactor = 0.33333334F;
                break;

            case DisplayMetrics.DENSITY_TV:
                scaleFactor = (float) 0.4333333;
                break;

            case DisplayMetrics.DENSITY_HIGH:
                scaleFactor = (float) 0.5;
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                scaleFactor = (float) 0.6666667;
                break;

            case DisplayMetrics.DENSITY_XXHIGH:
                scaleFactor = 1;
                break;

            case 640: // xxxhdpi
                scaleFactor = (float) 1.333333333333333333333;
                break;

            default:
                scaleFactor = 1;
        }

        return scaleFactor;
    }
}
