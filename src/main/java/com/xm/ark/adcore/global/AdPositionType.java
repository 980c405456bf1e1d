package com.xm.ark.adcore.global;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is an ad position type (the type numbers of the server's configuration). */
@Retention(RetentionPolicy.SOURCE)
@IntDef
public @interface AdPositionType {
}
