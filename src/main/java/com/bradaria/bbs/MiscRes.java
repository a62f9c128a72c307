/*
 * Holds eight resource ids as public static final int literals; as with AnimRes, callers get the
 * values copied in at compile time.
 */
package com.bradaria.bbs;

public final class MiscRes {
  public static final int beep = 2131755008;
  public static final int item_chip_complete = 2131755011;
  public static final int item_chip_virtual_line = 2131755012;
  public static final int json_complete = 2131755013;
  public static final int json_error = 2131755014;
  public static final int json_load = 2131755024;
  public static final int json_warning = 2131755025;
  public static final int touch = 2131755028;
}
