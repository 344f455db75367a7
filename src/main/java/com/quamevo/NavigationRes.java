/*
 * Exposes the navigation graph resource id from R.navigation under its own name.
 */
package com.quamevo;

public final class NavigationRes {

    /** Navigation graph */
    public static final int nav_graph = R.navigation.nav_graph;

}
