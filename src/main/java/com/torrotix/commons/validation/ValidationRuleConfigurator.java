/*
 * Applies an XML element's settings to a validation rule. The name and value attributes of each
 * param child go to the rule's setParameter, then the element's isWarning attribute sets the
 * warning flag. Any failure is rethrown as a ValidationConfigurationException.
 */
package com.torrotix.commons.validation;

import com.torrotix.commons.xml.DOMUtils;

import java.util.List;

import org.w3c.dom.Element;

public class ValidationRuleConfigurator {
    
    /** parameter xml element keys */
    private static String PARAMETER_KEY = "param";
    private static String VALUE_KEY = "value";
    private static String IS_WARNING_KEY = "isWarning";
    private static String NAME_KEY = "name";
    
    /**
     * Constructor.
     */
    public ValidationRuleConfigurator() {
    }
    
    /**
     * Configure a rule name with parameters specified in the validation element
     */
    public void configureRule(ValidationRule validationRule, Element validationElement) 
    throws ValidationConfigurationException {
        try {
            // process parameter elements
            List<Element> paramList = DOMUtils.getChildElementList(validationElement, PARAMETER_KEY);
            // Parameters are applied in document order, and a repeated name is passed to the rule
            // again.
            for (Element paramElement : paramList) {
                String name = paramElement.getAttribute(NAME_KEY);
                String value = paramElement.getAttribute(VALUE_KEY);
                validationRule.setParameter(name, value);
            }
            
            // process isWarning
            String isWarningAttr = validationElement.getAttribute(IS_WARNING_KEY);
            // Only "true" or "yes", in any letter case, count as a warning. Any other value, or no
            // attribute at all, gives false.
            boolean isWarning = "true".equalsIgnoreCase(isWarningAttr) || "yes".equalsIgnoreCase(isWarningAttr);
            validationRule.setWarning(isWarning);
        }
        catch (Exception e) {
            // This also rewraps a ValidationConfigurationException thrown by setParameter, which
            // keeps its message.
            throw new ValidationConfigurationException(e);
        }
    }
}
