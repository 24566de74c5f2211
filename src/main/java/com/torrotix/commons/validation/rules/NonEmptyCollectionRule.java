/*
 * Checks that a field resolved from a target object holds at least one element, accepting either a
 * Collection or an array. The resolver for the target id comes from getTargetResolver, and the
 * check is skipped when no resolver is found. Null and empty values raise ValidationException,
 * while a value of any other type raises ValidationRuntimeException.
 */
package com.torrotix.commons.validation.rules;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRuleTargetResolver;
import com.torrotix.commons.validation.ValidationRules;
import com.torrotix.commons.validation.ValidationRuntimeException;

import java.lang.reflect.Array;
import java.util.Collection;

public class NonEmptyCollectionRule extends ValidationRule {
    
    public void validate(Object target, ValidationRules rules, String targetId) throws ValidationException {
        
        ValidationRuleTargetResolver resolver = getTargetResolver(targetId);
        if (resolver == null) {
            // we are not able to resolve the target, early out
            return;
        }
        
        Object fieldValue = resolver.resolveTarget(target);
        // A null field fails the same way as an empty one.
        if (fieldValue == null) {
            throw new ValidationException(this, target, resolver.getTargetId());
        }
        // The type check runs before the emptiness checks, so a String field is reported as a
        // misconfiguration rather than as a validation failure.
        if (fieldValue instanceof Collection<?> == false && fieldValue.getClass().isArray() == false) {
            throw new ValidationRuntimeException("Expected target " + resolver.getTargetId()
                + " on " + target.getClass().getName() + " to be a collection");
        }
        
        if (fieldValue instanceof Collection<?>) {
            if (((Collection<?>)fieldValue).isEmpty()) {
                throw new ValidationException(this, target, resolver.getTargetId());
            }
        }
        else if (fieldValue.getClass().isArray()) {
            // works for primitive arrays as well as object arrays
            if (Array.getLength(fieldValue) == 0) {
                throw new ValidationException(this, target, resolver.getTargetId());
            }
        }
    }
}
