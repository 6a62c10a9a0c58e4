// Stand-in for Brigadier: the completions offered for an argument.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    /**
     * The list cannot be read back here; Brigadier's Suggestions exposes it through getList.
     */
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }
}
