/*
 * Finds the generated binding classes by listing the class files in this package's directories on
 * the test class path. It calls each class's static inflate with a themed inflater and a
 * FrameLayout parent. Errors are collected rather than thrown, so one run reports every failing
 * binding with both the thrown error and its deepest cause.
 */
package com.telbeza.testzapp.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.telbeza.testzapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Every view binding class inflates its layout: each bound id is there, with the bound view type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // AppTheme is applied so that layouts reading theme attributes can resolve them.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String pkg = BindingsInflateTest.class.getPackage().getName();
        Set<String> names = new TreeSet<>();
        // Only file URLs are listed as directories; a package held in a jar contributes no names.
        for (URL url : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
            String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith("Binding.class")) {
                    names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        // Requiring more than 100 classes keeps a scan that finds nothing from passing silently.
        assertTrue("no binding classes found in " + pkg, names.size() > 100);

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName(name);
            // Classes whose names end in Binding but that are not ViewBinding are skipped.
            if (!ViewBinding.class.isAssignableFrom(binding)) continue;
            try {
                // attachToParent is false, so the view is not added; the parent is still supplied
                // for layout params.
                try {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(context), false);
                } catch (NoSuchMethodException merge) { // a <merge> layout: inflate(inflater, parent)
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(context));
                }
            } catch (Throwable t) {
                // Reflection wraps the thrown error in InvocationTargetException, so its cause is
                // what inflate threw. The loop then follows causes down to the deepest one.
                Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                Throwable root = cause;
                while (root.getCause() != null) root = root.getCause();
                failures.add(binding.getSimpleName() + ": " + cause
                        + (root != cause ? " (caused by " + root + ")" : ""));
            }
        }
        // The message lists every failure, one per line, along with how many of the bindings
        // failed.
        assertTrue(failures.size() + " of " + names.size() + " bindings failed:\n"
                + String.join("\n", failures), failures.isEmpty());
    }
}
