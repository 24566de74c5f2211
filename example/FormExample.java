/*
 * Builds two form-field rules from an inline XML snippet, fills a form from field=value
 * command-line arguments and validates it, printing "valid" or one line per failing field. main
 * parses RULES, takes the two signup elements by position, and passes each with a fresh rule to
 * configure, which applies the rule's own configurator and then FormValidationRuleConfigurator.
 * The configured rules are gathered in one ValidationRules and run against the Form under the
 * element's tag name.
 */
import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRuleConfigurator;
import com.torrotix.commons.validation.ValidationRules;
import com.torrotix.commons.validation.form.FormValidationRuleConfigurator;
import com.torrotix.commons.validation.rules.NumericValueRule;
import com.torrotix.commons.validation.rules.NumericValueRuleConfigurator;
import com.torrotix.commons.validation.rules.RequiredValueRule;
import com.torrotix.commons.validation.rules.RequiredValueRuleConfigurator;
import com.torrotix.commons.xml.DOMUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Checks a sign-up form given as field=value arguments: name is required, age lies in 18..120.
 */
public class FormExample {

    /**
     * main takes the signup elements by position: the first configures the required name rule, the
     * second the numeric age rule with bounds 18 and 120. Reordering them swaps which element each
     * rule reads.
     */
    private static final String RULES =
        "<rules>"
        + "<signup><fieldName>name</fieldName></signup>"
        + "<signup><fieldName>age</fieldName><lowerBound>18</lowerBound><upperBound>120</upperBound></signup>"
        + "</rules>";

    /** A form as a web framework might hand it over. */
    public static class Form {
        /**
         * Maps field names to raw string values. main fills it from args, and getParameterMap is
         * the only accessor the form offers to the rules.
         */
        private final Map<String, String> parameterMap = new HashMap<>();

        public Map<String, String> getParameterMap() {
            return parameterMap;
        }
    }

    public static void main(String[] args) throws Exception {
        // The root element is <rules>, whose direct children are the two signup elements.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(RULES.getBytes("UTF-8"))).getDocumentElement();
        // Only direct children named signup are returned, in document order, so index 0 is the
        // name element and index 1 the age element.
        List<Element> forms = DOMUtils.getChildElementList(root, "signup");
        Element nameElement = forms.get(0);
        Element ageElement = forms.get(1);

        ValidationRules rules = new ValidationRules();
        rules.addRule(configure(new RequiredValueRule(), new RequiredValueRuleConfigurator(), nameElement));
        rules.addRule(configure(new NumericValueRule(), new NumericValueRuleConfigurator(), ageElement));

        Form form = new Form();
        for (String arg : args) {
            // Each argument splits at its first '=': "age=30" gives key "age" and value "30", and
            // "note=a=b" gives key "note" and value "a=b". An argument with no '=' makes eq -1,
            // and substring(0, -1) throws StringIndexOutOfBoundsException.
            int eq = arg.indexOf('=');
            form.getParameterMap().put(arg.substring(0, eq), arg.substring(eq + 1));
        }

        try {
            // "signup" is the name the rules were configured under.
            rules.validate(form, nameElement.getTagName());
            System.out.println("valid");
        }
        catch (ValidationException e) {
            // Prints each failure with its field id and the rule's simple class name, for example
            // "invalid field age: NumericValueRule" for age=200.
            for (ValidationException failure : e.getValidationExceptionArray()) {
                System.out.println("invalid field " + failure.getTargetId() + ": "
                    + failure.getValidationRule().getClass().getSimpleName());
            }
        }
    }

    private static ValidationRule configure(ValidationRule rule, ValidationRuleConfigurator configurator,
            Element element) throws Exception {
        // The rule-specific settings come from the element first, then the form configurator reads
        // the same element for the field the rule applies to.
        configurator.configureRule(rule, element);
        new FormValidationRuleConfigurator().configureRule(rule, element);
        return rule;
    }
}
