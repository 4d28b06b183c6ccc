/*
 * Stand-in for the Pili (Qiniu) player SDK class of the same name (no registry serves it):
 * player options by name. The stand-in player decodes nothing, so it reads none of them.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> options = new HashMap<String, Integer>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
