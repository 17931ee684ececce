/*
 * Stand-in for the Migu SDK's DebugConfig (com.rich.czlylibary.manager; missing from the partial
 * copy, no registry serves the SDK): the HTTP logging switch CzlyInit reads while it builds the
 * client.
 */
package com.rich.czlylibary.manager;

public class DebugConfig {
    public static boolean debug = false;
}
