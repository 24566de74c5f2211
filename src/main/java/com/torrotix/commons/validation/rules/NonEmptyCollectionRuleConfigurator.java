/*
 * Configures a NonEmptyCollectionRule by calling only ValidationRuleConfigurator.configureRule. It
 * reads no extra settings from the XML element.
 */
package com.torrotix.commons.validation.rules;

import com.torrotix.commons.validation.ValidationConfigurationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRuleConfigurator;

import org.w3c.dom.Element;

public class NonEmptyCollectionRuleConfigurator extends ValidationRuleConfigurator {
    
    public void configureRule(ValidationRule validationRule, Element configElement)
    throws ValidationConfigurationException {
        
        super.configureRule(validationRule, configElement);
    }
}
