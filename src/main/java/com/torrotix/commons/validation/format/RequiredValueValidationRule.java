/*
 * Fails with "Value is required." when the value is null or its string form is blank after
 * trimming, so a value of only spaces such as "   " is rejected.
 */
package com.torrotix.commons.validation.format;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

public class RequiredValueValidationRule extends ValidationRule {

    public void validate(Object obj, ValidationRules rules)
            throws ValidationException {

        if (obj == null || obj.toString().trim().length() == 0) {
            throw new ValidationException("Value is required.");
        }
    }
}
