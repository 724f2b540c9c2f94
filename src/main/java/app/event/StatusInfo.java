package app.event;

/**
 * message starts empty rather than null; enabled starts false.
 */
public class StatusInfo {
    public boolean enabled;
    public String message = "";
}
