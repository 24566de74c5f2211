/*
 * Tests how failures are gathered and reported. A nested ValidationExceptionContainer is flattened
 * in insertion order, and printStackTrace output starts with the failure message. A rule that
 * throws ValidationWarningException produces a failure marked as a warning.
 */
package com.torrotix.commons.validation;

import static com.torrotix.commons.validation.FormatRulesTest.rulesOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrotix.commons.validation.format.RequiredValueValidationRule;
import com.torrotix.commons.validation.format.YesNoValidationRule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ReportingTest {

    /**
     * Returns the thrown exception, and the AssertionError raised when the value passes is not
     * caught here.
     */
    static ValidationException failureOf(ValidationRules rules, Object value) {
        try {
            rules.validate(value);
            throw new AssertionError(value + " passed");
        }
        catch (ValidationException e) {
            return e;
        }
    }

    @Test
    public void failuresOfSeveralValidationsAreGathered() {
        ValidationException required = failureOf(rulesOf(new RequiredValueValidationRule()), "");
        ValidationException yesNo = failureOf(rulesOf(new YesNoValidationRule()), "maybe");
        ValidationExceptionContainer first = new ValidationExceptionContainer();
        first.addException(required);
        ValidationExceptionContainer all = new ValidationExceptionContainer();
        // The nested container is added before yesNo, so its exception comes first in the
        // flattened array.
        all.addExceptionContainer(first);
        all.addException(yesNo);
        assertArrayEquals(new ValidationException[] { required, yesNo }, all.getValidationExceptionArray());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        required.printStackTrace(new PrintStream(out));
        String ownTrace = out.toString();
        // A single exception's trace starts with "ValidationException message: " followed by its
        // message. A container's trace contains each gathered message.
        assertTrue(ownTrace, ownTrace.startsWith("ValidationException message: Value is required."));
        out.reset();
        all.printStackTrace(new PrintStream(out));
        String containerTrace = out.toString();
        assertTrue(containerTrace, containerTrace.contains("ValidationException message: Value is required."));
        assertTrue(containerTrace, containerTrace.contains("ValidationException message: Value must be [y,n,yes,no,true,false]"));
    }

    @Test
    public void warningExceptionIsAWarning() {
        assertTrue(new ValidationWarningException().isWarning());
        // Throws a warning for any input, so "/data" is an arbitrary value.
        ValidationRule nearlyFull = new ValidationRule() {
            @Override
            public void validate(Object o, ValidationRules rules) throws ValidationException {
                throw new ValidationWarningException("disk nearly full");
            }
        };
        ValidationException[] failures = failureOf(rulesOf(nearlyFull), "/data").getValidationExceptionArray();
        // The warning comes back as the only failure, with isWarning set.
        assertEquals(1, failures.length);
        assertTrue(failures[0].isWarning());
    }
}
