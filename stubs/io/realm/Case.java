// Stand-in for Realm (io.realm), whose native library and bytecode step are not available here: an in-memory
// store per configured file name, kept for the life of the process.
package io.realm;

/**
 * Whether a string condition minds upper and lower case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
