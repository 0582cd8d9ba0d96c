package com.raltetix.mlive.home;

/**
 * Payload type of BannerSuccess.success; no caller reads a field of it.
 */
public class BannerResponse {
}
