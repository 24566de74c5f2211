package com.torrotix.commons.validation;

/**
 * A non-critical failure: both constructors mark it as a warning.
 */
public class ValidationWarningException
extends ValidationException {
    private static final long serialVersionUID = -2081255240857464108L;

    /**
     * Default constructor
     */
    public ValidationWarningException() {
        super();
        isWarning = true;
    }

    /**
     * Constructor with message
     */
    public ValidationWarningException(String firstMessage) {
        super(firstMessage);
        isWarning = true;
    }
}
