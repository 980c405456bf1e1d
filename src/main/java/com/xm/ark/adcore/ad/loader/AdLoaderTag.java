/*
 * Declares an empty package-private marker interface with no members.
 */
package com.xm.ark.adcore.ad.loader;

interface AdLoaderTag {
}
