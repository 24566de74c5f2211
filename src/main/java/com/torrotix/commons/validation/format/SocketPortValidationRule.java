/*
 * Accepts a null or blank value, or a decimal integer from 0 to 65535 inclusive. Anything else
 * fails with a single message.
 */
package com.torrotix.commons.validation.format;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

public class SocketPortValidationRule extends ValidationRule {

    /*
     * @see com.torrotix.commons.validation.ValidationRule#validate(java.lang.Object, com.torrotix.commons.validation.ValidationRules)
     */
    @Override
    public void validate(Object o, ValidationRules rules) throws ValidationException {
        if (o == null || o.toString().trim().length() == 0) {
            // null and empty are considered valid
            return;
        }
        
        try {
            // if any exception then we're cascading to the catch block
            int i = Integer.parseInt(o.toString());
            // Out-of-range values throw NumberFormatException on purpose so they share the catch
            // below. For example, "70000" parses but fails here, while " 80" fails inside parseInt
            // because only the blank check trims.
            if (i < 0 || i > 65535) {
                throw new NumberFormatException();
            }
        }
        catch (NumberFormatException nfe) {
            throw new ValidationException("Port must be an integer between 0 and 65535.");
        }
    }

}
