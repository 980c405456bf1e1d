package com.xm.ark.support.functions.coin.bean;

/** The user's coins (parsed from JSON). */
public class UserCoinInfo {
}
