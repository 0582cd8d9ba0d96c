/*
 * Exposes one permission name string for this application package.
 */
package com.raltetix.mlive;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.raltetix.mlive.permission.C2D_MESSAGE";
  }
}
