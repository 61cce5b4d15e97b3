// Stand-in for Realm (io.realm), whose native library and bytecode step are not available here: an in-memory
// store per configured file name, kept for the life of the process.
package io.realm;

import java.util.Arrays;

/**
 * Which Realm file to open and how. Two configurations are equal when all their settings are.
 */
public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;
    final RealmMigration migration;
    final byte[] key;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        migration = builder.migration;
        key = builder.key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RealmConfiguration)) {
            return false;
        }
        RealmConfiguration other = (RealmConfiguration) o;
        return name.equals(other.name)
                && schemaVersion == other.schemaVersion
                && deleteRealmIfMigrationNeeded == other.deleteRealmIfMigrationNeeded
                && (migration == null ? other.migration == null : migration.equals(other.migration))
                && Arrays.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (int) (schemaVersion ^ (schemaVersion >>> 32));
        result = 31 * result + (deleteRealmIfMigrationNeeded ? 1 : 0);
        result = 31 * result + (migration == null ? 0 : migration.hashCode());
        result = 31 * result + Arrays.hashCode(key);
        return result;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion = 0;
        private boolean deleteRealmIfMigrationNeeded;
        private RealmMigration migration;
        private byte[] key;

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * A stored Realm of another schema version is emptied instead of migrated, unless a migration is set.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        /**
         * The 64-byte key the file is encrypted with.
         */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            // The key only takes part in equals and hashCode here; the in-memory store encrypts
            // nothing, unlike a real Realm file.
            this.key = key.clone();
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
