/*
 * Tests rules bound to named form fields. Each rule is configured from a signup XML element by its
 * own configurator plus FormValidationRuleConfigurator. Rules are then validated under the form
 * name "signup" against three kinds of form: a ServletRequest proxy, an object with getParameter,
 * and an object with only getParameterMap. The tests cover the warning flag, bound parsing,
 * wrapped configuration errors, failure order and target data, and inclusive bounds. They also
 * cover forms whose fields cannot be read, and emptiness of collections and arrays.
 */
package com.torrotix.commons.validation;

import static com.torrotix.commons.validation.FormatRulesTest.rulesOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.torrotix.commons.validation.form.FormValidationRuleConfigurator;
import com.torrotix.commons.validation.rules.NonEmptyCollectionRule;
import com.torrotix.commons.validation.rules.NonEmptyCollectionRuleConfigurator;
import com.torrotix.commons.validation.rules.NumericValueRule;
import com.torrotix.commons.validation.rules.NumericValueRuleConfigurator;
import com.torrotix.commons.validation.rules.RequiredValueRule;
import com.torrotix.commons.validation.rules.RequiredValueRuleConfigurator;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class FormRulesTest {

    /** A form read through getParameter(String). */
    public static class ParameterForm {
        /**
         * Looked up by field name, and an absent field reads as null.
         */
        private final Map<String, Object> map;

        ParameterForm(Map<String, Object> map) {
            this.map = map;
        }

        public Object getParameter(String name) {
            return map.get(name);
        }
    }

    /** A form read through getParameterMap() only. */
    public static class MapForm {
        private final Map<String, Object> map;

        MapForm(Map<String, Object> map) {
            this.map = map;
        }

        public Map<String, Object> getParameterMap() {
            return map;
        }
    }

    /**
     * Callers pass a signup element as the whole document, so the root element returned is that
     * signup element.
     */
    static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    /** Configures rule with its own configurator and for the form field named in element. */
    static ValidationRule formRule(ValidationRule rule, ValidationRuleConfigurator configurator, String element)
    throws Exception {
        Element config = parse(element);
        // The rule's own settings are applied first, then the form configurator binds the rule to
        // the field named in the same element.
        configurator.configureRule(rule, config);
        new FormValidationRuleConfigurator().configureRule(rule, config);
        return rule;
    }

    /**
     * Pairs consecutive arguments, so ("age", "7") gives {age=7}. A repeated name keeps its last
     * value. An odd count throws ArrayIndexOutOfBoundsException at nameValues[i + 1], and a
     * non-String name throws ClassCastException.
     */
    static Map<String, Object> fields(Object... nameValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            map.put((String) nameValues[i], nameValues[i + 1]);
        }
        return map;
    }

    /**
     * Returns an empty array when the form passes, otherwise the individual failures, always
     * validating under "signup".
     */
    static ValidationException[] failures(ValidationRules rules, Object form) {
        try {
            rules.validate(form, "signup");
            return new ValidationException[0];
        }
        catch (ValidationException e) {
            return e.getValidationExceptionArray();
        }
    }

    /**
     * Builds a fresh age rule on each call, bounded 18 to 120.
     */
    static ValidationRule age() throws Exception {
        return formRule(new NumericValueRule(), new NumericValueRuleConfigurator(),
            "<signup><fieldName>age</fieldName><lowerBound>18</lowerBound><upperBound>120</upperBound></signup>");
    }

    @Test
    public void configuratorsSetWarningAndBounds() throws Exception {
        NumericValueRule rule = (NumericValueRule) formRule(new NumericValueRule(), new NumericValueRuleConfigurator(),
            "<signup isWarning='yes'><fieldName>age</fieldName><lowerBound>18</lowerBound>"
            + "<upperBound>120</upperBound></signup>");
        // isWarning='yes' turns on the warning flag, and the bounds are parsed to Integers.
        assertTrue(rule.isWarning());
        assertEquals(Integer.valueOf(18), rule.getLowerBound());
        assertEquals(Integer.valueOf(120), rule.getUpperBound());
        // "7" is below 18, so the form fails, and the failure carries the rule's warning flag.
        assertTrue(failures(rulesOf(rule), new MapForm(fields("age", "7")))[0].isWarning());
    }

    @Test
    public void badConfigurationIsWrapped() throws Exception {
        // NonEmptyCollectionRule takes no param children, and the resulting error is wrapped, with
        // the original message reachable through getWrappedThrowable.
        ValidationConfigurationException param = assertThrows(ValidationConfigurationException.class,
            () -> new NonEmptyCollectionRuleConfigurator().configureRule(new NonEmptyCollectionRule(),
                parse("<signup><param name='size' value='1'/></signup>")));
        assertEquals("This validation rule does not accept any parameters",
            param.getWrappedThrowable().getMessage());

        // "ten" cannot be parsed as an integer, so a NumberFormatException is wrapped.
        ValidationConfigurationException bound = assertThrows(ValidationConfigurationException.class,
            () -> new NumericValueRuleConfigurator().configureRule(new NumericValueRule(),
                parse("<signup><upperBound>ten</upperBound></signup>")));
        assertTrue(bound.getWrappedThrowable() instanceof NumberFormatException);
    }

    @Test
    public void servletRequestIsValidatedFieldByField() throws Exception {
        ValidationRule name = formRule(new RequiredValueRule(), new RequiredValueRuleConfigurator(),
            "<signup><fieldName>name</fieldName></signup>");
        ValidationRule age = age();
        ValidationRules rules = rulesOf(name, age);
        Map<String, Object> params = fields("name", "", "age", "200");
        // The proxy answers getParameter from params and returns null for every other
        // ServletRequest method. Because params is read on each call, the later puts change what
        // the request returns.
        ServletRequest request = (ServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { ServletRequest.class },
            (proxy, method, args) -> "getParameter".equals(method.getName()) ? params.get(args[0]) : null);

        ValidationException[] failures = failures(rules, request);
        // An empty name fails the required rule and 200 exceeds 120, so there are two failures, in
        // the order the rules were added. Each records its rule, the request as owner and the
        // field name as target id.
        assertEquals(2, failures.length);
        assertSame(name, failures[0].getValidationRule());
        assertSame(request, failures[0].getTargetOwner());
        assertEquals("name", failures[0].getTargetId());
        assertSame(age, failures[1].getValidationRule());
        assertEquals("age", failures[1].getTargetId());

        params.put("name", "Ann");
        params.put("age", "30");
        // With "Ann" and "30" both rules pass and validate returns normally.
        rules.validate(request, "signup");
        // under another name the rules have no resolver and pass
        rules.validate(new Object(), "login");
    }

    @Test
    public void formObjectsAndBounds() throws Exception {
        ValidationRules rules = rulesOf(age());
        // Both bounds are inclusive: 18 and 120 pass, while 17 and 121 fail for both kinds of
        // form.
        for (String value : new String[] { "18", "120" }) {
            assertEquals(0, failures(rules, new ParameterForm(fields("age", value))).length);
        }
        for (String value : new String[] { "17", "121" }) {
            assertEquals(1, failures(rules, new ParameterForm(fields("age", value))).length);
            assertEquals(1, failures(rules, new MapForm(fields("age", value))).length);
        }
        // A missing age field passes, so the numeric rule does not itself demand a value.
        assertEquals(0, failures(rules, new MapForm(fields())).length);

        // A plain Object offers no way to read fields and a null form offers none either, so both
        // raise a runtime exception. This differs from the "login" case above, where the signup
        // rules do not apply.
        assertThrows(ValidationRuntimeException.class, () -> rules.validate(new Object(), "signup"));
        assertThrows(ValidationRuntimeException.class, () -> rules.validate(null, "signup"));
    }

    @Test
    public void nonEmptyCollection() throws Exception {
        ValidationRules rules = rulesOf(formRule(new NonEmptyCollectionRule(),
            new NonEmptyCollectionRuleConfigurator(), "<signup><fieldName>items</fieldName></signup>"));
        // An empty list, an empty int array and null each count as empty and fail.
        for (Object empty : new Object[] { new ArrayList<String>(), new int[0], null }) {
            assertEquals(1, failures(rules, new MapForm(fields("items", empty))).length);
        }
        // One-element lists and arrays pass.
        assertEquals(0, failures(rules, new MapForm(fields("items", Collections.singletonList("a")))).length);
        assertEquals(0, failures(rules, new MapForm(fields("items", new String[] { "a" }))).length);
        // A String is neither a collection nor an array, so it raises a runtime exception rather
        // than a failure.
        assertThrows(ValidationRuntimeException.class,
            () -> rules.validate(new MapForm(fields("items", "text")), "signup"));
    }
}
