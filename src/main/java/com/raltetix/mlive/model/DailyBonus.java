package com.raltetix.mlive.model;

/**
 * Type of Success.success (daily bonus answer); no caller reads a field of it.
 */
public class DailyBonus {
}
