/* Stand-in for the UI engine's window message type (ni.* engine, outside code). */
package ni.niSystem;

public interface IMessage {
}
