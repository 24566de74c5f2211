/*
 * Tests the directory rules against real files created in a JUnit temporary folder, matching
 * failure messages exactly through the rulesOf and messages helpers from FormatRulesTest.
 * NonEmptyDirectoryRule is tried on a missing path, a plain file, an empty and a filled directory,
 * and a value of the wrong type. NotASubdirectoryRule is tried on the installer directory, a path
 * below it and a sibling, and JreHomeValidationRule is tried with and without bin/java.
 */
package com.torrotix.commons.validation;

import static com.torrotix.commons.validation.FormatRulesTest.messages;
import static com.torrotix.commons.validation.FormatRulesTest.rulesOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torrotix.commons.validation.format.JreHomeValidationRule;
import com.torrotix.commons.validation.rules.NonEmptyDirectoryRule;
import com.torrotix.commons.validation.rules.NotASubdirectoryRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryRulesTest {

    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards, so folder names such
     * as "installer" cannot clash between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void installLocationIsCheckedAgainstTheInstaller() throws Exception {
        File installer = temp.newFolder("installer");
        File target = temp.newFolder("target");
        new File(target, "data").createNewFile();
        // Both rules go into one set so that their failures are reported together.
        ValidationRules rules = rulesOf(new NonEmptyDirectoryRule(), new NotASubdirectoryRule(installer.getPath()));

        // target holds one file and lies outside installer, so both rules pass.
        rules.validate(target);
        // The empty installer directory fails both rules, and the messages come back in the order
        // the rules were added.
        assertArrayEquals(new String[] {
            "Directory at location \"" + installer.getPath() + "\" is empty.",
            "Cannot install to this installer's directory." }, messages(rules, installer.getPath()));
    }

    @Test
    public void nonEmptyDirectory() throws Exception {
        NonEmptyDirectoryRule rule = new NonEmptyDirectoryRule();
        File folder = temp.newFolder("folder");
        File missing = new File(temp.getRoot(), "missing");
        // Each row pairs a path with the single message expected for it.
        String[][] cases = {
            { missing.getPath(), "Nothing found at path \"" + missing.getPath() + "\"." },
            { temp.newFile("plain").getPath(), "Path \"" + new File(temp.getRoot(), "plain").getPath() + "\" is not a directory." },
            { folder.getPath(), "Directory at location \"" + folder.getPath() + "\" is empty." } };
        for (String[] c : cases) {
            // Each path is checked both as a String and as a File, and both yield the same
            // message.
            assertArrayEquals(new String[] { c[1] }, messages(rulesOf(rule), c[0]));
            assertArrayEquals(new String[] { c[1] }, messages(rulesOf(rule), new File(c[0])));
        }
        // An Integer is neither a File nor a String, so the rule reports a type message instead.
        assertArrayEquals(new String[] { "Validation object must be a file or string" }, messages(rulesOf(rule), 42));

        // Once the folder holds a file, both the String and the File forms pass.
        new File(folder, "file").createNewFile();
        rulesOf(rule).validate(folder.getPath());
        rulesOf(rule).validate(folder);
    }

    @Test
    public void notASubdirectory() throws Exception {
        File installer = temp.newFolder("inst");
        ValidationRules rules = rulesOf(new NotASubdirectoryRule(installer.getPath()));
        // The installer directory itself and a path below it each fail. The sibling "inst2" passes
        // even though its path string begins with the installer's path, so the check is not a
        // plain string prefix test.
        assertEquals(1, messages(rules, installer.getPath()).length);
        assertEquals(1, messages(rules, new File(installer, "below").getPath()).length);
        rules.validate(new File(temp.getRoot(), "inst2").getPath());
    }

    @Test
    public void jreHomeNeedsBinJava() throws Exception {
        ValidationRules rules = rulesOf(new JreHomeValidationRule());
        // newFolder("jre", "bin") creates jre/bin and returns bin, so jre.getParent() is the JRE
        // home that holds bin/java.
        File jre = temp.newFolder("jre", "bin");
        new File(jre, "java").createNewFile();
        rules.validate(jre.getParent());
        assertArrayEquals(new String[] { "Value must point to a valid JRE installation" },
            messages(rules, temp.newFolder("nojre").getPath()));
    }
}
