// Stand-in for the Mob SMSSDK, which no registry serves: the callback type SMSSDK reports events to.
package cn.smssdk;

public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
