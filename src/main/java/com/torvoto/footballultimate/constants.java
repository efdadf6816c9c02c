/*
 * Holds the product ids of the eight coin packs and the premium purchase as public static strings.
 */
package com.torvoto.footballultimate;

public class constants {
    ////////////////////////////Consumable ids/////////////////////////

    public static String pack1 = "com.torvoto.pack1";
    public static String pack2 = "com.torvoto.pack2";
    public static String pack3 = "com.torvoto.pack3";
    public static String pack4 = "com.torvoto.pack4";
    public static String pack5 = "com.torvoto.pack5";
    public static String pack6 = "com.torvoto.pack6";
    public static String pack7 = "com.torvoto.pack7";
    public static String pack8 = "com.torvoto.pack8";
    /**
     * Premium id sits apart from the numbered packs; like them it is a non-final static, so any
     * code can reassign it.
     */
    public static String packPremium = "com.torvoto.premium";

}
