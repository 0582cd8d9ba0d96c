package com.raltetix.mlive.profile;

/**
 * Declared as a field type only; no caller reads a field of it.
 */
public class ProfileData {
}
