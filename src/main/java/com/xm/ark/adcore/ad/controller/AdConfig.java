package com.xm.ark.adcore.ad.controller;

public class AdConfig {
}
