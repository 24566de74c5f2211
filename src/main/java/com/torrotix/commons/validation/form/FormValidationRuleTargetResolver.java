package com.torrotix.commons.validation.form;

import com.torrotix.commons.validation.ValidationRuleTargetResolver;
import com.torrotix.commons.validation.ValidationRuntimeException;

import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.ServletRequest;

public class FormValidationRuleTargetResolver
    implements ValidationRuleTargetResolver {

    private String fieldName = null;
    
    /**
     * Constructor.
     */
    public FormValidationRuleTargetResolver() {
    }

    @Override
    public Object resolveTarget(Object o) {
        return getFieldValue(o);
    }

    /**
     * Gets the fieldName.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets the fieldName.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public Object getTargetId() {
        return fieldName;
    }

    /**
     * Tries in order: ServletRequest.getParameter, a public getParameter(String), then
     * getParameterMap().
     */
    protected Object getFieldValue(Object o) {
        // validate the input
        if (o == null) {
            throw new ValidationRuntimeException("Validation rule target must not be null");
        }
        
        // if the target is a servlet request, use getParameter(), otherwise, use reflection
        if (o instanceof ServletRequest) {
            // Returns the first value of the parameter, or null when it is absent.
            return ((ServletRequest) o).getParameter(fieldName);
        }
        else {
            try {
                // if the target has a getParameter(), use that method directly
                Method getterMethod = o.getClass().getMethod("getParameter", String.class);
                return getterMethod.invoke(o, fieldName);
            }
            catch(Exception e) {
                // otherwise look the field up in the map returned by getParameterMap()
                try {
                    Method getterMethod = o.getClass().getMethod("getParameterMap");
                    Map<?, ?> parameterMap = (Map<?, ?>) getterMethod.invoke(o);
                    // The stored value is returned as is; a null map throws and is reported below.
                    return parameterMap.get(fieldName);
                }
                catch(Exception e2) {
                    // Only the second failure is kept as the nested cause; the first is discarded.
                    throw new ValidationRuntimeException(
                        "Validation rule target must have a getParameter(String) or getParameterMap() method",
                        e2);
                }
            }
        }
    }
}
