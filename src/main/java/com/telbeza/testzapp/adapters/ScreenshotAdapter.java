/*
 * Shows image Uris as thumbnails, each with a remove icon, and edits the same list the caller
 * passed in. getView inflates a row or reuses a recycled one, draws a reduced-size image through
 * decodeUri, and wires the icon to delete that entry and refresh. getChangedDataSet hands back
 * that list after removals.
 */
package com.telbeza.testzapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.telbeza.testzapp.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ScreenshotAdapter extends ArrayAdapter {
    private int layoutResourceId;
    private Context mContext;
    /**
     * Holds the caller's own list reference, so removals here are visible to the caller.
     */
    private ArrayList<Uri> mScreenShotUri = null;

    public ScreenshotAdapter(Context context, int layoutResourceId, ArrayList<Uri> screenShotUri) {
        super(context, layoutResourceId, screenShotUri);
        this.layoutResourceId = layoutResourceId;
        mContext = context;
        mScreenShotUri = screenShotUri;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            if (view == null) {
                // Get the layout inflater, passing in the desired resource ID for the layout
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                view = inflater.inflate(layoutResourceId, parent, false);

                // Set holder to contain the layout views
                holder = new ViewHolder();
                holder.screenshot = (ImageView) view.findViewById(R.id.screenshot);
                holder.screenshot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.screenshot.setPadding(8, 8, 8, 8);
                holder.remove = (ImageView) view.findViewById(R.id.screenshot_remove);
                // The holder is stored as the tag so recycled rows skip the findViewById lookups.
                view.setTag(holder);
                holder.screenshot.setImageBitmap(decodeUri(mContext, mScreenShotUri.get(position), 150));
            }
            // View was recycled; reuse its holder
            else {
                holder = (ViewHolder) view.getTag();
            }

            // Runs for new and recycled rows alike, so a reused row shows the image for its
            // current position.
            holder.screenshot.setImageBitmap(decodeUri(mContext, mScreenShotUri.get(position), 150));
            holder.remove.setImageResource(R.drawable.ic_remove_circle);
            //Removes the uri from the list
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound; notifyDataSetChanged
                    // rebinds rows so later listeners get their shifted positions.
                    mScreenShotUri.remove(position);
                    notifyDataSetChanged();
                }
            });
        } catch (FileNotFoundException e) {
            // A Uri that can't be opened is only logged, and the row is returned without the image
            // or remove listener set by this call.
            e.printStackTrace();
        }
        return view;
    }

    //decodes the file uri to inputstream and setting sample size to show image in screenshot
    public static Bitmap decodeUri(Context context, Uri uri, final int requiredSize)
            throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions, not its pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            // Halving stops before either side would fall below requiredSize: 1200x800 with 150
            // gives 600x400, then 300x200, then stops because 100 < 150, so scale is 4.
            if (width_tmp / 2 < requiredSize || height_tmp / 2 < requiredSize) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // The stream is opened again because the bounds pass already read the first one.
        return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, o2);
    }

    public ArrayList<Uri> getChangedDataSet() {
        return mScreenShotUri;
    }

    static class ViewHolder {
        ImageView screenshot;
        ImageView remove;
    }

}
