package com.yy.live.module.noblemall;

/**
 * The noble mall; NobleMallListEvent carries a list of its items.
 */
public class NobleMall {

    public static class MallItem {
    }
}
