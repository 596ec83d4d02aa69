/*
 * Holds sixty-two public string constants, DB1 through DB62, each a distinct single character
 * taken from the lowercase letters, the digits and the uppercase letters. The class has no methods
 * and no state beyond these compile-time constants, so callers refer to them by name. Java inlines
 * such constants into the code that uses them, so a changed value takes effect only after the
 * dependent classes are recompiled.
 */
package com.solreno.testpaper.base.utils;

/**
 * Declarations are sorted by name as text, so DB10 to DB19 come before DB2; the numeric mapping is
 * easier to read from the groups noted below.
 */
public class DBUtils {
  /**
   * DB1 through DB26 map in order to a through z, for example DB1 is a, DB10 is j and DB26 is z.
   */
  public static final String DB1 = "a";
  public static final String DB10 = "j";
  public static final String DB11 = "k";
  public static final String DB12 = "l";
  public static final String DB13 = "m";
  public static final String DB14 = "n";
  public static final String DB15 = "o";
  public static final String DB16 = "p";
  public static final String DB17 = "q";
  public static final String DB18 = "r";
  public static final String DB19 = "s";
  public static final String DB2 = "b";
  public static final String DB20 = "t";
  public static final String DB21 = "u";
  public static final String DB22 = "v";
  public static final String DB23 = "w";
  public static final String DB24 = "x";
  public static final String DB25 = "y";
  public static final String DB26 = "z";
  /**
   * The digits run in a different order from the letters: DB27 is 0, then DB28 through DB36 give 9
   * down to 1, so DB28 is 9 and DB36 is 1.
   */
  public static final String DB27 = "0";
  public static final String DB28 = "9";
  public static final String DB29 = "8";
  public static final String DB3 = "c";
  public static final String DB30 = "7";
  public static final String DB31 = "6";
  public static final String DB32 = "5";
  public static final String DB33 = "4";
  public static final String DB34 = "3";
  public static final String DB35 = "2";
  public static final String DB36 = "1";
  /**
   * DB37 through DB62 map in order to A through Z, so DB37 is A and DB62 is Z; with the groups
   * above, no character repeats.
   */
  public static final String DB37 = "A";
  public static final String DB38 = "B";
  public static final String DB39 = "C";
  public static final String DB4 = "d";
  public static final String DB40 = "D";
  public static final String DB41 = "E";
  public static final String DB42 = "F";
  public static final String DB43 = "G";
  public static final String DB44 = "H";
  public static final String DB45 = "I";
  public static final String DB46 = "J";
  public static final String DB47 = "K";
  public static final String DB48 = "L";
  public static final String DB49 = "M";
  public static final String DB5 = "e";
  public static final String DB50 = "N";
  public static final String DB51 = "O";
  public static final String DB52 = "P";
  public static final String DB53 = "Q";
  public static final String DB54 = "R";
  public static final String DB55 = "S";
  public static final String DB56 = "T";
  public static final String DB57 = "U";
  public static final String DB58 = "V";
  public static final String DB59 = "W";
  public static final String DB6 = "f";
  public static final String DB60 = "X";
  public static final String DB61 = "Y";
  public static final String DB62 = "Z";
  public static final String DB7 = "g";
  public static final String DB8 = "h";
  public static final String DB9 = "i";

  public DBUtils() {
  }
}
