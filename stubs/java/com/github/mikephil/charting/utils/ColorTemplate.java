// Stand-in for MPAndroidChart's ColorTemplate (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: parses hex colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** Parses "#RRGGBB" (or "RRGGBB") into an opaque ARGB colour int. */
    public static int rgb(String hex) {
        return 0xFF000000 | Integer.parseInt(hex.replace("#", ""), 16);
    }
}
