/*
 * Checks that a path, given as a File or a String, names an existing directory that can be listed
 * and has at least one entry. The steps run in order: type check, existence, directory check, then
 * listing. Each failure throws a ValidationException with its own message naming the path.
 */
package com.torrotix.commons.validation.rules;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

import java.io.File;

public class NonEmptyDirectoryRule extends ValidationRule {
    public NonEmptyDirectoryRule() {
        // Nothing to do
    }

    public void validate(Object obj, ValidationRules rules) throws ValidationException {
        File dir = null;
        String path = null;

        // Null fails here as well, because instanceof is false for null.
        if ((obj instanceof File == false) && (obj instanceof String == false)) {
            throw new ValidationException("Validation object must be a file or string");
        }

        if (obj instanceof File) {
            dir = (File) obj;
            path = dir.getPath();
        } else {
            path = (String) obj;
            dir = createFile(path);
        }

        if (!dir.exists()) {
            throw new ValidationException(String.format("Nothing found at path \"%s\".", path));
        }
        
        if (!dir.isDirectory()) {
            throw new ValidationException(String.format("Path \"%s\" is not a directory.", path));
        }

        // listFiles returns null when the directory cannot be read, so null is reported as
        // inaccessible rather than empty.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new ValidationException(String.format("Directory at location \"%s\" is not accessible.", path));
        }
        
        if (files.length < 1) {
            throw new ValidationException(String.format("Directory at location \"%s\" is empty.", path));
        }
    }
    
    /**
     * String paths go through this overridable factory, so a subclass can supply its own File.
     */
    protected File createFile(String path) {
        return new File(path);
    }
}
