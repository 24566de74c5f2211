/*
 * Sets up a rule that reads form input. It builds a form target resolver whose field name is the
 * text of the element's fieldName child, then registers it on the rule under the element's tag
 * name. The base configureRule is not called, so param children and isWarning are not applied.
 */
package com.torrotix.commons.validation.form;

import com.torrotix.commons.validation.ValidationConfigurationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRuleConfigurator;
import com.torrotix.commons.xml.DOMUtils;

import org.w3c.dom.Element;

public class FormValidationRuleConfigurator 
    extends ValidationRuleConfigurator {
    
    private static String FIELD_NAME_KEY = "fieldName";
    
    @Override
    public void configureRule(ValidationRule validationRule, Element validationElement) 
    throws ValidationConfigurationException {
        FormValidationRuleTargetResolver targetResolver = new FormValidationRuleTargetResolver();
        
        // configure target resolver
        try {
            String fieldName = DOMUtils.getFirstChildText(validationElement, FIELD_NAME_KEY);
            // Without a fieldName child, the resolver keeps a null field name.
            if (fieldName != null) {
                targetResolver.setFieldName(fieldName);
            }
        }
        catch (Exception e) {
            throw new ValidationConfigurationException(e);
        }
        
        // add target resolver to validation rule
        validationRule.addTargetResolver(validationElement.getTagName(), targetResolver);
    }
}
