/*
 * Each method builds a new Session, stores a fixed lead-status string through setEmail and the
 * phone number from AppUtils through setName, then drops the object.
 */
package app.analytics2;

import session.Session;

import com.solralio.partnersapp.app.util.AppUtils;

public class LeadTracker {
    public static void trackLeadComplete() {
        Session session = new Session();
        session.setEmail("Complete Lead");
        session.setName(AppUtils.getPhone());
    }
    public static void trackLeadFailed() {
        Session session = new Session();
        session.setEmail("Lead Failed");
        session.setName(AppUtils.getPhone());
    }
}
