package com.torrotix.commons.validation.format;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

import java.io.File;

public class JreHomeValidationRule extends ValidationRule {

    
    /*
     * @see com.torrotix.commons.validation.ValidationRule#validate(java.lang.Object, com.torrotix.commons.validation.ValidationRules)
     */
    @Override
    public void validate(Object o, ValidationRules rules) throws ValidationException {
        if (o == null || o.toString().trim().length() == 0) {
            // null and empty are considered valid
            return;
        }
        
        // Either bin/java.exe or bin/java under the untrimmed value is enough, whatever the host
        // OS. Only existence is tested, not whether the file runs.
        String str = o.toString();
        
        // determine if the windows java exists.
        File winJavaExe = new File(new File(str, "bin"), "java.exe");
        // determine if the unix java exists.
        File unixJavaExe = new File(new File(str, "bin"), "java");
        
        // if neither exist, then fail.
        if (!winJavaExe.exists() && !unixJavaExe.exists()) {
            throw new ValidationException("Value must point to a valid JRE installation");
        }
    }
}
