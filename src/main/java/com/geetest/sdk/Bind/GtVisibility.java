/*
 * Visibility flag stored statically, so every instance shares one value, which defaults to hidden.
 */
package com.geetest.sdk.Bind;

/**
 * Bind visibility
 */

public class GtVisibility {

    private static boolean visible = false;

    public void setVisible(boolean param) {
        visible = param;
    }

    public boolean isVisible() {
        return visible;
    }

}
