package com.torrotix.commons.validation.rules;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRuleTargetResolver;
import com.torrotix.commons.validation.ValidationRules;

/**
 * NumericValueRule allows you to check if a target value is within a range of values
 */
public class NumericValueRule extends ValidationRule {
    
    /**
     * A null bound leaves that side unchecked. Both bounds are inclusive: with 1 and 10, the value
     * 10 passes and 0 fails.
     */
    private Integer lowerBound = null;
    private Integer upperBound = null;

    
    /**
     * Default Constructor
     */
    public NumericValueRule() {
        // nothing to do
    }
    
    
    /**
     * @return the lowerBound
     */
    public Integer getLowerBound() {
        return this.lowerBound;
    }


    /**
     * @param lowerBound the lowerBound to set
     */
    public void setLowerBound(Integer lowerBound) {
        this.lowerBound = lowerBound;
    }


    /**
     * @return the upperBound
     */
    public Integer getUpperBound() {
        return this.upperBound;
    }


    /**
     * @param upperBound the upperBound to set
     */
    public void setUpperBound(Integer upperBound) {
        this.upperBound = upperBound;
    }


    /*
     * @see com.torrotix.commons.validation.ValidationRule#validate(java.lang.Object, com.torrotix.commons.validation.ValidationRules, java.lang.String)
     */
    @Override
    public void validate(Object target, ValidationRules rules, String targetId)
            throws ValidationException {

        ValidationRuleTargetResolver resolver = getTargetResolver(targetId);
        if (resolver == null) {
            // we are not able to resolve the target, early out
            return;
        }
        
        Object fieldValue = resolver.resolveTarget(target);
        
        // A null value passes. Pair this rule with RequiredValueRule when a value must be present.
        if (fieldValue != null) {
            // Going through the string form accepts Integers, in-range Longs and numeric Strings.
            // "3.0", or any non-integer text, throws NumberFormatException rather than
            // ValidationException.
            int i = Integer.valueOf(String.valueOf(fieldValue));
            
            if (this.lowerBound != null && i < this.lowerBound) {
                throw new ValidationException(this, target, resolver.getTargetId());
            }
            
            if (this.upperBound != null && i > this.upperBound) {
                throw new ValidationException(this, target, resolver.getTargetId());
            }
        }
    }
}
