package com.raltetix.mlive.stream.adapter;

import android.content.Context;

import com.raltetix.mlive.model.ActionTags;

import java.util.ArrayList;

/**
 * Chosen tags of a live broadcast; StreamingFragment builds it but never shows it.
 */
public class TagsAdapter {

    public TagsAdapter(ArrayList<ActionTags> tags, Context context) {
    }
}
