package loginevent;

/**
 * Posted when an account made from a third-party sign-in has been signed in on this device.
 */
public class LoginSuccessEvent {
}
