/*
 * Contract for deriving the value a rule checks, plus its identifier.
 */
package com.torrotix.commons.validation;

public interface ValidationRuleTargetResolver {

    public Object resolveTarget(Object target);
    
    public Object getTargetId();

}
