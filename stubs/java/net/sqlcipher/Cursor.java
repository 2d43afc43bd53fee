/* Stand-in for SQLCipher for Android (net.sqlcipher), whose served aar holds only native libraries: a query's rows. */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
