/*
 * Holds the single ID 0x7f120001 for the file_paths XML resource.
 */
package com.jx.jztoolpro;

public final class R$xml {
  public static final int file_paths = 0x7f120001;

  private R$xml() {}
}
