/*
 * Holds an ordered list of rules and runs each one against a single object. The
 * ValidationException from every failing rule is gathered into one aggregate, which is thrown only
 * after all rules have run.
 */
package com.torrotix.commons.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationRules {
    
    private List<ValidationRule> ruleList;
    
    
    public ValidationRules() {
        this.ruleList = new ArrayList<ValidationRule>();
    }
    
    
    public void addRule(ValidationRule rule) {
        ruleList.add(rule);
    }
    
    public void addValidationRules(ValidationRules validationRules) {
        // A null set is ignored. Rules are shared by reference, not duplicated.
        if (validationRules != null) {
            ValidationRule[] rules = validationRules.getRuleArray();
            for (ValidationRule rule : rules) {
                this.addRule(rule);
            }
        }
    }
    
    public void validate(Object obj)
        throws ValidationException {
        validate(obj, null);
    }
    
    public void validate(Object obj, String configuratorName)
        throws ValidationException {
        ValidationException container = new ValidationException();
        // Each rule receives this whole set, so it can consult the other rules.
        for (ValidationRule rule : ruleList) {
            try {
                // A null name calls the two-argument overload, so rules that override only that
                // one still run.
                if (configuratorName == null) {
                    rule.validate(obj, this);
                }
                else {
                    rule.validate(obj, this, configuratorName);
                }
            }
            catch (ValidationException ve) {
                container.addValidationException(ve);
            }
        }
        // isEmpty checks the nested list that addValidationException fills. For example, if the
        // second of three rules throws, the third still runs, and then an aggregate holding one
        // exception is thrown. Warnings count too.
        if (!container.isEmpty()) {
            throw container;
        }
    }
    
    public ValidationRule[] getRuleArray() {
        ValidationRule[] result = new ValidationRule[ruleList.size()];
        result = ruleList.toArray(result);
        return result;
    }
    
    /**
     * Returns the string representation of the instance.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
