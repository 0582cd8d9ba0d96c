package com.raltetix.mlive.stream;

import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;

/**
 * The "Beauty" preview filter the host's camera starts with.
 */
public class CustomBeautyFilter extends BaseFilterRender {
}
