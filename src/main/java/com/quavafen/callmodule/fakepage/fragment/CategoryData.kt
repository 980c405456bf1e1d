package com.quavafen.callmodule.fakepage.fragment

/** A category tab of the flavour pages: the same bean as the ringtone categories. */
typealias CategoryData = com.quavafen.callmodule.ringtone.bean.CategoryBean
