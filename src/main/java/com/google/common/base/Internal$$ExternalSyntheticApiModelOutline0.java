/*
 * Wraps single Android framework calls in static methods, so callers reach view, autofill and
 * resource APIs through plain static calls. Each method either forwards its arguments unchanged to
 * one method on the given object or constructs one platform object. No state is held, so the
 * methods can be called in any order.
 */
package com.google.common.base;

import android.content.res.loader.ResourcesLoader;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.inspector.InspectionCompanion;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;

public final class Internal$$ExternalSyntheticApiModelOutline0 {
    /**
     * Takes no arguments and has no body, so a call has no effect.
     */
    public static void m_4() {
    }

    /**
     * Builds a new loader on every call rather than reusing one.
     */
    public static ResourcesLoader m() {
        return new ResourcesLoader();
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    /**
     * Sets the ambient shadow color, while m$1 sets the spot shadow color; both take the color as
     * an int.
     */
    public static void m(BottomAppBar bottomAppBar, int i) {
        bottomAppBar.setOutlineAmbientShadowColor(i);
    }

    public static void m(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    public static void m(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    /**
     * Fills the structure for the layout itself, while m$1 fills the virtual structure; the int is
     * passed through unchanged.
     */
    public static void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    public static void m$1(BottomAppBar bottomAppBar, int i) {
        bottomAppBar.setOutlineSpotShadowColor(i);
    }

    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * Only creates the exception and does not throw it, so throwing is left to the caller.
     */
    public static InspectionCompanion.UninitializedPropertyMapException m_3() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
