/*
 * Declares an empty object, Singleton, which has no members.
 */
package unnamed

object Singleton
