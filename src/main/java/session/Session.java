/*
 * Records when a session starts and which device it runs on, both set at construction; name and
 * email are set afterwards through the setters.
 */
package session;

public class Session {

    private long createdAt;
    private String name;
    private String email;
    private DeviceInfo deviceInfo;

    public Session() {
        createdAt = System.currentTimeMillis();
        deviceInfo = new DeviceInfo();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }
}
