package com.raltetix.mlive.stream.fragment;

import com.otaliastudios.autocomplete.CharPolicy;

/**
 * Hashtag autocomplete policy: the query is the word typed after '#'.
 */
public class SimplePolicy extends CharPolicy {

    public SimplePolicy() {
        super('#');
    }
}
