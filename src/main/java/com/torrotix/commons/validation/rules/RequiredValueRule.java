package com.torrotix.commons.validation.rules;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRuleTargetResolver;
import com.torrotix.commons.validation.ValidationRules;

public class RequiredValueRule extends ValidationRule {
    
    public void validate(Object target, ValidationRules rules, String targetId) throws ValidationException {
        
        ValidationRuleTargetResolver resolver = getTargetResolver(targetId);
        if (resolver == null) {
            // we are not able to resolve the target, early out
            return;
        }
        
        Object fieldValue = resolver.resolveTarget(target);
        if (fieldValue == null) {
            throw new ValidationException(this, target, resolver.getTargetId());
        }
        // Only an empty String fails. A whitespace-only String passes, as does an empty
        // collection.
        if (fieldValue instanceof String && ((String)fieldValue).length() == 0) {
            // if the field value is String and is empty, then fail
            throw new ValidationException(this, target, resolver.getTargetId());
        }
    }
}
