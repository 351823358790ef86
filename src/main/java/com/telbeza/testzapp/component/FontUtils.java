package com.telbeza.testzapp.component;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

public class FontUtils {

    public static final String FONT_SANS_REGULAR = "Roboto-Regular.ttf";
    public static final String FONT_SANS_BOLD = "Roboto-Bold.ttf";

    public static final String AVENIR_NEXT_CONDENSED = "AvenirNextLTPro-MediumCn.otf";

    /**
     * Swaps a static Typeface field for the asset font. This affects every later use of that field
     * in the process. createFromAsset throws if the asset is missing.
     */
    public static void setDefaultFont(Context context,
                                      String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(),
                fontAssetName);
        FontUtils.replaceFont(staticTypefaceFieldName, regular);
    }

    /**
     * An unknown field name or refused access is only printed, and the old typeface stays in
     * place.
     */
    protected static void replaceFont(String staticTypefaceFieldName,
                                      final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class
                    .getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The receiver is null because the field is static.
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a typeface from the assets
     *
     * @param context Context to get the assets
     * @param assetPath Path to typeface in assets folder.
     * @return the created typeface
     */
    public static Typeface getFont(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    /**
     * Sets the given typeface on all {@link TextView} elements in the given {@link ViewGroup}, recursively.
     *
     * @param viewTree {@link ViewGroup} which holds references for child {@link TextView} elements.
     * @param assetPath Path to typeface in assets folder.
     */
    private static void setTypeFace(ViewGroup viewTree, String assetPath, Context context ) {
        try {
            // Each nested ViewGroup reloads the font from assets through the recursive call.
            Typeface typeface = getFont( context, assetPath );

            // Get the number of children
            int childCount = viewTree.getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View view = viewTree.getChildAt(i);

                final Class<TextView> textClass = TextView.class;
                // TextView subclasses such as Button match here too.
                if (textClass.isAssignableFrom(view.getClass())) {
                    ((TextView) view).setTypeface(typeface);
                }

                // A view that is both a TextView and a ViewGroup gets the font and is also
                // descended into.
                if (ViewGroup.class.isAssignableFrom(view.getClass())) {
                    setTypeFace((ViewGroup) view, assetPath, context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set font to supplied Toast object
     * @return Font applied Toast object, or null if the font could not be applied
     */
    public static Toast setFontToToast(Toast toast, Context context, String assetPath) {
        // Expects the toast view to be a LinearLayout whose first child is a TextView. A null view
        // or any other shape ends in the catch and returns null.
        try {
            LinearLayout linLayout = (LinearLayout) toast.getView();
            TextView textView = (TextView) linLayout.getChildAt(0);
            Typeface typeface = getFont(context, assetPath);
            textView.setTypeface(typeface);

            return toast;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
