package app.model;

import java.io.Serializable;

/**
 * Credentials data class
 */
public class Credentials implements Serializable {

    private String token;
    private String secret;

    /**
     * Return the token
     */
    public String getToken() {
        // Null until setToken is called.
        return token;
    }

    /**
     * Return secret
     */
    public String getSecret() {
        // This class has no setter for the secret, so its value comes only from how the object is
        // built or restored.
        return secret;
    }

    /**
     * Set token
     */
    public void setToken(String token) {
        this.token = token;
    }
}
