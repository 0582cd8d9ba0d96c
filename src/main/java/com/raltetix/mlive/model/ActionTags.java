package com.raltetix.mlive.model;

import com.raltetix.mlive.vlog.model.detail_vlog.Tag;

/**
 * A tag chosen for a broadcast: id_tags and tags_name, as in Tag.
 */
public class ActionTags extends Tag {
}
