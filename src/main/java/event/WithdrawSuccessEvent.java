package event;

/**
 * Posted on the bus when a withdrawal went through, so the wallet reloads its amounts.
 */
public class WithdrawSuccessEvent {
}
