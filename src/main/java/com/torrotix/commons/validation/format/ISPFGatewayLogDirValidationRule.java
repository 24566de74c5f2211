/*
 * Rejects a non-blank value that is longer than 51 characters or contains a period. Null or blank
 * input passes without any checks.
 */
package com.torrotix.commons.validation.format;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

public class ISPFGatewayLogDirValidationRule extends ValidationRule {

    /*
     * @see com.torrotix.commons.validation.ValidationRule#validate(java.lang.Object, com.torrotix.commons.validation.ValidationRules)
     */
    @Override
    public void validate(Object o, ValidationRules rules) throws ValidationException {
        if (o == null || o.toString().trim().length() == 0) {
            // null and empty are considered valid
            return;
        }

        String str = o.toString();

        // Length is measured on the untrimmed string, so leading or trailing spaces count toward
        // the limit. A 52-character value fails here before the period check runs.
        if (str.length() > 51) {
            throw new ValidationException("Value must not exceeds 51 bytes");
        }

        if (str.contains(".")) {
            throw new ValidationException("Value must not contain periods");
        }

    }
}
