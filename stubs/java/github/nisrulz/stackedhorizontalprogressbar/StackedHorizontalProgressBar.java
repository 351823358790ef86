// Stand-in for StackedHorizontalProgressBar (com.github.nisrulz:stackedhorizontalprogressbar), which Maven Central does not serve: a plain horizontal ProgressBar that keeps its max, progress and secondary progress.
package github.nisrulz.stackedhorizontalprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class StackedHorizontalProgressBar extends ProgressBar {

    public StackedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public StackedHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public StackedHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }
}
