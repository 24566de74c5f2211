/*
 * Checked exception thrown when validation rules cannot be set up, such as a rule rejecting a
 * parameter. It can carry an underlying throwable in its own field, separate from the standard
 * exception cause.
 */
package com.torrotix.commons.validation;

public class ValidationConfigurationException
extends Exception {
    private static final long serialVersionUID = -3816346016793562262L;

    protected Throwable wrappedThrowable = null;
    
    /**
     * Constructor
     */
    public ValidationConfigurationException() {
        super();
    }

    /**
     * Constructor
     */
    public ValidationConfigurationException(String msg) {
        super(msg);
    }

    /**
     * Constructor
     */
    public ValidationConfigurationException(Throwable t) {
        // Only the message goes to the superclass, so getCause stays null and the original is
        // reachable only through getWrappedThrowable. A null t throws NullPointerException here.
        super(t.getMessage());
        wrappedThrowable = t;
    }

    /**
     * Constructor
     */
    public ValidationConfigurationException(String msg, Throwable t) {
        super(msg);
        wrappedThrowable = t;
    }

    /**
     * Returns the wrappedThrowable
     * @return java.lang.Throwable
     */
    public Throwable getWrappedThrowable() {
        return wrappedThrowable;
    }
}
