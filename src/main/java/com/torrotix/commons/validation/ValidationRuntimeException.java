package com.torrotix.commons.validation;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Unchecked validation error, for example a rule target that cannot be resolved.
 */
public class ValidationRuntimeException
    extends RuntimeException {

    private static final long serialVersionUID = -7795114381359383546L;

    /**
     * Nested Exception in the event we are wrapping another Exception
     */
    private Throwable nested = null;

    /**
     * Default constructor
     */
    public ValidationRuntimeException() {
        super();
    }

    /**
     * Constructor with error message
     * @param msg String message
     */
    public ValidationRuntimeException(String msg) {
        super(msg);
    }

    /**
     * Constructor with nested throwable
     * @param nested Throwable as the source of this exception
     */
    public ValidationRuntimeException(Throwable nested) {
        // No message is set, and nested is kept only in this class, not as the standard cause.
        super();
        this.nested = nested;
    }

    /**
     * Constructor with error message and Throwable
     * @param msg String error message
     * @param nested Throwable as source of this exception
     */
    public ValidationRuntimeException(String msg, Throwable nested) {
        super(msg);
        this.nested = nested;
    }

    /**
     * Returns nested exception
     * @return java.lang.Throwable or null if no nested exception exist
     */
    public Throwable getNestedException() {
        return nested;
    }

    public void printStackTrace() {
        // When a nested exception exists, only its trace is printed; this exception's own message
        // and trace are not shown.
        if (nested != null) {
            nested.printStackTrace();
        }
        else {
            super.printStackTrace();
        }
    }


    /**
     * Same rule as printStackTrace(): nested trace alone, otherwise this one.
     */
    public void printStackTrace(PrintStream ps) {
        if (nested != null) {
            nested.printStackTrace(ps);
        }
        else {
            super.printStackTrace(ps);
        }
    }

    /**
     * Same rule as printStackTrace(): nested trace alone, otherwise this one.
     */
    public void printStackTrace(PrintWriter pw) {
        if (nested != null) {
            nested.printStackTrace(pw);
        }
        else {
            super.printStackTrace(pw);
        }
    }
}
