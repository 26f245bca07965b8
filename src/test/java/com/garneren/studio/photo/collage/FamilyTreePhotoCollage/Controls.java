/*
 * Static helpers that inspect a laid-out Robolectric window the way a finger and an eye would. of
 * collects the shown controls and bounds gives their window rectangles. topAt finds the view drawn
 * on top at a point, and assertReachable combines these to demand that a tap on each control's
 * centre lands on it or inside it. behind, luminance and assertStandsOut compute contrast ratios,
 * which assertLegible applies to texts and launcher-icon placeholders across a view tree.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a finger meets on a screen: its controls, and the view drawn on top at a point. */
public class Controls {
    static Rect bounds(View view) {
        int[] at = new int[2];
        // getLocationInWindow gives the top-left corner in window coordinates, so rectangles of
        // views in different parents can be compared with each other and with the decor view's.
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The shown views a tap or a drag acts on; a scrolling strip counts as one control. */
    static List<View> of(View view, List<View> found) {
        // A hidden view hides its whole subtree, so nothing below it is collected.
        if (!view.isShown()) {
            return found;
        }
        // A HorizontalScrollView is taken as one control and its children are skipped, because
        // they can be scrolled outside the window and would fail the bounds check.
        if (view.hasOnClickListeners() || view instanceof AbsSeekBar || view instanceof CompoundButton
                || view instanceof HorizontalScrollView) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof HorizontalScrollView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                of(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The topmost view that draws something at x, y. */
    static View topAt(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !bounds(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, because later children are drawn over earlier
            // ones.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View top = topAt(((ViewGroup) view).getChildAt(i), x, y);
                if (top != null) {
                    return top;
                }
            }
            // A group counts only if it draws a background or takes clicks; otherwise null lets
            // the tap fall through to views beneath. A leaf inside the bounds always counts.
            return view.getBackground() != null || view.isClickable() ? view : null;
        }
        return view;
    }

    /** Each control has a size, lies inside the window, and is what a tap on its centre meets. */
    static void assertReachable(Activity activity) {
        View window = activity.getWindow().getDecorView();
        for (View control : of(window, new ArrayList<>())) {
            Rect r = bounds(control);
            String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
            // Each control must be non-empty and lie wholly inside the window's bounds.
            assertTrue(name + " " + r, !r.isEmpty() && bounds(window).contains(r));
            View top = topAt(window, r.centerX(), r.centerY());
            View over = top;
            // Climbs from the hit view through its ancestors, so a tap on a child inside the
            // control still reaches the control, while any other view on top fails.
            while (top != null && top != control) {
                top = top.getParent() instanceof View ? (View) top.getParent() : null;
            }
            assertTrue(name + " is covered by " + over, top == control);
        }
    }

    static double luminance(int colour) {
        double sum = 0;
        double[] weight = {0.2126, 0.7152, 0.0722};
        int[] channel = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            double c = channel[i] / 255.0;
            // Relative luminance as in WCAG: each sRGB channel is linearised and then weighted, so
            // white gives 1.0 and black 0.
            sum += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** The colour the view is drawn on: its own and its parents' plain backgrounds over black. */
    static Integer behind(View view) {
        // The recursion reaches the root, which sits on black. A null from any ancestor, meaning a
        // background that is not a plain colour, stays null all the way down.
        Integer under = view.getParent() instanceof View ? behind((View) view.getParent()) : Integer.valueOf(Color.BLACK);
        if (under == null || view.getBackground() == null) {
            return under;
        }
        if (!(view.getBackground() instanceof ColorDrawable)) {
            return null;
        }
        int over = ((ColorDrawable) view.getBackground()).getColor();
        // Source-over blending of the view's colour onto the colour beneath it; for example, white
        // at alpha 128 over black gives 255 * 0.502, truncated to 128 per channel.
        float a = Color.alpha(over) / 255f;
        return Color.rgb((int) (Color.red(over) * a + Color.red(under) * (1 - a)),
                (int) (Color.green(over) * a + Color.green(under) * (1 - a)),
                (int) (Color.blue(over) * a + Color.blue(under) * (1 - a)));
    }

    static void assertStandsOut(View view, int colour, double ratio) {
        Integer under = behind(view);
        if (under != null) {
            // Contrast ratio is (lighter + 0.05) / (darker + 0.05): white on black gives 1.05 /
            // 0.05 = 21, and equal colours give 1. An unknown background skips the check.
            double l1 = luminance(colour) + 0.05, l2 = luminance(under) + 0.05;
            String name = view instanceof TextView ? ((TextView) view).getText().toString() : view.toString();
            assertTrue(name, Math.max(l1, l2) / Math.min(l1, l2) >= ratio);
        }
    }

    /**
     * Every shown text and placeholder icon stands out from what is behind it, and each control
     * made of images alone has a word in it or beside it.
     */
    static void assertLegible(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Non-empty shown text needs a ratio of at least 4.5; placeholder icons below need
            // only 3.
            assertStandsOut(view, ((TextView) view).getCurrentTextColor(), 4.5);
        }
        if (isPlaceholder(view)) {
            Bitmap icon = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            // The icon's colour is sampled at its centre pixel and, under a PorterDuff tint,
            // multiplied channel by channel by the tint; a white pixel under a colorPrimary tint
            // thus becomes that tint.
            int colour = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
            if (((ImageView) view).getColorFilter() instanceof PorterDuffColorFilter) {
                int tint = ((PorterDuffColorFilter) ((ImageView) view).getColorFilter()).getColor();
                colour = Color.rgb(Color.red(colour) * Color.red(tint) / 255,
                        Color.green(colour) * Color.green(tint) / 255, Color.blue(colour) * Color.blue(tint) / 255);
            }
            assertStandsOut(view, colour, 3);
        }
        if (view.hasOnClickListeners() && any(view, Controls::isPlaceholder)) {
            // The search starts at the parent, so the word may be the control itself, one of its
            // children, or a sibling.
            assertTrue(view + " has no word", any((View) view.getParent(), Controls::isWord));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertLegible(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static boolean isPlaceholder(View view) {
        // Placeholders are ImageViews whose bitmap Robolectric records as created from
        // R.mipmap.ic_launcher.
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap()).getCreatedFromResId() == R.mipmap.ic_launcher;
    }

    static boolean isWord(View view) {
        return view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0;
    }

    /** Whether the view or any view inside it passes the test. */
    static boolean any(View view, Predicate<View> test) {
        // Depth-first, stopping at the first match; the view itself is tested before its children.
        if (test.test(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (any(((ViewGroup) view).getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }
}
