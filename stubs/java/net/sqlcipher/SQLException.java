/* Stand-in for SQLCipher for Android (net.sqlcipher), whose served aar holds only native libraries: a database error. */
package net.sqlcipher;

public class SQLException extends android.database.SQLException {
    public SQLException(String message) {
        super(message);
    }
}
