package com.torrotix.commons.validation;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for rules. Subclasses override validate(Object, ValidationRules, String) and throw
 * ValidationException on failure; this base accepts every object.
 */
public abstract class ValidationRule {

    /**
     * Is this warning is only.
     * If <code>true</code> the information is useful, but non-critical
     */
    protected boolean isWarning = false;
    
    /**
     * Parameter resolvers
     * key: resolver type (like parameter name)
     * value: ValidationRuleTargetResolver implementation
     */
    protected Map<String, ValidationRuleTargetResolver> targetResolverMap = new HashMap<>();

    public ValidationRule() {
    }

    public void setParameter(String paramName, String paramValue) 
    throws ValidationConfigurationException {
        // Every parameter is rejected by default, so a param element in the configuration fails
        // unless a subclass overrides this.
        throw new ValidationConfigurationException("This validation rule does not accept any parameters");
    }
    
    public void validate(Object o, ValidationRules rules) 
    throws ValidationException {
        // A null configuratorName stands for "no configurator".
        validate(o, rules, null);
    }
    
    public void validate(Object o, ValidationRules rules, String configuratorName) 
    throws ValidationException {
    }
    
    /**
     * Returns the string representation of the instance.
     */
    public String toString() {
        // Base implementation returns class name.
        return getClass().getName();
    }

    /**
     * Returns a target resolver for a specific parameter name.
     */
    public ValidationRuleTargetResolver getTargetResolver(String name) {
        return targetResolverMap.get(name);
    }
    
    /**
     * Add a new target resolver.
     */
    public void addTargetResolver(String name, ValidationRuleTargetResolver targetResolver) {
        // One resolver per name; adding under an existing name replaces the earlier resolver.
        targetResolverMap.put(name, targetResolver);
    }

    /**
     * Returns true if this is a warning validation rule
     * @return boolean
     */
    public boolean isWarning() {
        return isWarning;
    }
    
    /**
     * Sets whether this is a warning validation rule.
     */
    public void setWarning(boolean isWarning) {
        this.isWarning = isWarning;
    }

    /**
     * Gets the target (what we're validating) based on the target resolver rules.
     */
    protected Object resolveTarget(Object o, String resolverName) {
        // When no resolver is registered under resolverName, the object is validated as given.
        ValidationRuleTargetResolver targetResolver = getTargetResolver(resolverName);
        if (targetResolver != null) {
            // If we have a resolver, get the target.
            return targetResolver.resolveTarget(o);
        }
        else {
            // No resolver, just use the target (default).
            return o;
        }
    }
}
