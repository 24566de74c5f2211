package com.torrotix.commons.validation;

import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * ValidationExceptionContainer
 */
public class ValidationExceptionContainer
    extends Exception
{
    private static final long serialVersionUID = -1717187121683532640L;

    /**
     * Kept in insertion order; duplicates and nulls are not filtered.
     */
    List<ValidationException> validationExceptionList = new ArrayList<ValidationException>();
    
    
    /**
     * Constructor
     */
    public ValidationExceptionContainer()
    {
        super();
    }
    
    /**
     * Add a validation exception
     */
    public void addException(ValidationException validationException)
    {
        validationExceptionList.add(validationException);
    }

    /**
     * Returns true if there no exceptions in the container
     */
    public boolean isEmpty()
    {
        return validationExceptionList.isEmpty();
    }

    /**
     * Gets the array of exceptions
     */
    public ValidationException[] getValidationExceptionArray()
    {
        ValidationException[] result = new ValidationException[validationExceptionList.size()];
        result = validationExceptionList.toArray(result);
        return result;
    }

    /**
     * Adds all of the exceptions from exceptionContainer to the list of accumulated exceptions
     */
    public void addExceptionContainer(ValidationExceptionContainer exceptionContainer)
    {
        // Copies references only; exceptionContainer itself is left unchanged.
        ValidationException[] exceptionArray = exceptionContainer.getValidationExceptionArray();
        for (ValidationException exception : exceptionArray) {
            validationExceptionList.add(exception);
        }
    }
    
    @Override
    public void printStackTrace() {
        printStackTrace(new PrintStream(System.err));
    }
    public void printStackTrace(PrintStream ps) {
        // The writer is not closed, so the caller's stream stays open.
        PrintWriter pw = new PrintWriter(new OutputStreamWriter(ps));
        printStackTrace(pw);
        // the writer buffers, so push the output through to the stream
        pw.flush();
    }
    public void printStackTrace(PrintWriter pw) {
        // The container's own trace is never printed, only each held exception's. getMessage() may
        // print "null" for exceptions built from a message list.
        ValidationException[] exceptionArray = getValidationExceptionArray();
        for (ValidationException exception : exceptionArray) {
            pw.println("ValidationException: " + exception.getMessage());
            exception.printStackTrace(pw);
        }
    }
}
