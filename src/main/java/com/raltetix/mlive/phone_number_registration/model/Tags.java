package com.raltetix.mlive.phone_number_registration.model;

import com.raltetix.mlive.vlog.model.detail_vlog.Tag;

/**
 * An entry of a vlog's "tags" list: id_tags and tags_name, as in Tag.
 */
public class Tags extends Tag {
}
