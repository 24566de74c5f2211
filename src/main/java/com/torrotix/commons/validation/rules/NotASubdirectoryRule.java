/*
 * Rejects a target directory that is the installer directory itself or lies inside it, comparing
 * canonical paths. The installer directory is set through the constructor or the setter. It must
 * be non-null before validate runs, otherwise a RuntimeException is thrown.
 */
package com.torrotix.commons.validation.rules;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

import java.io.File;
import java.io.IOException;

public class NotASubdirectoryRule extends ValidationRule {
    
    private String installerDir;

    public NotASubdirectoryRule(String installerDir) {
        this.installerDir = installerDir;
    }

    public String getInstallerDir() {
        return installerDir;
    }

    public void setInstallerDir(String installerDir) {
        this.installerDir = installerDir;
    }
    
    
    public void validate(Object obj, ValidationRules rules)
            throws ValidationException {

        // A null value becomes an empty path, which canonicalizes to the working directory.
        String dir = "";
        if (obj != null) {
            dir = String.valueOf(obj);
        }
        
        if (this.installerDir == null) {
            throw new RuntimeException("Could not determine installer directory.");
        }
        
        File installDir = new File(this.installerDir);
        File targetDir = new File(dir);
        
        try {
            // trailing separator keeps sibling directories with a common prefix from matching
            if ((targetDir.getCanonicalPath() + File.separator).startsWith(installDir.getCanonicalPath() + File.separator)) {
                throw new ValidationException("Cannot install to this installer's directory.");
            }
        } catch (IOException e) {
            // Canonicalization failures are rethrown unchecked rather than reported as a
            // validation failure.
            throw new RuntimeException(e);
        }
    }
}
