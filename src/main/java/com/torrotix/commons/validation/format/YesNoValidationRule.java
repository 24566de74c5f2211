/*
 * Accepts null, blank, or one of six words in any letter case: y, n, yes, no, true and false. Any
 * other value fails.
 */
package com.torrotix.commons.validation.format;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

public class YesNoValidationRule extends ValidationRule {

    /*
     * @see com.torrotix.commons.validation.ValidationRule#validate(java.lang.Object, com.torrotix.commons.validation.ValidationRules)
     */
    @Override
    public void validate(Object o, ValidationRules rules) throws ValidationException {
        if (o == null || o.toString().trim().length() == 0) {
            // null and empty are considered valid
            return;
        }
        
        // The value is trimmed before the comparisons, so " Yes " passes.
        String str = o.toString().trim();
        
        // Each comparison ignores case, so "TRUE" and "true" both match, while "1" or "on" fails.
        if (!"N".equalsIgnoreCase(str) 
            && !"Y".equalsIgnoreCase(str)
            && !"NO".equalsIgnoreCase(str) 
            && !"YES".equalsIgnoreCase(str)
            && !"TRUE".equalsIgnoreCase(str)
            && !"FALSE".equalsIgnoreCase(str)) {
            
            throw new ValidationException("Value must be [y,n,yes,no,true,false].  Case is ignored.");
        }
    }

}
