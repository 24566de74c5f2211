package com.torrotix.commons.validation.format;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

public class NoSpaceValidationRule extends ValidationRule {

    public void validate(Object obj, ValidationRules rules)
            throws ValidationException {

        // Only the plain space character is rejected. Tabs and other whitespace pass, as does null.
        if (obj != null && obj.toString().contains(" ")) {
            throw new ValidationException("The value must not contain any spaces.");
        }
    }
}
