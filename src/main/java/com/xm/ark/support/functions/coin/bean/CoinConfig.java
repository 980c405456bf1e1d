package com.xm.ark.support.functions.coin.bean;

/** The coin rules of one coin type (parsed from JSON). */
public class CoinConfig {
}
