// Stand-in for sephiroth's Tooltip 1.x (it.sephiroth.android.library.targettooltip:target-tooltip-library), whose 1.x API Maven Central does not serve: keeps the builder's settings, shows nothing.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;

/**
 * Records the builder's settings and displays nothing: show() only sets a flag, while the library
 * adds the tooltip view beside its anchor and applies the delays and close policy.
 */
public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /**
     * Only TOP exists here; the library's Gravity also offers LEFT, RIGHT, BOTTOM and CENTER.
     */
    public enum Gravity {
        TOP
    }

    public static final class ClosePolicy {

        private boolean insideConsume;
        private boolean insideClose;
        private boolean outsideConsume;
        private boolean outsideClose;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            this.insideClose = close;
            this.insideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            this.outsideClose = close;
            this.outsideConsume = consume;
            return this;
        }
    }

    public static final class Builder {

        private final int id;
        private View anchorView;
        private Gravity gravity;
        private ClosePolicy closePolicy;
        private long showDuration;
        private long activateDelay;
        private long showDelay;
        private CharSequence text;
        private int maxWidth;
        private int styleId;
        private boolean arrow;
        private boolean overlay;
        private boolean built;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchorView = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.showDuration = milliseconds;
            return this;
        }

        public Builder activateDelay(long milliseconds) {
            this.activateDelay = milliseconds;
            return this;
        }

        public Builder showDelay(long milliseconds) {
            this.showDelay = milliseconds;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder build() {
            this.built = true;
            return this;
        }
    }

    /** The tooltip made from a builder; show() only records that it was asked to show. */
    public static final class TooltipView {

        private final Context context;
        private final Builder builder;
        private boolean shown;

        TooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        public void show() {
            this.shown = true;
        }
    }
}
