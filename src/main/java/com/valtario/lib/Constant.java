/*
 * Mutable global switch: it is not final, so tests set it before the exit screen opens.
 */
package com.valtario.lib;

public class Constant {

    // Whether the exit screen loads an ad above its buttons.
    public static boolean SHOULD_SHOW_EXIT_ADS = true;
}
