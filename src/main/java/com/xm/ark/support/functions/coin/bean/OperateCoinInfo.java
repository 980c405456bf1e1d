package com.xm.ark.support.functions.coin.bean;

/** The account after adding or subtracting coins (parsed from JSON). */
public class OperateCoinInfo {
}
