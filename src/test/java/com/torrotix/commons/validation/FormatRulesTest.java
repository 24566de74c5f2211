/*
 * Tests the single-value format rules through ValidationRules, matching their messages exactly,
 * and holds the rulesOf and messages helpers that the other validation tests import. A shared
 * value is run through all rules at once, then each rule is tried with boundary and failing
 * inputs.
 */
package com.torrotix.commons.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torrotix.commons.validation.format.ISPFGatewayLogDirValidationRule;
import com.torrotix.commons.validation.format.NoSpaceValidationRule;
import com.torrotix.commons.validation.format.RequiredValueValidationRule;
import com.torrotix.commons.validation.format.SocketPortValidationRule;
import com.torrotix.commons.validation.format.WebUriValidationRule;
import com.torrotix.commons.validation.format.YesNoValidationRule;

import org.junit.Test;

public class FormatRulesTest {

    /**
     * Rules are added in argument order, which is the order their failures are reported in.
     */
    static ValidationRules rulesOf(ValidationRule... rules) {
        ValidationRules result = new ValidationRules();
        for (ValidationRule rule : rules) {
            result.addRule(rule);
        }
        return result;
    }

    /** The messages of the failures, or none when the value passes. */
    static String[] messages(ValidationRules rules, Object value) {
        // Returns an empty array when the value passes, otherwise the message of each failure.
        try {
            rules.validate(value);
            return new String[0];
        }
        catch (ValidationException e) {
            return e.getValidationMessageArray();
        }
    }

    static void assertFails(ValidationRule rule, Object value, String message) {
        // String.valueOf names the failing input in the assertion message, and prints "null" for a
        // null value.
        assertArrayEquals(String.valueOf(value), new String[] { message }, messages(rulesOf(rule), value));
    }

    @Test
    public void settingValueIsCheckedByEveryRule() throws Exception {
        ValidationRules rules = rulesOf(new SocketPortValidationRule(), new WebUriValidationRule(),
            new RequiredValueValidationRule(), new NoSpaceValidationRule(),
            new ISPFGatewayLogDirValidationRule(), new YesNoValidationRule());
        // "no port" fails four rules. The required rule and the log-dir rule pass, since the value
        // is non-empty, has no period and is under 51 bytes.
        assertArrayEquals(new String[] {
            "Port must be an integer between 0 and 65535.",
            "Please provide a valid URI",
            "The value must not contain any spaces.",
            "Value must be [y,n,yes,no,true,false].  Case is ignored." }, messages(rules, "no port"));

        // "8080" passes these four rules. The URI and yes/no rules are left out because they would
        // reject it.
        rulesOf(new SocketPortValidationRule(), new RequiredValueValidationRule(), new NoSpaceValidationRule(),
            new ISPFGatewayLogDirValidationRule()).validate("8080");

        ValidationRules both = rulesOf(new RequiredValueValidationRule());
        // addValidationRules merges the second set into the first.
        both.addValidationRules(rulesOf(new YesNoValidationRule()));
        // "" fails only the required rule, so the yes/no rule accepts an empty value. "maybe"
        // below fails only the yes/no rule.
        assertArrayEquals(new String[] { "Value is required." }, messages(both, ""));
        assertArrayEquals(new String[] { "Value must be [y,n,yes,no,true,false].  Case is ignored." },
            messages(both, "maybe"));
    }

    @Test
    public void socketPortRange() {
        SocketPortValidationRule rule = new SocketPortValidationRule();
        // 0 and 65535 are the inclusive bounds, and an empty or null value also passes, so the
        // port rule does not demand a value.
        for (String value : new String[] { "0", "65535", "", null }) {
            assertEquals(0, messages(rulesOf(rule), value).length);
        }
        // A leading space is not trimmed, so " 80" fails like the out-of-range numbers.
        for (String value : new String[] { "-1", "65536", " 80" }) {
            assertFails(rule, value, "Port must be an integer between 0 and 65535.");
        }
    }

    @Test
    public void webUriNeedsWssHostAndPort() throws Exception {
        WebUriValidationRule rule = new WebUriValidationRule();
        // Surrounding spaces are trimmed, and a wss URI with a host and a nonzero port passes.
        rulesOf(rule).validate(" wss://host:8443 ");
        assertFails(rule, "ws://host:80", "the following protocol is not supported: ws://");
        assertFails(rule, "wss://host", "URI requires a port number");
        assertFails(rule, "wss://:8443", "URI requires a host name");
        // Port 0 fails, and so does a path after the port, both as an invalid port.
        assertFails(rule, "wss://host:0", "URI requires a valid port number");
        assertFails(rule, "wss://host:8443/x", "URI requires a valid port number");
        assertFails(rule, "a", "the following protocol is not supported: a");
    }

    @Test
    public void plainValueRules() throws Exception {
        // A value of spaces only counts as missing.
        assertFails(new RequiredValueValidationRule(), "  ", "Value is required.");
        assertFails(new NoSpaceValidationRule(), "a b", "The value must not contain any spaces.");
        // Only the space character is rejected: a tab passes, and so does null.
        rulesOf(new NoSpaceValidationRule()).validate("a\tb");
        rulesOf(new NoSpaceValidationRule()).validate(null);

        ISPFGatewayLogDirValidationRule logDir = new ISPFGatewayLogDirValidationRule();
        // The string is 51 characters long. It passes, one more character fails, and any period
        // fails.
        String max = "123456789012345678901234567890123456789012345678901";
        rulesOf(logDir).validate(max);
        assertFails(logDir, max + "2", "Value must not exceeds 51 bytes");
        assertFails(logDir, "logs.old", "Value must not contain periods");

        YesNoValidationRule yesNo = new YesNoValidationRule();
        // Spaces are trimmed and case is ignored.
        for (String value : new String[] { " Yes ", "false" }) {
            rulesOf(yesNo).validate(value);
        }
        assertFails(yesNo, "maybe", "Value must be [y,n,yes,no,true,false].  Case is ignored.");
    }
}
