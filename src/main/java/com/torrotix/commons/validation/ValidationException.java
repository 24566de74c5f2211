package com.torrotix.commons.validation;

import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as one rule failure (rule and target) and as a container: messages of added
 * exceptions are copied into this one's list.
 */
public class ValidationException
extends Exception {
    private static final long serialVersionUID = 9149545515493001119L;

    /**
    * Holds message strings for each validation failure
    */
    protected List<String> validationMessageList = new ArrayList<String>();

    /**
    * Holds validation exceptions
    */
    protected List<ValidationException> validationExceptionList = new ArrayList<ValidationException>();

    /**
    * Is this warning is only.
    * If <code>true</code> the information is useful, but non-critical
    */
    protected boolean isWarning = false;
    
    /**
    * Validation rule which has generated exception 
    */
    protected ValidationRule rule = null;
    
    /**
     * Test object for validation
     */
    protected Object targetOwner = null;

    /**
     * Field name in objects for validation
     */
    protected Object targetId = null;

    /**
    * Default constructor
    */
    public ValidationException() {
        super();
    }

    /**
    * Constructor with message
    */
    public ValidationException(String firstMessage) {
        super();
        // The message goes into the list, not to Exception, so getMessage() returns null here.
        validationMessageList.add(firstMessage);
    }

    /**
    * Constructor with parameters
    */
    public ValidationException(ValidationRule rule, Object targetOwner, Object targetId) {
        super();
        this.rule = rule;
        this.targetOwner = targetOwner;
        this.targetId = targetId;
        // rule must not be null; its warning flag is copied now, so later changes to the rule are
        // not reflected.
        this.isWarning = rule.isWarning();
    }

    /**
    * Constructor with parameters
    */
    public ValidationException(ValidationRule rule, Object targetOwner, Object targetId, String message) {
        super(message);
        this.rule = rule;
        this.targetOwner = targetOwner;
        this.targetId = targetId;
        this.isWarning = rule.isWarning();
    }
    
    /**
    * Returns true if this validation exception is a warning
    * If <code>true</code> the information is useful, but non-critical
    */
    public boolean isWarning() {
        return isWarning;
    }
    
    /**
    * Sets the validation exception as warning
    * If <code>true</code> the information is useful, but non-critical
    
    * @param isWarning true if this message is warning
    */
    public void setWarning(boolean isWarning) {
        this.isWarning = isWarning;
    }
    
    /**
    * Returns the validationRule which has generated the exception.
    */
    public ValidationRule getValidationRule() {
        return rule;
    }
    
    /**
    * Sets the validationRule which has generated the exception.
    */
    public void setValidationRule(ValidationRule rule) {
        this.rule = rule;
    }
    
    /**
    * Returns the test object for validation.
    */
    public Object getTargetOwner() {
        return targetOwner;
    }
    
    /**
    * Sets the target owner for validation.
    */
    public void setTargetOwner(Object targetOwner) {
        this.targetOwner = targetOwner;
    }
    
    /**
    * Returns the field name in objects for validation.
    */
    public Object getTargetId() {
        return targetId;
    }
    
    /**
    * Sets the field name in objects for validation.
    */
    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    /**
    * Adds a message.
    */
    public void addMessage(String message) {
        validationMessageList.add(message);
    }

    /**
    * Returns true if there no exceptions in the container
    */
    public boolean isEmpty() {
        // Looks only at nested exceptions, so an exception holding messages but nothing added
        // still reports empty.
        return validationExceptionList.isEmpty();
    }

    /**
    * Gets the array of exceptions
    */
    public ValidationException[] getValidationExceptionArray() {
        ValidationException[] exceptions = new ValidationException[validationExceptionList.size()];
        exceptions = validationExceptionList.toArray(exceptions);
        return exceptions;
    }

    public String[] getValidationMessageArray() {
        String[] result = new String[validationMessageList.size()];
        result = validationMessageList.toArray(result);
        return result;
    }

    /**
    * Adds the ValidationException to the list of exceptions
    */
    public void addValidationException(ValidationException exception) {
        // Only the messages present at this moment are copied; messages added to the nested
        // exception later are not seen here.
        validationExceptionList.add(exception);
        String[] messageArray = exception.getValidationMessageArray();
        for (String message : messageArray) {
            validationMessageList.add(message);
        }
    }

    public void printStackTrace() {
        printStackTrace(new PrintStream(System.err));
    }

    public void printStackTrace(PrintStream ps) {
        // The stream is wrapped and the writer is never closed, so the caller's stream stays open.
        PrintWriter pw = new PrintWriter(new OutputStreamWriter(ps));
        printStackTrace(pw);
        // the writer buffers, so push the output through to the stream
        pw.flush();
    }

    public void printStackTrace(PrintWriter pw) {
        // Collected messages are printed before the standard trace, because the Exception message
        // itself is usually null.
        String[] messageArray = this.getValidationMessageArray();
        for (String message : messageArray) {
            pw.println("ValidationException message: " + message);
        }

        super.printStackTrace(pw);
    }

    /**
     * Returns the string representation of the ValidationException instance.
     */
    @Override
    public String toString() {
        // Messages and nested exceptions are left out; use getValidationMessageArray() for those.
        return "ValidationException {\n"
                + "validationRule:    " + rule + "\n"
                + "targetOwner:        " + targetOwner + "\n"
                + "targetId:            " + targetId + "\n"
                + "isWarning:            " + isWarning + "\n"
                + "}\n";
    }
}
