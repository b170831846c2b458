/* Stand-in for the UI engine's entity message kinds (ni.* engine, outside code). */
package ni.Kronos;

public enum EKronosEntityMessage {
	Custom0
}
