package com.torrotix.commons.validation.format;

import com.torrotix.commons.validation.ValidationException;
import com.torrotix.commons.validation.ValidationRule;
import com.torrotix.commons.validation.ValidationRules;

import java.net.URI;
import java.net.URISyntaxException;

public class WebUriValidationRule extends ValidationRule {
    
    private static final String WSS_PROTOCOL = "wss://";
    
    @Override
    public void validate(Object o, ValidationRules rules)
            throws ValidationException {
        
        if (o == null) {
            return;
        }
        String value = o.toString().trim();
        
        try {
            new URI(value);
        } catch (URISyntaxException e) {
            throw new ValidationException("Please provide a valid URI");
        }
        
        int protocolDividerPosition = value.indexOf("://") + 3;
        // Math.min keeps substring within bounds when the value is shorter than the computed
        // position, such as an empty string.
        String protocol = value.substring(0, Math.min(protocolDividerPosition, value.length()));
        if (!isValidProtocol(protocol)) {
            throw new ValidationException("the following protocol is not supported: " + protocol);
        }
        
        String hostnameAndPort = value.substring(protocolDividerPosition);
        // The first colon after the prefix splits host from port, so for "h:8080/x" the port
        // string is "8080/x", which fails the numeric check.
        int portDividerPosition = hostnameAndPort.indexOf(":");
        if (portDividerPosition == -1) {
            throw new ValidationException("URI requires a port number");
        }
        
        String hostname = hostnameAndPort.substring(0, portDividerPosition);
        
        if (hostname.length() == 0) {
            throw new ValidationException("URI requires a host name");
        }
        
        String port = hostnameAndPort.substring(portDividerPosition + 1);
        
        if (!isValidPortNumber(port)) {
            throw new ValidationException("URI requires a valid port number");
        }
    }
    
    private boolean isValidProtocol(String protocol) {
        if (protocol.equals(WSS_PROTOCOL)) {
            return true;
        }
        return false;
    }
    
    private boolean isValidPortNumber(String portString) {
        try {
            int port = Integer.valueOf(portString);
            // Port 0 is rejected here, so the accepted range is 1 to 65535.
            if (port > 0 && port < 65536) {
                return true;
            }
        }
        catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
