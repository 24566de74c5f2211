package com.torrotix.commons.validation;

/**
 * Its constructors do not set isWarning, so it stays false unless setWarning(true) is called.
 */
public class ValidationWarningException
extends ValidationException {
    private static final long serialVersionUID = -2081255240857464108L;

    /**
     * Default constructor
     */
    public ValidationWarningException() {
        super();
    }

    /**
     * Constructor with message
     */
    public ValidationWarningException(String firstMessage) {
        super(firstMessage);
    }
}
