// Stand-in for SMSSDK's EventHandler: told when an SMS event has finished.
package cn.smssdk;

/**
 * Only afterEvent is offered; SMSSDK's EventHandler also has beforeEvent, onRegister and
 * onUnregister.
 */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
