/*
 * Holds a string value and a Boolean flag that may also be null.
 */
package unnamed;

class AdFlags {
    String value;
    Boolean enabled;
}
