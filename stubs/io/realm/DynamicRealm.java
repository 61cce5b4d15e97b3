// Stand-in for Realm (io.realm), whose native library and bytecode step are not available here: an in-memory
// store per configured file name, kept for the life of the process.
package io.realm;

/**
 * The untyped view of a Realm a migration works on; the store here keeps objects as they are, so it offers nothing
 * more.
 */
public class DynamicRealm {

    DynamicRealm() {
    }
}
