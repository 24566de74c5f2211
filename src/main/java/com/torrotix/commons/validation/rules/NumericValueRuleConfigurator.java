/*
 * Reads optional lowerBound and upperBound child elements from an XML element and applies them to
 * a NumericValueRule after the base configuration runs. A missing child leaves that bound unset.
 * Any exception in the try block, including non-integer text or a rule that is not a
 * NumericValueRule, is wrapped in ValidationConfigurationException.
 */
package com.torrotix.commons.validation.rules;

import com.torrotix.commons.validation.ValidationConfigurationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRuleConfigurator;
import com.torrotix.commons.xml.DOMUtils;

import org.w3c.dom.Element;

/**
 * NumericValueRuleConfigurator provides a way to configure the NumericValueRule from an XML configuration.
 */
public class NumericValueRuleConfigurator extends ValidationRuleConfigurator {

    private static String LOWER_BOUND_KEY = "lowerBound";
    private static String UPPER_BOUND_KEY = "upperBound";
    
	public NumericValueRuleConfigurator() {
		// nothing to do
	}

	/*
	 * @see com.torrotix.commons.validation.ValidationRuleConfigurator#configureRule(com.torrotix.commons.validation.ValidationRule, org.w3c.dom.Element)
	 */
	public void configureRule(ValidationRule validationRule, Element configElement) throws ValidationConfigurationException
	{
	    // The base call sits outside the try, so its exceptions propagate unwrapped.
	    super.configureRule(validationRule, configElement);
	    
	    try {
	        // A null result skips the bound, so a lone <lowerBound>5</lowerBound> gives a minimum
	        // of 5 and no maximum.
	        String bound = DOMUtils.getFirstChildText(configElement, LOWER_BOUND_KEY);
	        if (bound != null) {
	            ((NumericValueRule)validationRule).setLowerBound(Integer.valueOf(bound));
	        }
	        
	        bound = DOMUtils.getFirstChildText(configElement, UPPER_BOUND_KEY);
	        if (bound != null) {
	            ((NumericValueRule)validationRule).setUpperBound(Integer.valueOf(bound));
	        }
	    }
        catch (Exception e) {
            throw new ValidationConfigurationException(e);
        }
	}
}
