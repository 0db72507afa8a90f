/*
 * Stand-in for xUtils 2's DbException (com.lidroid.xutils): part of the small working replacement of
 * DbUtils; the checked exception its calls throw.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
